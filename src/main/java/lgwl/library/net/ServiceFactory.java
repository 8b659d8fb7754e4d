/*
 * Builds Retrofit service proxies for a base URL and an API interface, and caches them so that
 * asking again for the same pair returns the same proxy object. Each proxy uses RxJava 2 call
 * adaptation and the JsonConverterFactory body converter. All proxies share one OkHttpClient,
 * which getHttpClient builds on first use and then keeps in a static field.
 */
package lgwl.library.net;

import app.json.JsonConverterFactory;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * service工厂
 */
public final class ServiceFactory {

    /**
     * 连接超时时长
     */
    private static final long CONNECT_TIMEOUT = 30L;

    /**
     * 读取数据超时时长
     */
    private static final long READ_TIMEOUT = 30L;

    /**
     * httpClient
     */
    private static OkHttpClient httpClient;

    /**
     * serviceCache
     */
    private static Dictionary<String, Object> serviceCache = new Hashtable<>();

    /**
     * 创建service
     *
     * @param baseUrl 请求基础URL
     **/
    public static <T> T create(String baseUrl, Class<T> clazz) {

        String key = clazz.getCanonicalName() + baseUrl;
        Object service = serviceCache.get(key);
        if (service == null) {
            // Retrofit rejects a base URL that does not end in "/", and it rejects a class that is
            // not an interface, so such input throws here before anything is cached.
            service =
                    new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(JsonConverterFactory.create())
                            .client(getHttpClient())
                            .build()
                            .create(clazz);
            serviceCache.put(key, service);
        }
        // The unchecked cast holds because every key contains the class name, so the cached object
        // was created from that same class.
        return (T) service;
    }

    /**
     * 获取定制的HttpClient
     */
    private static OkHttpClient getHttpClient() {

        // The client is built once and reused by every service, with connect and read timeouts of
        // 30 seconds each.
        if (httpClient == null) {
            // 初始化HttpClient，添加拦截器，设置连接超时和读取数据超时

            httpClient =
                    new OkHttpClient.Builder()
                            .addInterceptor(
                                    new Interceptor() {
                                        // The interceptor copies the outgoing request through its
                                        // builder without changing anything and passes it on, so
                                        // the URL and headers reach the network as they were.
                                        @Override
                                        public Response intercept(Interceptor.Chain chain) throws IOException {
                                            // 获取默认请求，通过builder重新构建后返回拦截后的请求
                                            return chain.proceed(chain.request().newBuilder().build());
                                        }
                                    })
                            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                            .build();
        }
        return httpClient;
    }
}
