/*
 * A WebView that reports its vertical scroll offset to one optional ScrollListener each time its
 * scroll position changes.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NewWebView extends WebView {

    public ScrollListener scrollListener;

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static interface ScrollListener{
        public void onScrolled(int y);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes getScrollY(), the vertical offset after the change, and ignores the
            // horizontal values.
            scrollListener.onScrolled(getScrollY());
        }
    }

    public void setOnScrollChangeListener(ScrollListener l) {
        this.scrollListener = l;
    }
}
