/*
 * A singleton that obtains a shop login token for the logged-in user and hands it to callers.
 * fetchToken answers at once from the cached token; otherwise it queues the callback and calls
 * request. request keeps at most one POST in flight through the loading flag, and on a valid
 * answer it stores the token, sets tokenReady and drains the queue. After a network error, an
 * unparsable answer, a nonzero code or a missing access_token, loading is cleared but queued
 * callbacks stay queued until a later request succeeds.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.ApiClient;
import app.net.ApiUrls;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.YouzanBean;
import com.youzan.androidsdk.YouzanToken;
import okhttp3.Call;

/**
 * 有赞商城登录 token 管理（单例）。
 * <p>
 * fetchToken 用当前登录用户向有赞登录/注册接口取 token（access_token、cookie_key、cookie_value），
 * 取到后保存在 {@link #token}、置 {@link #tokenReady}，并回调所有等待中的 TokenCallback；
 * 取不到时不回调。refresh 丢弃已保存的 token 并重新获取。
 */
public class ShopTokenManager {
    private static final String TAG = "ShopTokenManager";

    private static ShopTokenManager instance;

    public boolean tokenReady;
    public YouzanToken token;

    private final List<TokenCallback> callbacks = new ArrayList<>();
    private boolean loading;

    public interface TokenCallback {
        void onToken(YouzanToken token);
    }

    private ShopTokenManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ShopTokenManager getInstance() {
        if (instance == null) {
            instance = new ShopTokenManager();
        }
        return instance;
    }

    /** 取 token：已有则直接回调，否则请求后回调。 */
    public void fetchToken(TokenCallback callback) {
        if (tokenReady && token != null) {
            if (callback != null) {
                callback.onToken(token);
            }
            return;
        }
        if (callback != null) {
            // A callback added while a request is in flight is answered by that request, because
            // request returns early while loading is set.
            callbacks.add(callback);
        }
        request();
    }

    /** 丢弃已保存的 token 并重新获取。 */
    public void refresh() {
        // Clearing both makes fetchToken queue callers rather than hand out the old token until
        // the new one arrives; no callback is added here.
        tokenReady = false;
        token = null;
        request();
    }

    private void request() {
        if (loading) {
            return;
        }
        loading = true;
        OkHttpUtils.post()
                .url(ApiClient.resolveUrl(ApiUrls.YOUZAN_LOGIN_OR_REGISTER))
                .addParams("open_user_id", SleafApplication.getInstance().getLoginUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cleared on failure so that the next fetchToken or refresh can try again.
                        loading = false;
                        Log.e(TAG, "fetch token failed", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        YouzanBean bean;
                        try {
                            bean = YouzanBean.parse(response);
                        } catch (Exception e) {
                            Log.e(TAG, "bad token response", e);
                            return;
                        }
                        // Any code other than 0, or a missing data map, counts as failure, and the
                        // waiting callbacks remain queued.
                        if (bean == null || bean.code == null || bean.code != 0 || bean.data == null) {
                            Log.e(TAG, "fetch token failed: " + (bean == null ? response : bean.msg));
                            return;
                        }
                        Map<String, String> data = bean.data;
                        String accessToken = data.get("access_token");
                        // An empty access_token leaves token and tokenReady as they were.
                        if (TextUtils.isEmpty(accessToken)) {
                            return;
                        }
                        token = new YouzanToken(accessToken, data.get("cookie_key"), data.get("cookie_value"));
                        tokenReady = true;
                        // Copying and then clearing lets a callback that calls fetchToken again be
                        // answered from the cache, while the loop runs over a list that nothing
                        // changes.
                        List<TokenCallback> waiting = new ArrayList<>(callbacks);
                        callbacks.clear();
                        for (TokenCallback callback : waiting) {
                            callback.onToken(token);
                        }
                    }
                });
    }
}
