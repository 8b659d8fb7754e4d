/*
 * Splash screen that shows a cached advertisement under a countdown button, then sends the user
 * onward. onCreate binds the views, moves the countdown below the status bar and makes the bar
 * transparent. It then starts the countdown, loads the advert and checks the saved version flag,
 * in that order. Either the countdown reaching 100 or a tap on it calls jumpToNextPage. That
 * method picks MainActivity or LoginActivity from UserSession's login state and finishes this
 * activity.
 */
package lgwl.tms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.service.AdvertService;
import app.store.KeyValueService;
import app.util2.PhotoCacheUtils;

import lgwl.tms.models.apimodel.system.AMAdvert;
import lgwl.tms.models.viewmodel.VMAdvert;
import lgwl.tms.models.viewmodel.VMAdvertData;
import lgwl.tms.models.viewmodel.VMAppVersion;
import lgwl.tms.modules.login.LoginActivity;
import lgwl.tms.views.countDownProgressView.CountDownProgressView;

import com.google.gson.Gson;

import util.ScreenMetrics;

/**
 * WelcomeActivity
 * 欢迎页
 */
public class WelcomeActivity extends Activity {
    // VIEW
    @BindView(R.id.countdownProgressView)
    public CountDownProgressView countdownProgressView;

    @BindView(R.id.advertImageView)
    public ImageView advertImageView;

    // VAR
    public AdvertService advertManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the activity was brought to the front from an existing task,
        // finish immediately instead of starting a second WelcomeActivity.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_welcome);
        // Binding must happen after setContentView and before the views are used below; otherwise
        // countdownProgressView is still null.
        ButterKnife.bind(this);

        //  更新布局
        RelativeLayout.LayoutParams progressView_params = (RelativeLayout.LayoutParams) countdownProgressView.getLayoutParams();
        // The top margin is the status bar height plus a dimension resource. Content is drawn
        // under the transparent status bar, so without it the countdown would sit beneath the bar.
        progressView_params.topMargin = ScreenMetrics.getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.view_max_pidding);
        countdownProgressView.setLayoutParams(progressView_params);

        makeStatusBarTransparent(getWindow());

        // 1 初始化倒计时
        setupCountdown();

        // 2 加载广告页
        loadAdvert();

        // 3 检查新版本
        checkAppVersion();
    }






    public final void loadAdvert() {
        // 2.2 加载本地已保存的广告数据
        advertManager = new AdvertService();
        // The status object is submitted even when no image advert is found; in that case its last
        // time stays unset.
        AMAdvert advertStatus = new AMAdvert();
        VMAdvertData localAdvertData = advertManager.loadAdvert(this);
        if(localAdvertData != null && localAdvertData.getAdverts() != null){
            // 2.2.1 加载并显示第一个网络图片广告
            for (VMAdvert advert : localAdvertData.getAdverts()) {

                // Only the first advert of type "1" is shown and the loop stops after it. Adverts
                // of other types are skipped.
                if (advert.getAdType().equals("1")) {          // 1.表示网络图片
                    Glide.with(this).load(advert.getUrl()).placeholder(R.mipmap.img_advertising_page).into(advertImageView);

                    // 2.2.2 记录广告的更新时间
                    advertStatus.setLastTime(localAdvertData.getLastTime());
                    break;
                }
            }

        }

        // 2.3 提交广告状态
        advertManager.submitAdvert(this,advertStatus);

    }

    public final void checkAppVersion() {
        // 3.1 检查已保存的版本信息
        if (Boolean.valueOf(KeyValueService.getKeyValue(this, "6"))) {
            // Key "7" holds the version info as JSON, parsed with Gson; a null result skips the
            // rest of the check.
            VMAppVersion appVersion = new Gson().fromJson(KeyValueService.getKeyValue(this, "7"), VMAppVersion.class);
            if (appVersion != null) {
                String appVersionName = appVersion.getVerName();
                // When the installed app is not older than the saved version, the flag is reset to
                // "false", so later launches skip this check.
                if (!PhotoCacheUtils.isVersionOlder(this, appVersionName)) {
                    // 重置版本标记
                    KeyValueService.saveKeyValue(this, "6", String.valueOf(false));
                }
            }
        }
    }


    public final void setupCountdown() {
        // 1 设置倒计时参数
        countdownProgressView.setProgressType(CountDownProgressView.ProgressType.COUNT);
        countdownProgressView.start();

        // 2 注册倒计时监听器，进度100时跳转至目标页面
        countdownProgressView.setProgressListener(new CountDownProgressView.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Navigation is posted with runOnUiThread so that starting the activity and
                // stopping the view happen on the UI thread, whatever thread reports progress.
                if (progress == 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            jumpToNextPage();
                            countdownProgressView.stop();
                        }
                    });
                }
            }
        });

        // 3 注册点击监听器，直接跳转目标页面
        countdownProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap navigates at once, and stop then halts the countdown.
                jumpToNextPage();
                countdownProgressView.stop();
            }
        });
    }

    public final void jumpToNextPage() {
        Intent intent = new Intent();
        // 2.1 若用户已登录，则跳转至主页MainActivity
        if (UserSession.getInstance().isLoggedIn(this)) {
            intent.setClass(this, MainActivity.class);
        } else {
        // 2.2 若用户未登录，则跳转至登录LoginActivity
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // finish takes the splash off the back stack, so pressing Back on the next screen does not
        // return here.
        finish();
    }

    /**
     * 设置全透状态栏
     */
    public static void makeStatusBarTransparent(Window window) {
        // Below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // On Lollipop and later the app draws the bar itself in a transparent colour and the
        // layout extends beneath it. On KitKat only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility();
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
            // the reported insets steady as the system bars change.
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
