/*
 * Detail record for one content item, which Gson fills from JSON whose keys match the field names.
 * It nests a season list of SeasonBean and a homeAreaItem whose data list holds VidedetailsData,
 * so a single parse call builds the whole tree. Unlike the list-style beans, it extends Entity
 * typed to this class itself.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class VideoDetailsBean extends Entity<VideoDetailsBean> {
    public String[] cardIdList;

    public String contentCover;
    public String contentDetail;
    /**
     * contentId, titleId, titlePosition and seriesName start as empty strings. Gson keeps these
     * values when the JSON lacks those keys, because the class has a no-argument constructor that
     * runs these initialisers.
     */
    public String contentId = "";
    public String contentIntro;
    public String contentTitle;
    public String contentType;
    public boolean downLoadStatus;
    public String homeAreaId;
    public String landscapePost;
    public String seriesId;
    public int status;
    public String urlAddress;
    public String xFactor;
    public String titleAppid;
    public String titleId = "";
    public String titleName;
    public int titleNumber;
    public String titlePosition = "";
    public int videoClipsNumber;
    public List<SeasonBean> season;
    public boolean isHiddenWatch;
    public boolean isCollected;
    public String mode;
    public VidedetailsHomeAreaItem homeAreaItem;

    public int seasonNumber;

    public String seriesName = "";

    public int isUpdatePlay;


    /**
     * A static nested class, so Gson builds each season element without an enclosing bean; the
     * accessors for isSelect are named isSelect and setSelect.
     */
    public static class SeasonBean {
        public String seriesId;
        public String title;
        public String id;
        public String contentId;
        public boolean isSelect;

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

    }

    public static VideoDetailsBean parse(String json) {
        return new Gson().fromJson(json, VideoDetailsBean.class);
    }

}
