/*
 * Performs the blocking HTTP request used by AsyncHttp and supplies TLS helpers. getInstans lazily
 * creates one shared instance on first call. requstPost appends the parameters to the URL, sends a
 * POST with 60-second timeouts and returns the UTF-8 body for status 200, or an empty string for
 * any other status or exception, so callers see a single failure signal. trustAllHosts installs a
 * socket factory whose trust manager, like the DO_NOT_VERIFY verifier, forwards to the platform
 * defaults; requstPost uses neither. Both GET methods always return an empty string.
 */
package com.icbc.ndf.jft.httpclient.impl;

import com.icbc.ndf.jft.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 处理网络请求的具体类
 */

public class HttpAPIImpl implements HttpAPI {
    public static HttpAPIImpl httpAPI;

    public static HttpAPIImpl getInstans() {
        if (httpAPI == null) {
            httpAPI = new HttpAPIImpl();
        }
        return httpAPI;
    }

    /**
     * 输入流转字符串
     *
     * @param input
     * @return
     */
    private String streamToString(InputStream input) {
        // Reads in 8192-byte chunks until read returns -1, then decodes the bytes as UTF-8; any
        // read error returns an empty string. The finally block closes both streams again, so an
        // exception mid-read still releases the input.
        final ByteArrayOutputStream byte_array_out_stream =
                new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = input.read(buf)) != -1) {
                byte_array_out_stream.write(buf, 0, len);
            }
            byte_array_out_stream.close();
            input.close();
            return getStringByBytes(byte_array_out_stream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (byte_array_out_stream != null) {
                try {
                    byte_array_out_stream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * byte数组转字符串
     *
     * @param bytes
     * @return
     */
    private String getStringByBytes(byte[] bytes) {
        String body = "";
        try {
            // A decoding failure leaves body empty, which matches streamToString's error result.
            body = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }


    /**
     * Takes the first X509TrustManager from the default factory initialized with a null KeyStore,
     * which selects the system CA store. Setup errors and the case with no such manager are both
     * raised as CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    /**
     * Each check builds a fresh platform manager and delegates to it, so validation follows the
     * system default. getAcceptedIssuers falls back to an empty array when no manager can be
     * built.
     */
    public final static TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    try {
                        return platformTrustManager().getAcceptedIssuers();
                    } catch (CertificateException e) {
                        return new X509Certificate[0];
                    }
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs,
                                               String authType) throws CertificateException {
                    platformTrustManager().checkClientTrusted(certs, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs,
                                               String authType) throws CertificateException {
                    platformTrustManager().checkServerTrusted(certs, authType);
                }
            }
    };

    /**
     * 使用系统默认规则校验主机名的验证器
     */
    public final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {

        // Forwards to the default verifier of HttpsURLConnection, so the result follows the
        // platform hostname rules whatever the field name says.
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Replaces the connection's socket factory with one built over trustAllCerts and returns the
     * previous factory so a caller can restore it. If TLS setup throws, the connection keeps its
     * old factory, and that same factory is returned.
     */
    public static SSLSocketFactory trustAllHosts(HttpsURLConnection connection) {
        SSLSocketFactory oldFactory = connection.getSSLSocketFactory();

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory newFactory = sc.getSocketFactory();
            connection.setSSLSocketFactory(newFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldFactory;
    }


    @Override
    public String requstPost(String url, String param) {
        String body = "";
        LogUtil.d("post请求，入参:url:" + url + "-----paramsMap:" + param);
        HttpURLConnection urlConnection = null;
        try {
            // The parameters go in the query string, not the body, and nothing is written to the
            // output stream even though doOutput is set. Example: base URL u and param a=1 give
            // u?a=1.
            url = (url + "?" + param);
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and each read may wait up to 60 000 ms before throwing, and a timeout ends
            // in the empty result.
            urlConnection.setConnectTimeout(60 * 1000);
            urlConnection.setReadTimeout(60 * 1000);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            //设置请求参数
            urlConnection.setRequestMethod("POST");
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestProperty("Accept-Charset", "uft-8");
            urlConnection.setRequestProperty("contentType", "uft-8");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.connect();
            int code = urlConnection.getResponseCode();
            // Only 200 is read; every other status, including other 2xx codes, leaves body empty
            // and logs the same timeout message whatever the cause.
            if (code == 200) {
                body = this.streamToString(urlConnection.getInputStream());
                LogUtil.d("请求成功，返回值:" + body);
            } else {
                LogUtil.d("请求超时");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // disconnect runs even after an exception, as long as the connection object was
            // created.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return body;
    }

    @Override
    public String requstPost(String url) {
        // Delegates with a null param, and string concatenation then appends the text "?null" to
        // the URL.
        return this.requstPost(url, null);
    }

    @Override
    public String requestGet(String url) {
        // Always returns an empty string without making any request.
        return "";
    }

    @Override
    public String requstGet(String url, String json) {
        return "";
    }
}
