/*
 * Media item that Gson fills through parse, with its quality variants in the qualitys list; it
 * extends Entity typed as a list of itself.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * duration, fileSize and episodeNumber are Strings, unlike the int duration in EduSzjyTitleBean,
 * so numeric use needs parsing.
 */
public class EduVideolistBean extends Entity<List<EduVideolistBean>> {

    /**
     * 媒体ID
     */
    public String mediaId;
    /**
     * 媒体名称
     */
    public String mediaName;
    /**
     * 媒体URL
     */
    public String mediaUrl;
    /**
     * 封面URL
     */
    public String mediaCover;
    /**
     * 文件大小
     */
    public String fileSize;
    /**
     * 时长
     */
    public String duration;
    /**
     * 状态
     */
    public int status;
    /**
     * 二级字幕标题
     */
    public String mediaSubTitle;
    /**
     * 标题ID
     */
    public String titleId;
    /**
     * 媒体类型ID
     */
    public String mediaTypeId;
    /**
     * 集
     */
    public String episodeNumber;
    /**
     * 清晰度
     */
    public List<Qualitys> qualitys;

    /**
     * 选中
     */
    public boolean isselect;

    /**
     * 判断是否为歌曲
     */
    public boolean isChildrenSong;

    /**
     * Builds the outer object and its qualitys list from one JSON string, and null input returns
     * null.
     */
    public static EduVideolistBean parse(String json) {
        return new Gson().fromJson(json, EduVideolistBean.class);
    }


    /**
     * Declared without static, so Java code that creates one directly needs an enclosing
     * EduVideolistBean instance; every field is a String except needVip, so purchased arrives as
     * text rather than a boolean.
     */
    public class Qualitys {
        /**
         * 清晰度ID
         */
        public String id;
        /**
         * 清晰度名称(高清/标清)
         */
        public String qualityName;
        /**
         * 清晰度简名(HD/SD)
         */
        public String qualityShortName;
        /**
         * 清晰度地址
         */
        public String qualityUrl;
        /**
         * 原始地址
         */
        public String originalUrl;
        /**
         * 比特率
         */
        public String bitrateType;
        /**
         * 所属标题
         */
        public String titleId;
        /**
         * 是否需要会员
         */
        public boolean needVip;
        /**
         * 是否已购买
         */
        public String purchased;
        /**
         * 权益ID
         */
        public String equityId;
        /**
         * 带宽尺寸
         */
        public String bandWidth;

    }
}
