package cn.soldemex.ljy.movi.model;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 直播间推荐: one recommended live room of the waterfall list (cms/api/live/home/waterfall).
 * The response is parsed straight into this class; dt holds the page of rooms.
 */
public class ZhibojianTjBean extends Entity<List<ZhibojianTjBean>> {
    public String studioId;
    public String userId;
    public String title;
    public String sourceCover;
    /**
     * 0 预告, 1 直播中, 2 回放.
     */
    public int status;
    public String tags;
    /**
     * 解说, several names separated by commas.
     */
    public String commentary;
    public int layout;

    public static ZhibojianTjBean parse(String json) {
        return new Gson().fromJson(json, ZhibojianTjBean.class);
    }

    public String getStudioId() {
        return studioId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceCover() {
        return sourceCover;
    }

    public int getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    public String getCommentary() {
        return commentary;
    }

    public int getLayout() {
        return layout;
    }
}
