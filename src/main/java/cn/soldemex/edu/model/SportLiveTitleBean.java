package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * 直播日期: one day of the live schedule's date bar (cms/liveSports/playDate). The response is
 * parsed straight into this class; dt holds the days. select is client-side.
 */
public class SportLiveTitleBean extends Entity<List<SportLiveTitleBean>> {
    public String day;
    /**
     * "1": the day chosen when the bar opens.
     */
    public String highlight;
    /**
     * "1" for today.
     */
    public String isToday;
    public boolean select;

    public static SportLiveTitleBean parse(String json) {
        return new Gson().fromJson(json, SportLiveTitleBean.class);
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
