/*
 * Parses, with a fresh Gson per call, a JSON reply holding a boolean ss, an int code and a dt
 * object of app settings. Dt holds int flags such as isGrey, isPopup and isHideGame, force-update
 * switches for Android and iOS, version strings for iOS, Android and iPad, popup text, a picture
 * URL and a list of ScanCode pairs. Each accessor reads or writes one field directly. ipadVerson,
 * tabBarImage, isHideGame and interest have no accessors and are used through the public fields.
 */
package cn.soldemex.edu.model.databean;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Extends nothing, so code and ss are stored in this class's own fields.
 */
public class GreyModelBean {
    public boolean ss;

    /**
     * Returns null for a null json and throws JsonSyntaxException for malformed text. A missing dt
     * key leaves dt null, so getDt can return null.
     */
    public static GreyModelBean parse(String json) {
        return new Gson().fromJson(json, GreyModelBean.class);
    }

    public boolean getSs() {
        return ss;
    }
    public Dt getDt() {
        return dt;
    }
    public int getCode() {
        return code;
    }
    public void setDt(Dt dt) {
        this.dt = dt;
    }
    public void setSs(boolean ss) {
        this.ss = ss;
    }
    public void setCode(int code) {
        this.code = code;
    }



    public int code;
    public Dt dt;

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * bean.new ScanCode().
     */
    public class ScanCode{
        public String stbId;

        public void setValue(String value) {
            this.value = value;
        }

        public void setStbId(String stbId) {
            this.stbId = stbId;
        }

        public String getValue() {
            return value;
        }

        public String getStbId() {
            return stbId;
        }

        public String value;
    }

    /**
     * Also non-static. Its int flags default to 0 when keys are absent, so a missing flag and a
     * sent 0 look the same.
     */
    public class Dt {
        public int isGrey;
        public String picUrl;
        public String content;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. It is
         * null when the key is absent.
         */
        public ArrayList<ScanCode> bigSmallScreenConnectList ;
        public int isHideGame;
        /**
         * A primitive boolean, so a missing key or a JSON null leaves false.
         */
        public boolean interest;

        public int getOneKeyLoginForAndroid() {
            return oneKeyLoginForAndroid;
        }

        public void setOneKeyLoginForAndroid(int oneKeyLoginForAndroid) {
            this.oneKeyLoginForAndroid = oneKeyLoginForAndroid;
        }

        public int oneKeyLoginForAndroid;

        public String tabBarImage;




        public int getIsPopup() {
            return isPopup;
        }

        public void setIsPopup(int isPopup) {
            this.isPopup = isPopup;
        }

        public int isPopup;
        public String getPopupContent() {
            return popupContent;
        }

        public void setPopupContent(String popupContent) {
            this.popupContent = popupContent;
        }

        public String popupContent;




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

        public int isUpdateForceForAndroid;
        public int isUpdateForceForIos;


        public String getIosVerson() {
            return iosVerson;
        }

        public void setIosVerson(String iosVerson) {
            this.iosVerson = iosVerson;
        }

        public String getAndroidVerson() {
            return androidVerson;
        }

        public void setAndroidVerson(String androidVerson) {
            this.androidVerson = androidVerson;
        }

        public String iosVerson;
        public String androidVerson;
        public String ipadVerson;

        public ArrayList<ScanCode> getBigSmallScreenConnectList() {
            return bigSmallScreenConnectList;
        }

        public void setBigSmallScreenConnectList(ArrayList<ScanCode> bigSmallScreenConnectList) {
            this.bigSmallScreenConnectList = bigSmallScreenConnectList;
        }

        public int getIsGrey() {
            return isGrey;
        }
        public void setIsGrey(int isGrey) {
            this.isGrey = isGrey;
        }
        public String getPicUrl() {
            return picUrl;
        }
        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
    }



}
