/*
 * All seven fields are set once by the constructor and there are no setters, though the fields are
 * public. userId and giftId have no getters and can only be read from the fields.
 */
package cn.soldemex.edu.model;

/**
 * 礼物跑道上的一条：谁（头像、用户 id、昵称）送了什么礼物（id、名称、图片），显示多久（毫秒）。
 */
public class SendGiftBean {
    public String avatar;
    public String userId;
    public String giftId;
    public String nickname;
    public String giftName;
    public String giftUrl;
    public long duration;

    /**
     * The parameters follow the field order. Six of them are adjacent Strings, so two swapped
     * arguments, such as nickname and giftName, still compile and show the wrong text.
     */
    public SendGiftBean(String avatar, String userId, String giftId, String nickname, String giftName,
                        String giftUrl, long duration) {
        this.avatar = avatar;
        this.userId = userId;
        this.giftId = giftId;
        this.nickname = nickname;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
        this.duration = duration;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public long getDuration() {
        return duration;
    }
}
