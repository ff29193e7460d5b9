/*
 * Holds one set of video player preferences and video context as public string fields, each with a
 * getter and setter. Every getter returns the string "0" when its field is null or empty, so code
 * that reads through the getters never gets null. Code that reads the public fields directly skips
 * that fallback. The class has no other logic and shares no state.
 */
package cn.soldemex.edu.model.ygbean;

import android.text.TextUtils;

public class VideosettingsBean {
    public String live_room_id;
    public String loop_playback;//循环播放
    public String play_skip;//跳过片头片尾
    public String play_comment_switch;//弹幕开启开关
    public String play_definition;//画面清晰度
    public String play_screen_size;//视频播放画面尺寸
    /**
     * Because getPlay_screen_type falls back to "0", an unset value reads the same as the
     * ordinary-video value given beside this field.
     */
    public String play_screen_type;//播放器画面类型 180全景是180,360全景是360，普通视频是0
    public String play_speed;//播放速度
    public String video_id;//视频id
    public String video_name;//视频名称
    public String live_room;
    public String change_content;

    public String getChange_content() {
        // TextUtils.isEmpty is true for both null and "", so either one yields "0". A value such
        // as " " is not empty and is returned unchanged.
        return !TextUtils.isEmpty(change_content)?change_content:"0";
    }

    public void setChange_content(String change_content) {
        this.change_content = change_content;
    }

    public String getLive_room() {
        return !TextUtils.isEmpty(live_room)?live_room:"0";
    }

    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    /**
     * live_room_id and live_room fall back independently, so one can hold a value while the other
     * still reads "0".
     */
    public String getLive_room_id() {
        return !TextUtils.isEmpty(live_room_id)?live_room_id:"0";
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public String getLoop_playback() {
        return !TextUtils.isEmpty(loop_playback)?loop_playback:"0";
    }

    public void setLoop_playback(String loop_playback) {
        this.loop_playback = loop_playback;
    }

    public String getPlay_skip() {
        return !TextUtils.isEmpty(play_skip)?play_skip:"0";
    }

    public void setPlay_skip(String play_skip) {
        this.play_skip = play_skip;
    }

    public String getPlay_comment_switch() {
        return !TextUtils.isEmpty(play_comment_switch)?play_comment_switch:"0";
    }

    public void setPlay_comment_switch(String play_comment_switch) {
        this.play_comment_switch = play_comment_switch;
    }

    public String getPlay_definition() {
        return !TextUtils.isEmpty(play_definition)?play_definition:"0";
    }

    public void setPlay_definition(String play_definition) {
        this.play_definition = play_definition;
    }

    public String getPlay_screen_size() {
        return !TextUtils.isEmpty(play_screen_size)?play_screen_size:"0";
    }

    public void setPlay_screen_size(String play_screen_size) {
        this.play_screen_size = play_screen_size;
    }

    public String getPlay_screen_type() {
        return !TextUtils.isEmpty(play_screen_type)?play_screen_type:"0";
    }

    public void setPlay_screen_type(String play_screen_type) {
        this.play_screen_type = play_screen_type;
    }

    public String getPlay_speed() {
        return !TextUtils.isEmpty(play_speed)?play_speed:"0";
    }

    public void setPlay_speed(String play_speed) {
        this.play_speed = play_speed;
    }

    public String getVideo_id() {
        return !TextUtils.isEmpty(video_id)?video_id:"0";
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        // Names use the same "0" fallback as ids, so an unnamed video reads as the text "0", not
        // as an empty string.
        return !TextUtils.isEmpty(video_name)?video_name:"0";
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
