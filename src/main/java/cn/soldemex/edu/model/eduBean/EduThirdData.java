/*
 * Gson fills ss, code and the EduThirdContentBean in dt through parse, and the accessors only read
 * or write those fields.
 */
package cn.soldemex.edu.model.eduBean;

import com.google.gson.Gson;

/**
 * 二级页面基础数据
 */
public class EduThirdData {

    public boolean ss;
    public EduThirdContentBean dt;
    public int code;

    /**
     * Null input returns null, and dt stays null when the JSON has no dt key.
     */
    public static EduThirdData parse(String json) {
        return new Gson().fromJson(json, EduThirdData.class);
    }

    public boolean isSs() {
        return ss;
    }

    public void setSs(boolean ss) {
        this.ss = ss;
    }

    public EduThirdContentBean getDt() {
        return dt;
    }

    public void setDt(EduThirdContentBean dt) {
        this.dt = dt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


}
