package lgwl.library.net;

import e3.g_2;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import q9.m_2;

import z8.b0_2;
import z8.t_2;
import z8.w_2;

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
    private static w_2 httpClient;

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

        // The key joins the class name and the base URL, so one interface used against two hosts
        // gets two separate cached services.
        String key = clazz.getCanonicalName() + baseUrl;
        Object service = serviceCache.get(key);
        if (service == null) {
            service =
                    new m_2.b_2()
                            .c(baseUrl)
                            .b(r9.a_2.a())
                            .a(g_2.d())
                            .g(getHttpClient())
                            .e()
                            .d(clazz);
            serviceCache.put(key, service);
        }
        // Unchecked cast; the key contains the class name, so the cached object was built for this
        // same clazz.
        return (T) service;
    }

    /**
     * 获取定制的HttpClient
     */
    private static w_2 getHttpClient() {

        // Built once and shared by every service this factory creates, with both timeouts at 30
        // seconds.
        if (httpClient == null) {
            // 初始化HttpClient，添加拦截器，设置连接超时和读取数据超时

            httpClient =
                    new w_2.b_2()
                            .a(
                                    new t_2() {
                                        @Override
                                        public b0_2 intercept(t_2.a_2 chain) throws IOException {
                                            // 获取默认请求，通过builder重新构建后返回拦截后的请求
                                            return chain.a(chain.b().l().g());
                                        }
                                    })
                            .d(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .g(READ_TIMEOUT, TimeUnit.SECONDS)
                            .c();
        }
        return httpClient;
    }
}
