package cn.soldemex.edu.model.livebean;

import java.io.Serializable;

/**
 * One live chat comment. Also built locally for tips, bans and echoed messages, which set only
 * some of the fields; the rest stay null (msgType stays 0).
 */
public class LiveactivityCommentVoList implements Serializable {
    public String id;
    public String userId;
    public String nickname;
    public String avatar;
    public String comments;
    public int msgType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getMsgType() {
        return msgType;
    }
}
