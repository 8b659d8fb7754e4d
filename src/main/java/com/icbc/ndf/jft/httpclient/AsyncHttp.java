/*
 * Sends URL-encoded parameters to a URL off the main thread and reports the reply to a
 * HttpHandler. post stores url and handler in fields, builds the parameter string and starts a
 * NetWorkAsyncTask. That task calls requstPost in the background, then on the UI thread passes a
 * non-empty body to success or JFT_PAY_ERROR_02 to fail. Because the task reads url and
 * httpHandler from the fields, a second post on the same object before the first ends sends both
 * results to the newer handler.
 */
package com.icbc.ndf.jft.httpclient;

import android.os.AsyncTask;

import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.httpclient.impl.HttpAPI;
import com.icbc.ndf.jft.httpclient.impl.HttpAPIImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步请求类型
 */

public class AsyncHttp {

    public HttpAPI httpAPI = HttpAPIImpl.getInstans();

    public HttpHandler httpHandler;  //回调结果对象
    public String url;

    /**
     * 发起一个请求：
     *
     *@param url
     * @param paramsMap
     * @param httpHandler
     */
    public void post(String url, Map<String, String> paramsMap, HttpHandler httpHandler) {
        this.url = url;
        this.httpHandler = httpHandler;
        StringBuilder sb = new StringBuilder();
        // A null or empty map still sends the request, with empty params. Example: {a=1, b=x y}
        // becomes a=1&b=x+y, in the map's iteration order.
        if (paramsMap != null && paramsMap.size() > 0) {
            int count = 0;
            for (String key : paramsMap.keySet()) {
                if (count > 0) {
                    sb.append("&");
                }
                try {
                    sb.append(URLEncoder.encode(key, "UTF-8"));
                    sb.append("=");
                    // String.valueOf turns a null value into the text "null" instead of failing.
                    sb.append(URLEncoder.encode(String.valueOf(paramsMap.get(key)), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                count++;
            }
        }
        String params = sb.toString();
        new NetWorkAsyncTask().execute(params);
    }

    /**
     * 内部类进行任务处理
     */
    public class NetWorkAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            String params = null;
            // post always passes exactly one string, so this catch runs only if execute is called
            // directly with none.
            try {
                params = strings[0];
            } catch (Exception e) {
                httpHandler.fail(Constants.JFT_PAY_ERROR_04);
                e.printStackTrace();
            }
            String result = httpAPI.requstPost(url, params);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // requstPost returns an empty string on a non-200 status or any exception, so all of
            // those cases end in JFT_PAY_ERROR_02.
            if (result != null && !result.isEmpty()) {
                httpHandler.success(result);
            } else {
                httpHandler.fail(Constants.JFT_PAY_ERROR_02);
            }
        }
    }

    public interface HttpHandler {
        void success(String json);

        void fail(String code);
    }
}
