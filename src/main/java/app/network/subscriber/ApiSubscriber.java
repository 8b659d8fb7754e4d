/*
 * Builds a Reactive Streams subscriber whose lifecycle drives the ApiClient's loading, error and
 * completion UI. Each ApiResult is passed through a fresh ResultObserver, which calls this
 * object's accept with the data on success. Settings live in public fields set by the constructors
 * and setters. The returned subscriber reads them at each event, so changes made after
 * createSubscriber still apply.
 */
package app.network.subscriber;

import app.network.ResultObserver;
import app.net.client.ApiClient;

import io.reactivex.FlowableSubscriber;
import lgwl.library.net.model.ApiResult;
import org.reactivestreams.Subscription;

/**
 * Bridges a Flowable of ApiResult to an ApiClient. The silent and noLoading flags decide which
 * UI callbacks fire.
 */
public abstract class ApiSubscriber<T> implements ValueSubscriber<T> {
    public boolean silent;
    public boolean noLoading;
    public ApiClient handler;
    public ResultConsumer<T> resultConsumer;
    public FallbackAction fallbackAction;
    public CompleteAction completeAction;

    public ApiSubscriber(ApiClient handler) {
        this.handler = handler;
    }

    public void setResultConsumer(ResultConsumer<T> resultConsumer) {
        this.resultConsumer = resultConsumer;
    }

    /**
     * silent suppresses the loading, error and completion UI on the handler, as well as the
     * listener's onError fallback in ResultObserver.
     */
    public ApiSubscriber(ApiClient listener, boolean silent) {
        this.handler = listener;
        this.silent = silent;
    }


    public void setFallbackAction(FallbackAction fallbackAction) {
        this.fallbackAction = fallbackAction;
    }

    public ApiSubscriber() {
    }

    public FlowableSubscriber<ApiResult<T>> createSubscriber() {
        return new FlowableSubscriber<ApiResult<T>>() {
            @Override
            public void onSubscribe(Subscription s) {
                if (handler != null && !silent && !noLoading)
                    handler.showLoading(null);
                // Requests unbounded demand, so the source emits without any backpressure limit.
                s.request(Long.MAX_VALUE);
            }
            @Override
            public void onComplete() {
                // Unlike onError, dismissLoading here ignores noLoading. completeAction runs even when
                // silent.
                if(handler!=null && !silent){
                    handler.dismissLoading();
                }
                if(completeAction!=null){
                    completeAction.onDone();
                }
            }
            @Override
            public void onError(Throwable t) {
                if (handler != null && !silent && !noLoading)
                    handler.dismissLoading();
                // When not silent, a fallback action takes the place of the listener's showNetError;
                // when silent, neither runs.
                if (handler != null && !silent)
                    if (fallbackAction != null)
                        fallbackAction.onFallback();
                    else
                        handler.showNetError();
            }
            @Override
            public void onNext(ApiResult<T> t) {
                // A new observer for each item means the current handler, resultConsumer and
                // silent values apply to that item. Passing silent on lets the observer skip
                // onError.
                ResultObserver<T> observer = new ResultObserver<>(handler,ApiSubscriber.this::accept);
                //设置结果处理
                observer.setResultConsumer(resultConsumer);
                //解析数据值以及处理结果
                observer.handle(t,silent);
            }
        };
    }

    /**
     * This is the only constructor that sets noLoading; silent stays false here.
     */
    public ApiSubscriber(boolean noLoading, ApiClient listener) {
        this.handler = listener;
        this.noLoading = noLoading;
    }
}
