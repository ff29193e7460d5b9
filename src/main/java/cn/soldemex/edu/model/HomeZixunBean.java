package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 资讯: one news item of the news tab (cms/api/c/edu/pages/pageListHomeInfo). The response is
 * parsed straight into this class; dt is a HomeZixunBean whose data holds the page of items.
 * type 1000 marks the client-side end-of-list row.
 */
public class HomeZixunBean extends Entity<HomeZixunBean> {
    public ArrayList<HomeZixunBean> data;
    public int type;
    public String title;
    public String subTitle;
    public String landscapePost;
    public String infoDetailH5Url;
    public String activityStatus;
    public String beginTime2;
    public String endTime2;
    public boolean relateLottery;

    public static HomeZixunBean parse(String json) {
        return new Gson().fromJson(json, HomeZixunBean.class);
    }

    public ArrayList<HomeZixunBean> getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLandscapePost() {
        return landscapePost;
    }

    public String getInfoDetailH5Url() {
        return infoDetailH5Url;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getBeginTime2() {
        return beginTime2;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public boolean isRelateLottery() {
        return relateLottery;
    }
}
