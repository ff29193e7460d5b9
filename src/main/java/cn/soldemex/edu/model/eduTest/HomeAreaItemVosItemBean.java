/*
 * Models one item inside a home area: display order, owning area id, titles, images, badge colours
 * and a jump target given by jumpType together with jumpId, jumpUrl or contentId. Fields are
 * public and most have plain accessors. getTitle is the only getter that changes its value,
 * turning null or empty into "". toString reports only part of the fields.
 */
package cn.soldemex.edu.model.eduTest;

import android.text.TextUtils;

public class HomeAreaItemVosItemBean {

    /**
     * otherRecommend :  是否 为 今日推荐最后一条“热门专题”
     * displayOrder : 5
     * id : 14
     * homeAreaId : 28
     * title : 2016年度热门失眠原因排行
     * jumpType : 2
     * jumpId : 388
     * bigPic : false
     */

    public boolean otherRecommend;
    public boolean bigPic;
    public int displayOrder;
    public int id;
    /**
     * Links the item back to its area; in the samples the item's homeAreaId 28 matches the
     * HomeAreaItemVosDataBean id 28.
     */
    public int homeAreaId;
    public String title;
    public String subTitle;
    /**
     * Picks which target field matters; the sample pairs jumpType 2 with jumpId 388.
     */
    public int jumpType;
    public String landscapePost;
    public String bgCover;
    public String schoolBadgeColour,schoolBadgePale;
    public String seriesId;
    public String titleId;
    public String typeSubjectId;
    /**
     * Id of the content a jumpType 2 item opens; when it is empty, callers use jumpId instead.
     */
    public String contentId;

    public String getSeriesId() {
        return seriesId;
    }

    public String getTypeSubjectId() {
        return typeSubjectId;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getContentId() {
        return contentId;
    }


    public String getBgCover() {
        return bgCover;
    }

    public void setBgCover(String bgCover) {
        this.bgCover = bgCover;
    }

    public String getSchoolBadgeColour() {
        return schoolBadgeColour;
    }

    public void setSchoolBadgeColour(String schoolBadgeColour) {
        this.schoolBadgeColour = schoolBadgeColour;
    }

    public String getSchoolBadgePale() {
        return schoolBadgePale;
    }

    public void setSchoolBadgePale(String schoolBadgePale) {
        this.schoolBadgePale = schoolBadgePale;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getId() {
        return id;
    }

    public int getHomeAreaId() {
        return homeAreaId;
    }

    /**
     * Returns "" for a null or empty title, so the result is never null: a null title gives "",
     * while "abc" gives "abc". Other getters, such as getSubTitle, can still return null.
     */
    public String getTitle() {
        return !TextUtils.isEmpty(title) ? title : "";
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getJumpType() {
        return jumpType;
    }

    /**
     * Returns the int field declared below, which stays 0 when nothing sets it.
     */
    public int getJumpId() {
        return jumpId;
    }

    /**
     * jumpId is an int while contentId, seriesId and titleId are Strings, so moving an id between
     * them needs a conversion.
     */
    public int jumpId;
    public String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLandscapePost() {
        return landscapePost;
    }

    public boolean isOtherRecommend() {
        return otherRecommend;
    }

    public boolean isBigPic() {
        return bigPic;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHomeAreaId(int homeAreaId) {
        this.homeAreaId = homeAreaId;
    }

    public void setJumpId(int jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLandscapePost(String landscapePost) {
        this.landscapePost = landscapePost;
    }

    public void setOtherRecommend(boolean otherRecommend) {
        this.otherRecommend = otherRecommend;
    }

    public void setBigPic(boolean bigPic) {
        this.bigPic = bigPic;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setTypeSubjectId(String typeSubjectId) {
        this.typeSubjectId = typeSubjectId;
    }

    @Override
    public String toString() {
        // Includes displayOrder, otherRecommend, id, homeAreaId, title, jumpType, jumpId,
        // landscapePost and bigPic only; subTitle, jumpUrl, the other ids and the images are left
        // out. The title is concatenated raw, so a null prints as title='null'.
        return "HomeAreaItemVosItemBean{" +
                "displayOrder=" + displayOrder +
                ", otherRecommend=" + otherRecommend +
                ", id=" + id +
                ", homeAreaId=" + homeAreaId +
                ", title='" + title + '\'' +
                ", jumpType=" + jumpType +
                ", jumpId=" + jumpId +
                ", landscapePost='" + landscapePost + '\'' +
                ", bigPic=" + bigPic +
                '}';
    }
}
