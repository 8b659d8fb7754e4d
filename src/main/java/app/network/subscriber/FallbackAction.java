package app.network.subscriber;

/**
 * Runs instead of ApiClient.showNetError on stream errors when not silent.
 */
public interface FallbackAction {
    void onFallback();
}
