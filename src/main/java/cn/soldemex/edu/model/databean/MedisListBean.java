/*
 * Holds one media item, with its skip segments and quality options, as plain public fields, and
 * hands itself to the a_2 contract as its own banner object.
 */
package cn.soldemex.edu.model.databean;

import g.n.a.d.a_2;

import java.util.List;

public class MedisListBean implements a_2 {

    public String mediaId;
    public String mediaName;
    public String episodeName;
    public String seasonName;
    public int episodeNumber;
    public String mediaSubTitle;
    public String mediaType;
    public String mediaCover;
    public int duration;
    public String mediaUrl;
    public String vipPrice;
    public int purchased;
    public String fileSize;
    public String tagName;
    public String tagColorStart;
    public String tagColorEnd;
    public int playHistory;
    public String tagTitleColor;
    public String numberOfPlays;
    public List<SkipListBean> skipList;
    public String positiveContentId;
    public String positiveMediaUrl;
    public String positiveTitle;
    public List<QualitysBean> qualitys;
    public boolean collection;
    public int collected;
    public String needVipType;
    public int enableFeedback;

    /**
     * Always yields null, so this bean supplies no indicator text.
     */
    @Override
    public String getIndicatorText() {
        return null;
    }

    /**
     * Returns the bean itself rather than a separate path value, so the caller gets every field of
     * this item.
     */
    @Override
    public MedisListBean getBannerPath() {
        return this;
    }

    /**
     * Each skip entry and each quality entry carries its own purchased and needVipType, set apart
     * from the item-level values of the same names.
     */
    public static class SkipListBean {
        public String skipType;
        public int skipTitleStartSeconds;
        public int skipTitleEndSeconds;
        public String needVipType;
        public int purchased;
    }

    public static class QualitysBean {
        public String qualityName;
        public String qualityShortName;
        public String qualityUrl;
        public int purchased;
        public String needVipType;
    }
}
