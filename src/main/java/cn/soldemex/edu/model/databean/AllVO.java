/*
 * Parses JSON with a fresh Gson on each call into a top-level contentList of ContentListBean items
 * and a list of TagListBean tags.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class AllVO extends Entity<AllVO> {
    public static AllVO parse(String json) {
        return new Gson().fromJson(json, AllVO.class);
    }
    public List<ContentListBean> contentList;
    public List<TagListBean> tagList;
}
