/*
 * Runs in-app payment for a product. payorder posts the channel and product to the order endpoint.
 * On a usable reply it caches the order number and channel in AppConfig statics and passes the
 * signed order info to the Alipay or WeChat launcher. The Alipay path runs PayTask on a worker
 * thread and posts the result to mHandler, which in most cases calls payresult. payresult sends
 * the cached channel and order number to the result callback endpoint, clears the four cached
 * statics and notifies onPayListener. Calls must come in that order, because payresult reads only
 * what payorder cached.
 */
package cn.soldemex.edu.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.Result;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.net.ApiClient;
import app.net.ApiCallback;
import app.util.ToastUtils2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Mypay {
    /**
     * Sent as productType by both payorder overloads. In the five-argument overload a parameter
     * with the same name hides this field, so that method refers to it as Mypay.productType.
     */
    public static final String productType = "PRIVILEGE";//产品类型
    /**
     * Compared with payorder's type argument. A type that matches neither channel is still posted,
     * but no launcher runs for it.
     */
    public static final String weixin_type = "WEI_XIN_EDU_ANDROID_APP";
    public static final String ali_type = "ALI";
    public static final int payNbatype = 1;//预约
    public static final int payMyviptype = 2;//购买vip
    public static final int payVouchertype = 4;//兑换体验券
    /**
     * SDK_PAY_FLAG is the only what value mHandler acts on; messages with any other value fall to
     * default and are dropped.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs Mypay, so Mypay
     * must be created on a thread that has a Looper. aliPay's worker thread relies on this Handler
     * to return the result to that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Result parses the raw string returned by PayTask.pay. Every status except
                    // 4000 leads to payresult, so what the listener hears depends on the callback
                    // request, not on the SDK status.
                    Result payResult = new Result((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    Log.e("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payresult();
                    } else if ("6001".equals(resultStatus)) {
                        payresult();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // Status 4000 is the only case that skips the server: it opens the SDK's
                        // H5PayActivity from the top activity with a fixed page url, and
                        // onPayListener is not called on this path.
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), H5PayActivity.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", "http://m.taobao.com");
                        intent.putExtras(extras);
                        ActivityUtils.startActivity(intent);
                    } else {
                        payresult();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void aliPay(final String json) {
        if (TextUtils.isEmpty(json)) {
            ToastUtils2.showToast("支付异常");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ActivityUtils.getTopActivity());
                String result = alipay.pay(json, true);
                // The result string comes back as a new Message with what set to SDK_PAY_FLAG, so
                // it is handled on mHandler's thread rather than on the worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Caches tag and retry in AppConfig before the request, so they stay set even if ordering
     * fails. The reply is acted on only when dt is present with a non-empty signed order info and
     * order number; otherwise nothing happens and no listener is notified.
     */
    public void payorder(String type, String id, String tag, int retry) {
        app.util.AppConfig.cachedTag = tag;
        app.util.AppConfig.loginRetry = retry;
        Map<String, Object> map = new HashMap<>();
        map.put("payChannel", type);
        map.put("productId", id);
        map.put("productType", productType);
        ApiClient.postJson(true, "https://edu-api.example/cms/api/pay/order", map, new ApiCallback() {
            @Override
            public void onFail(String message) {
                ToastUtils2.showToast(message);
                LogUtils.d(message);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                // Parse and launch errors are caught below and only printed, so the listener hears
                // nothing.
                try {
                    Entity<PayorderBean> resultBean = PayorderBean.parse(response);
                    if (resultBean != null && resultBean.dt != null && !TextUtils.isEmpty(resultBean.dt.getSignedOrderInfo()) && !TextUtils.isEmpty(resultBean.dt.getOrderNo())) {
                        if (type.equals(ali_type)) {
                            // The order number and channel are cached only when the type matches a
                            // known channel, and payresult later sends these exact values.
                            app.util.AppConfig.cachedCode = resultBean.dt.getOrderNo();
                            app.util.AppConfig.cachedSource = type;
                            aliPay(resultBean.dt.getSignedOrderInfo());
                        } else if (type.equals(weixin_type)) {
                            app.util.AppConfig.cachedCode = resultBean.dt.getOrderNo();
                            app.util.AppConfig.cachedSource = type;
                            wechatPay(resultBean.dt.getSignedOrderInfo());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as the three-argument overload, but the productType parameter is sent as tariffId
     * while the productType key still carries the class constant.
     */
    public void payorder(String type, String id, String productType, String tag, int retry) {
        app.util.AppConfig.cachedTag = tag;
        app.util.AppConfig.loginRetry = retry;
        Map<String, Object> map = new HashMap<>();
        map.put("payChannel", type);
        map.put("productId", id);
        map.put("productType", Mypay.productType);
        map.put("tariffId", productType);
        ApiClient.postJson(true, "https://edu-api.example/cms/api/pay/order", map, new ApiCallback() {
            @Override
            public void onFail(String message) {
                ToastUtils2.showToast(message);
                LogUtils.d(message);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                try {
                    Entity<PayorderBean> resultBean = PayorderBean.parse(response);
                    if (resultBean != null && resultBean.dt != null && !TextUtils.isEmpty(resultBean.dt.getSignedOrderInfo()) && !TextUtils.isEmpty(resultBean.dt.getOrderNo())) {
                        if (type.equals(ali_type)) {
                            app.util.AppConfig.cachedCode = resultBean.dt.getOrderNo();
                            app.util.AppConfig.cachedSource = type;
                            aliPay(resultBean.dt.getSignedOrderInfo());
                        } else if (type.equals(weixin_type)) {
                            app.util.AppConfig.cachedCode = resultBean.dt.getOrderNo();
                            app.util.AppConfig.cachedSource = type;
                            wechatPay(resultBean.dt.getSignedOrderInfo());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts whatever AppConfig holds at the time of the call. That is "" if a previous call
     * already cleared the cache, so payresult is only meaningful once after each successful
     * payorder.
     */
    public void payresult() {
        Map<String, Object> map = new HashMap<>();
        map.put("payChannel", app.util.AppConfig.cachedSource);
        map.put("orderNo", app.util.AppConfig.cachedCode);
        ApiClient.postJson(true, "https://edu-api.example/cms/api/pay/result/callback", map, new ApiCallback() {
            @Override
            public void onFail(String message) {
                ToastUtils2.showToast(message);
                // Failure clears the same four statics as success, so a retry has to go through
                // payorder again to cache the order number and channel again.
                app.util.AppConfig.cachedCode = "";
                app.util.AppConfig.cachedSource = "";
                app.util.AppConfig.loginRetry = 0;
                app.util.AppConfig.cachedTag = "";
                if (onPayListener != null) {
                    onPayListener.payFail();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                // On success, a Handler for the thread running onSuccess waits 500 ms before it
                // shows the toast, clears the cache and calls aliPaySuccess. The listener is read
                // when the delay ends, so a change to the listener within that window takes
                // effect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast("支付成功");
                        app.util.AppConfig.cachedCode = "";
                        app.util.AppConfig.cachedSource = "";
                        app.util.AppConfig.loginRetry = 0;
                        app.util.AppConfig.cachedTag = "";
                        if (onPayListener != null) {
                            onPayListener.aliPaySuccess();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * A single listener slot that each setOnPayListener call replaces. Both callbacks are
     * null-checked, so leaving it unset is allowed.
     */
    public OnPayListener onPayListener;

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    //接口
    public interface OnPayListener {
        /**
         * Called only from payresult's success path, and within this class only the Alipay flow
         * reaches payresult.
         */
        void aliPaySuccess();

        void payFail();
    }

    /**
     * Each of the seven keys is read with getString, which throws JSONException when a key is
     * missing, so a partial payload shows a toast and sends nothing. The app id comes from the
     * payload and is registered before the request is built.
     */
    public void wechatPay(String json) {
        if (TextUtils.isEmpty(json)) {
            ToastUtils2.showToast("支付异常");
            return;
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                final String jpackage = jsonObject.getString("package");
                final String jnoncestr = jsonObject.getString("nonceStr");
                final String jpartnerId = jsonObject.getString("partnerId");
                final String jprepayId = jsonObject.getString("prepayId");
                final String jtimestamp = jsonObject.getString("timestamp");
                final String sappid = jsonObject.getString("appId");
                final String jsign = jsonObject.getString("sign");
                //调起微信支付
                IWXAPI api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), sappid);
                api.registerApp(sappid);
                PayReq req = new PayReq();
                req.appId = sappid;
                req.partnerId = jpartnerId;
                req.prepayId = jprepayId;
                req.packageValue = jpackage;
                req.nonceStr = jnoncestr;
                req.timeStamp = jtimestamp;
                req.sign = jsign;
                // sendReq only hands the request to WeChat. Its outcome is not seen here, and this
                // path never calls payresult or the listener.
                api.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils2.showToast("支付异常");
            }
        }
    }
}
