/*
 * Drives one camera stream through a NetClient handle. startRealPlay opens the stream and starts
 * the LoopThread worker. The worker's tick polls the stream status, pulls frames into the
 * FrameRenderer, reads the bitrate and starts audio once a WAV format is known. The same object is
 * the DataSource for its AudioStreamPlayer and the VideoView listener: it draws a label and
 * bitrate overlay and turns view events into ptzControl calls. lock guards handle, and recordLock
 * guards the audio flags wantsAudio and audioStarted.
 */
package app.media.stream;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.DisplayMetrics;

import app.media.util.DateUtil;

import com.renvonia.gviewer.NetClient;

import java.io.File;
import java.util.Date;

import net.renvonia.common.play.VideoView;

public class CameraPlayer extends LoopThread implements AudioStreamPlayer.DataSource, VideoView.VideoListener {

   /**
    * Built once in the static block from the external storage path; saveSnapshot writes BMP files
    * here.
    */
   public static final String snapshotDir;
   public String deviceName;
   public String address;
   public String realAddress;
   public Integer realPort;
   public int channel;
   public boolean notifyEvents;
   public boolean playing = false;
   public boolean firstFrameShown = false;

   public interface CameraPlayerListener {
      void onVideoStarted(VideoView view, int position);

      void onVideoPlaying(VideoView view, int position);

      void onVideoStopped(VideoView view, int position);

      void onVideoPaused(VideoView view, int position);

      void onVideoBuffering(VideoView view, int position);

      void onReady();
   }

   public FrameRenderer frameRenderer;
   public VideoView videoView;
   /**
    * Zero means no stream is open; isPlaying reports exactly this.
    */
   public long handle;
   public Object lock = new Object();
   public int bitrate = 0;
   public boolean recording = false;
   /**
    * Time of the last overlay refresh; tick uses it to force one at least every second.
    */
   public long lastStatusTime;
   public Context context;

   public Object recordLock = new Object();
   public AudioStreamPlayer audioPlayer;
   public boolean wantsAudio;
   public boolean audioStarted;
   public CameraPlayerListener listener;
   public boolean enabled;
   public int streamType;

   static {
      String videoDir = Environment.getExternalStorageDirectory().getPath() + "/gStorage/record";
      snapshotDir = Environment.getExternalStorageDirectory().getPath() + "/gStorage/snapshot";
   }

   public CameraPlayer(Context context) {
      playing = false;
      firstFrameShown = false;
      bitrate = 0;
      recording = false;
      handle = 0;
      streamType = 1;
      channel = 0;
      label = "";
      wantsAudio = false;
      audioStarted = false;
      listener = null;
      enabled = true;

      lastStatusTime = 0;
      this.context = null;
      videoView = null;
      frameRenderer = new FrameRenderer();
      audioPlayer = new AudioStreamPlayer();

      this.context = context;
   }

   public void setDeviceInfo(String deviceName, String address, int channel, String label) {
      this.deviceName = deviceName;
      this.address = address;
      this.channel = channel;
      this.label = label;
   }

   public void ptzControl(int code, int param) {
      synchronized (lock) {
         // The third argument is always 128; code and param are passed through unchanged.
         NetClient.RPlayPtzCtrl(handle, code, 128, param);
      }
   }

