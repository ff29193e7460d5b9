/*
 * Plain bean for one entry of a home-area item. Gson fills it field by field when
 * VideoDetailsBean.parse reaches homeAreaItem.data, so the JSON keys must match these field names.
 * Each field has a getter and a setter that only read or write it, and each of the two boolean
 * fields has both a get and an is accessor.
 */
package cn.soldemex.edu.model.databean;

public class VidedetailsData {

    public String bgColor;
    /**
     * If their JSON keys are missing, the booleans stay false and jumpType stays 0.
     */
    public boolean bigPic;
    public String contentId;
    public String id;
    public String jumpId;
    /**
     * jumpType is numeric and jumpTypeString is text; they are separate JSON keys, and neither is
     * derived from the other here.
     */
    public int jumpType;
    public String jumpTypeString;
    public String jumpUrl;
    public String landscapePost;
    public boolean otherRecommend;
    public String platform;
    /**
     * popularity is stored as text, and Gson also accepts a numeric JSON value here, storing it as
     * its string form.
     */
    public String popularity;
    public String portraitPost;
    public String subTitle;
    public String title;
    public String titleId;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * getBigPic and isBigPic further down both return this same field, so callers may use either.
     */
    public boolean getBigPic() {
        return bigPic;
    }

    public void setBigPic(boolean bigPic) {
        this.bigPic = bigPic;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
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

    public String getJumpTypeString() {
        return jumpTypeString;
    }

    public void setJumpTypeString(String jumpTypeString) {
        this.jumpTypeString = jumpTypeString;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLandscapePost() {
        return landscapePost;
    }

    public void setLandscapePost(String landscapePost) {
        this.landscapePost = landscapePost;
    }

    /**
     * Returns the same field as isOtherRecommend.
     */
    public boolean getOtherRecommend() {
        return otherRecommend;
    }

    public void setOtherRecommend(boolean otherRecommend) {
        this.otherRecommend = otherRecommend;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getPortraitPost() {
        return portraitPost;
    }

    public void setPortraitPost(String portraitPost) {
        this.portraitPost = portraitPost;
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

    /**
     * Duplicates getBigPic, so any change to how bigPic is reported has to be made in both.
     */
    public boolean isBigPic() {
        return bigPic;
    }

    /**
     * Duplicates getOtherRecommend, so keep the two in step.
     */
    public boolean isOtherRecommend() {
        return otherRecommend;
    }
}
