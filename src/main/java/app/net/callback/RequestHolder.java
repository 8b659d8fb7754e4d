/*
 * Base for services that keep the ApiClient of their request. RequestCallback lets callers follow
 * the start, the success and the raw result of a request.
 */
package app.net.callback;

import app.net.client.ApiClient;
import lgwl.library.net.model.ApiResult;

public class RequestHolder {
    public ApiClient context;

    public RequestHolder() {
    }

    public RequestHolder(ApiClient context) {
        this.context = context;
    }

    public interface RequestCallback<T> {
        void onStart(RequestHolder holder);

        void onSuccess(RequestHolder holder, T data);

        void onResult(RequestHolder holder, ApiResult<T> result);
    }
}
