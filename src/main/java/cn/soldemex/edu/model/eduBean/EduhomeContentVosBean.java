/*
 * Home content item that can carry banner, topic and grade data; @SerializedName maps the JSON
 * keys ppurl, roleType and nname onto img, mode and name, and getBannerPath returns the item
 * itself.
 */
package cn.soldemex.edu.model.eduBean;

import com.google.gson.annotations.SerializedName;

import g.n.a.d.a_2;

import java.util.List;

public class EduhomeContentVosBean implements a_2 {
    public String jumpUrl;
    /***
     * 教育路由地址
     */
    public String jumpType;
    public String jumpId;
    public String bgCover;
    /***
     * 轮播图路劲
     */
    @SerializedName("ppurl")
    public String img;
    public String contentId;
    /**
     * Gson reads roleType into mode, so a JSON key named mode is not read into this field.
     */
    @SerializedName("roleType")
    public int mode;
    /***
     * 名字
     */
    @SerializedName("nname")
    public String name;
    public String id;
    public String titleId;
    public String grade;
    public String gradeCode;
    public String liveDate;
    public String bannerBgColour;
    public String iconUrl;
    public String schoolBadgePale;

    public String typeGradeName;
    public String typeSchoolName;
    public String typeSubjectId;
    public String typeSubjectName;
    public String typeUnitId;
    public String typeUnitName;
    public boolean hasUserPreference;
    public List<TitleUrlVosBean> titleUrlVos;
    public List<EduhometopicContentVos> topicContentVos;
    public int uid;

    /**
     * 适配器添加标识
     */
    public boolean isAdd = false;

    /**
     * It is static nested, so Gson can create it without an outer instance; purchased is an int
     * here, unlike the String in EduVideolistBean.Qualitys.
     */
    public static class TitleUrlVosBean {

        public int id;
        public int titleId;
        public String qualityUrl;
        public String originalUrl;
        public String bitrateType;
        public int purchased;
    }

    public String topicContentName;
    public String topicContentCover;
    public String topicContentSubName;

    @Override
    public EduhomeContentVosBean getBannerPath() {
        return this;
    }

    @Override
    public String getIndicatorText() {
        // Always returns null, so this item supplies no indicator text.
        return null;
    }
}
