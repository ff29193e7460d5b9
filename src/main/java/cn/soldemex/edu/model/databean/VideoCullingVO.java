/*
 * Media item parsed by Gson from JSON whose keys match the field names, with a nested list of
 * quality options; isselect stays false unless the JSON carries that exact key.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class VideoCullingVO extends Entity<List<VideoCullingVO>> {

    public boolean isselect;
    public String titlePosition;
    public String cornerMarkName;
    public String nameColor;
    public String leftBgColour;
    public String rightBgColour;
    public String cornerMarkId;
    public String mediaTypeId;
    public String numberOfPlays;
    public String mediaId;
    public String mediaSubTitle;
    public String mediaCover;
    public String mediaName;
    public String mediaUrl;
    public int duration;
    public String mediaType;
    public int resolutionWidth;
    public int resolutionHeight;
    /**
     * fileSize is text here, whereas VideoDramaVO stores it as a long.
     */
    public String fileSize;

    /**
     * Each element becomes a QualitysBean, which is static, so Gson can build it without an
     * enclosing VideoCullingVO.
     */
    public List<QualitysBean> qualitys;

    public static class QualitysBean {
        public String qualityShortName;
        public String qualityUrl;
        public int purchased;
        public String qualityName;


    }


    public static VideoCullingVO parse(String json) {
        return new Gson().fromJson(json, VideoCullingVO.class);
    }
}
