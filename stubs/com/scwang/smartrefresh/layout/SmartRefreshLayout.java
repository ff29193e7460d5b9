// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), written for
// this project from the app's callers: pull down to refresh, pull up or scroll to the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int defaultExtent;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View headerView;
    private View footerView;
    private int headerHeight;
    private int footerHeight;
    private boolean headerInitialized;
    private boolean footerInitialized;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private RefreshState state = RefreshState.None;
    private int dragOffset;
    private int lastOffset;
    private float downX;
    private float downY;
    private float dragStartY;

    /**
     * The kernel handed to headers and footers here only returns this layout, while the library's
     * RefreshKernel also lets a header or footer change the refresh state and move or animate the
     * content.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (enableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore(false);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultExtent = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    // ---- settings ----

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView();
        headerHeight = 0;
        headerInitialized = false;
        detach(headerView);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView();
        footerHeight = 0;
        footerInitialized = false;
        detach(footerView);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    // ---- refresh and load more ----

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && state == RefreshState.None;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && state == RefreshState.None;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (header != null) {
            header.onReleased(this, headerExtent(), maxDrag(headerExtent()));
        }
        setState(RefreshState.Refreshing);
        applyOffset(false);
        if (header != null) {
            header.onStartAnimator(this, headerExtent(), maxDrag(headerExtent()));
        }
        refreshListener.onRefresh(this);
    }

    private void startLoadMore(boolean released) {
        if (released) {
            setState(RefreshState.LoadReleased);
            if (footer != null) {
                footer.onReleased(this, footerExtent(), maxDrag(footerExtent()));
            }
        }
        setState(RefreshState.Loading);
        applyOffset(false);
        if (footer != null) {
            footer.onStartAnimator(this, footerExtent(), maxDrag(footerExtent()));
        }
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    // Ends the refresh after delayed ms; the header stays as long as its onFinish asks, then hides.
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        runAfter(delayed, () -> {
            if (state != RefreshState.Refreshing) {
                return;
            }
            int hold = header != null ? header.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            runAfter(hold, () -> backToNone(RefreshState.RefreshFinish));
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    private RefreshLayout finishLoadMore(int delayed, boolean success) {
        runAfter(delayed, () -> {
            if (state != RefreshState.Loading) {
                return;
            }
            int hold = footer != null ? footer.onFinish(this, success) : 0;
            setState(RefreshState.LoadFinish);
            runAfter(hold, () -> backToNone(RefreshState.LoadFinish));
        });
        return this;
    }

    private void backToNone(RefreshState from) {
        if (state == from) {
            setState(RefreshState.None);
            applyOffset(false);
        }
    }

    private void runAfter(int delayed, Runnable action) {
        if (delayed > 0) {
            postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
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
            if (!headerInitialized) {
                headerInitialized = true;
                header.onInitialized(kernel, headerExtent(), maxDrag(headerExtent()));
            }
        }
        if (footerView != null) {
            int h = footerView.getMeasuredHeight();
            if (h > 0) {
                footerHeight = h;
            }
            int t = bottom - top - getPaddingBottom();
            footerView.layout(l, t, l + footerView.getMeasuredWidth(), t + h);
            if (!footerInitialized) {
                footerInitialized = true;
                footer.onInitialized(kernel, footerExtent(), maxDrag(footerExtent()));
            }
        }
        applyOffset(false);
    }

    private int headerExtent() {
        return headerHeight > 0 ? headerHeight : defaultExtent;
    }

    private int footerExtent() {
        return footerHeight > 0 ? footerHeight : defaultExtent;
    }

    private static int maxDrag(int extent) {
        return extent * 5 / 2;
    }

    // How far the content is moved down (header in view) or up (footer in view) in this state.
    private int currentOffset() {
        switch (state) {
            case PullDownToRefresh:
            case ReleaseToRefresh:
            case PullUpToLoad:
            case ReleaseToLoad:
                return dragOffset;
            case RefreshReleased:
            case Refreshing:
            case RefreshFinish:
                return headerView != null ? headerExtent() : 0;
            case LoadReleased:
            case Loading:
            case LoadFinish:
                return footerView != null ? -footerExtent() : 0;
            default:
                return 0;
        }
    }

    /**
     * Sets each child's translationY straight to the offset of the current state, so the content
     * jumps when a refresh or load starts or ends; the library animates these moves back and forth
     * instead.
     */
    private void applyOffset(boolean dragging) {
        int offset = currentOffset();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (offset == lastOffset) {
            return;
        }
        int before = lastOffset;
        lastOffset = offset;
        if (header != null && (offset > 0 || before > 0)) {
            int h = headerExtent();
            int shown = Math.max(0, offset);
            header.onMoving(dragging, shown / (float) h, shown, h, maxDrag(h));
        }
        if (footer != null && (offset < 0 || before < 0)) {
            int h = footerExtent();
            int shown = Math.max(0, -offset);
            footer.onMoving(dragging, shown / (float) h, shown, h, maxDrag(h));
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging()) {
                    startDragIfPulled(ev);
                }
                break;
            default:
                break;
        }
        return isDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging()) {
                    startDragIfPulled(ev);
                }
                if (isDragging()) {
                    // The pull is half the finger's travel, rising linearly until drag clamps it
                    // at two and a half extents; the library instead damps the pull along a curve
                    // that nears its maximum drag ever more slowly.
                    drag(Math.round((ev.getY() - dragStartY) / 2));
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

    private boolean isDragging() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    private boolean pullingDown() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(ev.getX() - downX) > Math.abs(dy)) {
            return;
        }
        if (dy > 0 && canRefresh() && !contentCanScroll(-1)) {
            dragOffset = 0;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < 0 && canLoadMore() && !contentCanScroll(1)) {
            dragOffset = 0;
            setState(RefreshState.PullUpToLoad);
        } else {
            return;
        }
        dragStartY = ev.getY();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drag(int d) {
        if (pullingDown()) {
            dragOffset = Math.min(Math.max(0, d), maxDrag(headerExtent()));
            setState(dragOffset >= headerExtent() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            dragOffset = Math.max(Math.min(0, d), -maxDrag(footerExtent()));
            setState(-dragOffset >= footerExtent() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        applyOffset(true);
    }

    private void endDrag(boolean released) {
        if (!isDragging()) {
            return;
        }
        RefreshState at = state;
        dragOffset = 0;
        if (released && at == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (released && at == RefreshState.ReleaseToLoad) {
            startLoadMore(true);
        } else {
            setState(RefreshState.None);
            applyOffset(false);
        }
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
