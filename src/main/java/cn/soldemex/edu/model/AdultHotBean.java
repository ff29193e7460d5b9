package cn.soldemex.edu.model;

import g.p.b.f_2;

import java.util.List;

public class AdultHotBean extends Entity<AdultHotBean> {

    public List<HotBean> hot;

    public static AdultHotBean parse(String json) {
        return new f_2().n(json, AdultHotBean.class);
    }

    /**
     * Static, so it is created without an outer instance. Its fields are public and have no
     * accessors.
     */
    public static class HotBean {

        public String id;
        public String contentId;
        public String contentSubtitle;
        public String contentTitle;
        public String tagType;

    }
}
