/*
 * Models one card offer: its id, type, template, logos, title, pay type, bubble texts, a list of
 * tariffs and the user's own card info, with plain getters and setters over public fields. parse
 * fills an instance, along with its nested UserCardInfoDTO and CardTafiffs objects, from JSON
 * through Gson, which matches JSON keys to the public field names. CardEquities is declared here,
 * but no field of VipCardModel holds one, so parse never creates it.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Entity is given List<VipCardModel> as its type argument, yet parse returns one VipCardModel and
 * expects a JSON object; a top-level JSON array makes Gson throw.
 */
public class VipCardModel extends Entity<List<VipCardModel>> {
    public int cardId;
    public int cardType;
    public String cardTemplate;
    public String cardLogo;
    public String title;
    public int payType;
    public String personalCenterBubble;
    public String personalCenterLogo;
    public String playerBubble;
    /**
     * Null when the JSON has no tariffs key, because Gson does not create an empty list, so check
     * for null before iterating.
     */
    public List<CardTafiffs> tariffs;
    /**
     * Null when the JSON lacks userCardInfo or gives null for it.
     */
    public UserCardInfoDTO userCardInfo;

    /**
     * Creates a fresh Gson per call and returns its fromJson result for VipCardModel.
     */
    public static VipCardModel parse(String data){
        // A null or empty string makes Gson return null instead of an instance, and malformed JSON
        // throws JsonSyntaxException. A new Gson is built on each call, so calls share no parser
        // state.
        return new Gson().fromJson(data, VipCardModel.class);
    }


    /**
     * The user's own card state; expirationTime and expirationTimeStr are both kept as JSON
     * strings, and nothing here converts or compares them.
     */
    public static class UserCardInfoDTO {
        public int cardId;
        public int equityCardType;
        public String expirationTime;
        public String expirationTimeStr;
        public String status;
        public String cardStatusInfo;
        public String tariffInfo;

        public int getCardId() {
            return cardId;
        }

        public String getCardStatusInfo() {
            return cardStatusInfo;
        }

        public int getEquityCardType() {
            return equityCardType;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public String getExpirationTimeStr() {
            return expirationTimeStr;
        }

        public String getStatus() {
            return status;
        }

        public String getTariffInfo() {
            return tariffInfo;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public void setCardStatusInfo(String cardStatusInfo) {
            this.cardStatusInfo = cardStatusInfo;
        }

        public void setEquityCardType(int equityCardType) {
            this.equityCardType = equityCardType;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setExpirationTimeStr(String expirationTimeStr) {
            this.expirationTimeStr = expirationTimeStr;
        }

        /**
         * Writes the status field, which Gson fills from the JSON key status even though this
         * parameter is named differently.
         */
        public void setStatus(String userStatus) {
            this.status = userStatus;
        }

        public void setTariffInfo(String tariffInfo) {
            this.tariffInfo = tariffInfo;
        }
    }

    /**
     * One price option; prices are strings, so any sum or comparison needs parsing by the caller.
     */
    public static class CardTafiffs {
        public String id;
        public String title;
        public String orgPrice;
        public String curPrice;
        public String tariffDescription;
        public String bubbleDescription;
        public String iosProductId;
        /**
         * Gson sets this only from a JSON key named isSelected; without that key it stays false,
         * and setSelected changes it in memory.
         */
        public boolean isSelected;

        public String getBubbleDescription() {
            return bubbleDescription;
        }

        public String getCurPrice() {
            return curPrice;
        }

        public String getId() {
            return id;
        }

        public String getIosProductId() {
            return iosProductId;
        }

        public String getOrgPrice() {
            return orgPrice;
        }

        public String getTariffDescription() {
            return tariffDescription;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setBubbleDescription(String bubbleDescription) {
            this.bubbleDescription = bubbleDescription;
        }

        public void setCurPrice(String curPrice) {
            this.curPrice = curPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIosProductId(String iosProductId) {
            this.iosProductId = iosProductId;
        }

        public void setOrgPrice(String orgPrice) {
            this.orgPrice = orgPrice;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setTariffDescription(String tariffDescription) {
            this.tariffDescription = tariffDescription;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds a benefit's type code, two texts and two URLs, each passed in and out unchanged by its
     * accessors.
     */
    public static class CardEquities {
        public int type;//类型 -1占位，0：获取坎贝儿，1：是做试卷，2：无限回放，3：预约提醒，4：预约成功
        public String introduce;
        public String description;
        public String picUrl;
        public String urlAddress;

        public String getDescription() {
            return description;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPicUrl() {
            return picUrl;
        }
        public String getUrlAddress() {
            return urlAddress;
        }

        public int getType() {
            return type;
        }


        public void setDescription(String description) {
            this.description = description;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
        public void setUrlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Top-level getters return fields as stored, with no null or empty fallback, unlike the String
     * getters of VideoControlBean.
     */
    public int getCardId() {
        return cardId;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public String getCardTemplate() {
        return cardTemplate;
    }

    public int getCardType() {
        return cardType;
    }

    public int getPayType() {
        return payType;
    }

    public String getPersonalCenterBubble() {
        return personalCenterBubble;
    }

    public String getPersonalCenterLogo() {
        return personalCenterLogo;
    }

    public String getPlayerBubble() {
        return playerBubble;
    }

    /**
     * Returns the list reference itself, so any change a caller makes to it shows in this model.
     */
    public List<CardTafiffs> getTariffs() {
        return tariffs;
    }

    public String getTitle() {
        return title;
    }

    public UserCardInfoDTO getUserCardInfo() {
        return userCardInfo;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public void setCardTemplate(String cardTemplate) {
        this.cardTemplate = cardTemplate;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPersonalCenterBubble(String personalCenterBubble) {
        this.personalCenterBubble = personalCenterBubble;
    }

    public void setPersonalCenterLogo(String personalCenterLogo) {
        this.personalCenterLogo = personalCenterLogo;
    }

    public void setPlayerBubble(String playerBubble) {
        this.playerBubble = playerBubble;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setTariffs(List<CardTafiffs> tariffs) {
        this.tariffs = tariffs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserCardInfo(UserCardInfoDTO userCardInfo) {
        this.userCardInfo = userCardInfo;
    }
}
