package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;

import java.util.List;

public class SusPendBean extends Entity<SusPendBean> {
    public List<SuspendcontentVosBean> contentVos;
    public String topicName;
    public String topicType;
    /**
     * Each call creates its own f_2 and passes SusPendBean.class.
     */
    public static SusPendBean parse(String json) {
        return new f_2().n(json, SusPendBean.class);
    }
}
