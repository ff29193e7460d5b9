/*
 * Maps a JSON response onto a tree of plain objects: a top level with ss, code and dt, where dt
 * holds the current media with its list of quality entries, plus smaller records for the previous
 * and next media. parse hands the whole string to Gson, which fills public fields by exact name
 * match, so each JSON key must be spelled exactly as its field is. Keys absent from the JSON leave
 * fields at Java defaults (0, false, null), and unknown keys are dropped. The getters and setters
 * only read and write those same public fields, so nothing is checked or derived after parsing.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Extends nothing, unlike the other models in this package, so ss and code sit here as plain
 * fields and dt holds the nested payload.
 */
public class PlayerCommonModel {

    /**
     * Read by isSs; a missing or null ss key leaves it false, the same as an explicit false.
     */
    public boolean ss;
    /**
     * Null when the response has no dt object, so callers must check it before reaching
     * currentMedias, preMedias or nextMedias.
     */
    public DtDTO dt;
    /**
     * Zero when absent, which cannot be told apart from an explicit 0 in the JSON.
     */
    public int code;

    /**
     * A new Gson is built on every call and nothing is kept between calls. The class token fixes
     * the result type to PlayerCommonModel.
     */
    public static PlayerCommonModel parse(String result) {
        // Malformed JSON makes Gson throw JsonSyntaxException and a null string yields null, so
        // callers get an exception, null, or a filled tree whose nested parts may still be null.
        return new Gson().fromJson(result, PlayerCommonModel.class);
    }

    public boolean isSs() {
        return ss;
    }

    /**
     * Like every setter in this file, it stores what it is given, null included, with no checks;
     * the fields are public, so code may also write them directly.
     */
    public void setSs(boolean ss) {
        this.ss = ss;
    }

    public DtDTO getDt() {
        return dt;
    }

