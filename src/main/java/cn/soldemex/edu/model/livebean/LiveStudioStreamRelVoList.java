/*
 * Holds the values of one stream entry as a plain data object: ids and channel fields, share text
 * and colours, comment limits, ban values, several int status flags, and nested lists of cards,
 * playback qualities and payment packages. Every field is public, and each getter or setter reads
 * or writes that same field with no check or conversion, so callers may use either path. Nothing
 * here parses or validates values. The only default other than the Java zero, false and null
 * values is streamVipStatus.
 */
package cn.soldemex.edu.model.livebean;

import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;

import java.util.List;

public class LiveStudioStreamRelVoList {
    public String liveId;
    public String channelUrl;
    public String castScreen;
    public String channelName;
    public String title;
    public String cover;
    public String id;
    /**
     * keyString and needKeyString are both free strings; nothing here ties one to the other or
     * checks their content.
     */
    public String keyString;
    public String endTime;
    public String needKeyString;
    public String type;
    public int outType;
    public String displayOrder;
    public String channelCode;
    /**
     * Held by reference; it is null until a setter or deserializer stores one.
     */
    public LiveMessage message;
    /**
     * duration and outtime are longs while endTime is a String; this class converts between none
     * of them, so any arithmetic with endTime needs parsing by the caller.
     */
    public long duration;
    public long outtime;
    public String cutOff;
    public int praiseStatus;
    public int payExtra;
    /**
     * The initializer runs for any instance made through the implicit no-argument constructor, so
     * the value stays 2 unless a setter or a deserializer writes another; zero is a distinct
     * value, not "unset".
     */
    public int streamVipStatus = 2;
    public String shareName;
    public String shareCover;
    public String shareImage;
    public String shareIntro;
    /**
     * Element type is the nested CardInfo of LiveInfoBean; the list starts as null, not empty, so
     * callers must check before iterating.
     */
    public List<LiveInfoBean.CardInfo> cardVoList;
    public String share;
    public String shareAddress;
    public String shareColor1;
    public String shareColor2;
    /**
     * Each element is a LivequalitysBean; like the other lists it is null until set.
     */
    public List<LivequalitysBean> qualitys;
    public List<PaymentBean> paymentPackageVoList;
    public String titleId;
    /**
     * Its getter is named isIsselect because the boolean getter adds an "is" prefix to the field
     * name, so a bean tool sees the property as isselect.
     */
    public boolean isselect;
    public int commentTimeLimit;//评论时间限制
    public int commentWordLimit;//评论字数限制（个）
    /**
     * bantime is a long and banType an int; nothing here keeps the two consistent, so setting one
     * leaves the other unchanged.
     */
    public long bantime;
    public String description;
    public int banType;
    /**
     * Defaults to false, so an instance with nothing stored here reads as not visible.
     */
    public boolean canSee;//是否可以看
    public int userCardRel;
    public int barragePicStatus;
    public String bgCover;
    public int roastStatus;
    public int topSpeakStatus;

    public int getBarragePicStatus() {
        return barragePicStatus;
    }

    public void setBarragePicStatus(int barragePicStatus) {
        this.barragePicStatus = barragePicStatus;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getPayExtra() {
        return payExtra;
    }

    public void setPayExtra(int payExtra) {
        this.payExtra = payExtra;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getBgCover() {
        return bgCover;
    }

    public void setBgCover(String bgCover) {
        this.bgCover = bgCover;
    }

    public int getUserCardRel() {
        return userCardRel;
    }

    public void setUserCardRel(int userCardRel) {
        this.userCardRel = userCardRel;
    }

    public boolean isCanSee() {
        return canSee;
    }

    public void setCanSee(boolean canSee) {
        this.canSee = canSee;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this object; the other list getters behave the same way.
     */
    public List<PaymentBean> getPaymentPackageVoList() {
        return paymentPackageVoList;
    }

    /**
     * Keeps the caller's reference; later changes the caller makes to that list show up here, and
     * null is accepted.
     */
    public void setPaymentPackageVoList(List<PaymentBean> paymentPackageVoList) {
        this.paymentPackageVoList = paymentPackageVoList;
    }

    public int getBanType() {
        return banType;
    }

    public void setBanType(int banType) {
        this.banType = banType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getBantime() {
        return bantime;
    }

    public void setBantime(long bantime) {
        this.bantime = bantime;
    }

    public int getCommentTimeLimit() {
        return commentTimeLimit;
    }

    public void setCommentTimeLimit(int commentTimeLimit) {
        this.commentTimeLimit = commentTimeLimit;
    }

    public int getCommentWordLimit() {
        return commentWordLimit;
    }

    public void setCommentWordLimit(int commentWordLimit) {
        this.commentWordLimit = commentWordLimit;
    }

    /**
     * Reads the same field as the public isselect, so writes through either path are seen by both.
     */
    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public int getOutType() {
        return outType;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public long getOuttime() {
        return outtime;
    }

    public void setOuttime(long outtime) {
        this.outtime = outtime;
    }

    public String getCutOff() {
        return cutOff;
    }

    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }

    public List<LiveInfoBean.CardInfo> getCardVoList() {
        return cardVoList;
    }

    public void setCardVoList(List<LiveInfoBean.CardInfo> cardVoList) {
        this.cardVoList = cardVoList;
    }

    public List<LivequalitysBean> getQualitys() {
        return qualitys;
    }

    public void setQualitys(List<LivequalitysBean> qualitys) {
        this.qualitys = qualitys;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareCover() {
        return shareCover;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareIntro() {
        return shareIntro;
    }

    public void setShareIntro(String shareIntro) {
        this.shareIntro = shareIntro;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }

    public String getShareColor1() {
        return shareColor1;
    }

    public void setShareColor1(String shareColor1) {
        this.shareColor1 = shareColor1;
    }

    public String getShareColor2() {
        return shareColor2;
    }

    public void setShareColor2(String shareColor2) {
        this.shareColor2 = shareColor2;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getCastScreen() {
        return castScreen;
    }

    public void setCastScreen(String castScreen) {
        this.castScreen = castScreen;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyString() {
        return keyString;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public String getNeedKeyString() {
        return needKeyString;
    }

    public void setNeedKeyString(String needKeyString) {
        this.needKeyString = needKeyString;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LiveMessage getMessage() {
        return message;
    }

    public void setMessage(LiveMessage message) {
        this.message = message;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    /**
     * Returns 2 for a fresh instance whose value was never replaced.
     */
    public int getStreamVipStatus() {
        return streamVipStatus;
    }

    public void setStreamVipStatus(int streamVipStatus) {
        this.streamVipStatus = streamVipStatus;
    }

    public int getRoastStatus() {
        return roastStatus;
    }

    public void setRoastStatus(int roastStatus) {
        this.roastStatus = roastStatus;
    }

    public int getTopSpeakStatus() {
        return topSpeakStatus;
    }

    public void setTopSpeakStatus(int topSpeakStatus) {
        this.topSpeakStatus = topSpeakStatus;
    }
}
