/*
 * Holds one display item, used as an entry in AdultHomeAreaItemVosPage.data and as
 * BannerResourceBean.bannerData. Gson decodes it from JSON by matching public field names to JSON
 * keys. The accessors pass fields through unchanged, except the title and subtitle getters: they
 * turn null or empty into an empty string, so they never return null. The two overrides at the end
 * make the item its own banner path and give no indicator text.
 */
package cn.soldemex.edu.model;

import android.text.TextUtils;

import g.n.a.d.a_2;
import com.google.gson.Gson;

import java.util.List;

/**
 * Entity is parameterized with a list of AdultData, yet parse decodes one object.
 */
public class AdultData extends Entity<List<AdultData>> implements a_2 {

    public String bgColor;
    public boolean bigPic;
    public String contentId;
    public String id;
    public String jumpId;
    public String jumpTypeString;
    public String landscapePost;
    public String platform;
    public String subTitle;
    public String title;
    public String titleId;
    public CornerMarkVo cornerMarkVo;
    public AdultHomeipVo ipVo;
    public TitleUrlVo titleUrlVo;
    public String jumpUrl;
    public String popularity;

    /**
     * jumpType is an int and jumpTypeString is a separate string key. Neither getter derives one
     * from the other.
     */
    public int jumpType;
    public boolean otherRecommend;//是否为其他推荐
    /**
     * Gson matches isHorizontal and isExposure by their full names, so those are the JSON keys,
     * while the setters drop the is prefix.
     */
    public boolean isHorizontal;//   是否横版
    public boolean isExposure;//是否曝光


    /**
     * Builds a new Gson on each call. A null or empty string yields null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static AdultData parse(String json) {
        return new Gson().fromJson(json, AdultData.class);
    }


    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isBigPic() {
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

    public String getJumpTypeString() {
        return jumpTypeString;
    }

    public void setJumpTypeString(String jumpTypeString) {
        this.jumpTypeString = jumpTypeString;
    }

    public String getLandscapePost() {
        return landscapePost;
    }

    public void setLandscapePost(String landscapePost) {
        this.landscapePost = landscapePost;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length, so a missing key and an empty value
     * both come back as an empty string. For example, subTitle null returns an empty string.
     */
    public String getSubTitle() {
        if (!TextUtils.isEmpty(subTitle)) {
            return subTitle;
        } else {
            return "";
        }

    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Follows the same rule as getSubTitle: a null or empty title yields an empty string, and any
     * other value comes back unchanged. The field itself is never rewritten.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return "";
        }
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

    public CornerMarkVo getCornerMarkVo() {
        return cornerMarkVo;
    }

    public void setCornerMarkVo(CornerMarkVo cornerMarkVo) {
        this.cornerMarkVo = cornerMarkVo;
    }

    public AdultHomeipVo getIpVo() {
        return ipVo;
    }

    public void setIpVo(AdultHomeipVo ipVo) {
        this.ipVo = ipVo;
    }

    public TitleUrlVo getTitleUrlVo() {
        return titleUrlVo;
    }

    public void setTitleUrlVo(TitleUrlVo titleUrlVo) {
        this.titleUrlVo = titleUrlVo;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public boolean isOtherRecommend() {
        return otherRecommend;
    }

    public void setOtherRecommend(boolean otherRecommend) {
        this.otherRecommend = otherRecommend;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public boolean isExposure() {
        return isExposure;
    }

    public void setExposure(boolean exposure) {
        isExposure = exposure;
    }

    @Override
    public String getIndicatorText() {
        return null;
    }

    @Override
    public AdultData getBannerPath() {
        return this;
    }
}
