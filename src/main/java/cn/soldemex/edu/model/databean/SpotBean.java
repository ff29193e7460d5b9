/*
 * Holds one short video of an IP: server fields filled by name when the JSON is parsed, plus
 * client-only playback fields that the server never sends. Only praiseCount, praise, focus and the
 * five playback fields have setters, so these are the values code can change after parsing. All
 * other fields are read through getters alone.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import java.util.List;

/**
 * One short video ("spot") of an IP. The IP media list endpoint is parsed straight into this
 * class, so the inherited count and dt (the page of spots) are read from that wrapper instance.
 */
public class SpotBean extends Entity<List<SpotBean>> {
    public String ipId;
    public String ipTitle;
    public String ipCover;
    public String titleId;
    public String titleAppId;
    public String title;
    public String albumId;
    public String bgCover;
    public String qualityUrl;
    public String shareUrl;
    public String createDate;
    /**
     * Read as the raw string, so callers split it themselves; a null or empty value means no tags.
     */
    public String subTags;//空格分隔的标签
    /**
     * Duration in seconds.
     */
    public int duration;
    /**
     * Like count, liked flag and followed flag: the only server fields with setters, so a page can
     * change them in place without parsing again.
     */
    public int praiseCount;
    public boolean praise;
    public boolean focus;

    /**
     * The target of the spot's jump, given only through getters; the meaning of each jumpType
     * value is decided by the code that reads it.
     */
    public int jumpType;
    public String jumpId;
    public String jumpTitle;
    public String jumpCover;

    /**
     * Client-side playback state, not sent by the server.
     */
    public boolean pause;
    public boolean playFinish;
    /**
     * playDuration is an int and startTimestamp a String; no unit or format is fixed here, so
     * writer and reader must agree on one.
     */
    public int playDuration;
    public String startTimestamp;
    public boolean jump;

    public String getIpId() {
        return ipId;
    }

    public String getIpTitle() {
        return ipTitle;
    }

    public String getIpCover() {
        return ipCover;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitleAppId() {
        return titleAppId;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getBgCover() {
        return bgCover;
    }

    public String getQualityUrl() {
        return qualityUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSubTags() {
        return subTags;
    }

    public int getDuration() {
        return duration;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getJumpCover() {
        return jumpCover;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setPlayFinish(boolean playFinish) {
        this.playFinish = playFinish;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }
}
