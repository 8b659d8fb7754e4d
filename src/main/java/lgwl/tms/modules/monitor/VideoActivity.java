/*
 * Shows up to four live video channels from a DVR device and plays the sound of one selected
 * channel. onCreate logs in through DvrNet with the device ID, server IP and ports from the
 * Intent, then binds the four SurfaceViews and their border layouts. When a surface is created it
 * starts that channel's AVStream and attaches it to DvrNet, and videoListener draws each decoded
 * frame onto the matching surface. Audio is routed only from the selected channel into an
 * AudioTrack playing 8 kHz mono 16-bit PCM. onPause stops all streams and audio, and onDestroy
 * closes the device and releases the track.
 */
package lgwl.tms.modules.monitor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovia.avstream.AVStream;
import com.ixnovia.net.DvrNet;

import media.stream.listener.AudioListener;
import media.stream.listener.VideoListener;

import lgwl.tms.R;

/**
 * 4路监控视频
 * 该类用于播放监控视频，最多4路视频预览，点击选中一路并播放其声音
 */
public class VideoActivity extends AppCompatActivity {

    /**
     * Computed once at class load; every AudioTrack built in startAudio uses the same 8000 Hz mono
     * 16-bit format, so the rate and format here must match those used there.
     */
    public static final int MIN_BUFFER_SIZE = AudioTrack.getMinBufferSize(8000,
            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT); // 音频播放最小缓存大小
    /**
     * Replaced on each startAudio call; audioListener always writes into whichever instance is
     * current.
     */
    public AudioTrack audioTrack;

    public SurfaceView surfaceViews[]; // 播放视屏控件
    public FrameLayout backgroundLayouts[]; // 边框背景

    public DvrNet dvrNet;
    public Bitmap bitmaps[];
    /**
     * Indexed by channel number, which the video callback also uses to find its surface; the
     * surface callbacks only fill indices 0 to 3.
     */
    public AVStream streams[];  // 音视频流
    /**
     * Parallel to surfaceViews; hideChannels clears every entry before a tap marks one, so after
     * any tap exactly one channel is selected.
     */
    public boolean[] channelSelected; // 是否选中
    public boolean voiceEnabled; //是否开启声音
    public Button openVoiceButton; //声音按钮



    /**
     * Only the arrays are allocated here, because views can't be looked up until setContentView
     * has run in onCreate; sound starts enabled.
     */
    public VideoActivity() {
        surfaceViews = new SurfaceView[4];//预览视频
        backgroundLayouts = new FrameLayout[4];// 边框背景
        bitmaps = new Bitmap[32];
        streams = new AVStream[32];//音视频流
        channelSelected = new boolean[4];
        voiceEnabled = true; //是否开启声音
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // 路由数据载入
        Intent intent = getIntent();
        connectDevice(
                intent.getStringExtra("DEVICEID"),
                intent.getStringExtra("SERVERIP"),
                intent.getStringExtra("RPORT"),
                intent.getStringExtra("VPORT"));


        // The connection is opened first because startStream returns without doing anything while
        // dvrNet is null.
        initViews();

    }

