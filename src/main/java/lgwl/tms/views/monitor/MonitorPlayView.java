/*
 * A monitor tile that wraps a RealPlayer drawing into the bound VideoView and turns taps on its
 * overlay buttons into MonitorPlayViewListener calls. Two flags drive the overlay. startLoading
 * raises loading, and setPlayed clears it while setting played; the player's first-frame callback
 * calls setPlayed(true) on the UI thread. Taps on the video area toggle the stop button only while
 * played is true and loading is false. The mute, sound and zoom buttons swap their own icons and
 * leave the audio and zoom work to the listener.
 */
package lgwl.tms.views.monitor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

import net.renvonia.common.play.VideoView;
import net.renvonia.common.play.RealPlayer;

/**
 * 监控显示View
 */
public class MonitorPlayView extends FrameLayout implements View.OnClickListener {
    /**
     * 视频区域的点击次数
     */
    public int clickCount = 0;

    /**
     * Zero-based index set by setTag(int); the number label shows this value plus one.
     */
    public int position;

    /**
     * 视频播放器对象
     */
    public RealPlayer player;

    /**
     * 是否已经开始播放
     */
    public boolean played;
    /**
     * True from startLoading until setPlayed. While it is set, repeat startLoading calls and taps
     * on the video area are ignored.
     */
    public boolean loading;

    public boolean isPlayed() {
        return played;
    }

    /**
     * Written by setZoom, which also swaps the zoom icon.
     */
    public boolean zoomed;

    public boolean isZoomed() {
        return zoomed;
    }

    public MonitorPlayViewListener listener;

    @BindView(R.id.surfaceview)
    public VideoView surfaceview;

    @BindView(R.id.numberTextView)
    public TextView numberTextView;

    @BindView(R.id.monitorClickPrompt)
    public ImageView monitorClickPrompt;

    @BindView(R.id.monitorClickStop)
    public ImageView monitorClickStop;

    @BindView(R.id.monitorScreenshot)
    public ImageView monitorScreenshot;

    @BindView(R.id.monitorMute)
    public ImageView monitorMute;

    @BindView(R.id.monitorSound)
    public ImageView monitorSound;

    @BindView(R.id.monitorZoom)
    public ImageView monitorZoom;

    @BindView(R.id.monitorClickView)
    public View monitorClickView;

    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    public Context context;

    public MonitorPlayView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    /**
     * Order matters: inflate, then bind, then create the player. setVideoView needs surfaceview to
     * be bound already.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_monitor_play_view, this);
        ButterKnife.bind(this);

        this.context = context;

        player = new RealPlayer(context);
        player.setVideoView(surfaceview);
        player.setListener(playerCallback);

        monitorScreenshot.setOnClickListener(this);
        monitorMute.setOnClickListener(this);
        monitorSound.setOnClickListener(this);
        monitorZoom.setOnClickListener(this);
        monitorClickPrompt.setOnClickListener(this);
        monitorClickStop.setOnClickListener(this);
        monitorClickView.setOnClickListener(clickListener);
    }

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 播放中点击视频区域时交替显示/隐藏停止按钮
            if (!played || loading) {
                return;
            }

            // The parity of the counter picks the state: counts 0, 2 and 4 show the stop button,
            // and 1, 3 and 5 hide it. Nothing in this class resets the counter, so each tap
            // continues from the last parity.
            monitorClickStop.setVisibility(clickCount++ % 2 == 0 ? VISIBLE : GONE);
        }
    };

    /**
     * 启动播放
     */
    public void startLoading() {
        // Stops a second tap from restarting while a load is pending.
        if (loading) {
            return;
        }

        loading = true;
        mProgressBar.setVisibility(VISIBLE);
        // When already playing, the prompt reappears and the stop button hides. Before the first
        // play the prompt is hidden while the progress bar shows.
        if (played) {
            monitorClickPrompt.setVisibility(VISIBLE);
            monitorClickStop.setVisibility(GONE);
        } else {
            monitorClickPrompt.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monitorClickPrompt: {
                startLoading();

                if (listener != null) {
                    // startLoading leaves played unchanged, so the listener gets false for a first
                    // start and true when a playing tile's prompt is tapped.
                    listener.onPlayToggle(this, played);
                }
                break;
            }

            case R.id.monitorClickStop: {
                monitorClickPrompt.setVisibility(VISIBLE);
                monitorClickStop.setVisibility(GONE);

                if (listener != null) {
                    // Reports true, treating the tile as playing; played and loading are left as
                    // they are.
                    listener.onPlayToggle(this, true);
                }
                break;
            }

            case R.id.monitorScreenshot: {
                if (listener != null) {
                    listener.onScreenshot(this);
                }
                break;
            }

            case R.id.monitorMute: {
                // After this tap the icons match what setVoice(true) leaves, and after the sound
                // tap below they match setVoice(false).
                monitorSound.setVisibility(VISIBLE);
                monitorMute.setVisibility(GONE);

                if (listener != null) {
                    listener.onMute(this);
                }
                break;
            }

            case R.id.monitorSound: {
                monitorSound.setVisibility(GONE);
                monitorMute.setVisibility(VISIBLE);

                if (listener != null) {
                    listener.onSound(this);
                }
                break;
            }

            case R.id.monitorZoom: {
                if (listener != null) {
                    listener.onZoomToggle(this);
                }
                break;
            }
        }
    }

