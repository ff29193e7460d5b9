package cn.soldemex.edu.pay;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

/**
 * The order that pay/order creates: its number and the signed order string the Alipay or WeChat
 * SDK is started with.
 */
public class PayorderBean extends Entity<PayorderBean> {

    public static PayorderBean parse(String json) {
        return new Gson().fromJson(json, PayorderBean.class);
    }

    public String orderNo;
    public String signedOrderInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSignedOrderInfo() {
        return signedOrderInfo;
    }
}
