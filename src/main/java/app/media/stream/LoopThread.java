/*
 * Runs tick on a background thread every 20 ms until stopWorker is called; while paused, the
 * thread only sleeps in 100 ms steps. startWorker keeps at most one worker at a time.
 */
package app.media.stream;

public class LoopThread {
   public class LoopWorker extends Thread {
      public boolean stopped = false;
      public boolean paused = false;

      public void setStopped(boolean value) {
         stopped = value;
      }

      public void run() {
         while (!stopped) {
            try {
               if (!paused) {
                  tick();
                  Thread.sleep(20);
               } else {
                  Thread.sleep(100);
               }
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
         stopped = true;
      }
   }

   public LoopWorker worker = null;

   public void startWorker() {
      if (worker == null) {
         worker = new LoopWorker();
         worker.start();
      }
   }

   public void stopWorker() {
      LoopWorker tw = worker;
      if (tw != null) {
         // The flag is set before interrupt, so a worker woken from sleep exits at the next loop
         // check; clearing worker lets startWorker create a fresh one.
         tw.setStopped(true);
         worker = null;
         tw.interrupt();
      }
   }

   /**
    * Subclasses override this with the work done on each iteration.
    */
   public void tick() {
      throw new NullPointerException();
   }
}
