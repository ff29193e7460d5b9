/*
 * Describes one item of a live message list and holds its text, prices, jump target, timestamps
 * and applet data as plain fields. Two getters compute their results: isIs_shopping decides from
 * the two price strings, and getJumpId chooses between two id fields by jump type. Every other
 * getter returns its field as stored.
 */
package cn.soldemex.edu.model.livebean;

import android.text.TextUtils;

/**
 * This class has no parse method and does not extend Entity. Instances come from Gson when a
 * LiveCommentBean's dataList is decoded, or are built through the setters.
 */
public class LiveMessage {
    public String styleString;
    public String pushUrl;
    /**
     * This is the alternate id that getJumpId returns instead of jumpId when jumpType is 41.
     */
    public String jumpIdString;
    public int forceLogin;
    public int displayType;
    public int jumpType;
    public String jumpId;
    public String title;
    public String contentTopicId;
    public String ipId;
    public String picAddress;
    public String contentMode;
    public String studioId;
    /**
     * Both prices are plain strings. isIs_shopping only checks that they are non-empty and never
     * looks at their numeric value.
     */
    public String originPrice;
    public String curPrice;

    public String startTimestamp;
    public String endTimestamp;
    public String currentTimestamp;

    public String appletId;//	String	小程序原始ID
    public String appletPath;
    public String titleId;
    public String flowId;
    public String msg;


    public String getAppletId() {
        return appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getMsg() {
        return msg;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public boolean isIs_shopping() {
        // TextUtils.isEmpty treats null and "" as empty, so the result is true only when both
        // prices have text. For example, originPrice "99" with curPrice "59" gives true, curPrice
        // null or "" gives false, and a price of " " still counts as present.
        return !TextUtils.isEmpty(originPrice) && !TextUtils.isEmpty(curPrice);
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getStudioId() {
        return studioId;
    }

    public String getJumpIdString() {
        return jumpIdString;
    }

    public String getStyleString() {
        return styleString;
    }

    public int getForceLogin() {
        return forceLogin;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getContentTopicId() {
        return contentTopicId;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpId() {
        // For jumpType 41 the result comes from jumpIdString and jumpId is ignored. With jumpType
        // 41, jumpIdString "a" and jumpId "b" it returns "a"; with any other jumpType it returns
        // "b". While jumpType is 41, setJumpId does not change what this returns.
        if (jumpType==41)
            return getJumpIdString();
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getIpId() {
        return ipId;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public String getContentMode() {
        return contentMode;
    }

    public void setStyleString(String styleString) {
        this.styleString = styleString;
    }

    public void setJumpIdString(String jumpIdString) {
        this.jumpIdString = jumpIdString;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setForceLogin(int forceLogin) {
        this.forceLogin = forceLogin;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentTopicId(String contentTopicId) {
        this.contentTopicId = contentTopicId;
    }

    /**
     * Changing the type can switch which id field getJumpId reports without touching either id.
     */
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setIpId(String ipId) {
        this.ipId = ipId;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    /**
     * Setters assign values as given. flowId and msg have no setter, so only Gson or direct field
     * access fills them.
     */
    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }
}
