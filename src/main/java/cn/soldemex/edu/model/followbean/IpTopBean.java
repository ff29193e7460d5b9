/*
 * Models a header block with avatar, name, intro, share link, a tag list and ipInfo, which carries
 * counts and follow state. parse turns a JSON string into this object, and the accessors read and
 * write the same public fields.
 */
package cn.soldemex.edu.model.followbean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class IpTopBean extends Entity<IpTopBean> {
    public String avatar;
    public String name;
    public String intro;
    public String shareUrl;
    /**
     * Here tags is a list of strings, whereas FollowData keeps tags as one String.
     */
    public List<String> tags;
    public IpTopinfo ipInfo;

    /**
     * Each call builds its own Gson and passes IpTopBean.class.
     */
    public static IpTopBean parse(String json) {
        // Gson fills the fields by reflection without calling the setters; null or empty json
        // gives null.
        return new Gson().fromJson(json, IpTopBean.class);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public IpTopinfo getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(IpTopinfo ipInfo) {
        this.ipInfo = ipInfo;
    }
}
