/*
 * Plays the video channels of one team in a two-column grid, using the channel count, team id and
 * title taken from the launching intent. All MonitorPlayView objects live in one list, which the
 * grid rows and the full-screen ViewPager adapter share, so a view is moved between the two
 * containers rather than copied. onPlayToggle is the single open and close path: the all-open
 * button, back navigation and the play views' own callbacks all go through it, and it keeps
 * openedCount. NetClient is set up before the grid is built and uninitialized after every channel
 * is closed on back.
 */
package lgwl.tms.modules.monitor;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.config.ServerConfig;
import app.settings.ThemeManager;
import app.util2.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvonia.gviewer.NetClient;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.monitor.MonitorScreenAdapter;
import lgwl.tms.views.monitor.MonitorAllOpenBtn;
import lgwl.tms.views.monitor.MonitorPlayView;

import toast.ToastUtils2;

/**
 * 视频监控播放主页面
 */
public class MonitorActivity extends NetFragmentActivity
        implements MonitorPlayView.MonitorPlayViewListener, View.OnClickListener {
    @BindView(R.id.monitorAllOpenBtn)
    public MonitorAllOpenBtn monitorAllOpenBtn;
    @BindView(R.id.monitorLinearLayout)
    public LinearLayout monitorLinearLayout;
    //是否全屏显示
    public boolean isFullScreen;
    //主监视屏
    public List<MonitorPlayView> monitorPlayViewList = new ArrayList<>();
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;

    //判断是否全屏显示
    public final void setViewPagerVisible(boolean monitorState) {
        // Showing the pager refreshes its adapter so it takes the shared views. Hiding it detaches
        // each view from its pager page, clears its zoom and then places it back in the grid.
        if (monitorState) {
            viewPager.setVisibility(View.VISIBLE);
            screenAdapter.notifyDataSetChanged();
        } else {
            viewPager.setVisibility(View.GONE);
            for( MonitorPlayView item:monitorPlayViewList){
                ViewUtils.removeFromParent(item);
                item.setZoom(false);
            }
            setupPlayViews();
        }
    }


    public int channelCount;
    public int openedCount = 0;
    public String teamId;
    public MonitorScreenAdapter screenAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing channel count becomes 0, which later makes setupPlayViews return early and
        // leaves the grid empty.
        channelCount = intent.getIntExtra("IntentChannelCount", 0);
        teamId = intent.getStringExtra("IntentTeamID");
        title = intent.getStringExtra("IntentTitle");
        screenAdapter = new MonitorScreenAdapter(this, channelCount);
        screenAdapter.setPlayViews(monitorPlayViewList);
        viewPager.setAdapter(screenAdapter);
        initView();
        applyBackgroundColor();
    }

    //设置主页监视屏
    public final void setupPlayViews() {
        // Creates play views only up to channelCount, tagging each with its list index, so the
        // method can run again without making duplicates.
        if (channelCount == 0) return;
        monitorAllOpenBtn.setOnClickListener(this);
        while (monitorPlayViewList.size() < channelCount) {
            MonitorPlayView view = new MonitorPlayView(this);
            view.setMonitorPlayViewInterface(this);
            view.setTag(monitorPlayViewList.size());
            monitorPlayViewList.add(view);
        }
        // Rows are the channel count divided by two and rounded up. For example, 5 channels give 3
        // rows.
        int rows = channelCount % 2 == 0 ? channelCount / 2 : channelCount / 2+1;
        int padding = (int) getResources().getDimension(R.dimen.view_pidding);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Only missing rows are added, so on later runs the existing rows are reused. Each row's
        // minimum height is 0.55 of the screen width.
        while (monitorLinearLayout.getChildCount() < rows) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(padding, padding, padding, 0);
            linearLayout.setMinimumHeight((int)(dm.widthPixels*0.55));
            monitorLinearLayout.addView(linearLayout);
        }
        for(int i=0;i<rows;i++){
            LinearLayout linearLayout = (LinearLayout) monitorLinearLayout.getChildAt(i);
            MonitorPlayView view = monitorPlayViewList.get(i * 2);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setPadding(0, 0, padding / 2,0);
            lp.weight = 1;
            lp.height = (int) (dm.widthPixels * 0.55);
            // Row i holds views 2i and 2i+1 when both exist. For example, with 5 channels, row 2
            // has 6 > 5, so it takes the else branch with view 4 only.
            if(i * 2+2 <= channelCount){
                linearLayout.addView(view, lp);
                view = monitorPlayViewList.get(i * 2+1);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setMonitorPlayViewInterface(this);
                view.setPadding(padding / 2, 0, 0,0);
                lp1.weight = 1;
                linearLayout.addView(view, lp1);
            }else{
                // The single view is inserted at index 0 so it stays left of a spacer of equal
                // weight; the spacer is added only if the row has fewer than two children, so a
                // rebuilt row keeps its old spacer and still shows the view at half width.
                linearLayout.addView(view,0 ,lp);
                if(linearLayout.getChildCount()<2) {
                    View spacer = new View(this);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp1.weight = 1;
                    linearLayout.addView(spacer, lp1);
                }
            }
        }

    }

    //全景销毁
    public void stopAllAndRelease() {
        // Views that are playing show their loading state before each channel is closed, and
        // NetClient is uninitialized only after the loop.
        for (int i = 0; i < channelCount; i++) {
            if (monitorPlayViewList.get(i).isPlayed()) {
                monitorPlayViewList.get(i).startLoading();
            }
            // Passes true as the preview flag, so each channel takes the close path.
            onPlayToggle(monitorPlayViewList.get(i), true);
        }
        NetClient.UnInitialize();
    }

    //释放监视屏
    @Override
    public void onPause() {
        super.onPause();
        // Closes each channel's video when the screen pauses.
        for(int i = 0; i < channelCount; ++i) {
               closeVideo(this.monitorPlayViewList.get(i));
        }
    }
    //关闭
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopAllAndRelease();
    }

    //播放
    @Override
    public void onPlayToggle(final MonitorPlayView view, boolean isPreview) {
        // Closing lowers openedCount, stops audio, turns voice off and stops the video.
        if (isPreview) {
            openedCount--;
            stopPlayback(view);
            view.setVoice(false);
            closeVideo(view);
        } else {
            // Opening raises openedCount, and the all-open button shows opened once every channel
            // is counted. For example, with 4 channels, the fourth open brings the count to 4.
            if(++openedCount == channelCount) {
                this.monitorAllOpenBtn.setOpened(true);
            }
            startStream(view);
        }
    }
    //音频
    @Override
    public void onSound(MonitorPlayView view) {
        // The sound callback stops audio output and the mute callback starts it.
        stopPlayback(view);
    }
    @Override
    public void onMute(MonitorPlayView view) {
        startPlayback(view);
    }
    @Override
    public void onScreenshot(MonitorPlayView view) {
        // Shows a save-failure or save-success toast depending on the boolean returned by
        // captureSnapshot.
        if(!view.player.captureSnapshot()) {
            ToastUtils2.show(this.getString(R.string.dialog_video_save_fail));
        }else{
            ToastUtils2.show(this.getString(R.string.dialog_video_save_seccuss));
        }
    }

    //初始化 NetClient
    public void initView() {
        // The service URL is passed as both directory server hosts; the port string must parse as
        // an integer, or Integer.parseInt throws before the grid is built.
        String host = ServerConfig.getInstance().getServiceUrl(this);
        NetClient.SetDirSvr(host, host, Integer.parseInt(ServerConfig.getInstance().getPort(this)),0);
        setupPlayViews();
    }
    /**
     * The minimum AudioTrack buffer size for 8000 Hz mono 16-bit PCM, computed once when the class
     * is loaded.
     */
    public static final int minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

    //播放音频
    public void startPlayback(MonitorPlayView view) {
        view.player.playSound();
    }
    //停止播放音频
    public void stopPlayback(MonitorPlayView view) {
        view.player.stopAudio();
    }
    //开始播放视频
    public final void startStream(MonitorPlayView mPlayView) {
        // Skips players that are already open; the source uses the team id twice, the view's
        // position and "CH1". A failed start marks the view as not played.
        if(!mPlayView.player.isOpen()) {
            mPlayView.player.setSource(this.teamId, this.teamId, mPlayView.position, "CH1");
            if(mPlayView.player.startPlay(false, true)) {
                mPlayView.startLoading();
            }else{
                mPlayView.setPlayed(false);
            }
        }
    }
    //关闭视频播放
    public void closeVideo(MonitorPlayView mPlayView) {
        // Does nothing unless isOpen() is true. An error toast is shown when stopPlay() returns false.
        if(mPlayView.player.isOpen()) {
            if(mPlayView.player.stopPlay()) {
                mPlayView.setPlayed(false);
            }else {
                ToastUtils2.show(this.getString(R.string.dialog_close_video_error));
            }
        }
    }
    //设置样式
    public void applyBackgroundColor() {
        rootLayout.setBackgroundColor( ThemeManager.getInstance().getPrimaryBackground());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.monitorAllOpenBtn) {
            MonitorAllOpenBtn openBtn;
            openBtn = (MonitorAllOpenBtn) view;
            // The button flips its own state first, and the new state picks the direction: now
            // opened means each channel is opened, now closed means each channel is closed.
            openBtn.setOpened(!openBtn.isOpened());
            int i;
            if (openBtn.isOpened()) {
                for (i = 0; i < channelCount; i++) {
                    // When opening, views not yet played show loading; when closing, the views
                    // that are playing do. Every channel then goes through onPlayToggle.
                    if (!monitorPlayViewList.get(i).isPlayed()) {
                        monitorPlayViewList.get(i).startLoading();
                    }
                    onPlayToggle(monitorPlayViewList.get(i), !openBtn.isOpened());
                }
            } else {
                for (i = 0; i < channelCount; i++) {
                    if (monitorPlayViewList.get(i).isPlayed()) {
                        monitorPlayViewList.get(i).startLoading();
                    }
                    onPlayToggle(monitorPlayViewList.get(i), !openBtn.isOpened());
                }
            }
            
        }
    }


    @Override
    public void onZoomToggle(MonitorPlayView playView) {
        // Entering full screen jumps the pager to the tapped view's page without a scroll
        // animation; leaving it returns all views to the grid.
        isFullScreen = !isFullScreen;
        if (isFullScreen) {
            setViewPagerVisible(true);
            viewPager.setCurrentItem(playView.position, false);
        } else {
            setViewPagerVisible(false);
        }
    }
}
