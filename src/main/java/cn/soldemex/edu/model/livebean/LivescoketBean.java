/*
 * Wraps one response: a success flag, a string code and a LiveCommentBean in data, built from a
 * JSON string by the static parse through Gson; the accessors pass the public fields straight
 * through.
 */
package cn.soldemex.edu.model.livebean;

import com.google.gson.Gson;

public class LivescoketBean {
    public LiveCommentBean data ;
    public boolean success ;
    public String code ;

    public LiveCommentBean getData() {
        return data;
    }

    public void setData(LiveCommentBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    /**
     * Creates a new Gson on every call. The class literal fixes the result type.
     */
    public static LivescoketBean parse(String res) {

        // Null or empty input returns null; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(res, LivescoketBean.class);
    }
}
