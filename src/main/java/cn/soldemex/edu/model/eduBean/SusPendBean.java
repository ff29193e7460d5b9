package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class SusPendBean extends Entity<SusPendBean> {
    public List<SuspendcontentVosBean> contentVos;
    public String topicName;
    public String topicType;
    /**
     * Each call creates its own Gson and passes SusPendBean.class.
     */
    public static SusPendBean parse(String json) {
        return new Gson().fromJson(json, SusPendBean.class);
    }
}
