// Stand-in for Umeng share's options (com.umeng.socialize.UMShareConfig), written for this project.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    /** Whether getting the user's profile asks for authorisation first. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    boolean needsAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
