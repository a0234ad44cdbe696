// Stand-in for xUtils 2's HttpUtils, written from this app's callers: send() and download() hand
// the work to HttpHandler. No cache, so configCurrentHttpCacheExpiry does nothing.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {
    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        return HttpHandler.start(method.name(), url, params, null, callBack);
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
        return HttpHandler.start("GET", url, null, new File(target), callBack);
    }
}
