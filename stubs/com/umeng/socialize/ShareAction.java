// Stand-in for Umeng's share request (com.umeng.socialize.ShareAction), written for this project:
// open() shows a board listing the platforms (a plain dialog); share() answers as a phone without
// the platform's app: onStart, then onError with the "not installed" code 2008, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * Shows the share board: one row per platform of the display list. A tapped row goes to the
     * board listener, or, without one, is shared to at once.
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    SHARE_MEDIA chosen = displayList[which];
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(chosen), chosen);
                    } else {
                        setPlatform(chosen).share();
                    }
                })
                .show();
    }

    /** The platform's app is not installed: the share starts and then fails. */
    public void share() {
        Log.d(TAG, "share to " + platform + " text=" + text + " media=" + media + ": app not installed");
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(target));
        main.post(() -> listener.onError(target, UMShareAPI.notInstalled(target)));
    }
}
