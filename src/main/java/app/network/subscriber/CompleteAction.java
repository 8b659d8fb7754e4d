/*
 * Callback with no arguments, run by ApiSubscriber when its stream completes.
 */
package app.network.subscriber;

public interface CompleteAction {
    void onDone();
}
