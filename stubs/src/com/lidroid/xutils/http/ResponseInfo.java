// Stand-in for xUtils 2's ResponseInfo, written from this app's callers: the result of a request
// (the body as a String, or the downloaded File) and its HTTP status code.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
