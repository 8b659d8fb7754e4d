/*
 * Routes one ApiResult by its code. On success, the data goes to the value consumer. Any other
 * result goes to the result consumer if one is set, and otherwise to the listener's onError unless
 * silent is true. Invalid and repeat codes first notify the listener about the login state, then
 * still fall through to that same error routing.
 */
package app.network;

import app.net.client.ApiClient;
import app.network.subscriber.ResultConsumer;
import app.network.subscriber.ValueConsumer;

import lgwl.library.net.enums.ResultCode;
import lgwl.library.net.model.ApiResult;

public class ResultObserver<T> {
    public ApiClient listener = null;
    public ResultConsumer<T> resultConsumer = null;
    public ValueConsumer<T> valueConsumer = null;

    public ResultObserver(ApiClient listener, ValueConsumer<T> consumer) {
        this.listener = listener;
        this.valueConsumer = consumer;
    }

    public void setResultConsumer(ResultConsumer<T> resultConsumer) {
        this.resultConsumer = resultConsumer;
    }

    /**
     * A null result or a null code does not count as a success, and it skips both login callbacks.
     * The listener and each consumer are checked for null before use, so any of them may be
     * absent.
     */
    public void handle(ApiResult<T> result, boolean silent) {
        if (result != null && result.getCode() != null && result.getCode().equals(ResultCode.Success.getValue()))
        {
            if (this.valueConsumer != null) {
                this.valueConsumer.accept(result.getData());
            }
            return;
        }
        //处理一些消息
        if (result != null && result.getCode() != null && result.getCode().equals(ResultCode.Invalid.getValue())) {
            if (this.listener != null)
                this.listener.onLoginInvalid();
        } else if (result != null && result.getCode() != null && result.getCode().equals(ResultCode.Repeat.getValue())) {
            if (this.listener != null)
                this.listener.onRepeatLogin();
        }
        // A result consumer, when set, takes every non-success result and replaces onError;
        // silent only suppresses the listener fallback.
        if (this.resultConsumer != null)
            this.resultConsumer.accept(result);
        else if (this.listener != null && !silent)
            this.listener.onError(new Throwable(result.getMsg()));
    }
}
