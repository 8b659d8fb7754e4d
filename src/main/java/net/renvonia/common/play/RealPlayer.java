/*
 * RealPlayer runs one live stream through the native NetClient using a session handle. startPlay
 * opens the handle and starts the base timer. onTimer polls status, image and rate under
 * sessionLock, then starts audio once a wave format is available. stopPlay closes recording, the
 * handle, audio and the timer. RealPlayer also acts as the AudioFeeder's data source, so the
 * feeder thread reads audio through the same handle. As the VideoView listener, it turns swipes
 * into PTZ commands, forwards status to a PlayListener and draws the frame with a label and
 * bitrate overlay.
 */
package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.renvonia.gviewer.NetClient;

import java.io.File;
import java.util.Date;

import media.BasePlayer;
import media.FrameRenderer;
import app.util2.DateUtils;

public class RealPlayer extends BasePlayer implements AudioFeeder.DataSource, VideoView.VideoListener {
    /**
     * Both paths are built once when the class loads, from the external storage root.
     */
    public final static String RECORD_DIR= Environment.getExternalStorageDirectory().getPath()+"/gStorage/record";
    public final static String SNAPSHOT_DIR= Environment.getExternalStorageDirectory().getPath()+"/gStorage/snapshot";
    public  interface PlayListener {
        void onPlayStart(VideoView vv, int status);
        void onPlayResume(VideoView vv, int status);
        void onPlayStop(VideoView vv, int status);
        void onPlayPause(VideoView vv, int status);
        void onFirstFrame();
        void onStatusChanged(VideoView vv, int status);
    }

