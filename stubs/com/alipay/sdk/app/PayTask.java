// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), written for this project:
// no payment is ever made; every order comes back as cancelled by the user (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static final String TAG = "PayTask";

    public PayTask(Activity activity) {
    }

    /**
     * Answers, in the SDK's result format, that the user left the payment unpaid:
     * resultStatus={6001};memo={...};result={}.
     */
    public String pay(String orderInfo, boolean showLoading) {
        Log.d(TAG, "pay " + orderInfo + ": not paid");
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
