/*
 * Holds one search result decoded from JSON by Gson into public fields. Its getters and setters
 * pass values through unchanged. Unlike in AdultSearchContentBean, the title and subtitle getters
 * here can return null, and the cover is reached only through coverUrl.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Entity is parameterized with a list of this class, while parse returns a single instance.
 */
public class AdultSearchShortBean extends Entity<List<AdultSearchShortBean>> {

    public String classType;
    public String contentId;
    public String coverUrl;
    /**
     * This is an int, so a fractional JSON number such as 12.5 makes parse throw rather than
     * truncate.
     */
    public int duration;
    public String subTitle;
    public String subjectName;
    public String title;
    public String titleId;
    /**
     * type and the three type fields after it are ints that stay 0 when their keys are missing, so
     * a stored 0 cannot be told apart from an absent key.
     */
    public int type;
    public int typeSchool;
    public int typeSubject;
    public int typeUnit;

    /**
     * Builds a fresh Gson per call. Null or empty input yields null.
     */
    public static AdultSearchShortBean parse(String json) {
        return new Gson().fromJson(json, AdultSearchShortBean.class);
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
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

    public int getTypeSchool() {
        return typeSchool;
    }

    public void setTypeSchool(int typeSchool) {
        this.typeSchool = typeSchool;
    }

    public int getTypeSubject() {
        return typeSubject;
    }

    public void setTypeSubject(int typeSubject) {
        this.typeSubject = typeSubject;
    }

    public int getTypeUnit() {
        return typeUnit;
    }

    public void setTypeUnit(int typeUnit) {
        this.typeUnit = typeUnit;
    }
}
