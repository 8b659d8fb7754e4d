/*
 * Base class for b_2 and c_2, which can pass an Rx Scheduler to its constructor.
 */
package app.util;

import rx.Scheduler;

public class a {
    public a() {
    }

    public a(Scheduler scheduler) {
    }
}
