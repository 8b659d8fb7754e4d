/*
 * Callbacks for the repeat, invalid, message, finish and error outcomes of a request.
 */
package app.network.handler;

public interface ResultListener extends ThrowableHandler {
    void onRepeat();

    void onInvalid();

    void showMessage(String message);

    void onFinish();
}
