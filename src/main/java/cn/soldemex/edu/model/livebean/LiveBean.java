/*
 * Holds the settings of one live room decoded from JSON by parse. parse hands the text to Gson,
 * which fills each public field from the key with the same name and writes the fields directly
 * instead of calling the setters. Nested payment packages, streams, tabs and penalty entries are
 * decoded into their own types in the same pass. Callers then read the result through the getters,
 * which return the stored values and list references unchanged, so changing a returned list
 * changes the bean.
 */
package cn.soldemex.edu.model.livebean;

import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.StudioPgcVo;
import cn.soldemex.edu.model.StudioTabVo;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson also fills any fields Entity declares from keys with matching names, because Gson includes
 * superclass fields when it decodes a type.
 */
public class LiveBean extends Entity<LiveBean> {
    /**
     * Each field name below is the JSON key Gson reads it from, since no field carries a naming
     * annotation. Renaming a field means it silently stops being filled and stays null or 0.
     */
    public String announcement;//直播间公告
    public String backgroundCover;
    public String id;
    public String title;
    public String subTitle;
    public String smallCover;
    public String sourceCover;
    public String startTime;
    public String endTime;
    public String castScreen;
    public String description;
    public String share;
    public String recordNumber;
    public String topicTag;
    /**
     * The timestamps are kept as strings. Gson stores either a JSON string or a JSON number here
     * as text, so callers must convert them before comparing or doing arithmetic.
     */
    public String startTimestamp;
    public String endTimestamp;
    public String currentTimestamp;
    public String payCommentGroupId;
    public String giftGroupId;
    public String sensitiveDataBaseId;
    /**
     * The int fields stay 0 when their key is absent, so a 0 from a getter cannot be told apart
     * from a value the response never sent.
     */
    public int type;
    /**
     * This starts at 1 because Gson builds the object through the implicit no-argument
     * constructor, which runs this initializer. A response without this key therefore reads as 1
     * here, while enableComment in the same case reads as 0.
     */
    public int enableBarrage= 1;//是否启用弹幕
    public int enableComment;//是否启用评论
    public int delayTime;
    public int payExtra;
    public int praiseRatio;
    public int defaultDisplayTab;//默认选中的tab Id
    public int userCardRel;//背景卡片类型
    public int sendGiftTimeLimit;

    /**
     * A list field stays null, not empty, when its key is missing, so code that iterates a
     * returned list needs a null check first.
     */
    public List<PaymentBean> paymentPackageVoList;
    public List<LiveStudioStreamRelVoList> liveStudioStreamRelVoList;
    public List<StudioTabVo> studioTabVoList; //分类tab
    /**
     * This holds a single object of the same type as the list elements above. It is read from its
     * own key and is never taken from liveStudioStreamRelVoList.
     */
    public LiveStudioStreamRelVoList liveStudioStreamRelTrailer;//试看流地址
    public StudioPgcVo studioPgcVo;
    public List<LiveStudioUserPenaltyDtoList> liveStudioUserPenaltyDtoList;//被禁言对象

    /**
     * This field has no matching setter, so only parse or direct field access changes it.
     */
    public int getSendGiftTimeLimit() {
        return sendGiftTimeLimit;
    }

    /**
     * Returns the list itself rather than a copy, so adding or removing entries through the result
     * alters this bean.
     */
    public List<LiveStudioUserPenaltyDtoList> getLiveStudioUserPenaltyDtoList() {
        return liveStudioUserPenaltyDtoList;
    }

    public int getDefaultDisplayTab() {
        return defaultDisplayTab;
    }

    public int getUserCardRel() {
        return userCardRel;
    }

    public StudioPgcVo getStudioPgcVo() {
        return studioPgcVo;
    }

    public LiveStudioStreamRelVoList getLiveStudioStreamRelTrailer() {
        return liveStudioStreamRelTrailer;
    }

    public List<StudioTabVo> getStudioTabVoList() {
        return studioTabVoList;
    }

    public List<LiveStudioStreamRelVoList> getLiveStudioStreamRelVoList() {
        return liveStudioStreamRelVoList;
    }