   @Override
   public void tick() {
      if (enabled) {
         synchronized (lock) {
            if (handle != 0) {
               boolean notStreaming = NetClient.GetRPlayStatus(handle) == 0;
               boolean hasChanged = false;
               // When playing equals notStreaming, the state is flipped so that playing becomes
               // (status != 0). Example: playing true and status 0 make notStreaming true, so
               // playing turns false and hasChanged is set.
               if (playing == notStreaming) {
                  frameRenderer.refresh();
                  notStreaming = !notStreaming;
                  playing = notStreaming;
                  hasChanged = true;
               }

               // Frames are fetched only while the status is 0. A nonzero return from
               // GetRPlayImage only records a positive image size; a zero return marks the image
               // ready and refreshes the view.
               if (!playing) {
                  int[] imageSize = new int[]{0, 0};
                  if (NetClient.GetRPlayImage(
                          handle, frameRenderer.getImageBuffer(), frameRenderer.getImageBufferSize(),
                          imageSize, frameRenderer.getImageOptions()) != 0) {
                     if (imageSize[0] > 0 && imageSize[1] > 0)
                        frameRenderer.setImageSize(imageSize[0], imageSize[1]);
                  } else {
                     hasChanged = true;
                     frameRenderer.setImageReady(true);
                     frameRenderer.refresh();

                     // startRealPlay resets firstFrameShown, so onReady fires once for each opened
                     // stream.
                     if (!firstFrameShown) {
                        firstFrameShown = true;
                        if (listener != null) {
                           listener.onReady();
                        }
                     }
                  }
               }

               bitrate = NetClient.GetRPlayRate(handle);
               // Readings above 1000 are shown as 0.
               if (bitrate > 1000) {
                  bitrate = 0;
               }

               // Any state change stamps the time; otherwise the renderer is refreshed once a
               // second passes without one.
               if (hasChanged) {
                  lastStatusTime = System.currentTimeMillis();
               } else if (System.currentTimeMillis() - lastStatusTime > 1000) {
                  frameRenderer.refresh();
                  lastStatusTime = System.currentTimeMillis();
               }
            }
         }
         // Runs outside lock. While audio is wanted, it retries on every tick until GetWavFormat
         // returns 0, then starts the player with this object as its DataSource.
         synchronized (recordLock) {
            if (wantsAudio && !audioStarted) {
               if (initAudioFormat()) {
                  audioStarted = true;
                  audioPlayer.start(this);
               }
            }
         }
      }
   }

   public boolean captureBmp(String path) {
      // Returns true when CaptureBMP reports 0; it runs without taking lock.
      return NetClient.CaptureBMP(handle, path) == 0;
   }

   public boolean startRealPlay(boolean enabled, boolean lan) {
      // Any stream already open is closed first, so calling this twice leaves a single handle.
      stopRealPlay();
      frameRenderer.setVideoView(videoView);
      boolean opened;
      synchronized (lock) {
         // streamType 1 passes 1 as the third OpenRealPlay argument; any other value passes 0.
         if (streamType == 1)
            handle = NetClient.OpenRealPlay(address, channel, 1, 0);
         else
            handle = NetClient.OpenRealPlay(address, channel, 0, 0);

         // realPort is unboxed here, so realAddress must not be set without it.
         if (realAddress != null)
            NetClient.SetRealAddress(handle, realAddress, realPort);
         NetClient.StartRealPlay(handle);
         if (lan)
            NetClient.SetStreamMode(handle, 2);

         // Success is judged by the handle after the setup calls, which run even when OpenRealPlay
         // returned 0.
         opened = handle != 0;
         if (opened) {
            playing = true;
            firstFrameShown = false;
            frameRenderer.refresh();
         }
      }
      // The worker starts after lock is released.
      if (opened)
         startWorker();

      return opened;
   }

   public boolean stopRealPlay() {
      boolean wasPlaying;
      synchronized (lock) {
         wasPlaying = handle != 0;
         if (wasPlaying) {
            // lock is reentrant, so stopRecording can take it again here.
            stopRecording();
            NetClient.StopRealPlay(handle);
            NetClient.CloseRealPlay(handle);
            handle = 0;

            playing = false;
            bitrate = 0;
            recording = false;
            frameRenderer.clear();
            frameRenderer.refresh();

            stopAudio();

            stopWorker();
         }
      }
      return wasPlaying;
   }

   public boolean stopRecording() {
      synchronized (lock) {
         if (handle != 0 && recording) {
            NetClient.RPlayStopRecord(handle);
            recording = false;
            return true;
         } else {
            return false;
         }
      }
   }

   public boolean initAudioFormat() {
      int[] format = new int[4];
      // format is read as channels, sample rate, bits per sample and buffer size, the order
      // configure takes; a nonzero return leaves audio unstarted.
      if (NetClient.GetWavFormat(handle, format) == 0) {
         audioPlayer.configure(format[0], format[1], format[2], format[3]);
         return true;
      }
      return false;
   }

   public boolean isPlaying() {
      synchronized (lock) {
         return handle != 0;
      }
   }

   public boolean saveSnapshot() {
      ensureSnapshotDir();
      Date now = new Date();
      // Example: device Cam1 with label Door gives snapshotDir/Cam1 - Door - <DateUtil date>.bmp.
      String fileName = new File(snapshotDir).getPath() + "/" + deviceName + " - " + label
              + " - " + DateUtil.formatDate(now) + ".bmp";
      return captureBmp(fileName);
   }

   public static void ensureSnapshotDir() {
      File dir = new File(snapshotDir);
      if (!dir.exists())
         dir.mkdirs();
   }

