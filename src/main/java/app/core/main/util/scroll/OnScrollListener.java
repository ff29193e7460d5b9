package app.core.main.util.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑动监听：判断是否滑动到底部。
 * Reports when the list reaches its bottom (it cannot scroll further down) and when it leaves the
 * bottom again, once per change. The callers use different names for the same two events, so
 * each event calls all of its names; a subclass overrides the ones it uses. onStateChanged
 * passes on the scroll state.
 */
public abstract class OnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * null until the first scroll event, then whether the list was at its bottom.
     */
    private Boolean atBottom;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean bottom = !recyclerView.canScrollVertically(1);
        if (atBottom != null && atBottom == bottom) {
            return;
        }
        atBottom = bottom;
        if (bottom) {
            onReachBottom();
            onScrolledToBottom();
        } else {
            onLeaveBottom();
            onNotAtBottom();
            onScrolledNotToBottom();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onStateChanged(recyclerView, newState);
    }

    /**
     * 滑动到底部
     */
    public void onReachBottom() {
    }

    /**
     * Same event as onReachBottom.
     */
    public void onScrolledToBottom() {
    }

    /**
     * 离开底部
     */
    public void onLeaveBottom() {
    }

    /**
     * Same event as onLeaveBottom.
     */
    public void onNotAtBottom() {
    }

    /**
     * Same event as onLeaveBottom.
     */
    public void onScrolledNotToBottom() {
    }

    /**
     * The list's scroll state changed (RecyclerView.SCROLL_STATE_*).
     */
    public void onStateChanged(RecyclerView recyclerView, int newState) {
    }
}