    public List<PaymentBean> getPaymentPackageVoList() {
        return paymentPackageVoList;
    }

    /**
     * A new Gson is created on every call, so nothing carries over from one parse to the next.
     */
    public static LiveBean parse(final String json) {
        // Returns null for null or empty input. It throws JsonSyntaxException for malformed JSON
        // or for a value that cannot be converted, such as non-numeric text under the type key.
        return new Gson().fromJson(json, LiveBean.class);
    }

    public String getGiftGroupId() {
        return giftGroupId;
    }

    public String getSensitiveDataBaseId() {
        return sensitiveDataBaseId;
    }

    public int getPayExtra() {
        return payExtra;
    }

    public int getPraiseRatio() {
        return praiseRatio;
    }

    public String getBackgroundCover() {
        return backgroundCover;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSmallCover() {
        return smallCover;
    }

    public String getSourceCover() {
        return sourceCover;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }


    public String getCastScreen() {
        return castScreen;
    }

    public String getDescription() {
        return description;
    }

    public String getShare() {
        return share;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public String getTopicTag() {
        return topicTag;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public String getPayCommentGroupId() {
        return payCommentGroupId;
    }

    public int getEnableBarrage() {
        return enableBarrage;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public int getEnableComment() {
        return enableComment;
    }

    /**
     * Setters only assign. parse never calls them, so a check added to a setter will not run for
     * decoded data.
     */
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setBackgroundCover(String backgroundCover) {
        this.backgroundCover = backgroundCover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSmallCover(String smallCover) {
        this.smallCover = smallCover;
    }

    public void setSourceCover(String sourceCover) {
        this.sourceCover = sourceCover;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public void setCastScreen(String castScreen) {
        this.castScreen = castScreen;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setSensitiveDataBaseId(String sensitiveDataBaseId) {
        this.sensitiveDataBaseId = sensitiveDataBaseId;
    }

    public void setEnableComment(int enableComment) {
        this.enableComment = enableComment;
    }

    /**
     * Any int is accepted without a range check. Passing 0 replaces the default of 1 that a
     * freshly built bean starts with.
     */
    public void setEnableBarrage(int enableBarrage) {
        this.enableBarrage = enableBarrage;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPaymentPackageVoList(List<PaymentBean> paymentPackageVoList) {
        this.paymentPackageVoList = paymentPackageVoList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getLiveStudioStreamRelVoList.
     */
    public void setLiveStudioStreamRelVoList(List<LiveStudioStreamRelVoList> liveStudioStreamRelVoList) {
        this.liveStudioStreamRelVoList = liveStudioStreamRelVoList;
    }

    public void setStudioTabVoList(List<StudioTabVo> studioTabVoList) {
        this.studioTabVoList = studioTabVoList;
    }

    public void setLiveStudioStreamRelTrailer(LiveStudioStreamRelVoList liveStudioStreamRelTrailer) {
        this.liveStudioStreamRelTrailer = liveStudioStreamRelTrailer;
    }

    public void setPayExtra(int payExtra) {
        this.payExtra = payExtra;
    }

    public void setPraiseRatio(int praiseRatio) {
        this.praiseRatio = praiseRatio;
    }

    public void setPayCommentGroupId(String payCommentGroupId) {
        this.payCommentGroupId = payCommentGroupId;
    }

    public void setGiftGroupId(String giftGroupId) {
        this.giftGroupId = giftGroupId;
    }

    public void setDefaultDisplayTab(int defaultDisplayTab) {
        this.defaultDisplayTab = defaultDisplayTab;
    }

    public void setStudioPgcVo(StudioPgcVo studioPgcVo) {
        this.studioPgcVo = studioPgcVo;
    }

    public void setUserCardRel(int userCardRel) {
        this.userCardRel = userCardRel;
    }

    /**
     * Passing null is allowed. It leaves the field in the same state as a response that lacked the
     * key.
     */
    public void setLiveStudioUserPenaltyDtoList(List<LiveStudioUserPenaltyDtoList> liveStudioUserPenaltyDtoList) {
        this.liveStudioUserPenaltyDtoList = liveStudioUserPenaltyDtoList;
    }
}
