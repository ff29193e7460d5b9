/*
 * Plain data holder for one media item, plus a nested QualitysBean for each stream variant. All
 * fields are public, so code can read or write them directly as well as through accessors. The
 * outer class has getters for everything except share_video_length, which has only a setter. Ids
 * and counts are strings, while episodeNumber and duration are ints.
 */
package cn.soldemex.ljy.movi.model;

/**
 * One playable media item. Field names are the JSON keys. titleId, contentId, titlePosition and
 * the praise and collect counts are strings; parse them before doing arithmetic.
 */
public class CurrentMediasBean {

    public String titleId;
    public String contentId;
    /**
     * Held as a string, so ordering by it needs parsing first; comparing the text puts "10" before
     * "9".
     */
    public String titlePosition;
    public String titleCover;
    public String grade;
    public String lesson;
    public String mediaName;
    public String mediaCover;
    public String mediaSubTitle;
    public String contentName;
    public String contentTitle;
    public String contentSubtitle;
    public String contentCover;
    /**
     * A primitive int stays 0 when never assigned, so a 0 here can mean either unset or zero.
     */
    public int episodeNumber;
    public int duration;
    public String modelType;
    public String shareName;
    public String shareDesc;
    public String shareUrl;
    /**
     * Snake-case field with a setter but no getter, so it is read through the public field.
     */
    public long share_video_length;
    public String praiseCount;
    public String collectedCount;
    public boolean praise;
    public boolean canPraise;
    public boolean collected;
    /**
     * Client-side flag for the highlighted episode; false until set.
     */
    public boolean selected;

    /**
     * Each getter returns the field exactly as stored, with no parsing or default, so a string
     * that was never assigned comes back as null.
     */
    public String getTitleId() {
        return titleId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitlePosition() {
        return titlePosition;
    }

    public String getTitleCover() {
        return titleCover;
    }

    public String getGrade() {
        return grade;
    }

    public String getLesson() {
        return lesson;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public String getMediaSubTitle() {
        return mediaSubTitle;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentSubtitle() {
        return contentSubtitle;
    }

    public String getContentCover() {
        return contentCover;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getDuration() {
        return duration;
    }

    public String getModelType() {
        return modelType;
    }

    public String getShareName() {
        return shareName;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * The only setter on the outer class; every other outer field is written directly.
     */
    public void setShare_video_length(long share_video_length) {
        this.share_video_length = share_video_length;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getCollectedCount() {
        return collectedCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public boolean isCanPraise() {
        return canPraise;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * There is no setter, so code that highlights an episode writes the selected field directly.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * One quality (stream variant) of a media item.
     */
    public static class QualitysBean {
        public String qualityName;
        public String qualityShortName;
        public String qualityUrl;
        public String originalUrl;
        public String bitrateType;
        public String needVipType;
        /**
         * Integer, so an unset value stays null rather than 0.
         */
        public Integer purchased;
        public String liveId;
        public String liveTitle;
        /**
         * A primitive long, so it stays 0 when never set, unlike purchased.
         */
        public long liveDuration;
        public String liveRoomId;
        public String liveRoom;
        /**
         * live_scene and play_module keep their snake-case names, and their setters are
         * setLive_scene and setPlay_module.
         */
        public String live_scene;
        public String play_module;
        /**
         * Client-side flag for the chosen quality; false until set.
         */
        public boolean select;

        public String getQualityName() {
            return qualityName;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public String getQualityShortName() {
            return qualityShortName;
        }

        public void setQualityShortName(String qualityShortName) {
            this.qualityShortName = qualityShortName;
        }

        public void setQualityUrl(String qualityUrl) {
            this.qualityUrl = qualityUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public void setBitrateType(String bitrateType) {
            this.bitrateType = bitrateType;
        }

        public void setNeedVipType(String needVipType) {
            this.needVipType = needVipType;
        }

        public void setPurchased(Integer purchased) {
            this.purchased = purchased;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public void setLiveDuration(long liveDuration) {
            this.liveDuration = liveDuration;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public void setLiveRoom(String liveRoom) {
            this.liveRoom = liveRoom;
        }

        public void setLive_scene(String live_scene) {
            this.live_scene = live_scene;
        }

        public void setPlay_module(String play_module) {
            this.play_module = play_module;
        }

        /**
         * select has both accessors, so code that switches the chosen quality can use setSelect
         * and isSelect.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
