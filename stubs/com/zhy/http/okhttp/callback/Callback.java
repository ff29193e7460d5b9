// Stand-in for okhttputils' callback base (com.zhy.http.okhttp.callback.Callback), written for this
// project: validate and parse the response off the main thread, then onResponse/onError on it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Whether the response goes on to parseNetworkResponse; by default only 2xx does. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** Runs on OkHttp's thread; what it returns is handed to onResponse, what it throws to onError. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
