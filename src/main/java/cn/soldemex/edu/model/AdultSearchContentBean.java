/*
 * Holds one search result decoded from JSON by Gson. Its title getters turn null or empty into an
 * empty string.
 */
package cn.soldemex.edu.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class AdultSearchContentBean extends Entity<List<AdultSearchContentBean>> {

    public String contentId;
    public String cover;
    public String coverUrl;
    public String id;
    public String subTitle;
    public String title;
    public int type;

    public static AdultSearchContentBean parse(String json) {
        return new Gson().fromJson(json, AdultSearchContentBean.class);
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Reads coverUrl, not cover, so getCover and getCoverUrl return the same value. setCover also
     * writes coverUrl, and no accessor touches cover.
     */
    public String getCover() {
        return coverUrl;

    }

    public void setCover(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Reads contentId rather than id, and setId writes contentId, so these act as aliases of
     * getContentId and setContentId. For example, setId("7") makes getContentId return "7".
     */
    public String getId() {
        return contentId;
    }

    public void setId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so the result is never null.
     */
    public String getSubTitle() {
        if (!TextUtils.isEmpty(subTitle)) {
            return subTitle;
        } else {
            return "";
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return "";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
