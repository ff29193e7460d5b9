// Stand-in for the Youzan shop's web view (com.youzan.androidsdkx5.YouzanBrowser), written for this
// project: the X5 web view (served tbssdk jar) loading what it is given; it keeps the synced shop
// token and the login listener, and fires no login event of its own.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

public class YouzanBrowser extends WebView {
    private static final String TAG = "YouzanBrowser";

    private AbsAuthEvent authEvent;
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the listener the shop would call when a page needs the user signed in. */
    public void subscribe(AbsAuthEvent event) {
        authEvent = event;
    }

    /** Keeps the shop token the pages are opened with. */
    public void sync(YouzanToken token) {
        this.token = token;
        Log.d(TAG, "sync " + token);
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    /** Goes one page back in the shop; false when there is no page to go back to. */
    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }
}
