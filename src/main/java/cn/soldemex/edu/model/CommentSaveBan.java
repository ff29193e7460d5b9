package cn.soldemex.edu.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The dt of activity/common/comment/save: the comment as the server saved it. status "2" means
 * it was held back (not shown in the room).
 */
public class CommentSaveBan {
    public String id;
    public String userId;
    public String nickname;
    public String avatar;
    public String comments;
    public String status;

    public static Entity<CommentSaveBan> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<Entity<CommentSaveBan>>() {
        }.getType());
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComments() {
        return comments;
    }

    public String getStatus() {
        return status;
    }
}
