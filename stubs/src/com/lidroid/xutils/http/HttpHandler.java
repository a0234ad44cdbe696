// Stand-in for xUtils 2's HttpHandler, written from this app's callers: runs one request through
// java.net.HttpURLConnection (so the JVM's http.proxyHost/http.proxyPort apply) on a background
// thread and posts the callbacks to the main looper; cancel() stops their delivery.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpHandler<T> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    private final RequestCallBack<T> callBack;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    private HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** Starts a request: a download when target is set, else the body is read as a String. */
    public static <T> HttpHandler<T> start(String method, String url, RequestParams params, File target,
            RequestCallBack<T> callBack) {
        HttpHandler<T> h = new HttpHandler<>(callBack);
        String fullUrl = params == null ? url : params.buildUrl(url);
        MultipartEntity body = params == null ? null : params.body;
        callBack.onStart();
        POOL.execute(() -> h.run(method, fullUrl, body, target));
        return h;
    }

    public void cancel() {
        cancelled = true;
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (!cancelled) r.run();
        });
    }

    @SuppressWarnings("unchecked")
    private void run(String method, String url, MultipartEntity body, File target) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestMethod(method);
            if ("POST".equals(method)) {
                c.setDoOutput(true);
                if (body != null) c.setRequestProperty("Content-Type", body.getContentType());
                try (OutputStream out = c.getOutputStream()) {
                    if (body != null) body.writeTo(out);
                }
            }
            int code = c.getResponseCode();
            // Here any status from 400 up fails and any lower status succeeds, so a 3xx response
            // that HttpURLConnection does not follow reaches onSuccess. xUtils 2 itself counts
            // only codes below 300 as success and follows 301 and 302 on its own.
            if (code >= 400) throw new IOException("HTTP " + code + " " + c.getResponseMessage());
            Object result;
            try (InputStream in = c.getInputStream()) {
                result = target == null ? readString(in) : save(in, c.getContentLength(), target);
            }
            ResponseInfo<T> info = new ResponseInfo<>((T) result, code);
            post(() -> callBack.onSuccess(info));
        } catch (Exception e) {
            if (target != null) target.delete();
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            post(() -> callBack.onFailure(new HttpException(msg, e), msg));
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private File save(InputStream in, long total, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null) dir.mkdirs();
        long current = 0, last = 0;
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                if (cancelled) throw new IOException("cancelled");
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100) {
                    last = now;
                    long cur = current;
                    post(() -> callBack.onLoading(total, cur, false));
                }
            }
        }
        long done = current;
        post(() -> callBack.onLoading(total >= 0 ? total : done, done, false));
        return target;
    }
}