    /**
     * Creates the snapshot directory and any missing parents; if the directory already exists,
     * nothing happens.
     */
    public static void ensureSnapshotDir() {
        File destDir = new File(RealPlayer.SNAPSHOT_DIR);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    public boolean playing = false;
    public boolean firstFrameShown = false;
    /**
     * sessionLock guards the handle and the NetClient calls on it, and stateLock guards the audio
     * flags. stopPlay takes stateLock while it holds sessionLock, so the order between them is
     * sessionLock first.
     */
    public Object sessionLock = new Object();
    public long handle = 0; //播放句柄
    public String host;
    public int rateKbps = 0;
    public String realAddress;
    public Integer realPort;
    public boolean recording = false;
    public int channel = 0;
    public String label = "";
    public String deviceId;
    public boolean ptzEnabled;

    /**
     * This is the time of the last shown frame or forced redraw, and it makes sure the view
     * redraws at least once a second.
     */
    public long lastFrameTime = 0;;
    public Context context = null;
    public VideoView videoView = null;
    public FrameRenderer renderer = new FrameRenderer();
    public Object stateLock = new Object();
    public AudioFeeder audioPlayer = new AudioFeeder();
    /**
     * playRequested is set by playSound, and soundStarted is set once the feeder is open; onTimer
     * keeps trying until both are true.
     */
    public boolean playRequested = false;
    public boolean soundStarted = false;
    public PlayListener listener = null;
    public boolean running = true;
    public byte[] audioBuffer = new byte[1024];
    public String extraInfo = null;
    /**
     * When this is 1, OpenRealPlay gets 1 as its third argument; any other value passes 0.
     */
    public int streamMode = 1;

    @Override
    public int read(byte[] buffer, int bufferSize) {
        synchronized (sessionLock) {
            return NetClient.GetWavData(handle, buffer, bufferSize);
        }
    }

    public RealPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void onTimer() {
        if (this.running == false) {
            return;
        }

        synchronized (sessionLock) {
            if (handle != 0) {
                // A status of 0 counts as stopped. needUpdateUI is true only when that differs
                // from the playing flag; for example, if playing is true and the status is 0, the
                // view is invalidated and playing becomes false.
                boolean isStopped = NetClient.GetRPlayStatus(handle) == 0;

                boolean needUpdateUI = (playing != !isStopped);
                if (needUpdateUI) {
                    renderer.invalidate();
                    playing = !isStopped;
                }
                boolean showFrame = needUpdateUI;

                if (playing==false) {

                    int[] imginfo = {0, 0};
                    // A non-zero return only updates the image size, and only when both imginfo
                    // values are positive. A zero return marks the frame ready and fires
                    // onFirstFrame once per session.
                    if (NetClient.GetRPlayImage(handle, renderer.getImageBuffer(), renderer.getImageBufferSize(), imginfo, renderer.getImageBitmap()) != 0) {
                        if (imginfo[0] > 0 && imginfo[1] > 0) {
                            renderer.setImageSize(imginfo[0], imginfo[1]);
                        }
                    } else {
                        showFrame = true;
                        renderer.setImageReady(true);
                        renderer.invalidate();

                        if (firstFrameShown == false) {
                            firstFrameShown = true;
                            if (listener != null) {
                                listener.onFirstFrame();
                            }
                        }
                    }
                }

                this.rateKbps = NetClient.GetRPlayRate(handle);
                // Rates above 1000 show as 0; for example, 1500 becomes 0 and 800 stays 800.
                if (this.rateKbps > 1000) {
                    rateKbps = 0;
                }

                if (showFrame) {
                    lastFrameTime = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - lastFrameTime > 1000) {
                    renderer.invalidate();
                    lastFrameTime = System.currentTimeMillis();
                }
            }
        }

        synchronized (stateLock) {
            // Audio start is tried again on every tick until configureAudio succeeds, which covers
            // a format that is not yet available when playSound runs.
            if (playRequested && !soundStarted) {
                if (configureAudio()) {
                    soundStarted = true;
                    audioPlayer.open(this);
                }
            }
        }
    }

    public boolean startPlay(boolean stretch, boolean streamLoop) {
        // Any earlier session, along with its audio and timer, is closed first, so only one handle
        // is open at a time.
        stopPlay();
        renderer.setVideoView(videoView);

        boolean ok = false;

        synchronized (sessionLock) {
            if (this.streamMode == 1) {
                handle = NetClient.OpenRealPlay(this.host, channel, 1, 0);
            } else {
                handle = NetClient.OpenRealPlay(this.host, channel, 0, 0);
            }
            if(this.realAddress != null) {
                NetClient.SetRealAddress(handle, this.realAddress, this.realPort);
            }
            NetClient.StartRealPlay(handle);
            if (streamLoop) {
                NetClient.SetStreamMode(handle, 2);
            }

            // Success depends only on a non-zero handle; the timer is started after sessionLock is
            // released.
            if (handle != 0) {
                ok = true;
                playing = true;
                firstFrameShown = false;
                renderer.invalidate();
            }
        }

        if (ok) {
            startTimer();
        }
        return ok;
    }

    public boolean stopPlay() {
        synchronized (sessionLock) {
            if (handle != 0) {
                // stopRecord takes sessionLock again; Java monitors are reentrant, so this does
                // not block.
                stopRecord();
                NetClient.StopRealPlay(handle);
                NetClient.CloseRealPlay(handle);
                handle = 0;

                playing = false;
                rateKbps = 0;
                recording = false;

                renderer.clear();
                renderer.invalidate();

                // Audio is closed before stopTimer, so onTimer cannot reopen it for this session.
                stopAudio();

                stopTimer();

                return true;
            }
        }

        // The result is false when no session was open, which is also the case for the call that
        // startPlay makes first.
        return false;
    }


    public void stopAudio() {
        synchronized (stateLock) {
            audioPlayer.close();
            // Clearing playRequested stops onTimer from opening audio again.
            playRequested = false;
        }
    }
    public boolean configureAudio() {
        int[] WavFormat = new int[4];
        // The four values are passed in configure's order: channels, sample rate, bits per sample
        // and buffer size. A return of 0 counts as success.
        int ret = NetClient.GetWavFormat(handle, WavFormat);
        if (ret == 0) {
            audioPlayer.configure(WavFormat[0], WavFormat[1], WavFormat[2], WavFormat[3]);
            return true;
        }

        return false;
    }

    public void notifyListener(VideoView vv, int status) {
        if (null != listener) {
            listener.onStatusChanged(vv, status);
        }
    }

    @Override
    public void onSwipeRight(VideoView vv, int status) {
        // Swipe right sends PTZ code 1, left sends 0, up sends 2 and down sends 3; up and down are
        // sent only when ptzEnabled is set. The zoom callbacks only forward to the listener.
        sendPtz(1, 0);
        notifyListener(vv, status);
        if (null != listener) {
            listener.onPlayStart(vv, status);
        }
    }

    @Override
    public void onZoomIn(VideoView vv, int status) {
        if (null != listener) {
            listener.onPlayResume(vv, status);
        }
    }

    @Override
    public void onSwipeLeft(VideoView vv, int status) {
        sendPtz(0, 0);
        notifyListener(vv, status);
        if (null != listener) {
            listener.onPlayStop(vv, status);
        }
    }


    @Override
    public void onZoomOut(VideoView vv, int status) {
        if (null != listener) {
            listener.onPlayPause(vv, status);
        }
    }

    public boolean isOpen() {
        synchronized (sessionLock) {
            return (handle != 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, int displayWidth, int displayHeight, Paint paint) {
        if (renderer != null) {
            renderer.draw(canvas, displayWidth, displayHeight, paint);
        }
        // A non-empty label is followed by two spaces, and otherwise the 1-based view index is
        // used. For example, label "Cam" with rate 120 while open gives "Cam  120KB/S".
        String displayText = "";
        if (!label.isEmpty()) {
            displayText = label + "  ";
        } else {
            displayText = String.format("%d", videoView.getIndex() + 1);
        }

        if (isOpen()) {
            displayText += Integer.toString(rateKbps) + "KB/S";
        }

        if (!displayText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(76, 83, 102));

            int textSize = 16;
            int x = 24;
            int y = 60;

            paint.setTextAlign(Paint.Align.LEFT);
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            // Text placement depends on screen width: up to 400 px it is x 16, y 60, size 16; up
            // to 740 px it is x 20, y 40, size 24; wider screens get x 24, y 30, size 24.
            if(dm.widthPixels<=400) {
                x = 16;
                y = 60;
                textSize = 16;
            }else if(dm.widthPixels<=740) {
                x = 20;
                y = 40;
                textSize = 24;
            }else {
                textSize = 24;
                y = 30;
            }
            paint.setTextSize(textSize);
            canvas.drawText(displayText, x, y, paint);
        }
    }

    @Override
    public void onSwipeUp(VideoView vv, int status) {
        if (ptzEnabled) {
            sendPtz(2, 0);
        }
        notifyListener(vv, status);
    }

    @Override
    public void onSwipeDown(VideoView vv, int status) {
        if (ptzEnabled) {
            sendPtz(3, 0);
        }
        notifyListener(vv, status);
    }

    @Override
    public void onSwipeEnd(VideoView vv, int status) {
        // Code 19 is sent on every swipe end, whether or not ptzEnabled is set.
        sendPtz(19, 0);
    }

    public void sendPtz(int dircode, int speed) {
        synchronized (sessionLock) {
            // The third argument is always 128, and the handle is passed as it stands.
            NetClient.RPlayPtzCtrl(handle, dircode, 128, speed);
        }
    }

    public void playSound() {
        // Without a session there is nothing to request sound from.
        if (handle == 0) {
            return;
        }

        NetClient.RPlayPlaySound(handle, 1);

        synchronized (stateLock) {
            playRequested = true;
            soundStarted = false;
            // Audio is configured right away if it can be; if this fails, onTimer retries because
            // playRequested stays true.
            if (configureAudio()) {
                soundStarted = true;
                audioPlayer.open(this);
            }
        }
    }

    public boolean captureSnapshot() {
        ensureSnapshotDir();

        File destDir = new File(RealPlayer.SNAPSHOT_DIR);
        // The name follows the pattern "<deviceId> - <label> - <yyyyMMddHHmmss>.bmp" inside the
        // snapshot directory.
        return saveBmp(destDir.getPath()+"/"+deviceId+ " - " + label + " - " + DateUtils.format2("yyyyMMddHHmmss", new Date())+".bmp");
    }

    public boolean saveBmp(String fileName) {
        // The result is true only when CaptureBMP returns 0.
        return NetClient.CaptureBMP(handle, fileName)==0;
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    public void setVideoView(VideoView vv) {
        this.videoView = vv;
        // A null view is allowed; in that case the renderer simply loses its view.
        if (this.videoView != null) {
            this.videoView.setVideoListener(this);
        }
        renderer.setVideoView(this.videoView);
    }

    public void setSource(String deviceId, String host, int channel, String label) {
        this.deviceId = deviceId;
        this.host = host;
        this.channel = channel;
        this.label = label;
    }

    public boolean stopRecord() {
        synchronized (sessionLock) {
            // A stop is sent only while the recording flag is set; the result is true only when
            // that happened.
            if (handle != 0 && recording) {
                NetClient.RPlayStopRecord(handle);
                recording = false;
                return true;
            }
        }
        return false;
    }

}
