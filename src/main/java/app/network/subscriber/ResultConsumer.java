/*
 * Receives a whole ApiResult, including its code and message, not just the data.
 */
package app.network.subscriber;

import lgwl.library.net.model.ApiResult;

public interface ResultConsumer<T> {
    void accept(ApiResult<T> result);
}
