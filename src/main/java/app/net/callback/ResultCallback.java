package app.net.callback;

import lgwl.library.net.model.ApiResult;

/**
 * Optional hook, set on ApiSubscriber and passed to ResultObserver with each result.
 */
public interface ResultCallback<T> {
    void onResult(ApiResult<T> result);
}
