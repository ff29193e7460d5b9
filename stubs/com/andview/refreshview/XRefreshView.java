// Stand-in for com.andview.refreshview.XRefreshView, written for this project from the app's callers:
// a layout around one content view that shows a header to refresh and a footer to load more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class XRefreshView extends FrameLayout {

    // XRefreshViewListener: onRefresh(isPullDown), onLoadMore(isSilence).
    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int touchSlop;
    private final int defaultExtent;
    /**
     * No header or footer exists until setCustomHeaderView or setCustomFooterView supplies one,
     * unlike XRefreshView, which creates its own default header and footer views; before that,
     * pulls and loads still shift the content by headerExtent or defaultExtent.
     */
    private View headerView;
    private View footerView;
    private int headerHeight;
    private int footerHeight;
    private XRefreshViewListener listener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore;
    private boolean moveForHorizontal;
    private int pinnedTime;

    private boolean refreshing;
    private boolean headerPinned;
    private boolean loadingMore;
    private boolean loadComplete;
    // After stopLoadMore(false) the load-more view stays in place under the list.
    private boolean keepFooter;

    private int dragMode = DRAG_NONE;
    private float downX;
    private float downY;
    private float dragStartY;
    private int dragOffset;

    private final Runnable unpin = () -> {
        headerPinned = false;
        applyOffset();
    };

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                beginLoadMore(true);
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultExtent = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    // ---- settings ----

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            keepFooter = false;
            updateLoadMoreView();
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    // How long (ms) the header stays in view after the refresh stops.
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    // True: everything is loaded, so no more load-more until it is set false again.
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loadingMore = false;
            keepFooter = false;
            updateLoadMoreView();
            applyOffset();
        }
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        headerHeight = 0;
        detach(header);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footerHeight = 0;
        detach(footer);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // ---- refresh and load more ----

    // startRefresh
    public void startRefresh() {
        beginRefresh(false);
    }

    // stopRefresh
    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (pinnedTime > 0) {
            headerPinned = true;
            removeCallbacks(unpin);
            postDelayed(unpin, pinnedTime);
        }
        applyOffset();
    }

    // stopLoadMore
    public void stopLoadMore() {
        stopLoadMore(true);
    }

    // stopLoadMore(hideFooter)
    public void stopLoadMore(boolean hideFooter) {
        loadingMore = false;
        keepFooter = !hideFooter && pullLoadEnable && !loadComplete;
        updateLoadMoreView();
        applyOffset();
    }

    private void beginRefresh(boolean pulled) {
        if (!pullRefreshEnable || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        headerPinned = false;
        removeCallbacks(unpin);
        keepFooter = false;
        updateLoadMoreView();
        applyOffset();
        if (listener != null) {
            listener.onRefresh(pulled);
        }
    }

    private void beginLoadMore(boolean silent) {
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        updateLoadMoreView();
        revealLoadMoreView();
        applyOffset();
        if (listener != null) {
            listener.onLoadMore(silent);
        }
    }

    // The load-more view inside an XRefreshView adapter shows while loading (or kept after it).
    private void updateLoadMoreView() {
        boolean shown = loadingMore || keepFooter;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView
                    && ((RecyclerView) child).getAdapter() instanceof com.andview.refreshview.recyclerview.BaseRecyclerAdapter) {
                ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter<?>) ((RecyclerView) child).getAdapter()).setLoadMoreViewShown(shown);
            }
        }
    }

    // Loading starts at the end of the list: scroll just enough to bring the load-more row in.
    private void revealLoadMoreView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView
                    && ((RecyclerView) child).getAdapter() instanceof com.andview.refreshview.recyclerview.BaseRecyclerAdapter) {
                RecyclerView rv = (RecyclerView) child;
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            }
        }
    }

    // ---- layout ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView && child != headerView && child != footerView) {
            ((RecyclerView) child).addOnScrollListener(endListener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int l = getPaddingLeft();
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            if (h > 0) {
                headerHeight = h;
            }
            headerView.layout(l, getPaddingTop() - h, l + headerView.getMeasuredWidth(), getPaddingTop());
        }
        if (footerView != null) {
            int h = footerView.getMeasuredHeight();
            if (h > 0) {
                footerHeight = h;
            }
            int t = bottom - top - getPaddingBottom();
            footerView.layout(l, t, l + footerView.getMeasuredWidth(), t + h);
        }
        applyOffset();
    }

    private int headerExtent() {
        return headerHeight > 0 ? headerHeight : defaultExtent;
    }

    private int footerExtent() {
        return footerHeight > 0 ? footerHeight : defaultExtent;
    }

    private int currentOffset() {
        if (dragMode != DRAG_NONE) {
            return dragOffset;
        }
        if (refreshing || headerPinned) {
            return headerExtent();
        }
        if (loadingMore && footerView != null) {
            return -footerExtent();
        }
        return 0;
    }

    // Moves header, content and footer together by the current offset.
    private void applyOffset() {
        // The offset is set in one step through setTranslationY, with no animation, unlike
        // XRefreshView, which scrolls the header and footer into and out of view smoothly.
        int offset = currentOffset();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(unpin);
        headerPinned = false;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    startDragIfPulled(ev);
                }
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    startDragIfPulled(ev);
                }
                if (dragMode != DRAG_NONE) {
                    int d = Math.round((ev.getY() - dragStartY) / 2);
                    dragOffset = dragMode == DRAG_DOWN ? Math.max(0, d) : Math.min(0, d);
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
                endDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
            return;
        }
        if (dy > 0 && pullRefreshEnable && !refreshing && !loadingMore && !headerPinned
                && !contentCanScroll(-1)) {
            dragMode = DRAG_DOWN;
        } else if (dy < 0 && pullLoadEnable && !loadComplete && !refreshing && !loadingMore
                && !contentCanScroll(1)) {
            dragMode = DRAG_UP;
        } else {
            return;
        }
        dragStartY = ev.getY();
        dragOffset = 0;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endDrag(boolean released) {
        int mode = dragMode;
        int offset = dragOffset;
        dragMode = DRAG_NONE;
        dragOffset = 0;
        if (released && mode == DRAG_DOWN && offset >= headerExtent()) {
            beginRefresh(true);
        } else if (released && mode == DRAG_UP && -offset >= footerExtent()) {
            beginLoadMore(false);
        }
        applyOffset();
    }

    // Whether the content under the finger can still scroll that way (then it scrolls, not pulls).
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != headerView && c != footerView && c.getVisibility() == VISIBLE
                    && scrollsAt(c, downX - c.getLeft() - c.getTranslationX(),
                    downY - c.getTop() - c.getTranslationY(), direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrollsAt(View v, float x, float y, int direction) {
        if (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == VISIBLE && scrollsAt(c,
                        x + g.getScrollX() - c.getLeft() - c.getTranslationX(),
                        y + g.getScrollY() - c.getTop() - c.getTranslationY(), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