    /**
     * 视频播放回调接口
     */
    public RealPlayer.PlayListener playerCallback = new RealPlayer.PlayListener() {
        @Override
        public void onPlayStart(VideoView videoView, int errcode) {

        }

        @Override
        public void onFirstFrame() {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setPlayed(true);
                }
            });
        }

        @Override
        public void onPlayResume(VideoView videoView, int errcode) {

        }

        @Override
        public void onPlayStop(VideoView videoView, int errcode) {

        }

        @Override
        public void onPlayPause(VideoView videoView, int errcode) {

        }

        @Override
        public void onStatusChanged(VideoView videoView, int mode) {

        }
    };

    public void setMonitorPlayViewInterface(MonitorPlayViewListener listener) {
        this.listener = listener;
    }

    /**
     * 播放状态
     */
    public void setPlayed(boolean played) {
        this.played = played;
        // Cleared whatever the outcome, so a later startLoading is accepted again.
        this.loading = false;
        mProgressBar.setVisibility(GONE);
        if (!played) {
            monitorClickPrompt.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the prompt's space in the layout while playing.
            monitorClickPrompt.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置当前Tag值
     */
    public void setTag(int index) {
        this.position = index;

        // Shows the index one-based: for example, setTag(0) displays "1". An int argument selects
        // this overload instead of View.setTag(Object).
        this.numberTextView.setText("" + (position + 1));
    }

    /**
     * 切换静音/声音按钮的显示
     */
    public void setVoice(boolean hasVoice) {
        monitorMute.setVisibility(hasVoice ? GONE : VISIBLE);
        monitorSound.setVisibility(hasVoice ? VISIBLE : GONE);
    }

    /**
     * 设置是否放大
     */
    public void setZoom(boolean zoomed) {
        this.zoomed = zoomed;

        if (zoomed) {
            monitorZoom.setImageResource(R.mipmap.monitor_narrow);
        } else {
            monitorZoom.setImageResource(R.mipmap.monitor_enlarge);
        }
    }

    public MonitorPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MonitorPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * 监控View用于传递回调方法的接口
     */
    public interface MonitorPlayViewListener {
        void onPlayToggle(MonitorPlayView view, boolean isPlaying);
        void onZoomToggle(MonitorPlayView view);
        void onMute(MonitorPlayView view);
        void onSound(MonitorPlayView view);
        void onScreenshot(MonitorPlayView view);
    }
}
