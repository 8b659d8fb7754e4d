// Stand-in for the vendor DVR SDK's player base (media.BasePlayer: not public): a timer thread
// that calls onTimer() about every 40 ms between startTimer() and stopTimer().
package media;

public abstract class BasePlayer {
    private Thread timer;

    public void startTimer() {
        synchronized (this) {
            if (timer != null) {
                return;
            }
            timer = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    onTimer();
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, "BasePlayer-timer");
            timer.setDaemon(true);
            timer.start();
        }
    }

    public void stopTimer() {
        Thread running;
        synchronized (this) {
            running = timer;
            timer = null;
        }
        if (running != null) {
            running.interrupt();
        }
    }

    public abstract void onTimer();
}
