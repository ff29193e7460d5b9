/*
 * Carries the context for opening a video: its ids and names, its series, album and pgc, how it
 * was entered, a trial card, the playback module, the comment switch and the starting position.
 * String fields are read through getters that return "0" when the field is null or empty. The
 * boolean and numeric fields are returned as stored, so they are false or 0 when never set. The
 * fields are public, so reading them directly skips the "0" fallback. The bean holds no logic and
 * shares no state.
 */
package cn.soldemex.edu.model.ygbean;

import android.text.TextUtils;

public class VideowithBean {
    public String live_room;//【1-是；0-否】   是否从直播间推荐进入
    public String live_room_id;//直播间内视频ID
    public String video_id;
    public String video_name;
    public String series_id;
    public String series_name;
    public String albumId;
    public String albumName;
    public String pgc_id;
    public String pgc_name;
    public String type;//普通视频1 全景视频4
    public boolean is_vip_video;//是否会员视频
    /**
     * Stored as a double, while start_video_length is a long, so code that combines the two must
     * convert between them. A new object has both at 0.
     */
    public double video_length;//进度条长度 秒为单位
    public long start_video_length;//初始进入播放进度条位置
    /**
     * getRepertory_id returns "0" for null or empty, which is the value the field comment gives
     * for "not a trial card", so an unset id reads as no trial card.
     */
    public String repertory_id;//试播卡id“0”表示不是
    public String repertory_name;//试播卡名字
    public String play_module;//播放跳转模块：视频-详情页0，栏目系列文章教程1，
    public String source;//栏目系列列表进去传入系列列表id
    public String comment;//视频评论开关 0关闭 1开启

    public String getLive_room() {
        // Any non-empty value is returned as is, even one other than "1" or "0". Only null and ""
        // become "0".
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

    public String getComment() {
        return !TextUtils.isEmpty(comment)?comment:"0";
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getType() {
        // An unset type reads as "0", which is neither of the two values listed beside the field,
        // so code that branches on type sees it as a third case.
        return !TextUtils.isEmpty(type)?type:"0";
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A primitive boolean needs no fallback; an object that never had this set reports false.
     */
    public boolean isIs_vip_video() {
        return is_vip_video;
    }

    public void setIs_vip_video(boolean is_vip_video) {
        this.is_vip_video = is_vip_video;
    }

    public double getVideo_length() {
        return video_length;
    }

    public void setVideo_length(double video_length) {
        this.video_length = video_length;
    }

    public long getStart_video_length() {
        return start_video_length;
    }

    public void setStart_video_length(long start_video_length) {
        this.start_video_length = start_video_length;
    }

    public String getRepertory_id() {
        return !TextUtils.isEmpty(repertory_id)?repertory_id:"0";
    }

    public void setRepertory_id(String repertory_id) {
        this.repertory_id = repertory_id;
    }

    public String getRepertory_name() {
        return !TextUtils.isEmpty(repertory_name)?repertory_name:"0";
    }

    public void setRepertory_name(String repertory_name) {
        this.repertory_name = repertory_name;
    }

    public String getPlay_module() {
        return !TextUtils.isEmpty(play_module)?play_module:"0";
    }

    public void setPlay_module(String play_module) {
        this.play_module = play_module;
    }

    public String getSource() {
        return !TextUtils.isEmpty(source)?source:"0";
    }

    public void setSource(String source) {
        this.source = source;
    }
}
