/*
 * Subclass of a built from an l.a.a.a argument; the one-argument constructor delegates with a null
 * Rx Scheduler.
 */
package app.util;

import rx.Scheduler;

public class b_2<T, K> extends a {
    public b_2(l.a.a.a<T, K> cache) {
        this(cache, null);
    }

    public b_2(l.a.a.a<T, K> cache, Scheduler scheduler) {
        super(scheduler);
    }
}
