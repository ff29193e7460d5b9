/*
 * Wraps the dt object of a response; parse builds a fresh Gson each call and returns null for
 * empty input.
 */
package cn.soldemex.edu.model.eduTest;

import com.google.gson.Gson;

public class HomeListDtBean{
    public HomeListDataBean dt;
    public HomeListDataBean getDt() {
        return dt;
    }
    public void setDt(HomeListDataBean dt) {
        this.dt = dt;
    }
    public static HomeListDtBean parse(String json) {
        return new Gson().fromJson(json, HomeListDtBean.class);
    }
}
