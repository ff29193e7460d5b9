/*
 * Holds the fields reported when playback ends, repeating most of the start report and adding the
 * end position, play length and share, speed, definition, screen format and size, and the loop and
 * skip values. Most String getters return "0" for null or empty fields. Four getters ignore their
 * fields and compute a value at call time: the grade from the application instance, the current
 * date and time, the current hour and the current weekday. Their results therefore depend on when
 * they are called, not on what was set. The fields are public, and reading them directly gives the
 * stored values instead.
 */
package cn.soldemex.edu.model.ygbean;

import android.text.TextUtils;

import cn.soldemex.edu.SleafApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VideocloseBean {
    /**
     * 固定埋点参数
     */
    public String video_id;    // 视频 ID
    public String video_name;//视频名称
    /**
     * A double with a default of 0.0, while the start and end positions below are longs; no getter
     * converts between them or fixes a unit.
     */
    public double video_length;//视频总时长
    public String repertory_id;//	课程 ID
    public String repertory_name;//	课程名称
    public String course_grade;//课程年级
    /**
     * Primitive, so a video never marked reads as not paid.
     */
    public boolean is_vip_video; // 是否付费视频
    public double play_length;//		播放时长
    public String end_type;//		播放结束方式
    public String refer_tab;//	具体页面来源
    public String chapters;//			章节

    /**
     * end_video_length and start_video_length are primitive longs that default to 0, and their
     * getters return them as stored.
     */
    public long end_video_length;//结束播放时段
    public long start_video_length;//起始播放时段
    public String pgc_name;//投屏设备名称
    /**
     * Nothing in this class computes this share; it holds whatever the caller set, or 0.0.
     */
    public double play_percent;//			播放占比
    public String albumId;      //视频专辑ID
    public String albumName;     //视频专辑名称
    public String category;//一级分类
    /**
     * Stored as a String, not a boolean, so its getter gives "0" when it is unset.
     */
    public String loop_playback;    //是否循环播放
    public String play_speed;//		播放速度
    public String pgc_id;//投屏设备ID
    public String play_definition;//	 清晰度
    public String play_screen_type;//			播放画面格式
    /**
     * The setter stores this, but getPlay_date never reads it and formats the current time
     * instead; the same holds for play_interval, week_day and course_grade with their getters.
     */
    public String play_date;//		 播放时间
    public String play_interval;//		 播放时间段，整点，如 14:00

    public String school; //	学段
    public String week_day; //	星期
    public String live_room;  // 直播间名称
    public String live_room_id; //直播间ID
    public String play_channel_id;//播放频道 ID
    public String play_channel_name;//播放频道名称
    public String start_type;//录播、直播、电视投屏、缓存、缓存播放、手机投屏、
    public String video_type;//点播类型  课程 课程视频


    public String subject;//科目名称

    public String play_screen_size;//全屏宽高

    public String second_category;//二级分类
    public String season_num;
    public String episode_num;
    public String series_id;//	课程系列 ID
    public String series_name;//	课程系列名称
    public String semester; //	 学期
    public String unit; //	单元

    public String play_module;// 	页面
    public String live_scene; //		 直播场景
    public String play_tab;  //具体页面
    public String play_skip;//			跳播 第一次跳播开始，第二次跳播结束

    /**
     * Uses the same rule as the other String getters, null or "" becomes "0"; the start-then-end
     * meaning in the field note is not checked here.
     */
    public String getPlay_skip() {
        return !TextUtils.isEmpty(play_skip) ? play_skip : "0";
    }

    public void setPlay_skip(String play_skip) {
        this.play_skip = play_skip;
    }

    public String getAlbumId() {
        return !TextUtils.isEmpty(albumId) ? albumId : "0";
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return !TextUtils.isEmpty(albumName) ? albumName : "0";
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getCategory() {
        return !TextUtils.isEmpty(category) ? category : "0";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChapters() {
        return !TextUtils.isEmpty(chapters) ? chapters : "0";
    }

    public void setChapters(String chapters) {
        this.chapters = chapters;
    }

    /**
     * Reads the grade name from the application singleton on every call, so a value passed to
     * setCourse_grade is not what this returns; the result follows whatever grade the application
     * holds at the moment of the call.
     */
    public String getCourse_grade() {
        return SleafApplication.getInstance().getGradeNameSafe();
    }

    public void setCourse_grade(String course_grade) {
        this.course_grade = course_grade;
    }

    public String getEnd_type() {
        return !TextUtils.isEmpty(end_type) ? end_type : "0";
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    public long getEnd_video_length() {
        return end_video_length;
    }

    public void setEnd_video_length(long end_video_length) {
        this.end_video_length = end_video_length;
    }

    public String getEpisode_num() {
        return !TextUtils.isEmpty(episode_num) ? episode_num : "0";
    }

    public void setEpisode_num(String episode_num) {
        this.episode_num = episode_num;
    }

    public boolean isIs_vip_video() {
        return is_vip_video;
    }

    public void setIs_vip_video(boolean is_vip_video) {
        this.is_vip_video = is_vip_video;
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

    public String getLive_scene() {
        return !TextUtils.isEmpty(live_scene) ? live_scene : "0";
    }

    public void setLive_scene(String live_scene) {
        this.live_scene = live_scene;
    }

    public String getLoop_playback() {
        return !TextUtils.isEmpty(loop_playback) ? loop_playback : "0";
    }

    public void setLoop_playback(String loop_playback) {
        this.loop_playback = loop_playback;
    }

    public String getPgc_id() {
        return !TextUtils.isEmpty(pgc_id) ? pgc_id : "0";
    }

    public void setPgc_id(String pgc_id) {
        this.pgc_id = pgc_id;
    }

    public String getPgc_name() {
        return !TextUtils.isEmpty(pgc_name) ? pgc_name : "0";
    }

    public void setPgc_name(String pgc_name) {
        this.pgc_name = pgc_name;
    }

    public String getPlay_channel_id() {
        return !TextUtils.isEmpty(play_channel_id) ? play_channel_id : "0";
    }

    public void setPlay_channel_id(String play_channel_id) {
        this.play_channel_id = play_channel_id;
    }

    public String getPlay_channel_name() {
        return !TextUtils.isEmpty(play_channel_name) ? play_channel_name : "0";
    }

    public void setPlay_channel_name(String play_channel_name) {
        this.play_channel_name = play_channel_name;
    }

    public String getPlay_date() {
        // A new SimpleDateFormat is built on each call, so no instance is shared (the class is not
        // synchronized); the pattern gives a 24-hour, zero-padded timestamp in the device's
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp is the time of this call, not of playback start or end, so the value
        // depends on when the report is built.
        return !TextUtils.isEmpty(formatter.format(new Date())) ? formatter.format(new Date()) : "0";
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public String getPlay_definition() {
        return !TextUtils.isEmpty(play_definition) ? play_definition : "0";
    }

    public void setPlay_definition(String play_definition) {
        this.play_definition = play_definition;
    }

    public String getPlay_interval() {
        // HOUR_OF_DAY runs from 0 to 23 in the default time zone and is not zero-padded; at 9:45
        // this returns "9:00", and at 14:10 it returns "14:00".
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":00";
    }

    public void setPlay_interval(String play_interval) {
        this.play_interval = play_interval;
    }

    /**
     * Returns the stored double unchanged, 0.0 if it was never set, with no unit conversion.
     */
    public double getPlay_length() {
        return play_length;
    }

    public void setPlay_length(double play_length) {
        this.play_length = play_length;
    }

    public String getPlay_module() {
        return !TextUtils.isEmpty(play_module) ? play_module : "0";
    }

    public void setPlay_module(String play_module) {
        this.play_module = play_module;
    }

    public double getPlay_percent() {
        return play_percent;
    }

    public void setPlay_percent(double play_percent) {
        this.play_percent = play_percent;
    }

    public String getPlay_screen_size() {
        return !TextUtils.isEmpty(play_screen_size) ? play_screen_size : "0";
    }

    public void setPlay_screen_size(String play_screen_size) {
        this.play_screen_size = play_screen_size;
    }

    public String getPlay_screen_type() {
        return !TextUtils.isEmpty(play_screen_type) ? play_screen_type : "0";
    }

    public void setPlay_screen_type(String play_screen_type) {
        this.play_screen_type = play_screen_type;
    }

    public String getPlay_speed() {
        return !TextUtils.isEmpty(play_speed) ? play_speed : "0";
    }

    public void setPlay_speed(String play_speed) {
        this.play_speed = play_speed;
    }

    public String getPlay_tab() {
        return !TextUtils.isEmpty(play_tab) ? play_tab : "0";
    }

    public void setPlay_tab(String play_tab) {
        this.play_tab = play_tab;
    }

    public String getRefer_tab() {
        return !TextUtils.isEmpty(refer_tab) ? refer_tab : "0";
    }

    public void setRefer_tab(String refer_tab) {
        this.refer_tab = refer_tab;
    }

    public String getRepertory_id() {
        return !TextUtils.isEmpty(repertory_id) ? repertory_id : "0";
    }

    public void setRepertory_id(String repertory_id) {
        this.repertory_id = repertory_id;
    }

    public String getRepertory_name() {
        return !TextUtils.isEmpty(repertory_name) ? repertory_name : "0";
    }

    public void setRepertory_name(String repertory_name) {
        this.repertory_name = repertory_name;
    }

    public String getSchool() {
        return !TextUtils.isEmpty(school) ? school : "0";
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSeason_num() {
        return !TextUtils.isEmpty(season_num) ? season_num : "0";
    }

    public void setSeason_num(String season_num) {
        this.season_num = season_num;
    }

    public String getSecond_category() {
        return !TextUtils.isEmpty(second_category) ? second_category : "0";
    }

    public void setSecond_category(String second_category) {
        this.second_category = second_category;
    }

    public String getSemester() {
        return !TextUtils.isEmpty(semester) ? semester : "0";
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getSeries_id() {
        return !TextUtils.isEmpty(series_id) ? series_id : "0";
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return !TextUtils.isEmpty(series_name) ? series_name : "0";
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getStart_type() {
        return !TextUtils.isEmpty(start_type) ? start_type : "0";
    }

    public void setStart_type(String start_type) {
        this.start_type = start_type;
    }

    public long getStart_video_length() {
        return start_video_length;
    }

    public void setStart_video_length(long start_video_length) {
        this.start_video_length = start_video_length;
    }

    public String getSubject() {
        return !TextUtils.isEmpty(subject) ? subject : "0";
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUnit() {
        return !TextUtils.isEmpty(unit) ? unit : "0";
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getVideo_type() {
        return !TextUtils.isEmpty(video_type) ? video_type : "0";
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }


    public String getWeek_day() {
        // Calendar.DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday; the number is turned
        // into a string and matched against "1" to "7", so on a Wednesday the value 4 becomes "4"
        // and then 星期三.
        String weekDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        if ("1".equals(weekDay)) {
            weekDay = "星期天";
        } else if ("2".equals(weekDay)) {
            weekDay = "星期一";
        } else if ("3".equals(weekDay)) {
            weekDay = "星期二";
        } else if ("4".equals(weekDay)) {
            weekDay = "星期三";
        } else if ("5".equals(weekDay)) {
            weekDay = "星期四";
        } else if ("6".equals(weekDay)) {
            weekDay = "星期五";
        } else if ("7".equals(weekDay)) {
            weekDay = "星期六";
        }

        return !TextUtils.isEmpty(weekDay) ? weekDay : "0";
    }

    /**
     * The stored week_day is never read back, because getWeek_day always works it out from the
     * current date.
     */
    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }
}
