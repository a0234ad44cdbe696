// Stand-in for xUtils 2's HttpRequest, written from this app's callers: only the nested
// HttpMethod enum is used.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
