/*
 * Parses JSON with a fresh Gson on each call. The result holds contentInfo, whose data list
 * carries ContentListBean items, next to a list of TagListBean tags.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class AllContentVO extends Entity<AllContentVO> {
    public static AllContentVO parse(String json) {
        return new Gson().fromJson(json, AllContentVO.class);
    }
    public ContentInfoBean contentInfo;
    public List<TagListBean> tagList;

    public static class ContentInfoBean {

        public List<ContentListBean> data;
    }
}
