package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * 直播节目: one programme of the live schedule (cms/liveSports/playList and
 * cms/api/live/edu/all/studioList). The response is parsed straight into this class; dt holds the
 * programmes. select is client-side.
 */
public class SportLiveContentBean extends Entity<List<SportLiveContentBean>> {
    public String liveStudioId;
    public String title;
    public String startDate;
    public String startTime;
    /**
     * 显示时间, "MM-dd HH:mm": date and time separated by a space.
     */
    public String displayTime;
    public boolean whetherToday;
    /**
     * "1" 已预约, "0" 未预约.
     */
    public String isSubscribe;
    /**
     * "0" 回放, "1" 直播中, "2" 预告.
     */
    public String status;
    public int type;
    public int layout;
    public String currentYear;
    public String nextYear;
    public boolean select;

    public static SportLiveContentBean parse(String json) {
        return new Gson().fromJson(json, SportLiveContentBean.class);
    }

    public String getLiveStudioId() {
        return liveStudioId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public boolean isWhetherToday() {
        return whetherToday;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getLayout() {
        return layout;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public String getNextYear() {
        return nextYear;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
