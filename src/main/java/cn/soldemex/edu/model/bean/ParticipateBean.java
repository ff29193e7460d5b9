/*
 * Holds one live session's start time, count, participation flag, date and online count, with
 * plain accessors.
 */
package cn.soldemex.edu.model.bean;

public class ParticipateBean {
    /**
     * startTime : 2021-06-29 15:00  //开始时间
     * count : 1   //参与次数
     * participate : true   //是否参加 false：未参加 true：已参加
     * currentDate : 20210629  //直播日期
     * onLineCount : 1  //在线人数
     */

    public String startTime;
    /**
     * count and onLineCount are strings, so numeric use needs parsing by the caller, and a missing
     * value is null.
     */
    public String count;
    /**
     * A JSON without this key leaves it false, so a missing key reads the same as false.
     */
    public boolean participate;
    public String currentDate;
    public String onLineCount;

    public String getCount() {
        return count;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getOnLineCount() {
        return onLineCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isParticipate() {
        return participate;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setOnLineCount(String onLineCount) {
        this.onLineCount = onLineCount;
    }

    public void setParticipate(boolean participate) {
        this.participate = participate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