    public void setDt(DtDTO dt) {
        this.dt = dt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Declared static so Gson can build it from the dt object without an enclosing instance; it
     * holds the current media in full, the previous and next media in reduced form, and the flags
     * and counters read by the accessors below.
     */
    public static class DtDTO {
        /**
         * An int, not a boolean, so a JSON true or false here fails parsing instead of being
         * converted.
         */
        public int isRelatedCard;
        /**
         * Null when the JSON has no currentMedias object.
         */
        public CurrentMediasDTO currentMedias;
        /**
         * Read through isIsTitleVip, named so because the field itself starts with is; Gson reads
         * the field, so renaming that accessor does not change parsing.
         */
        public boolean isTitleVip;
        public boolean canSee;
        public int titleResource;
        /**
         * preMedias and nextMedias use two different types with different key sets, and either is
         * null when the JSON omits it.
         */
        public PreMediasDTO preMedias;
        public NextMediasDTO nextMedias;
        /**
         * A whole number only: a fractional JSON value fails parsing, and a missing value reads
         * back as 0.
         */
        public int trySeeTime;

        /**
         * Returns false both when the JSON says false and when the canSee key is missing.
         */
        public boolean isCanSee() {
            return canSee;
        }

        public PreMediasDTO getPreMedias() {
            return preMedias;
        }

        public int getIsRelatedCard() {
            return isRelatedCard;
        }

        public boolean isIsTitleVip() {
            return isTitleVip;
        }

        public int getTitleResource() {
            return titleResource;
        }

        public NextMediasDTO getNextMedias() {
            return nextMedias;
        }

        public int getTrySeeTime() {
            return trySeeTime;
        }

        public CurrentMediasDTO getCurrentMedias() {
            return currentMedias;
        }

        public void setCurrentMedias(CurrentMediasDTO currentMedias) {
            this.currentMedias = currentMedias;
        }

        public void setIsRelatedCard(int isRelatedCard) {
            this.isRelatedCard = isRelatedCard;
        }

        public void setIsTitleVip(boolean isTitleVip) {
            this.isTitleVip = isTitleVip;
        }

        public void setCanSee(boolean canSee) {
            this.canSee = canSee;
        }

        public void setTitleResource(int titleResource) {
            this.titleResource = titleResource;
        }

        public void setPreMedias(PreMediasDTO preMedias) {
            this.preMedias = preMedias;
        }

        public void setNextMedias(NextMediasDTO nextMedias) {
            this.nextMedias = nextMedias;
        }

        public void setTrySeeTime(int trySeeTime) {
            this.trySeeTime = trySeeTime;
        }

        /**
         * Full record for the current media and the widest of the three media types, adding share
         * text, flags, validity strings, quality choices and a point list to the fields the
         * previous and next records also carry.
         */
        public static class CurrentMediasDTO {
            /**
             * contentId, seriesId and titleId are ints while mediaId further down is a String, so
             * the two kinds of id follow different parsing rules.
             */
            public int contentId;
            public int isUpdatePlay;
            public int episodeNumber;
            public int titlePosition;
            public String mediaCover;
            /**
             * screen, duration, status and playHistory are plain ints with no range checks; each
             * is 0 when its key is missing.
             */
            public int screen;
            public String contentName;
            public int duration;
            public int status;
            /**
             * mediaName, shareName and shareDesc are only stored; nothing here fills one from
             * another when it is null.
             */
            public String mediaName;
            public String shareName;
            public int seriesId;
            public String shareUrl;
            public String shareDesc;
            public int titleId;
            public int playHistory;
            public String source;
            /**
             * The four booleans below read as false when absent; three are read through doubled
             * names such as isIsPraise, while canPraise keeps the single isCanPraise form.
             */
            public boolean isFeedback;
            public boolean isPraise;
            public boolean canPraise;
            public boolean isCollected;
            /**
             * validTime and expireTime are kept as raw strings; nothing here parses or compares
             * them, so whatever format the JSON sends is stored unchanged.
             */
            public String validTime;
            public String expireTime;
            /**
             * Gson reads a JSON number here as its text, so a numeric mediaId still parses into
             * this String.
             */
            public String mediaId;
            public String mediaSubTitle;
            /**
             * Height and width are separate ints with no check that either is positive; both are 0
             * when absent.
             */
            public int resolutionHeight;
            public int resolutionWidth;
            /**
             * Null, not empty, when the key is missing; otherwise Gson builds one QualitysDTO per
             * array element, in array order.
             */
            public List<QualitysDTO> qualitys;
            /**
             * The wildcard element type makes Gson build elements as its generic values (maps for
             * objects, doubles for numbers, strings, lists, booleans), so callers must cast each
             * one.
             */
            public List<?> titlePointList;
            /**
             * The only floating point field in this class, so fractional values survive parsing
             * here, unlike in the int fields above.
             */
            public double endingTimePoint;

            public void setEndingTimePoint(double endingTimePoint) {
                this.endingTimePoint = endingTimePoint;
            }

            public double getEndingTimePoint() {
                return endingTimePoint;
            }

            public int getContentId() {
                return contentId;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public int getIsUpdatePlay() {
                return isUpdatePlay;
            }

            public int getEpisodeNumber() {
                return episodeNumber;
            }

            public List<?> getTitlePointList() {
                return titlePointList;
            }

            public String getMediaCover() {
                return mediaCover;
            }

            public String getMediaId() {
                return mediaId;
            }

            public String getValidTime() {
                return validTime;
            }

            public int getDuration() {
                return duration;
            }

            public int getStatus() {
                return status;
            }

            public String getShareName() {
                return shareName;
            }

            public int getTitlePosition() {
                return titlePosition;
            }

            public int getSeriesId() {
                return seriesId;
            }

            public String getContentName() {
                return contentName;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public int getScreen() {
                return screen;
            }

            public int getTitleId() {
                return titleId;
            }

            public int getPlayHistory() {
                return playHistory;
            }

            public String getSource() {
                return source;
            }

            public int getResolutionHeight() {
                return resolutionHeight;
            }

            public int getResolutionWidth() {
                return resolutionWidth;
            }

            public List<QualitysDTO> getQualitys() {
                return qualitys;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public void setIsUpdatePlay(int isUpdatePlay) {
                this.isUpdatePlay = isUpdatePlay;
            }

            public void setEpisodeNumber(int episodeNumber) {
                this.episodeNumber = episodeNumber;
            }

            public void setTitlePosition(int titlePosition) {
                this.titlePosition = titlePosition;
            }

            public void setMediaCover(String mediaCover) {
                this.mediaCover = mediaCover;
            }

            public void setScreen(int screen) {
                this.screen = screen;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setMediaName(String mediaName) {
                this.mediaName = mediaName;
            }

            public void setShareName(String shareName) {
                this.shareName = shareName;
            }

            public void setSeriesId(int seriesId) {
                this.seriesId = seriesId;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }

            public void setTitleId(int titleId) {
                this.titleId = titleId;
            }

            public void setPlayHistory(int playHistory) {
                this.playHistory = playHistory;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setIsFeedback(boolean isFeedback) {
                this.isFeedback = isFeedback;
            }

            public void setIsPraise(boolean isPraise) {
                this.isPraise = isPraise;
            }

            public void setCanPraise(boolean canPraise) {
                this.canPraise = canPraise;
            }

            public void setIsCollected(boolean isCollected) {
                this.isCollected = isCollected;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }

            public void setMediaSubTitle(String mediaSubTitle) {
                this.mediaSubTitle = mediaSubTitle;
            }

            public String getMediaSubTitle() {
                return mediaSubTitle;
            }

            public void setResolutionHeight(int resolutionHeight) {
                this.resolutionHeight = resolutionHeight;
            }

            public void setResolutionWidth(int resolutionWidth) {
                this.resolutionWidth = resolutionWidth;
            }

            public void setQualitys(List<QualitysDTO> qualitys) {
                this.qualitys = qualitys;
            }

            public void setTitlePointList(List<?> titlePointList) {
                this.titlePointList = titlePointList;
            }

            public String getMediaName() {
                return mediaName;
            }

            public boolean isIsFeedback() {
                return isFeedback;
            }

            public boolean isIsPraise() {
                return isPraise;
            }

            public boolean isCanPraise() {
                return canPraise;
            }

            public boolean isIsCollected() {
                return isCollected;
            }

            /**
             * One quality option of the current media, built by Gson from an element of the
             * qualitys array.
             */
            public static class QualitysDTO {
                /**
                 * bandWidth and bitrateType are text, so numeric JSON values arrive as their
                 * digits and must be parsed before any arithmetic.
                 */
                public String bandWidth;
                public String bitrateType;
                /**
                 * An int, not a boolean; 0 when absent.
                 */
                public int purchased;
                /**
                 * qualityUrl and originalUrl are two separate strings; nothing here chooses one
                 * over the other or derives one from the other.
                 */
                public String qualityUrl;
                public String qualityName;
                public String qualityShortName;
                public String originalUrl;
                /**
                 * False when absent; read through isNeedVip.
                 */
                public boolean needVip;
                public int id;
                public int equityId;
                /**
                 * Its own titleId, separate from the titleId of the enclosing current media;
                 * nothing here checks that the two match.
                 */
                public int titleId;

                public String getBandWidth() {
                    return bandWidth;
                }

                public String getBitrateType() {
                    return bitrateType;
                }

                public int getPurchased() {
                    return purchased;
                }

                public String getQualityUrl() {
                    return qualityUrl;
                }

                public String getQualityName() {
                    return qualityName;
                }

                public String getQualityShortName() {
                    return qualityShortName;
                }

                public String getOriginalUrl() {
                    return originalUrl;
                }

                public int getId() {
                    return id;
                }

                public int getEquityId() {
                    return equityId;
                }

                public int getTitleId() {
                    return titleId;
                }

                public boolean isNeedVip() {
                    return needVip;
                }

                public void setBandWidth(String bandWidth) {
                    this.bandWidth = bandWidth;
                }

                public void setBitrateType(String bitrateType) {
                    this.bitrateType = bitrateType;
                }

                public void setPurchased(int purchased) {
                    this.purchased = purchased;
                }

                public void setQualityUrl(String qualityUrl) {
                    this.qualityUrl = qualityUrl;
                }

                public void setQualityName(String qualityName) {
                    this.qualityName = qualityName;
                }

                public void setQualityShortName(String qualityShortName) {
                    this.qualityShortName = qualityShortName;
                }

                public void setOriginalUrl(String originalUrl) {
                    this.originalUrl = originalUrl;
                }

                public void setNeedVip(boolean needVip) {
                    this.needVip = needVip;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setEquityId(int equityId) {
                    this.equityId = equityId;
                }

                public void setTitleId(int titleId) {
                    this.titleId = titleId;
                }
            }
        }

        /**
         * Reduced record for the previous media; it has no titlePosition field, so a titlePosition
         * key inside preMedias is dropped during parsing, unlike in NextMediasDTO.
         */
        public static class PreMediasDTO {
            public int contentId;
            public String mediaCover;
            public String mediaName;
            public int titleId;
            public String mediaSubTitle;
            /**
             * Read through isIsChildrenSong; the next field keeps its capital L, so the JSON key
             * must be downLoadStatus exactly.
             */
            public boolean isChildrenSong;
            public int downLoadStatus;
            public int resolutionHeight;
            public int resolutionWidth;

            public int getContentId() {
                return contentId;
            }

            public String getMediaCover() {
                return mediaCover;
            }

            public String getMediaName() {
                return mediaName;
            }

            public int getTitleId() {
                return titleId;
            }

            public String getMediaSubTitle() {
                return mediaSubTitle;
            }

            public int getResolutionHeight() {
                return resolutionHeight;
            }

            public int getResolutionWidth() {
                return resolutionWidth;
            }

            public int getDownLoadStatus() {
                return downLoadStatus;
            }

            public boolean isIsChildrenSong() {
                return isChildrenSong;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public void setMediaCover(String mediaCover) {
                this.mediaCover = mediaCover;
            }

            public void setMediaName(String mediaName) {
                this.mediaName = mediaName;
            }

            public void setTitleId(int titleId) {
                this.titleId = titleId;
            }

            public void setMediaSubTitle(String mediaSubTitle) {
                this.mediaSubTitle = mediaSubTitle;
            }

            public void setIsChildrenSong(boolean isChildrenSong) {
                this.isChildrenSong = isChildrenSong;
            }

            public void setDownLoadStatus(int downLoadStatus) {
                this.downLoadStatus = downLoadStatus;
            }

            public void setResolutionHeight(int resolutionHeight) {
                this.resolutionHeight = resolutionHeight;
            }

            public void setResolutionWidth(int resolutionWidth) {
                this.resolutionWidth = resolutionWidth;
            }
        }

        /**
         * Same fields as PreMediasDTO plus titlePosition, so the two types cannot be swapped even
         * though most keys match.
         */
        public static class NextMediasDTO {
            public int contentId;
            public String mediaCover;
            public String mediaName;
            public int titleId;
            /**
             * The one field PreMediasDTO lacks; 0 when the JSON omits it.
             */
            public int titlePosition;
            public String mediaSubTitle;
            public boolean isChildrenSong;
            public int downLoadStatus;
            /**
             * Height and width are independent ints; both are 0 when the JSON omits them.
             */
            public int resolutionHeight;
            public int resolutionWidth;

            public int getContentId() {
                return contentId;
            }

            public int getDownLoadStatus() {
                return downLoadStatus;
            }

            public String getMediaCover() {
                return mediaCover;
            }

            public String getMediaName() {
                return mediaName;
            }

            public int getTitleId() {
                return titleId;
            }

            public int getTitlePosition() {
                return titlePosition;
            }

            public String getMediaSubTitle() {
                return mediaSubTitle;
            }

            public int getResolutionHeight() {
                return resolutionHeight;
            }

            public int getResolutionWidth() {
                return resolutionWidth;
            }

            public boolean isIsChildrenSong() {
                return isChildrenSong;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public void setMediaCover(String mediaCover) {
                this.mediaCover = mediaCover;
            }

            public void setMediaName(String mediaName) {
                this.mediaName = mediaName;
            }

            public void setTitleId(int titleId) {
                this.titleId = titleId;
            }

            public void setTitlePosition(int titlePosition) {
                this.titlePosition = titlePosition;
            }

            public void setMediaSubTitle(String mediaSubTitle) {
                this.mediaSubTitle = mediaSubTitle;
            }

            public void setIsChildrenSong(boolean isChildrenSong) {
                this.isChildrenSong = isChildrenSong;
            }

            public void setDownLoadStatus(int downLoadStatus) {
                this.downLoadStatus = downLoadStatus;
            }

            public void setResolutionHeight(int resolutionHeight) {
                this.resolutionHeight = resolutionHeight;
            }

            public void setResolutionWidth(int resolutionWidth) {
                this.resolutionWidth = resolutionWidth;
            }
        }
    }
}
