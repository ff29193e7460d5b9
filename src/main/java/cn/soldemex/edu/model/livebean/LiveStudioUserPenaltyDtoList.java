/*
 * Holds one penalty record: studio, stream and user ids, a nickname, a record id, start, end and
 * current timestamps, an int type and a string studio type. All fields are public with matching
 * getters and setters that pass values straight through. The class extends Entity typed with a
 * list of itself, while its static parse turns a JSON string into one instance of this class
 * through Gson. Timestamps stay strings, and nothing here parses or compares them.
 */
package cn.soldemex.edu.model.livebean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class LiveStudioUserPenaltyDtoList extends Entity<List<LiveStudioUserPenaltyDtoList>> {
    public String studioId;
    public String currentTimeStamp;
    public String streamId;
    public String userId;
    public String nickName;
    public String id;
    /**
     * Both timestamps are strings, so comparing them as text is not numeric: "999" sorts after
     * "1000" because '9' is greater than '1'; parse them before ordering.
     */
    public String startTimestamp;
    public String endTimestamp;
    /**
     * type is an int while studioType is a String, so the two cannot be compared directly.
     */
    public int type;
    public String studioType;

    public String getStudioId() {
        return studioId;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStudioType() {
        return studioType;
    }

    public void setStudioType(String studioType) {
        this.studioType = studioType;
    }

    /**
     * Each call creates a new Gson and passes this class literal, which fixes the return type. The
     * string is handed over unchanged.
     */
    public static LiveStudioUserPenaltyDtoList parse(String res) {
        // A null or empty string yields null rather than an object, malformed JSON throws
        // JsonSyntaxException, and keys absent from the JSON leave fields at null or 0.
        return new Gson().fromJson(res, LiveStudioUserPenaltyDtoList.class);
    }

}
