/*
 * Parses a purchase reply into lackAmount, userId, productType and a boolean result, with Gson
 * building a new instance on each parse call. lackAmount is text, and result reads back false both
 * when the JSON says false and when the key is missing.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class PurchaseBean extends Entity<PurchaseBean> {
    public String lackAmount;
    public String userId;
    public String productType;
    public boolean result;

    public static PurchaseBean parse(String result) {
        return new Gson().fromJson(result, PurchaseBean.class);
    }

    public String getLackAmount() {
        return lackAmount;
    }

    public String getProductType() {
        return productType;
    }

    public boolean isResult() {
        return result;
    }

    public void setLackAmount(String lackAmount) {
        this.lackAmount = lackAmount;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
