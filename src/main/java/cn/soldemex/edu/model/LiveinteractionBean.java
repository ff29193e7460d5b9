package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * One paid live-room interaction (a priced comment card or a gift). The same class is both the
 * list response (dt) and its element. lessTime and topTimeLimit come from the server in seconds;
 * showtime, starttime and endtime are filled in by the client in milliseconds. select, smallSelect
 * and smallviewShow are client-side flags and start false.
 */
public class LiveinteractionBean extends Entity<List<LiveinteractionBean>> {
    public String id;
    public String userId;
    public String nickname;
    public String avatar;
    public String comments;
    public String price;
    public int levelType;
    public String updatedDate;
    public int lessTime;
    public long topTimeLimit;
    public long showtime;
    public long starttime;
    public long endtime;
    public String giftId;
    public String giftName;
    public String giftUrl;
    public List<LiveCommentReplyVo> liveCommentReplyVoList;
    public boolean select;
    public boolean smallSelect;
    public boolean smallviewShow;

    /**
     * Creates a new Gson on every call. The class literal fixes the result type.
     */
    public static LiveinteractionBean parse(String json) {
        return new Gson().fromJson(json, LiveinteractionBean.class);
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComments() {
        return comments;
    }

    public String getPrice() {
        return price;
    }

    public int getLevelType() {
        return levelType;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public int getLessTime() {
        return lessTime;
    }

    public long getTopTimeLimit() {
        return topTimeLimit;
    }

    public long getShowtime() {
        return showtime;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public List<LiveCommentReplyVo> getLiveCommentReplyVoList() {
        return liveCommentReplyVoList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSmallSelect() {
        return smallSelect;
    }

    public void setSmallSelect(boolean smallSelect) {
        this.smallSelect = smallSelect;
    }

    public boolean isSmallviewShow() {
        return smallviewShow;
    }

    public void setSmallviewShow(boolean smallviewShow) {
        this.smallviewShow = smallviewShow;
    }
}
