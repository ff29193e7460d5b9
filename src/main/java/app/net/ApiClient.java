package app.net;

import android.text.TextUtils;
import android.util.Log;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.User;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 网络请求入口（静态）。每个请求都经过 okhttputils 发出，结果交给 ApiCallback 处理
 * （解密、解析 Entity、登录失效跳转）。
 * <p>
 * Every url goes through {@link #resolveUrl(String)}: a relative path is joined to
 * {@link ApiUrls#API_HOST}, and when the system property {@code api.server} is set
 * (e.g. "http://127.0.0.1:41234") the scheme and host of the url are replaced by it.
 * The logged-in user's token rides along in the {@code token} header.
 */
public class ApiClient {
    public static final String TAG = "ApiClient";

    /** The setting that points every request at another server (scheme://host[:port]). */
    public static final String SERVER_PROPERTY = "api.server";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final Gson GSON = new Gson();

    /**
     * POST 请求，参数以 JSON 对象作为请求体。
     * showLoading: the account and payment calls pass true; those screens show and dismiss their
     * own loading view (beforeLoad/dismissLoading), so nothing more is done with it here.
     */
    public static void postJson(boolean showLoading, String url, Map<String, ?> params, ApiCallback callback) {
        String json = GSON.toJson(params);
        String realUrl = resolveUrl(url);
        Log.i(TAG, "postJson==>" + realUrl + " " + json);
        PostStringBuilder builder = OkHttpUtils.postString()
                .url(realUrl)
                .content(json)
                .mediaType(JSON);
        addToken(builder);
        builder.build().execute(callback);
    }

    /**
     * The same POST as {@link #postJson}: the endpoint it is used for is posted to with postJson
     * everywhere else.
     */
    public static void request(boolean showLoading, String url, Map<String, ?> params, ApiCallback callback) {
        postJson(showLoading, url, params, callback);
    }

    /**
     * POST 请求，参数以表单字段发送（每个值取 String.valueOf）。
     */
    public static void post(boolean showLoading, String url, Map<String, ?> params, ApiCallback callback) {
        String realUrl = resolveUrl(url);
        Log.i(TAG, "post==>" + realUrl + " " + params);
        PostFormBuilder builder = OkHttpUtils.post().url(realUrl);
        for (Map.Entry<String, ?> param : params.entrySet()) {
            builder.addParams(param.getKey(), param.getValue() == null ? "" : String.valueOf(param.getValue()));
        }
        addToken(builder);
        builder.build().execute(callback);
    }

    /**
     * GET 请求（配置文件等）。
     */
    public static void get(String url, ApiCallback callback) {
        String realUrl = resolveUrl(url);
        Log.i(TAG, "get==>" + realUrl);
        GetBuilder builder = OkHttpUtils.get().url(realUrl);
        addToken(builder);
        builder.build().execute(callback);
    }

    /**
     * The url a request is really sent to. A relative path is joined to ApiUrls.API_HOST (which
     * ends in "/"); then, when the system property api.server is set, the scheme and host(:port)
     * are replaced by its value and the path and query are kept. Without the property the url is
     * used as written.
     */
    public static String resolveUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = ApiUrls.API_HOST + (url.startsWith("/") ? url.substring(1) : url);
        }
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = url.indexOf(c, hostStart);
            if (index >= 0 && index < pathStart) {
                pathStart = index;
            }
        }
        return server + url.substring(pathStart);
    }

    /**
     * 已登录时带上用户 token（user_info.dt.token）。
     */
    private static void addToken(OkHttpRequestBuilder<?> builder) {
        Entity user = SleafApplication.getInstance().getUserResponse();
        if (user != null && user.dt instanceof User) {
            String token = ((User) user.dt).token;
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("token", token);
            }
        }
    }
}
