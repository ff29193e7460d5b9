package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我的会员卡: one VIP card of the user (cms/api/p/userVip/cardList). The response is parsed
 * straight into this class; dt holds the cards. status is NOT_PAY, AVAILABLE or EXPIRED.
 */
public class MyVipTopBean extends Entity<List<MyVipTopBean>> {
    public String cardId;
    public String cardTemplate;
    public String expirationTime;
    public String status;

    public static MyVipTopBean parse(String json) {
        return new Gson().fromJson(json, MyVipTopBean.class);
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardTemplate() {
        return cardTemplate;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
