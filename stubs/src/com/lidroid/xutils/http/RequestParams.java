// Stand-in for xUtils 2's RequestParams, written from this app's callers: query string
// parameters (percent-encoded) and an optional multipart body.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestParams {
    private final String charset;
    private final StringBuilder query = new StringBuilder();
    MultipartEntity body;

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addQueryStringParameter(String name, String value) {
        try {
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(name, charset)).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, charset));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setBodyEntity(MultipartEntity entity) {
        body = entity;
    }

    String buildUrl(String url) {
        if (query.length() == 0) return url;
        return url + (url.indexOf('?') < 0 ? '?' : '&') + query;
    }
}
