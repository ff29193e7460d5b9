/*
 * Wraps a JSON list under the key hot. Gson decodes each entry into a HotBean, which has plain
 * string fields and no accessors.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class AdultHotBean extends Entity<AdultHotBean> {

    public List<HotBean> hot;

    public static AdultHotBean parse(String json) {
        return new Gson().fromJson(json, AdultHotBean.class);
    }

    public static class HotBean {

        public String id;
        public String contentId;
        public String contentSubtitle;
        public String contentTitle;
        public String tagType;

    }
}
