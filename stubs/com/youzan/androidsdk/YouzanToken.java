// Stand-in for the Youzan shop SDK's token (com.youzan.androidsdk.YouzanToken),
// written for this project: the access token and the cookie the shop pages are opened with.
package com.youzan.androidsdk;

public class YouzanToken {
    private final String accessToken;
    private final String cookieKey;
    private final String cookieValue;

    public YouzanToken(String accessToken, String cookieKey, String cookieValue) {
        this.accessToken = accessToken;
        this.cookieKey = cookieKey;
        this.cookieValue = cookieValue;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    @Override
    public String toString() {
        return "YouzanToken{" + cookieKey + "}";
    }
}