   public String label = "";

   @Override
   public void drawOverlay(Canvas canvas, int left, int top, Paint paint) {
      if (frameRenderer != null) {
         frameRenderer.draw(canvas, left, top, paint);
      }

      // A label is followed by two spaces; without a label, the view index plus one is shown.
      // Example at 250: label Door gives "Door  250KB/S", and no label at index 0 gives
      // "1250KB/S".
      String text = label;
      if (!text.isEmpty()) {
         text = text + "  ";
      } else {
         text = String.format("%d", videoView.getIndex() + 1);
      }
      if (isPlaying()) {
         text = text + Integer.toString(bitrate) + "KB/S";
      }

      if (!text.isEmpty()) {
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(Color.rgb(76, 83, 102));
         paint.setTextAlign(Paint.Align.LEFT);

         // Position and size step with screen width: up to 400 px draws at (16, 60) in size 16, up
         // to 740 px at (20, 40) in size 24, and wider screens at (24, 30) in size 24.
         DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
         int x, y;
         int fontSize;
         if (dm.widthPixels <= 400) {
            x = 16;
            y = 60;

            fontSize = 16;
         } else if (dm.widthPixels <= 740){
            x = 20;
            y = 40;

            fontSize = 24;
         } else {
            x = 24;
            y = 30;

            fontSize = 24;
         }

         paint.setTextSize(fontSize);

         canvas.drawText(text, x, y, paint);
      }
   }

   public void setVideoView(VideoView videoView) {
      this.videoView = videoView;
      // Registers this player for the view's events before handing the view to the renderer.
      if (this.videoView != null)
         this.videoView.setVideoListener(this);
      frameRenderer.setVideoView(this.videoView);
   }

   /**
    * Every event routed through here reaches the listener as onVideoBuffering, whatever the source
    * event was.
    */
   public void notifyListener(VideoView videoView, int position) {
      if (listener != null) {
         listener.onVideoBuffering(videoView, position);
      }
   }

   public void setListener(CameraPlayerListener listener) {
      this.listener = listener;
   }

   @Override
   public void onVideoStarted(VideoView videoView, int position) {
      if (listener != null)
         listener.onVideoStarted(videoView, position);
   }

   @Override
   public void onVideoPaused(VideoView videoView, int position) {
      // Each view event maps to a fixed ptzControl code: paused 1, buffering 2, resumed 3, ended
      // 19, playing 0; buffering and resumed send theirs only when notifyEvents is set.
      ptzControl(1, 0);
      notifyListener(videoView, position);
      if (listener != null)
         listener.onVideoPaused(videoView, position);
   }

   @Override
   public void onVideoStopped(VideoView videoView, int position) {
      if (listener != null)
         listener.onVideoStopped(videoView, position);
   }

   @Override
   public void onVideoBuffering(VideoView videoView, int position) {
      if (notifyEvents)
         ptzControl(2, 0);
      notifyListener(videoView, position);
   }

   @Override
   public void onVideoResumed(VideoView videoView, int position) {
      if (notifyEvents)
         ptzControl(3, 0);
      notifyListener(videoView, position);
   }

   @Override
   public void onVideoEnded(VideoView videoView, int position) {
      ptzControl(19, 0);
   }

   @Override
   public void onVideoPlaying(VideoView videoView, int position) {
      ptzControl(0, 0);
      notifyListener(videoView, position);
      if (listener != null) {
         listener.onVideoPlaying(videoView, position);
      }
   }

   public void startAudio() {
      // Without an open stream nothing happens, and wantsAudio keeps its old value.
      if (handle != 0) {
         NetClient.RPlayPlaySound(handle, 1);

         synchronized (recordLock) {
            // Setting wantsAudio lets tick keep retrying if the WAV format is not ready yet.
            wantsAudio = true;
            audioStarted = false;
            if (initAudioFormat()) {
               audioStarted = true;
               audioPlayer.start(this);
            }
         }
      }
   }

   public void stopAudio() {
      synchronized (recordLock) {
         // Clearing wantsAudio stops tick from restarting playback; audioStarted is reset by the
         // next startAudio.
         audioPlayer.stop();
         wantsAudio = false;
      }
   }

   @Override
   public int read(byte[] data, int count) {
      // Called from the audio feed thread; holding lock means a read never overlaps stopRealPlay
      // closing the handle.
      synchronized (lock) {
         return NetClient.GetWavData(handle, data, count);
      }
   }
}
