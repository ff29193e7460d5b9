/*
 * Holds one advertisement entry: image and size, jump target and type, click and exposure URLs,
 * applet and H5 addresses, position codes, validity dates and a few int and boolean flags. Fields
 * are public and declared between the accessors, which Gson does not mind because it fills fields
 * by reflection. Most accessors read or write their field directly. The only computed one is
 * getJumpId, which chooses between jumpId and jumpIdString by jumpType. Callers that read the
 * jumpId field directly skip that choice.
 */
package cn.soldemex.edu.model.livebean;

import cn.soldemex.edu.model.CornerMarkVo;
import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * The superclass is Entity typed with a list of this class, while parse below returns a single
 * instance.
 */
public class LiveadvertisementBean extends Entity<List<LiveadvertisementBean>> {


    public String titleId;
    public String contentId;

    public String image;

    /**
     * width and height are strings; any layout math must parse them first, and nothing here
     * rejects non-numeric text.
     */
    public String width;
    public boolean adolescentLimit;

    public String height;

    /**
     * Read through getJumpId only when jumpType is not 41; otherwise this value is ignored by that
     * getter.
     */
    public String jumpId;

    public String jumpIdString;

    public String styleString;

    public int jumpType;

    public String clickUrl;

    public String exposureUrl;

    public String appletPath;

    public String getAppletPath() {
        return appletPath;
    }


    /**
     * Null until a setter stores one or the JSON holds the matching key.
     */
    public CornerMarkVo cornerMarkVo;

    public CornerMarkVo getCornerMarkVo() {
        return cornerMarkVo;
    }

    public void setCornerMarkVo(CornerMarkVo cornerMarkVo) {
        this.cornerMarkVo = cornerMarkVo;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    /**
     * An int with no range enforced here.
     */
    public int forceLogin;
    public boolean isAdolescentLimit() {
        return adolescentLimit;
    }

    public void setAdolescentLimit(boolean adolescentLimit) {
        this.adolescentLimit = adolescentLimit;
    }
    public int getForceLogin() {
        return forceLogin;
    }

    public void setForceLogin(int forceLogin) {
        this.forceLogin = forceLogin;
    }

    public String appletId;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getJumpIdString() {
        return jumpIdString;
    }

    public void setJumpIdString(String jumpIdString) {
        this.jumpIdString = jumpIdString;
    }

    public String getStyleString() {
        return styleString;
    }

    public void setStyleString(String styleString) {
        this.styleString = styleString;
    }

    public String getExposureUrl() {
        return exposureUrl;
    }

    public void setExposureUrl(String exposureUrl) {
        this.exposureUrl = exposureUrl;
    }

    public String position;

    public String displayType;

    public String positionCode;

    public String id;

    public String contentTopicId;

    public String getContentMode() {
        return contentMode;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public String contentMode;

    /**
     * Both dates are plain strings; nothing checks that the effective date comes before the
     * expiration date.
     */
    public String effectiveDateTime;

    public String expirationDateTime;

    public String type;

    /**
     * With a default Gson the JSON key is the field name as written, "H5Url", so renaming the
     * field changes which key is read.
     */
    public String H5Url;

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        // The parameter name differs from the field by case, so the assignment needs no "this." to
        // reach the field.
        H5Url = h5Url;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public int getEnableMiaoZhen() {
        return enableMiaoZhen;
    }

    public void setEnableMiaoZhen(int enableMiaoZhen) {
        this.enableMiaoZhen = enableMiaoZhen;
    }

    public int enableMiaoZhen;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getContentTopicId() {
        return contentTopicId;
    }

    public void setContentTopicId(String contentTopicId) {
        this.contentTopicId = contentTopicId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }


    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpirationDateTime() {
        return expirationDateTime;
    }

    public void setExpirationDateTime(String expirationDateTime) {
        this.expirationDateTime = expirationDateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    // jump type 41 carries its target in jumpIdString
    public String getJumpId() {
        // With jumpType 41, jumpId "a" and jumpIdString "b", this returns "b"; with jumpType 40 it
        // returns "a", and it returns null if the chosen field is null.
        if (jumpType == 41){
            return jumpIdString;
        }else {
            return jumpId;
        }
    }

    /**
     * Writes only jumpId, so while jumpType is 41 a value set here is not returned by getJumpId.
     */
    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public String getEffectiveDateTime() {
        return effectiveDateTime;
    }

    public void setEffectiveDateTime(String effectiveDateTime) {
        this.effectiveDateTime = effectiveDateTime;
    }

    /**
     * Creates a new Gson on every call. The class literal decides the type of the result.
     */
    public static LiveadvertisementBean parse(String res) {

        // A null or empty string returns null, and malformed JSON throws JsonSyntaxException
        // instead of returning a partial object.
        return new Gson().fromJson(res, LiveadvertisementBean.class);
    }

}
