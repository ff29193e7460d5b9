/*
 * Response envelope for study-plan totals: parse lets Gson fill ss, code and the nested dt object,
 * and the getters and setters mirror the public fields.
 */
package cn.soldemex.edu.model.eduBean;

import com.google.gson.Gson;

public class EduStudyPlanBean {

    public boolean ss;
    public int code;
    /**
     * Stays null when the JSON has no dt key, so check it before reading the totals.
     */
    public DtBean dt;

    public static EduStudyPlanBean parse(String json) {
        return new Gson().fromJson(json, EduStudyPlanBean.class);
    }

    public boolean isSs() {
        return ss;
    }

    public void setSs(boolean ss) {
        this.ss = ss;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DtBean getDt() {
        return dt;
    }

    public void setDt(DtBean dt) {
        this.dt = dt;
    }

    /**
     * It is static nested, so Gson can build it without an enclosing EduStudyPlanBean.
     */
    public static class DtBean {

        /**
         * All three totals are kept as strings, so callers must parse them before doing
         * arithmetic.
         */
        public String totalHours;
        public String totalClassHours;
        public String continueDays;

        public String getTotalHours() {
            return totalHours;
        }

        public void setTotalHours(String totalHours) {
            this.totalHours = totalHours;
        }

        public String getTotalClassHours() {
            return totalClassHours;
        }

        public void setTotalClassHours(String totalClassHours) {
            this.totalClassHours = totalClassHours;
        }

        public String getContinueDays() {
            return continueDays;
        }

        public void setContinueDays(String continueDays) {
            this.continueDays = continueDays;
        }
    }
}
