/*
 * A read-only holder with no setters, so its values come only from JSON mapped onto the public
 * fields. It sits in LiveinteractionBean's liveCommentReplyVoList.
 */
package cn.soldemex.edu.model;

import java.io.Serializable;

/**
 * One reply under a live interaction comment.
 */
public class LiveCommentReplyVo implements Serializable {
    public String replyAvatar;
    public String replyNickname;
    public String comments;

    public String getReplyAvatar() {
        return replyAvatar;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public String getComments() {
        return comments;
    }
}
