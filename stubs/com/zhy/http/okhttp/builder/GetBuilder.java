// Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp.builder), written for this project:
// a GET whose params are appended to the url's query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * This stub merges the given map into the params already added; the library's params(map)
     * replaces them instead.
     */
    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        if (!params.isEmpty()) {
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            HttpUrl.Builder withQuery = parsed.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                withQuery.addQueryParameter(param.getKey(), param.getValue());
            }
            url = withQuery.build().toString();
        }
        return new RequestCall(requestBuilder().get().build());
    }
}
