/*
 * Subclass of a built from an l.a.a.c_2 argument; only the two-argument form forwards its
 * Scheduler to a.
 */
package app.util;

import rx.Scheduler;

public class c_2 extends a {
    public c_2(l.a.a.c_2 provider) {
    }

    public c_2(l.a.a.c_2 provider, Scheduler scheduler) {
        super(scheduler);
    }
}
