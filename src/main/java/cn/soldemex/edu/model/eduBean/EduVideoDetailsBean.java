/*
 * Small Gson-parsed item with a title and a selection flag, extending Entity typed with its own
 * class rather than a list.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

public class EduVideoDetailsBean extends Entity<EduVideoDetailsBean> {

    public boolean isselect;
    public String title;

    public static EduVideoDetailsBean parse(String json) {
        return new Gson().fromJson(json, EduVideoDetailsBean.class);
    }

}
