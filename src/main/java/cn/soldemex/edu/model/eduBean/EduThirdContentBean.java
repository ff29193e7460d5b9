/*
 * Content detail object that EduThirdData.parse places in its dt field. It holds text, poster,
 * tag, counter and flag fields plus a season list, and every field has a getter and setter that
 * only read or write it. Some flags are booleans and others, such as isUpdatePlay, are ints, so
 * Gson maps each from the JSON type declared here. isShowVideoClips has two accessor pairs that
 * share the one field.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.ChapterSelectBean;

import java.util.List;

public class EduThirdContentBean {

    /**
     * Numeric ids such as contentId, titleId and seriesId default to 0 when the JSON omits them.
     */
    public int contentId;
    public String contentTitle;
    public String contentSubtitle;
    public String contentIntro;
    public String contentDetail;
    public String contentCover;
    public String portraitPost;
    public String landscapePost;
    /**
     * contentType, validTime and titleCreationTime are plain strings; nothing here parses them
     * into enums or times.
     */
    public String contentType;
    public String validTime;
    /**
     * subTags and tags are each a single string rather than a list.
     */
    public String subTags;
    public String tags;
    /**
     * mode, appReflectType and status are ints carried straight from the JSON, with no mapping in
     * this class.
     */
    public int mode;
    public int appReflectType;
    public int status;
    public String titleCreationTime;
    /**
     * Gson matches the JSON key isCollected to this field by the field name, not by the
     * accessor-style name collected.
     */
    public boolean isCollected;
    public int seasonNumber;
    public int episodeNumber;
    public int videoClipsNumber;
    public int titleNumber;
    public boolean canPraise;
    public boolean isPraise;
    public int titleId;
    /**
     * An int rather than a boolean, so Gson accepts a JSON number here and throws on true or
     * false.
     */
    public int isUpdatePlay;
    public int seriesId;
    public String seriesName;
    /**
     * titlePosition is a plain int with no range check in this class.
     */
    public int titlePosition;
    public boolean isShowVideoClips;
    /**
     * Null when the JSON lacks season, while an empty JSON array gives an empty list.
     */
    public List<ChapterSelectBean> season;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentSubtitle() {
        return contentSubtitle;
    }

    public void setContentSubtitle(String contentSubtitle) {
        this.contentSubtitle = contentSubtitle;
    }

    public String getContentIntro() {
        return contentIntro;
    }

    public void setContentIntro(String contentIntro) {
        this.contentIntro = contentIntro;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getPortraitPost() {
        return portraitPost;
    }

    public void setPortraitPost(String portraitPost) {
        this.portraitPost = portraitPost;
    }

    public String getLandscapePost() {
        return landscapePost;
    }

    public void setLandscapePost(String landscapePost) {
        this.landscapePost = landscapePost;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getSubTags() {
        return subTags;
    }

    public void setSubTags(String subTags) {
        this.subTags = subTags;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAppReflectType() {
        return appReflectType;
    }

    public void setAppReflectType(int appReflectType) {
        this.appReflectType = appReflectType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitleCreationTime() {
        return titleCreationTime;
    }

    public void setTitleCreationTime(String titleCreationTime) {
        this.titleCreationTime = titleCreationTime;
    }

    /**
     * Reads isCollected; the bean-style property name is collected, matching setCollected.
     */
    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public int getVideoClipsNumber() {
        return videoClipsNumber;
    }

    public void setVideoClipsNumber(int videoClipsNumber) {
        this.videoClipsNumber = videoClipsNumber;
    }

    public int getTitleNumber() {
        return titleNumber;
    }

    public void setTitleNumber(int titleNumber) {
        this.titleNumber = titleNumber;
    }

    public boolean isCanPraise() {
        return canPraise;
    }

    public void setCanPraise(boolean canPraise) {
        this.canPraise = canPraise;
    }

    /**
     * A method sharing the field name isPraise is legal because Java keeps fields and methods in
     * separate namespaces.
     */
    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getIsUpdatePlay() {
        return isUpdatePlay;
    }

    public void setIsUpdatePlay(int isUpdatePlay) {
        this.isUpdatePlay = isUpdatePlay;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    /**
     * First of two accessor pairs for isShowVideoClips; this pair uses the IsShowVideoClips
     * spelling.
     */
    public boolean isIsShowVideoClips() {
        return isShowVideoClips;
    }

    public void setIsShowVideoClips(boolean isShowVideoClips) {
        this.isShowVideoClips = isShowVideoClips;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's season.
     */
    public List<ChapterSelectBean> getSeason() {
        return season;
    }

    /**
     * Stores the given reference as is, and null is accepted.
     */
    public void setSeason(List<ChapterSelectBean> season) {
        this.season = season;
    }

    /**
     * Second accessor pair for the same field; a write through either pair is seen by both
     * getters.
     */
    public boolean isShowVideoClips() {
        return isShowVideoClips;
    }

    public void setShowVideoClips(boolean showVideoClips) {
        isShowVideoClips = showVideoClips;
    }
}
