/*
 * Runs work on the thread that asks for it, not on a pool. The scheduler's own b and c run the
 * runnable inline, and c first blocks the caller for the delay. A worker from a() puts each task
 * into a priority queue, and whichever enqueue call raises wip from zero drains that queue on its
 * own thread, including tasks that nested or concurrent calls add in the meantime.
 */
package scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends k5.k_2 {
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    /**
     * Makes the draining thread sleep until execTime. disposed is checked before the sleep and
     * again after it, so a dispose during the wait skips the task.
     */
    public static final class SleepingRunnable implements Runnable {
        public final Runnable run;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepingRunnable(Runnable run, TrampolineWorker worker, long execTime) {
            this.run = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!this.worker.disposed) {
                long now = this.worker.a(TimeUnit.MILLISECONDS);
                if (this.execTime > now) {
                    long sleepTime = this.execTime - now;
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            a6.a_2.o(e);
                            return;
                        }
                    }
                }
                if (!this.worker.disposed) {
                    this.run.run();
                }
            }
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final int count;
        public final Runnable run;
        public final long execTime;
        /**
         * Volatile because AppendToQueueTask may set it on another thread while the drain loop
         * reads it.
         */
        public volatile boolean disposed;

        public TimedRunnable(Runnable run, Long execTime, int count) {
            this.run = run;
            this.execTime = execTime.longValue();
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable other) {
            // execTime decides through r5.b_2.b, and only a tie falls back to count, which the
            // worker's counter hands out in increasing order, one value per entry.
            int result = r5.b_2.b(this.execTime, other.execTime);
            return result == 0 ? r5.b_2.a(this.count, other.count) : result;
        }
    }

    public static final class TrampolineWorker extends k5.k_2.b_2 {
        public final AtomicInteger counter = new AtomicInteger();
        public volatile boolean disposed;
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * Returned only to calls whose task joined a drain already running; running it marks the
         * entry disposed and removes it, and the flag also covers an entry already polled.
         */
        public final class AppendToQueueTask implements Runnable {
            public final TimedRunnable timedRunnable;

            public AppendToQueueTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                this.timedRunnable.disposed = true;
                TrampolineWorker.this.queue.remove(this.timedRunnable);
            }
        }

        @Override
        public n5.b_2 b(Runnable runnable) {
            return enqueue(runnable, a(TimeUnit.MILLISECONDS));
        }

        @Override
        public n5.b_2 c(Runnable runnable, long delay, TimeUnit unit) {
            // If a(MILLISECONDS) yields 1000 and the delay is 2 seconds, execTime is 3000; that
            // value both orders the queue and sets the SleepingRunnable's wait.
            long execTime = a(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            return enqueue(new SleepingRunnable(runnable, this, execTime), execTime);
        }

        @Override
        public void dispose() {
            // Blocks new enqueues; a running drain loop then clears the queue and stops.
            this.disposed = true;
        }

        public n5.b_2 enqueue(Runnable runnable, long time) {
            if (this.disposed) {
                return q5.c_2.INSTANCE;
            }
            TimedRunnable timedRunnable = new TimedRunnable(runnable, time, this.counter.incrementAndGet());
            this.queue.add(timedRunnable);
            // A non-zero earlier wip means another call is draining and will reach this entry, so
            // this call returns at once.
            if (this.wip.getAndIncrement() != 0) {
                return n5.c_2.b(new AppendToQueueTask(timedRunnable));
            }
            // Drain the queue on the calling thread; only the first caller runs the loop
            int missed = 1;
            while (true) {
                if (this.disposed) {
                    // Entries left after dispose are dropped, not run.
                    this.queue.clear();
                    return q5.c_2.INSTANCE;
                }
                TimedRunnable polled = this.queue.poll();
                if (polled == null) {
                    // The first call sets wip from 0 to 1, and a nested call raises it to 2 and
                    // returns. When the queue empties, subtracting 1 leaves 1, so the loop polls
                    // again, and the next empty poll brings wip to 0 and ends the loop.
                    missed = this.wip.addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else if (!polled.disposed) {
                    // A SleepingRunnable sleeps here on the draining thread, so entries behind it
                    // wait.
                    polled.run.run();
                }
            }
            return q5.c_2.INSTANCE;
        }
    }

    @Override
    public n5.b_2 b(Runnable runnable) {
        runnable.run();
        return q5.c_2.INSTANCE;
    }

    @Override
    public n5.b_2 c(Runnable runnable, long delay, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay; an interrupt restores the flag, passes the
            // exception to a6.a_2.o and skips the runnable.
            unit.sleep(delay);
            runnable.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            a6.a_2.o(e);
        }
        return q5.c_2.INSTANCE;
    }

    public static TrampolineScheduler instance() {
        return INSTANCE;
    }

    @Override
    public k5.k_2.b_2 a() {
        return new TrampolineWorker();
    }
}
