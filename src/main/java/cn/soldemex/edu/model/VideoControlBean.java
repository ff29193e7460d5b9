/*
 * Holds the ids, names, length and start and end times of one video playback, with getters and
 * setters over public fields. Each String getter turns a null or empty field into the text "0", so
 * ids and names read through getters are never null. The numeric getters return the field as
 * stored, which is zero if it was never set.
 */
package cn.soldemex.edu.model;

import android.text.TextUtils;

public class VideoControlBean {
    /**
     * series_id : 8
     * series_name : 老人与狗
     * repertory_id : 67
     * repertory_name : 无题3 刻舟求剑待审核
     * video_id : 267
     * video_name : 刻舟求剑
     * video_length : 2.22
     * start_video_length : 1630649233853
     * end_video_length : 1630649233853
     */

    public String series_id;//合集ID
    public String series_name;//合集名称
    public String repertory_id;//题库ID
    public String repertory_name;//题库名称
    public String video_id;//内容ID
    public String video_name;//内容名称
    public double video_length;//视频总时长
    /**
     * Start and end are kept exactly as given: no getter or setter here checks that end is not
     * before start, and none works out a difference.
     */
    public long start_video_length;//开始播放视频的时间
    public long end_video_length;//结束播放视频的时间

    public long getEnd_video_length() {
        return end_video_length;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both read back as "0", while " " is not
     * empty and comes back unchanged. Reading the public field directly skips this fallback.
     */
    public String getRepertory_id() {
        return TextUtils.isEmpty(repertory_id)?"0":repertory_id;
    }

    public String getRepertory_name() {
        return TextUtils.isEmpty(repertory_name)?"0":repertory_name;
    }

    public String getSeries_id() {
        return TextUtils.isEmpty(series_id)?"0":series_id;
    }

    public String getSeries_name() {
        return TextUtils.isEmpty(series_name)?"0":series_name;
    }

    public long getStart_video_length() {
        return start_video_length;
    }

    public String getVideo_id() {
        return TextUtils.isEmpty(video_id)?"0":video_id;
    }

    public double getVideo_length() {
        return video_length;
    }

    public String getVideo_name() {
        return TextUtils.isEmpty(video_name)?"0":video_name;
    }

    public void setEnd_video_length(long end_video_length) {
        this.end_video_length = end_video_length;
    }

    public void setRepertory_id(String repertory_id) {
        this.repertory_id = repertory_id;
    }

    public void setRepertory_name(String repertory_name) {
        this.repertory_name = repertory_name;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public void setStart_video_length(long start_video_length) {
        this.start_video_length = start_video_length;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_length(double video_length) {
        this.video_length = video_length;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
