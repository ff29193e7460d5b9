// Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp.builder), written for this
// project: a POST of url-encoded form fields.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field here, unlike okhttputils, which hands it as
            // it is to OkHttp's FormBody.Builder, and that throws.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return new RequestCall(requestBuilder().post(form.build()).build());
    }
}
