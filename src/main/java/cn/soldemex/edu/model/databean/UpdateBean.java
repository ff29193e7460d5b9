/*
 * Carries update and client-setting values that Gson parses from one JSON object, matching keys to
 * the field names exactly as spelled, including androidVerson, iosVerson and ipadVerson. Gson
 * writes the fields directly and does not go through the getters and setters, which only read or
 * write those fields. Fields without accessors are reached directly. The bigSmallScreenConnectList
 * array becomes a list of nested ScanCode objects.
 */
package cn.soldemex.edu.model.databean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class UpdateBean {
    public String androidVerson;
    public String content;
    public String iosVerson;
    public String ipadVerson;
    /**
     * Gson reads the element type from this generic declaration, so each array element becomes a
     * ScanCode; changing the type argument changes how the array is parsed.
     */
    public ArrayList<ScanCode> bigSmallScreenConnectList;

    public int getIsGrey() {
        return isGrey;
    }

    public void setIsGrey(int isGrey) {
        this.isGrey = isGrey;
    }

    /**
     * The int flags stay 0 when the JSON omits their key, because Gson sets only the fields whose
     * keys appear.
     */
    public int isGrey;
    public int isUpdateForceForAndroid;
    public int isUpdateForceForIos;
    public int oneKeyLoginForAndroid;
    public String picUrl;


    public int isHideGame;



    /**
     * A JSON boolean is read here under the key interest; if that key is absent the field stays
     * false.
     */
    public boolean interest;


    public String popupContent;
    public int isPopup;
    public String tabBarImage;


    public String sign;
    /**
     * Each call builds a new Gson rather than sharing one across calls.
     */
    public static UpdateBean parse(String json) {
        // Returns null for a null input and throws JsonSyntaxException on malformed JSON.
        return new Gson().fromJson(json, UpdateBean.class);
    }

    public String getAndroidVerson() {
        return androidVerson;
    }

    public void setAndroidVerson(String androidVerson) {
        this.androidVerson = androidVerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIosVerson() {
        return iosVerson;
    }

    public void setIosVerson(String iosVerson) {
        this.iosVerson = iosVerson;
    }

    public ArrayList<ScanCode> getBigSmallScreenConnectList() {
        return bigSmallScreenConnectList;
    }

    public void setBigSmallScreenConnectList(ArrayList<ScanCode> bigSmallScreenConnectList) {
        this.bigSmallScreenConnectList = bigSmallScreenConnectList;
    }

    public int getIsUpdateForceForAndroid() {
        return isUpdateForceForAndroid;
    }

    public void setIsUpdateForceForAndroid(int isUpdateForceForAndroid) {
        this.isUpdateForceForAndroid = isUpdateForceForAndroid;
    }

    public int getIsUpdateForceForIos() {
        return isUpdateForceForIos;
    }

    public void setIsUpdateForceForIos(int isUpdateForceForIos) {
        this.isUpdateForceForIos = isUpdateForceForIos;
    }

    public int getOneKeyLoginForAndroid() {
        return oneKeyLoginForAndroid;
    }

    public void setOneKeyLoginForAndroid(int oneKeyLoginForAndroid) {
        this.oneKeyLoginForAndroid = oneKeyLoginForAndroid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public int getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(int isPopup) {
        this.isPopup = isPopup;
    }

    /**
     * A non-static inner class, so code that creates one with new needs an enclosing UpdateBean
     * instance; stbId and value are read from each element of bigSmallScreenConnectList.
     */
    public class ScanCode {
        public String stbId;
        public String value;

        public String getStbId() {
            return stbId;
        }

        public void setStbId(String stbId) {
            this.stbId = stbId;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
