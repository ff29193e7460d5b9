/*
 * Holds a membership card as parsed from JSON: the card's identity and display fields, lists of
 * ads, equities, tariffs and content models, and the user's card state. parse passes the whole
 * string to a fresh Gson, which fills the public fields by reflection, matching each JSON key to
 * the field of the same name and using each list's declared element type to build the nested
 * objects. The getters and setters only read and write those same fields, so using them or the
 * public fields directly has the same effect. No method checks or fills in values, so anything
 * absent from the JSON stays null, 0 or false.
 */
package cn.soldemex.ljy.movi.model;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 会员卡model
 */
public class CardVipModel extends Entity<CardVipModel> {

    /**
     * Each field name is also its JSON key under the default Gson used by parse, so renaming a
     * field silently stops it from being filled; the four lists stay null, not empty, when their
     * keys are missing, so callers must null-check before iterating.
     */
    public ArrayList<CardAd> advertisements;
    public String cardLogo;
    public String cardNo;
    public String cardNoPrefix;
    public String cardTemplate;
    public ArrayList<CardEquities> equities;
    public String id;
    public ArrayList<CardModel> models;
    public ArrayList<CardTafiffs> tariffs;
    public String title;                                                          //卡名
    /**
     * CardUserInfo is an inner class, so code that builds one by hand must go through an instance,
     * as in model.new CardUserInfo().
     */
    public CardUserInfo userCardInfo;

    /**
     * All parsing is delegated to Gson.fromJson with the class token. What comes back for null or
     * malformed data depends on that call alone.
     */
    public static CardVipModel parse(String data) {
        // A new Gson is built on every call, so no parser state is shared between calls.
        return new Gson().fromJson(data, CardVipModel.class);
    }

    public ArrayList<CardAd> getAdvertisements() {
        // Returns the stored list itself, not a copy, so changes the caller makes to it are seen
        // through this model by every other caller.
        return this.advertisements;
    }

