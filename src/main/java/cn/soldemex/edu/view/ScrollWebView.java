/*
 * A WebView that forwards each scroll change to one optional ScrollCallback, passing the new
 * horizontal and vertical offsets.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
    public ScrollCallback scrollCallback;
    public ScrollWebView(Context context) {
        super(context);
    }
    public ScrollWebView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public ScrollWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet,defStyleAttr);
    }

    public ScrollCallback getOnScrollChangedCallback() {
        return this.scrollCallback;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        if (this.scrollCallback != null) {
            // Passes the new offsets l and t; the old offsets are not forwarded.
            this.scrollCallback.onScrolled(l, t);
        }
    }

    /**
     * Replaces any earlier callback; passing null stops the notifications.
     */
    public void setOnScrollChangedCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }
    public static interface ScrollCallback {
        void onScrolled(int l, int t);
    }
}
