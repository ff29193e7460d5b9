/*
 * Decodes a JSON object into ten string fields via parse, which uses Gson to match each key to the
 * field of the same name. The getters and setters read and write those fields unchanged.
 */
package cn.soldemex.edu.model.livebean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

/**
 * 直播间分享数据
 */
public class LiveShareBean extends Entity<LiveShareBean> {
    public String description;//简介
    public String id;
    public String shareAddress;//分享的地址
    /**
     * The colors are kept as raw strings and their format is never checked here, so a caller that
     * turns them into colors must handle bad or missing values.
     */
    public String shareColor1;//主题色
    public String shareColor2;//主题色
    public String shareCover;//分享的图片地址
    public String shareImage;//分享图片
    public String shareIntro;//分享简述
    public String shareName;//分享标题
    public String title;//标题

    /**
     * A new Gson is created for each call, as in the other beans.
     */
    public static LiveShareBean parse(final String json) {
        // Returns null for null or empty input. Because every field is a String, a JSON number or
        // boolean under these keys is stored as its text instead of failing.
        return new Gson().fromJson(json, LiveShareBean.class);
    }
    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public String getShareColor1() {
        return shareColor1;
    }

    public String getShareColor2() {
        return shareColor2;
    }

    public String getShareCover() {
        return shareCover;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareIntro() {
        return shareIntro;
    }

    public String getShareName() {
        return shareName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters assign without any check, and parse does not go through them, so logic added here
     * would not run for decoded data.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }

    public void setShareColor1(String shareColor1) {
        this.shareColor1 = shareColor1;
    }

    public void setShareColor2(String shareColor2) {
        this.shareColor2 = shareColor2;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareIntro(String shareIntro) {
        this.shareIntro = shareIntro;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
