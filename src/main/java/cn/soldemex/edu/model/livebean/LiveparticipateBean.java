/*
 * Wraps one response: a success flag, a string code and a ParticipateBean payload in dt, built
 * from JSON by the static parse through Gson; the accessors pass the public fields straight
 * through.
 */
package cn.soldemex.edu.model.livebean;

import cn.soldemex.edu.model.bean.ParticipateBean;

import com.google.gson.Gson;

public class LiveparticipateBean {
    public boolean success ;
    public String code ;
    public ParticipateBean dt;

    public ParticipateBean getDt() {
        return dt;
    }

    public void setDt(ParticipateBean dt) {
        this.dt = dt;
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

    public static LiveparticipateBean  parse(String res) {

        // Null or empty input returns null; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(res, LiveparticipateBean.class);
    }

}