    public String getCardLogo() {
        return this.cardLogo;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getCardNoPrefix() {
        return this.cardNoPrefix;
    }

    public String getCardTemplate() {
        return this.cardTemplate;
    }

    public ArrayList<CardEquities> getEquities() {
        return this.equities;
    }

    public String getId() {
        return this.id;
    }

    public ArrayList<CardModel> getModels() {
        return this.models;
    }

    public ArrayList<CardTafiffs> getTariffs() {
        return this.tariffs;
    }

    public String getTitle() {
        return this.title;
    }

    public CardUserInfo getUserCardInfo() {
        return this.userCardInfo;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show
     * through getAdvertisements.
     */
    public void setAdvertisements(ArrayList<CardAd> advertisements) {
        this.advertisements = advertisements;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNoPrefix(String cardNoPrefix) {
        this.cardNoPrefix = cardNoPrefix;
    }

    public void setCardTemplate(String cardTemplate) {
        this.cardTemplate = cardTemplate;
    }

    public void setEquities(ArrayList<CardEquities> equities) {
        this.equities = equities;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModels(ArrayList<CardModel> models) {
        this.models = models;
    }

    public void setTariffs(ArrayList<CardTafiffs> tariffs) {
        this.tariffs = tariffs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserCardInfo(CardUserInfo userCardInfo) {
        this.userCardInfo = userCardInfo;
    }

    /**
     * Declared without static, unlike CardEquities and CardTafiffs, so creating one in code needs
     * an enclosing CardVipModel, as in model.new CardAd().
     */
    public class CardAd {
        public String cover;                //广告Logo
        public String urlAddress;//跳转地址

        public CardAd() {
        }

        public String getCover() {
            return cover;
        }

        public String getUrlAddress() {
            return urlAddress;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
        }
    }

    /**
     * Static, so it can be created on its own with new CardVipModel.CardEquities() and holds no
     * link to an enclosing card.
     */
    public static class CardEquities {
        public String description;
        public String introduce;
        public String picIconUrl;
        public String picUrl;
        /**
         * An absent type key leaves 0, which callers cannot tell apart from an explicit 0 in the
         * JSON.
         */
        public int type;
        public String urlAddress;

        public CardEquities() {
        }

        public String getDescription() {
            return this.description;
        }

        public String getIntroduce() {
            return this.introduce;
        }

        public String getPicIconUrl() {
            return this.picIconUrl;
        }

        public String getPicUrl() {
            return this.picUrl;
        }

        public int getType() {
            return this.type;
        }

        public String getUrlAddress() {
            return this.urlAddress;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setPicIconUrl(String picIconUrl) {
            this.picIconUrl = picIconUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
        }
    }

    /**
     * Static like CardEquities; the class name is spelled CardTafiffs, and code that refers to it
     * must use that spelling.
     */
    public static class CardTafiffs {
        public String bubbleDescription;           //气泡描述
        public String curPrice;                    //当前售卖价格
        public String id;                          // 资费 ID
        public String iosProductId;
        /**
         * Gson fills this from a JSON key spelled isSelected, because it binds by field name,
         * while the accessors are isSelected() and setSelected(); a missing key leaves false.
         */
        public boolean isSelected;
        public String orgPrice;                    //原价
        public String tariffDescription;           //资费描述
        public String title;                       //资费卡名

        public CardTafiffs() {
        }

        public String getBubbleDescription() {
            return this.bubbleDescription;
        }

        public String getCurPrice() {
            return this.curPrice;
        }

        public String getId() {
            return this.id;
        }

        public String getIosProductId() {
            return this.iosProductId;
        }

        /**
         * Returned as the raw string; nothing here parses it or compares it with curPrice, so a
         * discount display must parse both prices itself.
         */
        public String getOrgPrice() {
            return this.orgPrice;
        }

        public String getTariffDescription() {
            return this.tariffDescription;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Written as a boolean getter, so bean-style tools see a property named selected, while
         * Gson still goes by the field name.
         */
        public boolean isSelected() {
            return this.isSelected;
        }

        public void setBubbleDescription(String bubbleDescription) {
            this.bubbleDescription = bubbleDescription;
        }

        public void setCurPrice(String curPrice) {
            this.curPrice = curPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIosProductId(String iosProductId) {
            this.iosProductId = iosProductId;
        }

        public void setOrgPrice(String orgPrice) {
            this.orgPrice = orgPrice;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setTariffDescription(String tariffDescription) {
            this.tariffDescription = tariffDescription;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Inner class, so a hand-built model needs an enclosing CardVipModel, as in model.new
     * CardModel().
     */
    public class CardModel {
        public String curPrice;
        public ArrayList<CardItem> items;
        /**
         * Kept as text, not a number, so any counting or comparison needs the caller to parse it
         * first.
         */
        public String showCount;
        public String title;
        /**
         * An absent type key leaves 0, the same as an explicit 0.
         */
        public int type;

        public CardModel() {
        }

        public String getCurPrice() {
            return this.curPrice;
        }

        /**
         * Returns the live list, so edits made through it change this model.
         */
        public ArrayList<CardItem> getItems() {
            return this.items;
        }

        public String getShowCount() {
            return this.showCount;
        }

        public String getTitle() {
            return this.title;
        }

        public int getType() {
            return this.type;
        }

        public void setCurPrice(String curPrice) {
            this.curPrice = curPrice;
        }

        public void setItems(ArrayList<CardItem> items) {
            this.items = items;
        }

        public void setShowCount(String showCount) {
            this.showCount = showCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Nested two levels as inner classes, so a hand-built item needs a CardModel, which in
         * turn needs a CardVipModel: model.new CardModel().new CardItem().
         */
        public class CardItem {
            public String appletId;
            public String appletPath;
            public String contentId;
            public String jumpId;
            public String jumpType;
            /**
             * An item can carry several jump targets at once (jumpUrl, urlAddress, appletId with
             * appletPath, jumpId); this class does not choose among them or check jumpType against
             * them, so the reading code must do that.
             */
            public String jumpUrl;
            /**
             * Kept as the raw string from the JSON; no value is checked or mapped here.
             */
            public String liveStatus;
            public String mediaCover;
            public String subTitle;
            public String targetTitleId;
            public String title;
            public String titleId;
            public String urlAddress;

            public CardItem() {
            }

            public String getAppletId() {
                return this.appletId;
            }

            public String getAppletPath() {
                return this.appletPath;
            }

            public String getContentId() {
                return this.contentId;
            }

            public String getJumpId() {
                return this.jumpId;
            }

            public String getJumpType() {
                return this.jumpType;
            }

            public String getJumpUrl() {
                return this.jumpUrl;
            }

            public String getLiveStatus() {
                return this.liveStatus;
            }

            public String getMediaCover() {
                return this.mediaCover;
            }

            public String getSubTitle() {
                return this.subTitle;
            }

            public String getTargetTitleId() {
                return this.targetTitleId;
            }

            public String getTitle() {
                return this.title;
            }

            public String getTitleId() {
                return this.titleId;
            }

            public String getUrlAddress() {
                return this.urlAddress;
            }

            public void setAppletId(String appletId) {
                this.appletId = appletId;
            }

            public void setAppletPath(String appletPath) {
                this.appletPath = appletPath;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public void setJumpId(String jumpId) {
                this.jumpId = jumpId;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLiveStatus(String liveStatus) {
                this.liveStatus = liveStatus;
            }

            public void setMediaCover(String mediaCover) {
                this.mediaCover = mediaCover;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTargetTitleId(String targetTitleId) {
                this.targetTitleId = targetTitleId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleId(String titleId) {
                this.titleId = titleId;
            }

            public void setUrlAddress(String urlAddress) {
                this.urlAddress = urlAddress;
            }
        }
    }

    /**
     * Inner class, so a hand-built instance needs an enclosing CardVipModel.
     */
    public class CardUserInfo {
        /**
         * expirationTime and expirationTimeStr are stored independently; nothing here derives one
         * from the other.
         */
        public String expirationTime;
        public String expirationTimeStr;
        /**
         * Held as a plain string and never interpreted in this class; callers compare it to
         * whatever values the JSON source uses.
         */
        public String status;

        public CardUserInfo() {
        }

        public String getExpirationTime() {
            return this.expirationTime;
        }

        public String getExpirationTimeStr() {
            return this.expirationTimeStr;
        }

        public String getStatus() {
            return this.status;
        }

        /**
         * Changing this leaves expirationTimeStr as it was, so a caller that sets one must set the
         * other to keep them consistent.
         */
        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setExpirationTimeStr(String expirationTimeStr) {
            this.expirationTimeStr = expirationTimeStr;
        }

        /**
         * Any string is accepted, including null.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
