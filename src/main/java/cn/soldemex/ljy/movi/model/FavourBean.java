/*
 * Plain holder for one collection tracking event, with public fields. action and the identifying
 * fields have getter and setter pairs. module_type, grade, album_id and album_name have only
 * setters and are read back through their fields.
 */
package cn.soldemex.ljy.movi.model;

/**
 * 收藏埋点: the values reported when a video is added to or removed from the collection.
 */
public class FavourBean {
    /**
     * "加入收藏" or "取消收藏".
     */
    public String action;
    /**
     * The snake-case names carry into the accessors, for example getSeries_id and setSeries_id.
     */
    public String series_id;
    public String series_name;
    public String video_id;
    public String video_name;
    public String type;
    public String source;
    /**
     * A primitive boolean, so it reads false when unset; its getter keeps the field's prefix and
     * is named isIs_vip_video.
     */
    public boolean is_vip_video;
    public String module_type;
    public String grade;
    public String album_id;
    public String album_name;
    /**
     * Play position in seconds when the action happened.
     */
    public long start_video_length;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isIs_vip_video() {
        return is_vip_video;
    }

    public void setIs_vip_video(boolean is_vip_video) {
        this.is_vip_video = is_vip_video;
    }

    /**
     * Setter only; like grade, album_id and album_name, it is read back through the public field.
     */
    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    /**
     * A whole number of seconds, so a position taken in milliseconds must be divided by 1000
     * before it is set here.
     */
    public long getStart_video_length() {
        return start_video_length;
    }

    public void setStart_video_length(long start_video_length) {
        this.start_video_length = start_video_length;
    }
}
