// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp.request), written for this project:
// one built request with its own timeouts, run on OkHttp's threads and answered on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /** The id handed to every Callback method (no caller sets one). */
    private static final int ID = 0;

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    /**
     * Sends the request. The body is parsed on OkHttp's thread (parseNetworkResponse); onResponse or
     * onError then runs on the main thread.
     */
    public <T> void execute(final Callback<T> callback) {
        // A null callback is not replaced here, unlike okhttputils, which falls back to its no-op
        // default callback; here the first delivery to it throws on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        Call call = client(OkHttpUtils.getInstance().getOkHttpClient()).newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                deliverError(main, callback, failed, e);
            }

            @Override
            public void onResponse(Call done, Response response) {
                try {
                    if (done.isCanceled()) {
                        deliverError(main, callback, done, new IOException("canceled"));
                        return;
                    }
                    if (!callback.validateReponse(response, ID)) {
                        deliverError(main, callback, done,
                                new IOException("refused response, code " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    main.post(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    deliverError(main, callback, done, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private OkHttpClient client(OkHttpClient shared) {
        if (connTimeOut <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) {
            return shared;
        }
        OkHttpClient.Builder builder = shared.newBuilder();
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    private <T> void deliverError(Handler main, Callback<T> callback, Call failed, Exception e) {
        main.post(() -> callback.onError(failed, e, ID));
    }
}
