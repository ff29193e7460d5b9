/*
 * parse maps a JSON string onto a recommendation block and a list of classic entries; both element
 * types carry the same five name, id, cover and title fields.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class SongVO extends Entity<SongVO> {

    public static SongVO parse(String resultStr) {
        return new Gson().fromJson(resultStr, SongVO.class);
    }

    public RecommendBean recommend;
    public List<ClassicIpListBean> classicIpList;

    public static class RecommendBean {
        /**
         * count is read from its own key and is not derived from data, so it may differ from
         * data.size().
         */
        public int count;
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String name;
            public String cover;
            public String titleId;
            public String titleName;
        }
    }

    public static class ClassicIpListBean {
        public String name;
        public String id;
        public String cover;
        public String titleId;
        public String titleName;
    }
}
