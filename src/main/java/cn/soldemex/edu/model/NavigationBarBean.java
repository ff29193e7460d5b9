/*
 * Holds one navigation-bar entry decoded from JSON. parse hands the text to Gson, which fills the
 * public fields by matching JSON keys to their exact names. Callers then read or change the fields
 * directly or through the plain getters and setters. No value is checked or defaulted, so keys
 * missing from the JSON leave String fields null and int fields 0. Code reading the numeric fields
 * therefore cannot tell an absent key from an explicit 0.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * @Description: 导航栏
 */
public class NavigationBarBean extends Entity<List<NavigationBarBean>>{

    /**
     * Gson matches this and every other field by its Java name, so renaming a field silently stops
     * existing JSON from filling it.
     */
    public String id;

    public int displayOrder;

    /**
     * Plain int code with no range check here. A JSON value with a fraction or beyond int range
     * makes Gson throw instead of rounding.
     */
    public int templateType;

    public String title;

    public int backgroundType;

    public String titlePic;

    public String style;

    public String mode;

    public String scene;

    public String advertiseTop;

    public String advertiseWaterFall;

    public String backgroundData;

    public int dataType;

    public String jumpUrl;

    public int openBanner;

    /**
     * Builds a new Gson on every call and returns a single NavigationBarBean, even though the class
     * extends Entity with a list of itself as its type argument.
     */
    public static NavigationBarBean parse(String json) {
        // Null or empty input returns null rather than throwing. A top-level JSON array or
        // malformed text makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(json, NavigationBarBean.class);
    }

    /**
     * Accessors only return or assign the field. Every field is also public, so callers may bypass
     * them.
     */
    public String getAdvertiseTop() {
        return advertiseTop;
    }

    public String getAdvertiseWaterFall() {
        return advertiseWaterFall;
    }

    public String getBackgroundData() {
        return backgroundData;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public int getDataType() {
        return dataType;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMode() {
        return mode;
    }

    public int getOpenBanner() {
        return openBanner;
    }

    public String getScene() {
        return scene;
    }

    public String getStyle() {
        return style;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setAdvertiseTop(String advertiseTop) {
        this.advertiseTop = advertiseTop;
    }

    public void setAdvertiseWaterFall(String advertiseWaterFall) {
        this.advertiseWaterFall = advertiseWaterFall;
    }

    public void setBackgroundData(String backgroundData) {
        this.backgroundData = backgroundData;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOpenBanner(int openBanner) {
        this.openBanner = openBanner;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }
}
