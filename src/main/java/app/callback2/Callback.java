/*
 * Declares handlers for a Reactive Streams subscription, each response, errors and completion.
 */
package app.callback2;

import org.reactivestreams.Subscription;

public interface Callback<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T response);

    void onError(Throwable throwable);

    void onComplete();
}
