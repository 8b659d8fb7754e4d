/*
 * Adapts an ApiResult stream into a FlowableSubscriber that drives loading and error UI on an
 * ApiClient. Subclasses implement accept for successful data. toSubscriber returns a subscriber
 * that shows the loading indicator on subscribe and passes each result through a ResultObserver to
 * accept and the optional ResultCallback. On completion or error it dismisses the indicator and
 * reports errors. silent suppresses all loader UI, while showLoading only skips the initial show
 * and the dismiss on error.
 */
package app.net.callback;

import app.net.client.ApiClient;
import app.network.ResultObserver;
import app.network.subscriber.CompleteAction;
import app.network.subscriber.FallbackAction;
import app.network.subscriber.ValueConsumer;
import io.reactivex.FlowableSubscriber;
import lgwl.library.net.model.ApiResult;
import org.reactivestreams.Subscription;

public abstract class ApiSubscriber<T> implements ValueConsumer<T> {
    public boolean silent;
    public boolean showLoading;
    public ApiClient loader;
    private ResultCallback<T> callback;
    public FallbackAction fallbackListener;
    public CompleteAction loadingListener;

    public ApiSubscriber() {}

    public ApiSubscriber(ApiClient loader) {
        this.loader = loader;
    }

    public ApiSubscriber(ApiClient loader, boolean silent) {
        this.loader = loader;
        this.silent = silent;
    }

    public ApiSubscriber(boolean isShowLoading, ApiClient loader) {
        this.loader = loader;
        this.showLoading = isShowLoading;
    }

    /**
     * Each call returns a new subscriber that reads this object's fields as events arrive, so
     * setters called after subscribing still apply to later events.
     */
    public FlowableSubscriber<ApiResult<T>> toSubscriber() {
        return new FlowableSubscriber<ApiResult<T>>() {
            @Override
            public void onComplete() {
                // The indicator is dismissed here whenever a loader exists and the subscriber is
                // not silent, even when showLoading is set.
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent) {
                    ApiSubscriber.this.loader.dismissLoading();
                }

                if (ApiSubscriber.this.loadingListener != null) {
                    // Under Reactive Streams, onComplete never follows onError, so loadingListener
                    // is not notified of failed requests.
                    ApiSubscriber.this.loadingListener.onDone();
                }

            }

            @Override
            public void onSubscribe(Subscription s) {
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent && !ApiSubscriber.this.showLoading) {
                    ApiSubscriber.this.loader.showLoading(null);
                }

                // Long.MAX_VALUE requests unbounded demand, so upstream can emit every result
                // without further requests.
                s.request(9223372036854775807L);
            }

            @Override
            public void onNext(ApiResult<T> t) {
                // A new ResultObserver is built for each result and forwards success to this
                // subscriber's accept. callback may still be null at this point.
                ResultObserver<T> resultHandler = new ResultObserver<>(ApiSubscriber.this.loader, new ValueConsumer<T>() {
                    @Override
                    public void accept(T data) {
                        ApiSubscriber.this.accept(data);
                    }
                });
                // The callback is read separately for each result, so calling setCallback after an
                // item has arrived affects only later items.
                resultHandler.setResultConsumer(ApiSubscriber.this.callback == null ? null : ApiSubscriber.this.callback::onResult);
                resultHandler.handle(t, ApiSubscriber.this.silent);
            }

            @Override
            public void onError(Throwable e) {
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent && !ApiSubscriber.this.showLoading) {
                    ApiSubscriber.this.loader.dismissLoading();
                }

                // When fallbackListener is set, it replaces loader.showNetError(). A silent
                // subscriber, or one without a loader, reports nothing here.
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent) {
                    if (ApiSubscriber.this.fallbackListener != null) {
                        ApiSubscriber.this.fallbackListener.onFallback();
                    } else {
                        ApiSubscriber.this.loader.showNetError();
                    }
                }

            }
        };
    }

    public void setCallback(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public void setFallbackListener(FallbackAction fallbackListener) {
        this.fallbackListener = fallbackListener;
    }
}
