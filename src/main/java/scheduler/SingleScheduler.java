/*
 * Runs all work on one ScheduledExecutorService that the constructor builds from a thread factory
 * and keeps in an AtomicReference. The scheduler's c passes the runnable through a6.a_2.q and
 * submits it at once for a delay of zero or less, or schedules it otherwise, then returns the task
 * holding the Future. Workers from a() use the same executor but add each task to their own tasks
 * object, so disposing a worker reaches only its own work.
 */
package scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends k5.k_2 {
    public static final ScheduledExecutorService SHUTDOWN;
    public static final f_2 SINGLE_THREAD_FACTORY;
    public final ThreadFactory threadFactory;
    public final AtomicReference<ScheduledExecutorService> executor;

    public static final class ScheduledWorker extends k5.k_2.b_2 {
        public final ScheduledExecutorService executor;
        public volatile boolean disposed;
        public final n5.a_2 tasks;

        public ScheduledWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new n5.a_2();
        }

        @Override
        public n5.b_2 c(Runnable runnable, long delay, TimeUnit unit) {
            // Once disposed, the worker refuses new work without touching the executor.
            if (this.disposed) {
                return q5.c_2.INSTANCE;
            }
            Runnable decoratedRun = a6.a_2.q(runnable);
            h_2 task = new h_2(decoratedRun, this.tasks);
            this.tasks.c(task);
            try {
                Future<?> future = delay <= 0 ? this.executor.submit((Callable) task) : this.executor.schedule((Callable) task, delay, unit);
                // The Future is attached only after submission succeeds; a delay of 0 or less goes
                // to submit, and anything greater goes to schedule.
                task.a(future);
                return task;
            } catch (RejectedExecutionException e) {
                // A rejection disposes the whole worker, so every later c call on it returns
                // q5.c_2.INSTANCE at once.
                dispose();
                a6.a_2.o(e);
                return q5.c_2.INSTANCE;
            }
        }

        @Override
        public void dispose() {
            // The guard means repeated calls run tasks.dispose() only once.
            if (!this.disposed) {
                this.disposed = true;
                this.tasks.dispose();
            }
        }
    }

    static {
        // Created with zero core threads and shut down at once, so any task submitted to SHUTDOWN
        // is rejected.
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(0);
        SHUTDOWN = scheduledExecutorService;
        scheduledExecutorService.shutdown();
        // Thread priority from the system property, clamped to 1..10
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue()));
        SINGLE_THREAD_FACTORY = new f_2("RxSingleScheduler", priority, true);
    }

    public SingleScheduler() {
        this(SINGLE_THREAD_FACTORY);
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        this.executor = new AtomicReference<>();
        this.threadFactory = threadFactory;
        this.executor.lazySet(SingleScheduler.createExecutor(threadFactory));
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return i_2.a(threadFactory);
    }

    @Override
    public k5.k_2.b_2 a() {
        return new ScheduledWorker(this.executor.get());
    }

    @Override
    public n5.b_2 c(Runnable runnable, long delay, TimeUnit unit) {
        // Unlike the worker path, this neither checks for disposal nor tracks the task, and a
        // rejection goes to a6.a_2.o without disposing anything.
        g_2 task = new g_2(a6.a_2.q(runnable));
        try {
            Future<?> future = delay <= 0 ? this.executor.get().submit(task) : this.executor.get().schedule(task, delay, unit);
            task.a(future);
            return task;
        } catch (RejectedExecutionException e) {
            a6.a_2.o(e);
            return q5.c_2.INSTANCE;
        }
    }
}
