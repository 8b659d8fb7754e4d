/*
 * Plays a PCM stream on a background feed thread. start opens an AudioOutput and launches the
 * thread, which every 10 ms reads up to a buffer's worth of bytes from the DataSource and writes
 * them out. configure sets the format and buffer size and must run before start, since the
 * output's buffer size is taken from buffer.length. The feed loop's writes and stop's close both
 * hold lock, so a write in progress finishes before the output is released.
 */
package app.media.stream;

public class AudioStreamPlayer {
   public interface ReadyCondition {
      boolean isReady();
   }

   public interface DataSource {
      int read(byte[] data, int count);
   }

   public class FeedThread extends Thread {
      public boolean stopRequested = false;

      public void setStopRequested(boolean value) {
         stopRequested = value;
      }

      public void run() {
         while (!stopRequested) {
            try {
               Thread.sleep(10);

               if (audioOutput == null) {
                  // With no output open, the thread waits until the ReadyCondition reports ready
                  // and then opens an output itself; without a condition it just idles.
                  if (readyCondition != null && readyCondition.isReady()) {
                     audioOutput = new AudioOutput(sampleRate, channels, bitsPerSample, buffer.length);
                     audioOutput.open();
                  }
               } else {
                  int count = 0;
                  if (dataSource != null)
                     count = dataSource.read(buffer, buffer.length);
                  // audioOutput is checked again under the lock because stop may have closed and
                  // cleared it after the read.
                  synchronized (lock) {
                     if (count > 0 && audioOutput != null)
                        audioOutput.write(buffer, 0, count);
                  }
               }
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
         stopRequested = true;
      }
   }

   public Object lock = new Object();
   public FeedThread feedThread = null;
   public AudioOutput audioOutput = null;
   public byte[] buffer = new byte[8 * 1024];
   public DataSource dataSource = null;
   public ReadyCondition readyCondition = null;

   public AudioStreamPlayer() {
   }

   public int channels = 1;
   public int sampleRate = 8000;
   public int bitsPerSample = 16;

   public void configure(int channels, int sampleRate, int bitsPerSample, int bufferSize) {
      this.channels = channels;
      this.sampleRate = sampleRate;
      this.bitsPerSample = bitsPerSample;

      // The new size is both the read chunk and the AudioTrack buffer size.
      buffer = new byte[bufferSize];
   }

   public void start(DataSource dataSource) {
      // A second start while output is open is ignored, including its new data source.
      if (audioOutput == null) {
         this.dataSource = dataSource;
         audioOutput = new AudioOutput(sampleRate, channels, bitsPerSample, buffer.length);
         audioOutput.open();

         startFeed();
      }
   }

   public final void startFeed() {
      if (feedThread == null) {
         feedThread = new FeedThread();
         feedThread.start();
      }
   }

   public final void stopFeed() {
      FeedThread ft = feedThread;
      if (ft != null) {
         ft.setStopRequested(true);
         feedThread = null;
         ft.interrupt();
      }
   }

   public void stop() {
      if (audioOutput != null) {
         stopFeed();

         synchronized (lock) {
            audioOutput.close();
            audioOutput = null;
         }
      }
   }
}
