/*
 * Holds one JSON payload of live-room messages, counts and status flags, decoded by parse through
 * Gson. Gson fills the public fields by key name and bypasses the setters. Two message lists can
 * arrive side by side: data with LiveinteractionBean items and dataList with LiveMessage items.
 * Which fields end up set depends only on the keys present in the JSON, and the getters return the
 * stored values and references unchanged.
 */
package cn.soldemex.edu.model.livebean;

import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.LiveinteractionBean;

import com.google.gson.Gson;

import java.util.List;

public class LiveCommentBean extends Entity<LiveCommentBean> {
    public List<LiveinteractionBean> data;
    public String type;
    /**
     * The counts arrive as strings. Gson also accepts JSON numbers under these keys and keeps
     * their text, so the values need parsing before they are compared or added.
     */
    public String onLineCount;
    public String hotCount;
    public String subscribeCount;
    public String liveId;
    public String studioId;
    public String flowId;
    public String streamId;
    public String handleFlowId;
    public String content;
    public String endTime;
    public String topSpeakStatus;
    public String roastStatus;
    public String praiseStatus;
    public String barragePicStatus;
    public int displayCar;

    public int dataType;

    /**
     * This list is separate from data above. Each list is filled only from its own key, so a
     * payload may carry either, both or neither, and a missing one is null.
     */
    public List<LiveMessage> dataList;
    /**
     * Unlike LiveBean.enableBarrage, this field has no initializer, so a payload without the key
     * reads as 0 here.
     */
    public int enableBarrage;
    public int enableComment;
    public int cutOff;

    /**
     * Held as a long, so values beyond the int range parse without error. A missing key leaves it
     * at 0.
     */
    public long lessTime;

    public List<LiveactivityCommentVoList> activityCommentVoList;
    /**
     * Stays false when the key is absent, so false cannot be told apart from a value that was
     * never sent.
     */
    public boolean participate;

    public boolean isParticipate() {
        return participate;
    }

    public List<LiveactivityCommentVoList> getActivityCommentVoList() {
        return activityCommentVoList;
    }

    public List<LiveMessage> getDataList() {
        return dataList;
    }

    public int getEnableBarrage() {
        return enableBarrage;
    }

    public int getEnableComment() {
        return enableComment;
    }

    public int getDataType() {
        return dataType;
    }

    public int getDisplayCar() {
        return displayCar;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public String getBarragePicStatus() {
        return barragePicStatus;
    }

    /**
     * Creates a new Gson for each call, the same way as LiveBean.parse.
     */
    public static LiveCommentBean parse(String json) {
        // Returns null for null or empty input and throws JsonSyntaxException for malformed JSON.
        // The elements of data, dataList and activityCommentVoList are built by the same Gson
        // instance in the same call.
        return new Gson().fromJson(json, LiveCommentBean.class);
    }

    public List<LiveinteractionBean> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getOnLineCount() {
        return onLineCount;
    }

    public String getSubscribeCount() {
        return subscribeCount;
    }

    public String getHotCount() {
        return hotCount;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getStudioId() {
        return studioId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTopSpeakStatus() {
        return topSpeakStatus;
    }

    public String getRoastStatus() {
        return roastStatus;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getHandleFlowId() {
        return handleFlowId;
    }

    public long getLessTime() {
        return lessTime;
    }

    public int getCutOff() {
        return cutOff;
    }

    /**
     * Stores the caller's list reference without copying it. Like every setter here, this one is
     * not used by parse.
     */
    public void setData(List<LiveinteractionBean> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnLineCount(String onLineCount) {
        this.onLineCount = onLineCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    public void setSubscribeCount(String subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTopSpeakStatus(String topSpeakStatus) {
        this.topSpeakStatus = topSpeakStatus;
    }

    public void setRoastStatus(String roastStatus) {
        this.roastStatus = roastStatus;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setHandleFlowId(String handleFlowId) {
        this.handleFlowId = handleFlowId;
    }

    public void setLessTime(long lessTime) {
        this.lessTime = lessTime;
    }

    /**
     * No range check is applied. Any int, including negative values, is stored as given.
     */
    public void setCutOff(int cutOff) {
        this.cutOff = cutOff;
    }

    public void setDataList(List<LiveMessage> dataList) {
        this.dataList = dataList;
    }

    public void setEnableBarrage(int enableBarrage) {
        this.enableBarrage = enableBarrage;
    }

    public void setEnableComment(int enableComment) {
        this.enableComment = enableComment;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDisplayCar(int displayCar) {
        this.displayCar = displayCar;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setBarragePicStatus(String barragePicStatus) {
        this.barragePicStatus = barragePicStatus;
    }

    public void setActivityCommentVoList(List<LiveactivityCommentVoList> activityCommentVoList) {
        this.activityCommentVoList = activityCommentVoList;
    }

    /**
     * This only assigns the flag. isParticipate returns it as stored, with no other logic.
     */
    public void setParticipate(boolean participate) {
        this.participate = participate;
    }
}
