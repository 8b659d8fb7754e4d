package app.net.callback;

import app.net.client.ApiClient;
import app.net.result.ResultHandler;
import k5.e_2;
import lgwl.library.net.model.ApiResult;
import app.callback2.c_2;

public abstract class ApiSubscriber<T> implements ResultCallback2<T> {
    public boolean silent;
    public boolean showLoading;
    public ApiClient loader;
    public ResultCallback<T> callback;
    public FallbackListener fallbackListener;
    public LoadingListener loadingListener;

    public ApiSubscriber() {}

    public ApiSubscriber(ApiClient loader) {
        this.loader = loader;
    }

    public ApiSubscriber(ApiClient loader, boolean silent) {
        this.loader = loader;
        this.silent = silent;
    }

    /**
     * A boolean before the client sets showLoading; a boolean after it sets silent.
     */
    public ApiSubscriber(boolean isShowLoading, ApiClient loader) {
        this.loader = loader;
        this.showLoading = isShowLoading;
    }

    public e_2<ApiResult<T>> toSubscriber() {
        return new e_2<ApiResult<T>>() {
            @Override
            public void b() {
                // This path hides the indicator whenever the subscriber is not silent, even when
                // showLoading kept it from showing. It then notifies loadingListener if one is
                // set.
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent) {
                    ApiSubscriber.this.loader.hideLoading();
                }

                if (ApiSubscriber.this.loadingListener != null) {
                    ApiSubscriber.this.loadingListener.onLoadingComplete();
                }

            }

            @Override
            public void c(c_2 s) {
                // The indicator is shown only when neither silent nor showLoading is set, so
                // passing true for showLoading suppresses it.
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent && !ApiSubscriber.this.showLoading) {
                    ApiSubscriber.this.loader.showLoading(null);
                }

                // 9223372036854775807 is Long.MAX_VALUE, the largest count this call can take.
                s.request(9223372036854775807L);
            }

            @Override
            public void d(ApiResult<T> t) {
                // A new ResultHandler is built for each result and forwards success to this
                // subscriber's onSuccess. callback may still be null at this point.
                ResultHandler<T> resultHandler = new ResultHandler<>(ApiSubscriber.this.loader, new ResultCallback2<T>() {
                    @Override
                    public void onSuccess(T data) {
                        ApiSubscriber.this.onSuccess(data);
                    }
                });
                resultHandler.setCallback(ApiSubscriber.this.callback);
                resultHandler.handle(t, ApiSubscriber.this.silent);
            }

            @Override
            public void a(Throwable e) {
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent && !ApiSubscriber.this.showLoading) {
                    ApiSubscriber.this.loader.hideLoading();
                }

                // When fallbackListener is set, it replaces loader.showError(). A silent
                // subscriber, or one without a loader, reports nothing here.
                if (ApiSubscriber.this.loader != null && !ApiSubscriber.this.silent) {
                    if (ApiSubscriber.this.fallbackListener != null) {
                        ApiSubscriber.this.fallbackListener.onFallback();
                    } else {
                        ApiSubscriber.this.loader.showError();
                    }
                }

            }
        };
    }

    public void setCallback(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public void setFallbackListener(FallbackListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }
}