    public void initViews() { //初始化执行 预览视频 + 语音播放

        openVoiceButton = (Button)findViewById(R.id.btn_openvoice);//语音播放

        surfaceViews[0] = (SurfaceView)findViewById(R.id.surfaceview1);//预览视频控件
        surfaceViews[1] = (SurfaceView)findViewById(R.id.surfaceview2);
        surfaceViews[2] = (SurfaceView)findViewById(R.id.surfaceview3);
        surfaceViews[3] = (SurfaceView)findViewById(R.id.surfaceview4);



        backgroundLayouts[0] = (FrameLayout)findViewById(R.id.bg_surf1);
        backgroundLayouts[1] = (FrameLayout)findViewById(R.id.bg_surf2);
        backgroundLayouts[2] = (FrameLayout)findViewById(R.id.bg_surf3);
        backgroundLayouts[3] = (FrameLayout)findViewById(R.id.bg_surf4);

        // first channel selected
        backgroundLayouts[0].setVisibility(View.VISIBLE);
        backgroundLayouts[1].setVisibility(View.GONE);
        backgroundLayouts[2].setVisibility(View.GONE);
        backgroundLayouts[3].setVisibility(View.GONE);
        // Channel 0 starts selected, so the first startAudio call routes channel 0's sound.
        channelSelected[0] = true;//预览视频


        //语音播放
        openVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning sound on builds a fresh track and re-attaches the listener; turning it
                // off only stops and flushes the track, leaving the listener attached to the
                // stream.
                if (!voiceEnabled) {
                    startAudio();
                    voiceEnabled = true;
                    openVoiceButton.setText("");
                }
                else {
                    voiceEnabled = false;
                    stopAudio();
                    openVoiceButton.setText("");
                }
            }
        });

       // 对显示窗口添加周期回调
        for(int i=0; i<4; ++i) {
            // A final copy of the loop index, so each anonymous callback stays bound to its own
            // channel.
            final int channel = i;
            surfaceViews[i].getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    // Start one channel at a time
                    Log.e("VideoActivity", "surfaceCreated: " + channel);
                    // Runs once for each of the four surfaces, so the audio track is rebuilt each
                    // time and listeners are re-evaluated against whichever streams exist so far.
                    startStream(channel); //播放
                    startAudio();//语音
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                }
            });
            surfaceViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//选中该通道
                    // Clears every border and flag first, then marks only the tapped channel;
                    // rebuilding the audio moves the sound to the new channel.
                    hideChannels();
                    backgroundLayouts[channel].setVisibility(View.VISIBLE);
                    channelSelected[channel] = true;

                    if (voiceEnabled) {
                        startAudio();
                    }
                }
            });
        }
    }

    public void hideChannels() {
        for(int i=0; i<4; ++i) {
            backgroundLayouts[i].setVisibility(View.GONE);
            channelSelected[i] = false;
        }
    }

    /**
     * Releases any previous track, then walks channels 0 to 3, attaching audioListener only to a
     * started stream that is selected and detaching it from the others. For example, with channel
     * 2 selected and all four streams running, stream 2 gets the listener and play is called,
     * while streams 0, 1 and 3 get null.
     */
    public void startAudio() { //播放音频
        // 如果已经在播放音频，先停止
        if (audioTrack != null) {
            stopAudio();
            audioTrack.release();
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                MIN_BUFFER_SIZE,
                AudioTrack.MODE_STREAM);

        // 开始播放选中通道的声音
        for(int i=0; i<4; ++i) {
            if (streams[i] != null && channelSelected[i]) {
                streams[i].setAudioListener(audioListener);
                audioTrack.play();
            } else if (streams[i] != null) {
                streams[i].setAudioListener((AudioListener) null);
            }
        }
    }

    /**
     * stop followed by flush discards audio that is still queued; the track is not released here,
     * which is left to startAudio and onDestroy.
     */
    public void stopAudio() {
        if (audioTrack != null) {
            audioTrack.stop(); // 停止播放
            audioTrack.flush(); // 清空
        }
    }

    /**
     * Writes the decoded PCM bytes, from offset 0 up to len, straight into the current track.
     */
    public AudioListener audioListener = new AudioListener() {
        @Override
        public void onAudioData(byte[] data, int len) {
            //写入音频数据
            audioTrack.write(data, 0, len);
        }
    };

    /**
     * Any earlier connection is closed before a new login. The same IP is used as both server and
     * media address. Integer.parseInt throws NumberFormatException if either port string is null
     * or not a decimal number.
     */
    public final void connectDevice(String serial, String ip, String rport, String vport) {
        // 断开上次连接
        if(dvrNet != null) {
            dvrNet.closeDevice();
            dvrNet = null;
        }

        // 新连接
        if( dvrNet == null )
            dvrNet = new DvrNet();

        // 连接设备
        dvrNet.login(
                ip,//服务器地址
                Integer.parseInt(rport), //服务端口
                ip, //流媒体地址
                Integer.parseInt(vport), //(流媒体)视频端口
                124,
                serial, // device  用户名 密码
                "admin",
                "admin");
    }

    /**
     * For each channel the stream is first removed from DvrNet, then stopped, detached from its
     * video listener, released and nulled, so a later startStream creates a new one.
     */
    public void stopAllStreams() {
        if(dvrNet == null)
            return;
        for(int i=0; i<4; ++i) {
            // 移除回调
            dvrNet.setStream(i, null);
            if(streams[i] != null) {

                streams[i].stop(); // 停止流
                streams[i].setVideoListener((VideoListener) null);
                streams[i].release(); // 释放流
                streams[i] = null;
                if (surfaceViews[i] != null) {
                    SurfaceHolder hldr = surfaceViews[i].getHolder();
                    // Paints the surface black so the last decoded frame does not stay on screen
                    // after the stream stops.
                    Canvas canvas = hldr.lockCanvas();
                    canvas.drawColor(Color.BLACK);
                    hldr.unlockCanvasAndPost(canvas);
                }
            }
            dvrNet.stopRealPlay(i);
            dvrNet.closeDevice();
        }
    }
    /**
     * Reuses an existing stream for the channel and only builds a new one when its slot is null;
     * in both cases it then registers the stream with DvrNet and requests real-time play.
     */
    public void startStream(int channel) {

        if(dvrNet == null)
            return;

        if (surfaceViews[channel] != null && streams[channel] == null) {
            SurfaceHolder hldr = surfaceViews[channel].getHolder();
            Canvas canvas = hldr.lockCanvas();
            Paint paint = new TextPaint();
            paint.setTextSize(40.0f);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.WHITE);
            int[] loc = new int[2];
            surfaceViews[channel].getLocationInWindow(loc);
            String loadingText = "Loading...";
            // Centred horizontally and placed at half height on the baseline: for a 400 px wide
            // surface and text measuring 160 px, x is (400 − 160) / 2 = 120.
            canvas.drawText(loadingText, (surfaceViews[channel].getWidth() - paint.measureText(loadingText))/2.0f, surfaceViews[channel].getHeight()/2, paint);
            hldr.unlockCanvasAndPost(canvas);
        }

        // A stream is created at most once per channel until stopAllStreams clears the slot.
        if(streams[channel] == null) {
            //初始化音视频流
            streams[channel] = new AVStream();
            //设置流对应的通道id
            streams[channel].setChannel(channel);
            //监听解码搜集信息 回调执行显示到surfaceview
            streams[channel].setVideoListener(videoListener);
            //启动流
            streams[channel].start();
        }

        //设置流对象(streams)
        dvrNet.setStream(channel, streams[channel]);
        //开始预览
        dvrNet.startRealPlay(channel, 0);

    }
    /**
     * Frames for a channel whose stream has been released are dropped.
     */
    public VideoListener videoListener = new VideoListener() {//实时视频信号
        @Override
        public void onFrame(Bitmap bitmap, int width, int height, int channel) {
            // Draw
            if(streams[channel] == null)
                return;
            // Draws only when no further frames are waiting, so the display skips ahead to the
            // latest frame instead of falling behind.
            if (streams[channel].getPendingFrameCount() < 1) {
                SurfaceHolder hldr = surfaceViews[channel].getHolder();
                if(bitmap != null) {
                    Canvas canvas = hldr.lockCanvas();
                    // The whole source frame is scaled to fill the surface, for example 704×576
                    // into 360×240, with no aspect-ratio correction.
                    canvas.drawBitmap(bitmap,
                            new Rect(0, 0, width, height),
                            new Rect(0, 0, surfaceViews[channel].getWidth(), surfaceViews[channel].getHeight()),
                            null);
                    hldr.unlockCanvasAndPost(canvas);

                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops real-time play on all four channels before closing the device; the audio track is
        // then stopped and fully released.
        if (dvrNet != null) {
            for(int i=0; i<4; ++i) {
                dvrNet.stopRealPlay(i);
            }
            dvrNet.closeDevice();
            dvrNet = null;
        }
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home button, closes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Streams are stopped and released on pause, and the audio is stopped and flushed, so
        // nothing plays in the background.
        stopAllStreams();
        stopAudio();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
