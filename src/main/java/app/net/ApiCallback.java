/*
 * Turns each HTTP reply into exactly one call to the subclass's onSuccess or onFail, except for
 * error code "000". parseNetworkResponse reads the body as UTF-8 text and forwards it only for
 * status 200. onResponse then decrypts the text if AppConfig requires it, parses it with BaseBean
 * and routes on the Entity's ss flag and ec code. For error code "000" it instead wipes the stored
 * login keys and restarts the app at the login screen, calling neither abstract method. Requests
 * that fail before any reply arrives end up in onError.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.BaseBean;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.ui.EduLoginActivity;

import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.ResponseChecker;
import app.util.StringUtils;

import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ApiCallback extends Callback<String> {
    public static final String TAG = "f.a.d.h.d";

    public abstract void onFail(String msg);

    public abstract void onSuccess(String response);


    /**
     * 不在此处校验响应，始终视为有效
     */
    @Override
    public boolean validateReponse(Response response, int id) {
        // Returning true lets every status code, not only 2xx, reach parseNetworkResponse, where
        // the 200 check is made.
        return true;
    }

    @Override
    public String parseNetworkResponse(Response response, int i) throws Exception {
        String url = response.request().url().toString();
        // The body is read into bytes once here and logged before the status check, so bodies of
        // failed replies are logged too.
        String responseStr = StringUtils.inputStreamToString(new ByteArrayInputStream(response.body().bytes()), "utf-8");
        Log.i(TAG, "url==>" + url);
        Log.i(TAG, "responseStr==>" + responseStr);
        if (response.code() != HttpURLConnection.HTTP_OK) {
            // Any non-200 reply drops its body and hands ApiUrls.EMPTY to onResponse instead.
            return ApiUrls.EMPTY;
        }
        return responseStr;
    }

    /**
     * 成功回调
     */
    @Override
    public void onResponse(String response, int id) {
        if (!TextUtils.isEmpty(response)) {
            try {
                //如果文件配置规定需要解密，则先解密（已经是json数据，则不需要解密）
                if (AppConfig.encryptEnabled && !ResponseChecker.isPlainJson(response)) {
                    response = AesCrypto.decrypt(response);
                }
                Entity entity = BaseBean.parse(response);
                // onSuccess receives the decrypted text rather than the raw body that came over
                // the network.
                if (entity.ss) {
                    onSuccess(response);
                } else {
                    if (!TextUtils.isEmpty(entity.ec)) {
                        if (entity.ec.equals("000")) {
                            //登录失效，强制跳转至登录页面
                            AppConfig.preferences.remove("user_info");
                            AppConfig.preferences.remove("user_login");
                            AppConfig.preferences.remove("exit_mode");
                            AppConfig.preferences.remove("exit_role");
                            AppConfig.preferences.remove("kid_guide");
                            ExposureReporter.onStop(CastManager.getInstance().getContext());
                            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                            com.blankj.utilcode.util.ActivityUtils.startActivity(EduLoginActivity.class);
                        } else {
                            onFail(entity.em);
                        }
                    } else {
                        onFail(entity.em);
                    }
                }
            } catch (Exception e) {
                // This also catches exceptions thrown inside a subclass's onSuccess, so one reply
                // can produce onSuccess followed by onFail.
                Log.e("eeee", e.toString() + "");
                e.printStackTrace();
                onFail(ApiUrls.EMPTY_2);
            }
        } else {
            // An empty reply is reported with ApiUrls.EMPTY when the device is offline, and
            // otherwise with the net_error text.
            if (!SleafApplication.getInstance().isNetworkAvailable()) {
                onFail(ApiUrls.EMPTY);
                return;
            }
            onFail(SleafApplication.getAppResources().getString(R.string.net_error));
        }
    }


    /**
     * 网络连接异常，请求出错
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        onFail(SleafApplication.getAppResources().getString(R.string.net_error));
    }
}
