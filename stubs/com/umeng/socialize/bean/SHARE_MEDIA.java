// Stand-in for Umeng share's platform list (com.umeng.socialize.bean.SHARE_MEDIA), written for this
// project: the platforms the app shares to or signs in with, with the name a share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    SINA("新浪微博");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The platform's name as a share board lists it. */
    public String getShowWord() {
        return showWord;
    }
}
