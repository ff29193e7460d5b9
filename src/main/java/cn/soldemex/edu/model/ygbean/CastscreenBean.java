/*
 * Holds one screen-casting report as public mutable fields, each with a plain getter and setter.
 * Some String getters (cast_object, live_room, live_room_id, reason, video_id, video_name) return
 * "0" in place of null or empty; the others return the field exactly as stored, which can be null.
 * Code that reads the public fields directly skips that defaulting, so it can see different values
 * from code that goes through the getters. Nothing here checks or links one field against another;
 * each is set on its own.
 */
package cn.soldemex.edu.model.ygbean;

import android.text.TextUtils;

public class CastscreenBean {
    /**
     * 电视投屏监测
     */
    public String general_type; //投屏播放类型
    public String content_source;//投屏内容来源
    public String pgc_id;//	投屏设备ID

    public String pgc_name;//投屏设备名称
    public String video_id;//视频ID
    public String video_name;//	视频名称
    public String cast_object;//	投屏对象名称
    /**
     * A double that starts at 0.0, so an unset duration reads as zero; the class fixes no unit, so
     * whoever fills it and whoever reads it must use the same one.
     */
    public double video_length;//	视频总时长

    public String series_id;//	专辑ID
    public String series_name;//	专辑名称
    public String play_definition;//	投屏视频清晰度
    /**
     * A primitive boolean that defaults to false, so a report whose setter is never called reads
     * as a failed cast.
     */
    public boolean is_success;//	投屏成功
    /**
     * The getter turns null or "" into "0", so a successful cast with no reason reads back as "0",
     * not as an empty string.
     */
    public String reason;//投屏状态码说明  成功为空

    public String album_id;//投屏专辑ID
    public String album_name; //	投屏专辑名称
    public String live_room;//直播间名称
    public String live_room_id;//直播间ID

    /**
     * Returns the raw field, so this is null until set, unlike getCast_object and the other
     * getters that fall back to "0".
     */
    public String getGeneral_type() {
        return general_type;
    }

    public void setGeneral_type(String general_type) {
        this.general_type = general_type;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getCast_object() {
        // TextUtils.isEmpty is true for both null and "", so either one comes back as "0"; a
        // string of spaces is not empty and is returned unchanged.
        return !TextUtils.isEmpty(cast_object) ? cast_object : "0";
    }

    public void setCast_object(String cast_object) {
        this.cast_object = cast_object;
    }

    public String getContent_source() {
        return content_source;
    }

    public void setContent_source(String content_source) {
        this.content_source = content_source;
    }

    public String getLive_room() {
        return !TextUtils.isEmpty(live_room) ? live_room : "0";
    }

    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    public String getLive_room_id() {
        return !TextUtils.isEmpty(live_room_id) ? live_room_id : "0";
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    /**
     * Returns the raw value here, while the same-named getter in VideoOpenBean turns null into
     * "0", so the two reports can differ for the same missing device.
     */
    public String getPgc_id() {
        return pgc_id;
    }

    public void setPgc_id(String pgc_id) {
        this.pgc_id = pgc_id;
    }

    public String getPgc_name() {
        return pgc_name;
    }

    public void setPgc_name(String pgc_name) {
        this.pgc_name = pgc_name;
    }

    public String getPlay_definition() {
        return play_definition;
    }

    public void setPlay_definition(String play_definition) {
        this.play_definition = play_definition;
    }

    public String getReason() {
        return !TextUtils.isEmpty(reason) ? reason : "0";
    }

    public void setReason(String reason) {
        this.reason = reason;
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
        return !TextUtils.isEmpty(video_id) ? video_id : "0";
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public double getVideo_length() {
        return video_length;
    }

    public void setVideo_length(double video_length) {
        this.video_length = video_length;
    }

    public String getVideo_name() {
        return !TextUtils.isEmpty(video_name) ? video_name : "0";
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }


}
