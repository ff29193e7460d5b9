/*
 * Holds four string fields about a playback view, and each getter returns the text "0" in place of
 * a null or empty field, as VideoControlBean's String getters do.
 */
package cn.soldemex.edu.model;

import android.text.TextUtils;

public class ViewCastBean {
    public String cast_object ;//投入状态 : 0-无 1-有
    public String play_status ;//有无投入 : 0-有、无 1- 全部
    public String play_tab ;//播放页面 : 0-手机竖屏,1-手机横屏,2-ipad横屏,3-ipad竖屏
    public String referer_title ;//参照标题

    /**
     * Reading the field directly skips the "0" fallback, so an unset field still reads as null
     * that way.
     */
    public String getCast_object() {
        return TextUtils.isEmpty(cast_object)?"0":cast_object;
    }

    public String getPlay_status() {
        return TextUtils.isEmpty(play_status)?"0":play_status;
    }

    public String getPlay_tab() {
        return TextUtils.isEmpty(play_tab)?"0":play_tab;
    }

    public String getReferer_title() {
        return TextUtils.isEmpty(referer_title)?"0":referer_title;
    }

    public void setCast_object(String cast_object) {
        this.cast_object = cast_object;
    }

    public void setPlay_status(String play_status) {
        this.play_status = play_status;
    }

    public void setPlay_tab(String play_tab) {
        this.play_tab = play_tab;
    }

    public void setReferer_title(String referer_title) {
        this.referer_title = referer_title;
    }
}
