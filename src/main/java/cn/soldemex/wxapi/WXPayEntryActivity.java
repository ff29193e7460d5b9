/*
 * Receives WeChat pay callbacks: onCreate and onNewIntent hand the intent to the shared WeChat API
 * object, which calls back onResp, and onResp asks the server for the result of the cached order.
 * Either outcome is posted on the event bus as a WebdialogBean built from AppConfig's cached
 * fields. Those fields are then cleared, a toast is shown and the activity finishes.
 */
package cn.soldemex.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.bean.WebdialogBean;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.EventBus;
import app.util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    public IWXAPI wxApi;
    /**
     * Set true only by the delayed success runnable, so a failure callback arriving after that
     * success returns without posting a second result; each report resets it to false.
     */
    public boolean paid = false;

    public void reportPayResult() {
        paid = false;
        Map<String, Object> param = new HashMap<>();
        // Order channel and number come from static AppConfig fields, so they must be filled
        // before WeChat returns here.
        param.put("payChannel", AppConfig.cachedSource);
        param.put("orderNo", AppConfig.cachedCode);
        ApiClient.postJson(true, "https://api.company.example/cms/api/pay/result/callback", param, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // a delayed success has already been delivered
                if(paid){
                    return;
                }
                WebdialogBean bean = new WebdialogBean();
                bean.setWxpaystaus("wxpayfail");
                bean.setClassname(AppConfig.cachedTag);
                bean.setPaytype(AppConfig.loginRetry);
                EventBus.getDefault().post(bean);
                // The bean has already copied these fields, so clearing them now empties the cache
                // for the next order without changing the posted event.
                AppConfig.cachedCode = "";
                AppConfig.cachedSource = "";
                AppConfig.loginRetry = 0;
                AppConfig.cachedTag = "";
                ToastUtils2.showToast(msg);
                finish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String jsonStr) {
                // Success is posted 500 ms later on a Handler bound to the looper of the thread
                // running onSuccess.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paid = true;
                        WebdialogBean bean = new WebdialogBean();
                        bean.setWxpaystaus("wxpaysuccess");
                        bean.setClassname(AppConfig.cachedTag);
                        bean.setPaytype(AppConfig.loginRetry);
                        EventBus.getDefault().post(bean);
                        AppConfig.cachedCode = "";
                        AppConfig.cachedSource = "";
                        AppConfig.loginRetry = 0;
                        AppConfig.cachedTag = "";
                        ToastUtils2.showToast("支付成功");
                        finish();
                    }
                }, 500);

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        wxApi = SleafApplication.getInstance().getWxApi();
        // Dispatches the launching intent to this activity's onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("WXPay", "onResp, errCode==>" + resp.errCode);
        // errCode is only logged; the reported outcome depends solely on the server call.
        reportPayResult();
    }
}
