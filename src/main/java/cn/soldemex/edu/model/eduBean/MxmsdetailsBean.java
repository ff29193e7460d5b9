/*
 * Detail record with an id, name, intro, banner URL and a nested titleList, parsed by Gson and
 * extending Entity typed with its own class.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

public class MxmsdetailsBean extends Entity<MxmsdetailsBean> {
    public int id;

    public String name;

    public String intro;

    public String bannerUrl;

    public TitleList titleList;

    public static MxmsdetailsBean parse(String json) {
        return new Gson().fromJson(json, MxmsdetailsBean.class);
    }
}
