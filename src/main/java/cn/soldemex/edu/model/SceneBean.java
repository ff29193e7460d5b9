/*
 * Parses a scene entry from JSON: display text and image, a jump target made of a type number plus
 * id, URL and applet fields, and nested ipVo and cornerMarkVo objects. getJumpId is the only
 * accessor that computes anything, choosing between jumpIdString and jumpId by jumpType, while
 * every other accessor returns its field unchanged.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class SceneBean extends Entity<List<SceneBean>> {

    public String id;
    public String title;
    public String contentMode;
    public String image;
    /**
     * height and width are strings, so a numeric JSON value arrives as its text and layout code
     * must parse it.
     */
    public String height;
    public String width;
    /**
     * Drives getJumpId; it is 0 when the key is absent, which takes the jumpId branch.
     */
    public int jumpType;
    public String jumpUrl;
    public String appletId;
    public String appletPath;
    /**
     * jumpId and jumpIdString are filled independently by Gson; which one callers see through
     * getJumpId depends on jumpType, while getJumpIdString returns jumpIdString whatever jumpType
     * holds.
     */
    public String jumpId;
    public String subTitle;
    public String contentId;
    public String titleId;
    public String jumpIdString;
    public String styleString;
    /**
     * ipVo and cornerMarkVo are nested objects Gson builds from their own JSON objects; each is
     * null when its key is missing.
     */
    public AdultHomeipVo ipVo;
    public String ipId;
    /**
     * The underscore is part of the name, so the JSON key must be resource_type exactly, since
     * Gson matches field names as written.
     */
    public String resource_type;

    public CornerMarkVo cornerMarkVo;

    public String contentTopicId;
    /**
     * adolescentLimit and forceLogin are ints, so a JSON true or false for either fails parsing;
     * missing keys read as 0.
     */
    public int adolescentLimit;
    public int forceLogin;

    public static SceneBean parse(String result) {
        return new Gson().fromJson(result, SceneBean.class);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getContentMode() {
        return contentMode;
    }

    public String getImage() {
        return image;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getAppletId() {
        return appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    /**
     * Example: with jumpType 41, jumpId "a" and jumpIdString "b" it returns "b"; with jumpType 7
     * it returns "a". Neither field is changed by the call.
     */
    public String getJumpId() {
        // Jump type 41 carries its target in jumpIdString instead of jumpId
        if (jumpType == 41) {
            return jumpIdString;
        } else
            return jumpId;

    }

    public String getJumpIdString() {
        return jumpIdString;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Changing jumpType can switch getJumpId between jumpId and jumpIdString without touching
     * either field.
     */
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    /**
     * Affects what getJumpId returns only while jumpType is not 41.
     */
    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStyleString() {
        return styleString;
    }

    /**
     * Affects what getJumpId returns only while jumpType is 41.
     */
    public void setJumpIdString(String jumpIdString) {
        this.jumpIdString = jumpIdString;
    }

    public void setStyleString(String styleString) {
        this.styleString = styleString;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public AdultHomeipVo getIpVo() {
        return ipVo;
    }

    public String getIpId() {
        return ipId;
    }

    public void setIpVo(AdultHomeipVo ipVo) {
        this.ipVo = ipVo;
    }

    public void setIpId(String ipId) {
        this.ipId = ipId;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setCornerMarkVo(CornerMarkVo cornerMarkVo) {
        this.cornerMarkVo = cornerMarkVo;
    }

    public CornerMarkVo getCornerMarkVo() {
        return cornerMarkVo;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleId() {
        return titleId;
    }

    public int getAdolescentLimit() {
        return adolescentLimit;
    }

    public void setAdolescentLimit(int adolescentLimit) {
        this.adolescentLimit = adolescentLimit;
    }

    public String getContentTopicId() {
        return contentTopicId;
    }

    public void setContentTopicId(String contentTopicId) {
        this.contentTopicId = contentTopicId;
    }

    public int getForceLogin() {
        return forceLogin;
    }

    public void setForceLogin(int forceLogin) {
        this.forceLogin = forceLogin;
    }
}
