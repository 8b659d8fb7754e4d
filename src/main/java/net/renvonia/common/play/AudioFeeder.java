/*
 * AudioFeeder plays PCM audio by running a background thread that copies data from a DataSource
 * into one shared byte buffer and writes it to a PcmPlayer sink. configure sets the format and the
 * buffer, and should run before open, because open builds the sink from those fields and passes
 * the buffer length as the player's buffer size. open creates and starts the sink and then the
 * feed thread. close stops the thread, then releases the sink under the lock so that it cannot
 * happen in the middle of a write. Calling open while a sink exists returns without changing
 * anything.
 */
package net.renvonia.common.play;

import media.PcmPlayer;

public class AudioFeeder {
    public Object lock = new Object();
    public FeedThread feedThread = null;
    public PcmPlayer sink = null;
    /**
     * The default buffer is 8*1*1024 = 8192 bytes; configure replaces it, and its length sets both
     * the read size and the player's buffer size.
     */
    public byte[] buffer = new byte[8*1*1024];
    public DataSource source = null;
    public ReadyCheck readyCheck = null;
    public int channels = 1;
    public int sampleRate = 8000;
    public int bitsPerSample = 16;

    public interface DataSource {
        int read(byte[] buffer, int bufferSize);
    }

    public interface ReadyCheck {
        boolean isReady();
    }

    // Pulls PCM data from the source every 10 ms and writes it to the sink;
    // while no sink is open it waits for the ready check to create one.
    public class FeedThread extends Thread {
        public boolean stopped = false;

        public FeedThread() {
        }

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    Thread.sleep(10);
                    if (sink == null) {
                        if (readyCheck != null && readyCheck.isReady() == true) {
                            // The sink is built from the format fields as they are at this moment,
                            // so a configure call made after this point does not change an open
                            // sink.
                            sink = new PcmPlayer(sampleRate, channels, bitsPerSample, buffer.length);
                            sink.start();
                        }
                        continue;
                    }

                    int readLen = 0;
                    if (source != null) {
                        readLen = source.read(buffer, buffer.length);
                    }

                    // This shares the lock with close, so the sink cannot be released between the
                    // null check and the write.
                    synchronized (lock) {
                        if (readLen > 0 && sink != null) {
                            sink.write(buffer, 0, readLen);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            this.stopped = true;
        }
    }

    public void open(DataSource source) {
        if (sink != null) {
            return;
        }

        this.source = source;
        sink = new PcmPlayer(sampleRate, channels, bitsPerSample, buffer.length);
        sink.start();
        startFeedThread();
    }

    public void configure(int channels, int sampleRate, int bitsPerSample, int bufferSize) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        // The running thread reads the buffer field on each pass, so the new size applies from the
        // next read onward.
        this.buffer = new byte[bufferSize];
    }

    public final void startFeedThread() {
        if (feedThread == null) {
            feedThread = new FeedThread();
            feedThread.start();
        }
    }

    public void close() {
        if (sink == null) {
            return;
        }

        stopFeedThread();

        synchronized (lock) {
            sink.release();
            sink = null;
        }

    }

    public final void stopFeedThread() {
        // The thread is kept in a local so the field can be cleared first; the stop flag is set
        // before the interrupt so the woken thread leaves the loop.
        FeedThread thread = feedThread;
        if (thread != null) {
            thread.setStopped(true);
            feedThread = null;
            thread.interrupt();
        }
    }
}
