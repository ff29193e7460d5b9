/*
 * Describes one content item, with its cover, text fields, ids, numbering and flags, and builds it
 * from JSON through parse. The class extends Entity with itself as the type argument, so a parsed
 * object carries Entity's inherited fields plus a nested EduThirdOtherData in the field typed T.
 * Gson matches JSON keys to field names, not to accessor names, so isCollected and xFactor are
 * read from keys spelled exactly that way.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class EduThirdOtherData extends Entity<EduThirdOtherData> {

    public int appReflectType;
    public String contentCover;
    public String contentDetail;
    public int contentId;
    public String contentIntro;
    public String contentSubtitle;
    public String contentTitle;
    /**
     * Gson reads this from the key isCollected; the getter name isIsCollected has no effect on
     * parsing.
     */
    public boolean isCollected;
    /**
     * An int, unlike the boolean flags beside it; no allowed values are checked here.
     */
    public int isUpdatePlay;
    public int mode;
    public String portraitPost;
    public int seasonNumber;
    public int status;
    /**
     * Stored as an int, whereas DeleteHistoryBean and EventBean keep their title ids as Strings.
     */
    public int titleId;
    public int titleNumber;
    public int titlePosition;
    public int videoClipsNumber;
    /**
     * The lowercase x followed by an uppercase F is the JSON key Gson expects; renaming the field
     * would stop it being filled.
     */
    public String xFactor;
    /**
     * Read from the key isShowVideoClips, and kept apart from the videoClipsNumber count above it.
     */
    public boolean isShowVideoClips;

    public int getAppReflectType() {
        return appReflectType;
    }

    public void setAppReflectType(int appReflectType) {
        this.appReflectType = appReflectType;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentIntro() {
        return contentIntro;
    }

    public void setContentIntro(String contentIntro) {
        this.contentIntro = contentIntro;
    }

    public String getContentSubtitle() {
        return contentSubtitle;
    }

    public void setContentSubtitle(String contentSubtitle) {
        this.contentSubtitle = contentSubtitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public boolean isIsCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public int getIsUpdatePlay() {
        return isUpdatePlay;
    }

    public void setIsUpdatePlay(int isUpdatePlay) {
        this.isUpdatePlay = isUpdatePlay;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPortraitPost() {
        return portraitPost;
    }

    public void setPortraitPost(String portraitPost) {
        this.portraitPost = portraitPost;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getTitleNumber() {
        return titleNumber;
    }

    public void setTitleNumber(int titleNumber) {
        this.titleNumber = titleNumber;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public int getVideoClipsNumber() {
        return videoClipsNumber;
    }

    public void setVideoClipsNumber(int videoClipsNumber) {
        this.videoClipsNumber = videoClipsNumber;
    }

    public String getXFactor() {
        return xFactor;
    }

    public void setXFactor(String xFactor) {
        this.xFactor = xFactor;
    }

    public boolean isIsShowVideoClips() {
        return isShowVideoClips;
    }

    public void setIsShowVideoClips(boolean isShowVideoClips) {
        this.isShowVideoClips = isShowVideoClips;
    }

    /**
     * A new Gson is built on every call.
     */
    public static EduThirdOtherData parse(String serializedString) {
        // Per Gson, a null input returns null, malformed JSON throws JsonSyntaxException, and keys
        // missing from the JSON leave fields at 0, false or null.
        return new Gson().fromJson(serializedString, EduThirdOtherData.class);
    }
}
