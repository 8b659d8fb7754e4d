/*
 * Holds no state, and both constructors ignore their argument. The nested Listener defines start,
 * value and full-result callbacks that each receive the holder.
 */
package app.network.subscriber;

import app.net.client.ApiClient;

import lgwl.library.net.model.ApiResult;

public class RequestHolder {
    public RequestHolder(ApiClient listener) {
    }

    public RequestHolder() {
    }

    public interface Listener<T> {
        /**
         * 开始请求任务
         * @param holder 请求
         */
        void onStart(RequestHolder holder);

        /**
         * @param holder 请求
         * @param value 请求结果值
         */
        void onValue(RequestHolder holder, T value);

        void onResult(RequestHolder holder, ApiResult<T> t);
    }
}
