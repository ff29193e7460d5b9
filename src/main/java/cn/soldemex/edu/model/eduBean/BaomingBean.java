/*
 * Holds one sign-up: activity name, status, creation, begin and end times and a detail page URL,
 * all kept as strings exactly as sent. parse turns the whole response into the list wrapper, and
 * each element of its dt is again a BaomingBean.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我的报名: one activity the user signed up for (cms/api/c/project/myVideoList). The response is
 * parsed straight into this class; dt holds the sign-ups.
 */
public class BaomingBean extends Entity<List<BaomingBean>> {
    public String activityName;
    public String status;
    public String createdDate;
    public String beginTime;
    public String beginTime2;
    public String endTime;
    public String endTime2;
    public String videoDetailH5Url;

    /**
     * Creates a new Gson on each call; JSON keys with no matching field are skipped and absent
     * keys leave their field null, so check dt and each string before use.
     */
    public static BaomingBean parse(String json) {
        return new Gson().fromJson(json, BaomingBean.class);
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBeginTime2() {
        return beginTime2;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public String getVideoDetailH5Url() {
        return videoDetailH5Url;
    }
}
