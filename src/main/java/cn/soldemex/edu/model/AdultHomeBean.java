/*
 * Describes one home section decoded from JSON by Gson: id and jump fields, style strings, flags
 * and counts such as refresh, refreshpage, showSubTitle and showCount, and a nested
 * AdultHomeAreaItemVosPage. Gson fills the nested page in the same pass, so after parse the
 * section's AdultData items are reached through getHomeAreaItemVosPage().getData(). All accessors
 * pass values through unchanged. Unlike in AdultData, the title getters here can return null.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Entity is parameterized with a list of this class, while parse decodes a single object.
 */
public class AdultHomeBean extends Entity<List<AdultHomeBean>> {

    public String contentId;
    public String contentMode;
    public String contentTopicId;
    public String displayOrder;
    public String id;
    public String jumpId;
    /**
     * jumpType is an int while jumpId and jumpUrl are strings. A JSON number fits here, but a
     * non-numeric string makes parse throw.
     */
    public int jumpType;
    public String jumpUrl;
    public String mode;
    public boolean refresh;
    /**
     * Note the lowercase p. Gson matches field names exactly, so the JSON key must be refreshpage,
     * not refreshPage.
     */
    public int refreshpage;
    public String style;
    public String styleString;
    public String subTitle;
    public String title;
    public String titleId;
    /**
     * This is null when the JSON lacks the key, so check it before calling getData on it.
     */
    public AdultHomeAreaItemVosPage homeAreaItemVosPage;
    public boolean showSubTitle;//是否显示副标题
    /**
     * Stays 0 when absent, because Gson leaves unmatched primitive fields at their Java defaults.
     */
    public int showCount;


    /**
     * Creates a new Gson per call. A null or empty string returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static AdultHomeBean parse(String json) {
        return new Gson().fromJson(json, AdultHomeBean.class);
    }


    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentMode() {
        return contentMode;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public String getContentTopicId() {
        return contentTopicId;
    }

    public void setContentTopicId(String contentTopicId) {
        this.contentTopicId = contentTopicId;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getRefreshpage() {
        return refreshpage;
    }

    public void setRefreshpage(int refreshpage) {
        this.refreshpage = refreshpage;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStyleString() {
        return styleString;
    }

    public void setStyleString(String styleString) {
        this.styleString = styleString;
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

    public AdultHomeAreaItemVosPage getHomeAreaItemVosPage() {
        return homeAreaItemVosPage;
    }

    public void setHomeAreaItemVosPage(AdultHomeAreaItemVosPage homeAreaItemVosPage) {
        this.homeAreaItemVosPage = homeAreaItemVosPage;
    }

    public boolean isShowSubTitle() {
        return showSubTitle;
    }

    public void setShowSubTitle(boolean showSubTitle) {
        this.showSubTitle = showSubTitle;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }


}
