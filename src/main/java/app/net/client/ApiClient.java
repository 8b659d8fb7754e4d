/*
 * Callbacks a screen supplies so that request code can show and hide loading, report network and
 * other errors, and react to the two session codes.
 */
package app.net.client;

/**
 * What a request reports to its screen (the base activity and fragment implement it): loading
 * state, errors, and the two session codes ("301" login invalid, "303" logged in elsewhere).
 */
public interface ApiClient {
    void showLoading(String text);

    void dismissLoading();

    void showNetError();

    void onError(Throwable e);

    void onRepeatLogin();

    void onLoginInvalid();
}
