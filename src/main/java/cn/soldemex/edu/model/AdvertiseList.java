/*
 * Holds one advertisement entry: image or video media, title and subtitle, jump targets, date-time
 * strings, timing ints, and applet id and path. It has no parse method, so callers fill it through
 * setters or by writing the public fields. Only getJumpId computes anything: it picks between two
 * id fields by jumpType. Every other accessor passes its field through.
 */
package cn.soldemex.edu.model;

public class AdvertiseList {

    public int forceLogin;
    public int height;
    public int width;
    public String image;
    public String jumpId;
    public int jumpType;
    /**
     * getJumpId returns this field instead of jumpId when jumpType is 41.
     */
    public String jumpIdString;
    public String subTitle;
    public String title;
    public String titleId;
    public int type;
    public String videoAddress;
    public String id;//ID
    public String H5Url;//H5链接
    /**
     * Both date-time fields stay raw strings. Nothing in this class parses them or compares them
     * with the current time.
     */
    public String effectiveDateTime;//生效时间
    public String expirationDateTime;//失效时间
    public int canCloseTime;//可关闭时间
    /**
     * This is a string rather than an enum, so any value the source sends is kept as it is.
     */
    public String mediaType; //媒体类型
    public String contentId;  //内容Id
    public String contentTopicId; //内容专辑Id
    public String contentMode; //内容来源方式
    public int startPlayTime;
    public String styleString;
    public int delayTime;
    public int displayType; 	//显示方式
    /**
     * These fields share names with AppletsBean's fields, but no code here links the two.
     */
    public String appletPath;
    public String appletId;
    /**
     * The is prefix is part of the field name, so isHideAd and setHideAd work on a field whose key
     * is isHideAd.
     */
    public boolean isHideAd;


    public int getForceLogin() {
        return forceLogin;
    }

    public void setForceLogin(int forceLogin) {
        this.forceLogin = forceLogin;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Chooses the id by jumpType: 41 returns jumpIdString, anything else returns jumpId. For
     * example, with jumpId "a" and jumpIdString "b", jumpType 41 returns "b" and jumpType 2
     * returns "a". setJumpId writes only jumpId, so a value set through it is not returned while
     * jumpType is 41.
     */
    public String getJumpId() {
        if (jumpType==41){
            return jumpIdString;
        }
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    /**
     * Changing jumpType to or from 41 switches which stored id getJumpId returns, and neither
     * value is moved.
     */
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getJumpIdString() {
        return jumpIdString;
    }

    public void setJumpIdString(String jumpIdString) {
        // Sets the value that getJumpId returns while jumpType is 41.
        this.jumpIdString = jumpIdString;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }

    public String getEffectiveDateTime() {
        return effectiveDateTime;
    }

    public void setEffectiveDateTime(String effectiveDateTime) {
        this.effectiveDateTime = effectiveDateTime;
    }

    public String getExpirationDateTime() {
        return expirationDateTime;
    }

    public void setExpirationDateTime(String expirationDateTime) {
        this.expirationDateTime = expirationDateTime;
    }

    public int getCanCloseTime() {
        return canCloseTime;
    }

    public void setCanCloseTime(int canCloseTime) {
        this.canCloseTime = canCloseTime;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTopicId() {
        return contentTopicId;
    }

    public void setContentTopicId(String contentTopicId) {
        this.contentTopicId = contentTopicId;
    }

    public String getContentMode() {
        return contentMode;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public int getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(int startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public String getStyleString() {
        return styleString;
    }

    public void setStyleString(String styleString) {
        this.styleString = styleString;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public boolean isHideAd() {
        return isHideAd;
    }

    public void setHideAd(boolean hideAd) {
        isHideAd = hideAd;
    }

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }
}
