/*
 * Parses a search mark entry from JSON: title, subtitle, background cover, ids, and a jump target
 * given as a jumpType number with jumpId and jumpUrl. Unlike SceneBean, getJumpId here returns
 * jumpId whatever jumpType holds, and there is no jumpIdString field.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class SearchMarkBean extends Entity<SearchMarkBean> {
    public String jumpUrl;
    public String subTitle;
    public String title;
    /**
     * titleId is a String here, so numeric ids arrive as text.
     */
    public String titleId;
    public String bgCover;
    public String jumpId;
    /**
     * An int, so it reads as 0 when the JSON omits it; nothing in this class branches on it.
     */
    public int jumpType;
    public String id;

    public static SearchMarkBean parse(String result) {
        return new Gson().fromJson(result, SearchMarkBean.class);
    }


    public String getTitle() {
        return title;
    }


    public String getSubTitle() {
        return subTitle;
    }

    public String getBgCover() {
        return bgCover;
    }

    public String getId() {
        return id;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setBgCover(String bgCover) {
        this.bgCover = bgCover;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
