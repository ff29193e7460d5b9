/*
 * Holds the fields reported when a video starts playing: ids and names of the video, course,
 * album, series, channel and cast device, the start position and start type, the page the user
 * came from, and study-level details. Most String getters return "0" when their field is null or
 * empty, so those keys always have a value; video_source and refer_data_port are returned as
 * stored. The fields are public, so code that reads them directly skips that defaulting. The class
 * only stores values and does not send, check or order them.
 */
package cn.soldemex.edu.model.ygbean;

import android.text.TextUtils;

public class VideoOpenBean {

    /**
     * 固定埋点参数
     */
    public String video_id;    // 视频 ID
    public String video_name;//视频名称
    public String video_source;//视频来源
    /**
     * A long here, while VideocloseBean and CastscreenBean hold duration as a double, so copying a
     * double into this field needs an explicit cast that drops the fraction; for example, 12.9
     * becomes 12.
     */
    public long video_length;//视频总时长
    /**
     * A primitive long, so an unset start position reads as 0 and cannot be told apart from a
     * start at the very beginning.
     */
    public long start_video_length;//起始播放时段
    public String start_type;//起始播放方式
    public String repertory_id;//	课程 ID
    public String repertory_name;//	课程名称

    /**
     * Defaults to false when never set.
     */
    public boolean is_vip_video; // 是否付费视频
    public String albumId;      //视频专辑ID
    public String albumName;     //视频专辑名称
    public String live_room;  // 直播间名称
    public String live_room_id; //直播间ID
    public String play_channel_id;//播放频道 ID
    public String play_channel_name;//播放频道名称
    public String category;//一级分类
    public String second_category; //二级分类
    public String series_id; //	课程系列 ID
    public String series_name; //	课程系列名称

    public String subject;//科目名称
    /**
     * season_num and episode_num are kept as Strings; their getters give "0" when they are null or
     * empty, never null.
     */
    public String season_num;
    public String episode_num;
    public String pgc_id;//投屏设备ID
    public String pgc_name;//	投屏设备名称

    /**
     * 投屏添加参数
     */
    public String refer_module;//	页面来源
    public String refer_tab;//	具体页面来源
    /**
     * Has no inline note and, unlike most fields here, its getter returns the raw value, which may
     * be null.
     */
    public String refer_data_port;

    /**
     * The field and its getter share the name isChildrenSong, while the setter drops the prefix
     * (setChildrenSong); the field defaults to false when unset.
     */
    public boolean isChildrenSong;
    public String school; //	学段
    public String semester; //	 学期
    public String unit; //	单元


    /**
     * play_module and play_tab describe the page where playback happens, while refer_module and
     * refer_tab describe the page the user came from; each of the four getters returns "0" for a
     * missing value.
     */
    public String play_module;// 	页面
    public String live_scene; //		 直播场景
    public String play_tab;  //具体页面

    public String chapters;//			章节


    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "0", while a string of spaces is
     * kept; every String getter in this class uses this pattern except the ones for video_source
     * and refer_data_port.
     */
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

    public boolean isChildrenSong() {
        return isChildrenSong;
    }

    public void setChildrenSong(boolean childrenSong) {
        isChildrenSong = childrenSong;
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

    public String getPlay_module() {
        return !TextUtils.isEmpty(play_module) ? play_module : "0";
    }

    public void setPlay_module(String play_module) {
        this.play_module = play_module;
    }

    public String getPlay_tab() {
        return !TextUtils.isEmpty(play_tab) ? play_tab : "0";
    }

    public void setPlay_tab(String play_tab) {
        this.play_tab = play_tab;
    }

    public String getRefer_data_port() {
        return refer_data_port;
    }

    public void setRefer_data_port(String refer_data_port) {
        this.refer_data_port = refer_data_port;
    }

    public String getRefer_module() {
        return !TextUtils.isEmpty(refer_module) ? refer_module : "0";
    }

    public void setRefer_module(String refer_module) {
        this.refer_module = refer_module;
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

    /**
     * Returns the stored long unchanged, with no fallback, so an unset position reads as 0.
     */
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

    /**
     * Setters store the argument as given, including null or "", and defaulting happens only on
     * read; setting "" and then calling getVideo_id returns "0".
     */
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }

    public String getVideo_name() {
        return !TextUtils.isEmpty(video_name) ? video_name : "0";
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    /**
     * Returns the raw field, so this is null when unset, unlike most String getters in this class.
     */
    public String getVideo_source() {
        return video_source;
    }

    public void setVideo_source(String video_source) {
        this.video_source = video_source;
    }
}
