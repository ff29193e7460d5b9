/*
 * Bundles the details attached to a share or event entry: event and layout info, live-room origin,
 * the video, series, album and pgc ids and names, a type, a method and second method, a source, a
 * url and a start position. String getters return "0" whenever their field is null or empty. The
 * boolean and long fields are returned as stored. The fields are public, so reading them directly
 * skips the fallback. It shares most fields with VideowithBean, adds the event, layout, method and
 * url fields, and has no length, trial-card or comment fields.
 */
package cn.soldemex.edu.model.ygbean;

import android.text.TextUtils;

public class YgshareBean {
    public String event_id;          //栏目活动详情传id
    public String event_name;        //栏目活动详情传栏目活动名
    public String layout;            //所在模块
    public String live_room;         //【1-是；0-否】   是否从直播间推荐进入
    public String live_room_id;      //直播间内视频ID
    public String video_id;
    public String video_name;
    public String series_id;
    public String series_name;
    public String albumId;
    public String albumName;
    public String type;
    public boolean is_vip_video;
    public String pgc_id;
    public String pgc_name;
    public String method;
    public String second_method;
    /**
     * A long with no getter fallback; it is 0 when never set.
     */
    public long start_video_length;
    public String source;
    public String url;

    public String getAlbumId() {
        return !TextUtils.isEmpty(albumId)?albumId:"0";
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return !TextUtils.isEmpty(albumName)?albumName:"0";
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getUrl() {
        // A missing url comes back as the string "0", not as null or "". A TextUtils.isEmpty check
        // on this getter's result therefore never detects a missing url.
        return !TextUtils.isEmpty(url)?url:"0";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStart_video_length() {
        return start_video_length;
    }

    public void setStart_video_length(long start_video_length) {
        this.start_video_length = start_video_length;
    }

    public String getSource() {
        return !TextUtils.isEmpty(source)?source:"0";
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSecond_method() {
        // Uses the same rule as getMethod: null or "" becomes "0", and anything else, even
        // whitespace, is returned unchanged.
        return !TextUtils.isEmpty(second_method)?second_method:"0";
    }

    public void setSecond_method(String second_method) {
        this.second_method = second_method;
    }

    public boolean isIs_vip_video() {
        // Returns the primitive field as stored, so it is false unless it was set.
        return is_vip_video;
    }

    public void setIs_vip_video(boolean is_vip_video) {
        this.is_vip_video = is_vip_video;
    }

    public String getEvent_id() {
        return !TextUtils.isEmpty(event_id)?event_id:"0";
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return !TextUtils.isEmpty(event_name)?event_name:"0";
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getLayout() {
        return !TextUtils.isEmpty(layout)?layout:"0";
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getLive_room() {
        // Only null or "" maps to "0"; the getter does not check that the value is "1" or "0".
        return !TextUtils.isEmpty(live_room)?live_room:"0";
    }

    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    public String getLive_room_id() {
        return !TextUtils.isEmpty(live_room_id)?live_room_id:"0";
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public String getVideo_id() {
        return !TextUtils.isEmpty(video_id)?video_id:"0";
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return !TextUtils.isEmpty(video_name)?video_name:"0";
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getSeries_id() {
        return !TextUtils.isEmpty(series_id)?series_id:"0";
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return !TextUtils.isEmpty(series_name)?series_name:"0";
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getType() {
        return !TextUtils.isEmpty(type)?type:"0";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPgc_id() {
        return !TextUtils.isEmpty(pgc_id)?pgc_id:"0";
    }

    public void setPgc_id(String pgc_id) {
        this.pgc_id = pgc_id;
    }

    public String getPgc_name() {
        return !TextUtils.isEmpty(pgc_name)?pgc_name:"0";
    }

    public void setPgc_name(String pgc_name) {
        this.pgc_name = pgc_name;
    }

    public String getMethod() {
        // The two method getters fall back independently, so a share can report a method while
        // second_method still reads "0".
        return !TextUtils.isEmpty(method)?method:"0";
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
