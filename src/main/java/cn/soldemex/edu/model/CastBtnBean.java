/*
 * Collects the string fields of one cast-button event, each set through a plain setter. Every
 * getter substitutes "0" when its field is null or empty, so reading through the getters always
 * gives a non-empty string. Direct reads of the public fields still see null. No field depends on
 * another, and no call order is required.
 */
package cn.soldemex.edu.model;

import android.text.TextUtils;

public class CastBtnBean {
    public String album_id  ;//	所属专辑ID
    public String album_name  ;//	所属专辑名称
    public String btn_name  ;//	当前操作控件名称
    public String cast_object  ;//	投屏对象
    public String content_source  ;//	内容来源（用于区分是搜索结果推荐的数据点击还是直接点击的投屏）
    public String live_room  ;//	直播间
    public String live_room_id  ;//	直播间ID
    public String pgc_id  ;//	点播ID
    public String pgc_name  ;//	点播名称
    public String play_module  ;//	所在模块（需用户点击的模块）
    public String series_id  ;//	合集ID
    public String series_name  ;//	合集名称
    public String title  ;//	标题
    public String video_id  ;//	视频ID
    public String video_name  ;//	视频名称
    public String method  ;//	播放控制

    public String getAlbum_id() {
        // TextUtils.isEmpty is true for null and for zero length, so album_id null or "" returns
        // "0", while "12" returns "12". A string of spaces counts as non-empty and comes back as
        // it is.
        return !TextUtils.isEmpty(album_id)?album_id:"0";
    }

    /**
     * Every getter follows the same rule, so "0" also stands in for missing names and titles, not
     * only ids. A real value of "0" cannot be told apart from a missing one.
     */
    public String getAlbum_name() {
        return !TextUtils.isEmpty(album_name)?album_name:"0";
    }

    public String getBtn_name() {
        return !TextUtils.isEmpty(btn_name)?btn_name:"0";
    }

    public String getCast_object() {
        return !TextUtils.isEmpty(cast_object)?cast_object:"0";
    }

    public String getContent_source() {
        return !TextUtils.isEmpty(content_source)?content_source:"0";
    }

    public String getLive_room() {
        return !TextUtils.isEmpty(live_room)?live_room:"0";
    }

    public String getLive_room_id() {
        return !TextUtils.isEmpty(live_room_id)?live_room_id:"0";
    }

    public String getPgc_id() {
        return !TextUtils.isEmpty(pgc_id)?pgc_id:"0";
    }

    public String getPgc_name() {
        return !TextUtils.isEmpty(pgc_name)?pgc_name:"0";
    }

    public String getPlay_module() {
        return !TextUtils.isEmpty(play_module)?play_module:"0";
    }

    public String getSeries_id() {
        return !TextUtils.isEmpty(series_id)?series_id:"0";
    }

    public String getSeries_name() {
        return !TextUtils.isEmpty(series_name)?series_name:"0";
    }

    public String getTitle() {
        return !TextUtils.isEmpty(title)?title:"0";
    }

    public String getVideo_id() {
        return !TextUtils.isEmpty(video_id)?video_id:"0";
    }

    public String getVideo_name() {
        return !TextUtils.isEmpty(video_name)?video_name:"0";
    }

    public String getMethod() {
        return !TextUtils.isEmpty(method)?method:"0";
    }

    /**
     * Setters store the argument as given, even null or empty. The fallback to "0" happens only
     * when a getter reads the field.
     */
    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public void setCast_object(String cast_object) {
        this.cast_object = cast_object;
    }

    public void setContent_source(String content_source) {
        this.content_source = content_source;
    }

    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public void setPgc_id(String pgc_id) {
        this.pgc_id = pgc_id;
    }

    public void setPgc_name(String pgc_name) {
        this.pgc_name = pgc_name;
    }

    public void setPlay_module(String play_module) {
        this.play_module = play_module;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setMethod(String method) {
        this.method = method;
    }

}
