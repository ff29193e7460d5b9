/*
 * Holds the current user's profile as read from JSON by parse, which uses Gson to map keys onto
 * fields by name. Flat values such as id, token, nickname, phone and vipDaysRemaining sit beside
 * lists of four nested holder classes: roles, VIP equity entries, advertisements and
 * personal-center entries. The personal-center entries also carry an AdultHomeipVo. Getters and
 * setters only read and write fields, with no checks. personalCenterList and advertisementList
 * have no accessors and are used through the public fields. Nothing is synchronized, so sharing
 * one instance across threads needs outside coordination.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.AdultHomeipVo;
import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class CurrentUserVO extends Entity<CurrentUserVO> {
    /**
     * userID :
     * nickname :
     * profilePicture : http://duapp2.baidu.com/static/image/avatar/avatar_01@2x.png
     * hasChildrenLockPsw : true
     * creatorPlatform : wechat
     */

    public String id;
    /**
     * Kept as a plain String. getToken and setToken pass it through unchanged.
     */
    public String token;
    public String nickname;
    public String shopAddress;
    public String baiShiMaoShopAddress;
    public String myPrivilege;
    public String vipCenter;
    public String profilePicture;
    public String phone;
    /**
     * An int, so a missing key leaves 0, which looks the same as a sent 0.
     */
    public int vipDaysRemaining;
    public String myGame;
    public String cardFlow;
    /**
     * A primitive boolean, so an absent key and an explicit JSON null both leave false, because
     * Gson skips nulls for primitive fields.
     */
    public boolean hasChildrenLockPsw;
    public boolean hasWelcomeCoupon;
    public String creatorPlatform;
    /**
     * Stays null, not empty, when the JSON has no roles key, so callers of getRoles must handle
     * null.
     */
    public List<Roles> roles;
    public List<String> userSettings;
    /**
     * Has no getter or setter and is read and written only through this public field.
     */
    public List<PersonalCenterList> personalCenterList;
    /**
     * Each call creates a new Gson; the Entity argument here is this class itself, not a list.
     */
    public static CurrentUserVO parse(String json) {
        // Returns null when json is null. Throws Gson's JsonSyntaxException when the text is not
        // valid JSON for this shape.
        return new Gson().fromJson(json, CurrentUserVO.class);
    }
    public List<VipEquitiyVos> vipEquitiyVos;
    /**
     * Like personalCenterList, this list has no accessors and is null when the key is absent.
     */
    public List<AdvertisementList> advertisementList;

    /**
     * One personal-center entry. Every field has a matching getter and setter that reads or writes
     * it directly.
     */
    public static class PersonalCenterList {
        public String contentId;
        public String ipId;
        public String contentTopicId;
        public String contentMode;
        public String id;
        public String titleId;
        public String name;
        /**
         * A nested object, left null when the entry has no ipVo key.
         */
        public AdultHomeipVo ipVo ;
        public String bubbleUrl;
        /**
         * Gson matches keys to field names exactly, so this reads a key spelled with the
         * underscore.
         */
        public String resource_type;
        /**
         * Held as an int, so a JSON string here that is not a whole number makes parse throw.
         */
        public int imgicon;
        /**
         * An int here, while AdvertisementList keeps its jumpType as a String.
         */
        public int jumpType;
        public String jumpUrl;
        public String jumpId;
        public String title;
        /**
         * An absent key leaves 0, the same as a sent 0.
         */
        public int forceLogin;
        public String picUrl;
        public String appletId;
        public String appletPath;
        public int adolescentLimit;
        public String styleString;

        public int getAdolescentLimit() {
            return adolescentLimit;
        }

        public String getBubbleUrl() {
            return bubbleUrl;
        }

        public String getStyleString() {
            return styleString;
        }

        public void setStyleString(String styleString) {
            this.styleString = styleString;
        }

        public void setAdolescentLimit(int adolescentLimit) {
            this.adolescentLimit = adolescentLimit;
        }

        public String getResource_type() {
            return resource_type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public AdultHomeipVo getIpVo() {
            return ipVo;
        }

        public String getIpId() {
            return ipId;
        }

        public void setIpVo(AdultHomeipVo ipVo) {
            this.ipVo = ipVo;
        }

        public void setIpId(String ipId) {
            this.ipId = ipId;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getImgicon() {
            return imgicon;
        }

        public String getTitleId() {
            return titleId;
        }

        public int getForceLogin() {
            return forceLogin;
        }

        public String getAppletPath() {
            return appletPath;
        }

        public String getAppletId() {
            return appletId;
        }

        public String getTitle() {
            return title;
        }

        public String getJumpId() {
            return jumpId;
        }

        public String getContentTopicId() {
            return contentTopicId;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentMode() {
            return contentMode;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setImgicon(int imgicon) {
            this.imgicon = imgicon;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
        }

        public void setForceLogin(int forceLogin) {
            this.forceLogin = forceLogin;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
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

        public void setContentMode(String contentMode) {
            this.contentMode = contentMode;
        }

        public void setContentTopicId(String contentTopicId) {
            this.contentTopicId = contentTopicId;
        }

        public void setBubbleUrl(String bubbleUrl) {
            this.bubbleUrl = bubbleUrl;
        }
    }

    /**
     * Keeps jumpType as a String, so a JSON number 3 arrives as the text "3" instead of the int
     * PersonalCenterList would hold. This class has no accessors.
     */
    public static class AdvertisementList {
        public String id;
        public String bgCover;
        public String jumpType;
        public String jumpUrl;
        public String title;
    }

    /**
     * Both dates stay as text, with no parsing or comparison here. id is a String, so a long
     * numeric id like the sample's keeps every digit.
     */
    public static class VipEquitiyVos {
        /**
         * discountVipPrice : 0
         * effectDate : 2023-01-02
         * expireDate : 2203-09-01
         * id : 635730124802506752
         * introduce : 希望工程助学，为小小的梦想插上助力的翅膀，声音立刻展开梦想的羽翼，带领孩子们飞向广阔无垠的机变天空
         * name : 希望工程助学
         * picUrl :
         * type : charity
         * vipId : 26
         */

        public String id;
        public String vipId;
        public String type;
        public String introduce;
        public String expireDate;
        public String effectDate;
        public String picUrl;
    }

    /**
     * Has no accessors. Fields are read directly, and an absent roleType key leaves 0.
     */
    public static class Roles {
        public boolean hasUserPreference;
        public String id;
        public String uid;
        public String nname;
        public String ppurl;
        public int roleType;
    }

    /**
     * Each list getter below returns the stored list itself, so a caller who changes that list
     * changes this object.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getMyPrivilege() {
        return myPrivilege;
    }

    public void setMyPrivilege(String myPrivilege) {
        this.myPrivilege = myPrivilege;
    }

    public String getVipCenter() {
        return vipCenter;
    }

    public void setVipCenter(String vipCenter) {
        this.vipCenter = vipCenter;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVipDaysRemaining() {
        return vipDaysRemaining;
    }

    public void setVipDaysRemaining(int vipDaysRemaining) {
        this.vipDaysRemaining = vipDaysRemaining;
    }

    public String getMyGame() {
        return myGame;
    }

    public void setMyGame(String myGame) {
        this.myGame = myGame;
    }

    public String getCardFlow() {
        return cardFlow;
    }

    public void setCardFlow(String cardFlow) {
        this.cardFlow = cardFlow;
    }

    public boolean isHasChildrenLockPsw() {
        return hasChildrenLockPsw;
    }

    public void setHasChildrenLockPsw(boolean hasChildrenLockPsw) {
        this.hasChildrenLockPsw = hasChildrenLockPsw;
    }

    public boolean isHasWelcomeCoupon() {
        return hasWelcomeCoupon;
    }

    public void setHasWelcomeCoupon(boolean hasWelcomeCoupon) {
        this.hasWelcomeCoupon = hasWelcomeCoupon;
    }

    public String getCreatorPlatform() {
        return creatorPlatform;
    }

    public void setCreatorPlatform(String creatorPlatform) {
        this.creatorPlatform = creatorPlatform;
    }

    public List<Roles> getRoles() {
        return roles;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setRoles(List<Roles> roles) {
        this.roles = roles;
    }

    public List<String> getUserSettings() {
        return userSettings;
    }

    public void setUserSettings(List<String> userSettings) {
        this.userSettings = userSettings;
    }

    public List<VipEquitiyVos> getVipEquitiyVos() {
        return vipEquitiyVos;
    }

    public void setVipEquitiyVos(List<VipEquitiyVos> vipEquitiyVos) {
        this.vipEquitiyVos = vipEquitiyVos;
    }

    /**
     * Reads the second shop address field, which shopAddress's accessors do not touch.
     */
    public String getBaiShiMaoShopAddress() {
        return baiShiMaoShopAddress;
    }

    public void setBaiShiMaoShopAddress(String baiShiMaoShopAddress) {
        this.baiShiMaoShopAddress = baiShiMaoShopAddress;
    }
}
