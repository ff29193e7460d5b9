/*
 * Episode-level media record that Gson fills from JSON by matching field names, including a
 * qualitys list of static nested QualitysBean elements.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class VideoDramaVO extends Entity<List<VideoDramaVO>> {

    public String nameColor;
    public String cornerMarkName;
    public String cornerMarkId;
    public String leftBgColour;
    public String rightBgColour;
    public int episodeNumber;
    public int collected;
    public float percent;
    public int status;
    public String mediaCover;
    public String mediaId;
    public String mediaName;
    public String mediaSubTitle;
    public String mediaType;
    public int mediaTypeId;
    public String mediaUrl;
    public String numberOfPlays;
    public int downLoadStatus;
    public int purchased;
    public int state;
    public List<QualitysBean> qualitys;
    public int enableFeedback;
    public String intro;
    public int duration;
    public int resolutionWidth;
    public int resolutionHeight;
    /**
     * fileSize is a long, so values beyond the int range fit; a non-numeric JSON string here makes
     * parsing throw.
     */
    public long fileSize;
    public String[] cardIdList;
    /**
     * titleId starts empty and keeps that value when the key is absent, because the default
     * constructor runs this initialiser.
     */
    public String titleId = "";
    public boolean isselect;

    public static class QualitysBean {
        public String qualityShortName;
        public String qualityUrl;
        public int purchased;
        public String qualityName;


    }


    public static VideoDramaVO parse(String json) {
        return new Gson().fromJson(json, VideoDramaVO.class);
    }
}
