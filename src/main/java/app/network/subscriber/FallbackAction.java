package app.network.subscriber;

/**
 * Runs instead of ResultListener.onFailure on stream errors when not silent.
 */
public interface FallbackAction {
    void onFallback();
}
