/*
 * Carries one playback record through plain getters and setters, with no validation, Entity parent
 * or parse method; filling the fields is left entirely to the caller.
 */
package cn.soldemex.edu.model.databean;

/**
 * 记录打点视频信息
 */
public class SpotUploadBean {
    public String contentId; // 必须，内容id
    public String titleId; // 必须，合集id
    /**
     * playDuration is a double of its own and is not computed from the two timestamps, which are
     * stored as strings.
     */
    public double playDuration; // 必须，播放时长秒
    public String time; // 非必须，当前播放时间
    public String startTimestamp; // 必须，开始播放时间戳
    public String endTimestamp; //必须，结束播放时间戳

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public double getPlayDuration() {
        return playDuration;
    }

    /**
     * Stores the value as given: a negative or NaN duration is accepted.
     */
    public void setPlayDuration(double playDuration) {
        this.playDuration = playDuration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }
}
