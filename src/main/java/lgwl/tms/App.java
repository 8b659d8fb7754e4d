/*
 * Keeps an ordered list of registered activities, counts started activities to tell when the app
 * enters the foreground or background, and initializes settings and SDKs at startup. onCreate
 * creates the list first. It then runs the consent-dependent SDK setup only when the
 * "kShowAgreement" preference is true, loads the base setting modules and registers the lifecycle
 * callbacks. Foreground and background transitions go to both ChangeDispatcher instances, whose
 * listeners react to them. The list and the counter are plain fields updated from activity
 * callbacks.
 */
package lgwl.tms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import com.amap.api.maps.MapsInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;

import app.util2.CompanyCache;
import app.util2.NightModeManager;
import app.util2.WxApiHolder;

import app.location.LocationProvider;

import app.settings.BadgeManager;
import app.settings.ChangeDispatcher;
import app.settings.FontSizeManager;
import app.settings.ThemeManager;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import com.tencent.map.geolocation.TencentLocationManager;
import app.notice3.NoticeManager;

import lgwl.tms.utils.DaoSessionHolder;

import toast.ToastUtils2;
import app.util.PrefsCache;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    /**
     * Activities in the order addActivity received them; the last element is treated as the top.
     * The list is null until onCreate creates it.
     */
    public List<Activity> activities;
    /**
     * Number of activities between onStart and onStop; 0 means no activity is visible.
     */
    public int startedActivityCount = 0;
    public String cachedKey = null;

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install has to run here, before onCreate, so classes from secondary dex files
        // can be loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void addActivity(Activity activity) {
        // A duplicate add is ignored, so each Activity appears at most once.
        if (activities.contains(activity)) {
            return;//集合中已存在该Activity时不重复添加
        }
        activities.add(activity);//当集合中不存在该Activity时
    }

    public void removeActivity(Activity activity) {
        // Removal also finishes the activity; an activity that is not in the list is neither
        // removed nor finished.
        if (activities.contains(activity)) {//当集合中存在该activity时
            activities.remove(activity);
            activity.finish();
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    //获取最后加入的Activity,集合为空时返回null
    public Activity getTopActivity() {
        if (activities.size() < 1) {
            return null;
        }
        // This gives the same result as the general case; for example, a size of 3 returns index
        // 2.
        if (activities.size() == 1) {
            return activities.get(0);
        }
        return activities.get(activities.size() - 1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before anything else so that addActivity calls from the first activity find a
        // list.
        activities = new ArrayList<>();

        // Defaults to false, so a launch before the preference is set skips the SDKs that need
        // consent.
        if (PrefsCache.getBoolean(this, "kShowAgreement", false)) {
            initAgreedSdks();
        }
        //初始化基础模块
        initBaseModules();

        //统计前台Activity数量,判断应用进入前台或退到后台
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    //Activity生命周期监听
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Going from 0 to 1 marks a return from the background. When switching from A to B, B
            // starts (count 2) before A stops (count 1), so the count never reaches 0 and no false
            // transition is reported.
            if (startedActivityCount == 0) {//当ActivityCount为0时,证明:是从后台返回首个Activity时.
                ChangeDispatcher.getPrimaryInstance().notifyFirst();
                ChangeDispatcher.getSecondaryInstance().notifyFirst();
            }
            startedActivityCount++;//记录Activity开始数量
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching 0 here means the last visible activity stopped and the app went to the
            // background.
            startedActivityCount--;//记录Activity开始数量
            if (startedActivityCount == 0) {//当ActivityCount为0时,证明:最后一个Activity已经停止,退到后台.
                ChangeDispatcher.getPrimaryInstance().notifySecond();
                ChangeDispatcher.getSecondaryInstance().notifySecond();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };


    /**
     * 初始化基础模块
     */
    public final void initBaseModules() {

        //主题色管理器
        ThemeManager.getInstance().load(this);
        // The manager and the ThemeColors copy are both loaded, and the same applies to font size.
        // MainActivity's listeners reload the copies when a value changes.
        ThemeColors.getInstance().loadTheme(this);
        //文字大小管理器
        FontSizeManager.getInstance().load(this);
        FontSizeSettings.getInstance().loadFontSize(this);
        //夜间模式状态
        NightModeManager.getInstance().loadState(this);

        CompanyCache.getInstance().load(this);

        app.util2.UserSession.getInstance().load(this);
    }

    /**
     * 用户同意隐私协议后初始化各SDK
     */
    public void initAgreedSdks() {

        // Called only for its side effect; the returned session is discarded.
        DaoSessionHolder.getDaoSession(this);

        //恢复角标
        BadgeManager.getInstance().load(this);

        //初始化崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //设置当前用户id
        CrashReport.setUserId(UserSession.getInstance().getUserId(this));


        //设置地图合规标识
        MapsInitializer.updatePrivacyShow(this, true, true);
        // Both map privacy flags are set before any map or location feature runs in this process.
        MapsInitializer.updatePrivacyAgree(this, true);

        TencentLocationManager.setUserAgreePrivacy(true);
        ToastUtils2.init(this);
        ToastUtils2.setGravity(Gravity.BOTTOM);

        NoticeManager.getInstance().init(this);
        WxApiHolder.getInstance().register(this);

        // Return values are discarded; these calls only touch both dispatcher instances before the
        // lifecycle callbacks use them.
        ChangeDispatcher.getPrimaryInstance();
        ChangeDispatcher.getSecondaryInstance();
        LocationProvider.applyPrivacyAgreement(this);

    }

    /**
     * 讯飞语音识别初始化
     */
    public void initSpeechUtility() {
        // Not called from onCreate or initAgreedSdks, so it has to be invoked separately before
        // speech features are used.
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
    }

}
