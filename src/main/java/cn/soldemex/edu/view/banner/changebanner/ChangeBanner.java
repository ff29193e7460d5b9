/*
 * Turns a horizontal RecyclerView into a pager that shows one page at a time, with PagerSnapHelper
 * snapping each fling. When scrolling goes idle, onSettled picks the centred child and swaps an
 * extra end page for its matching real page. dispatchSelected then reports the data index.
 * currentItem holds the position in the looping list and selectedReal the last data index
 * reported, so a repeated index is not reported twice. A main-thread Handler reposts loopTask to
 * advance one page, and setAutoLoop, attach and detach start or stop that chain.
 */
package cn.soldemex.edu.view.banner.changebanner;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerBaseAdapter;

import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可循环的横向翻页轮播：页面来自 BannerBaseAdapter（首尾各多一页），一次停在一页上，可露出左右
 * 相邻页的边。getCurrentItem / setCurrentItem 用循环列表中的位置；翻到新的一条数据时以数据下标
 * 通知 OnPageChangeListener 和指示器。开着自动轮播时每 loopTime 毫秒翻一页。
 */
public class ChangeBanner extends FrameLayout {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public BannerBaseAdapter<?, ?> adapter;
    public CircleIndicator indicator;
    /**
     * The list is copied before each dispatch, so a listener may add or remove listeners from
     * inside onPageSelected.
     */
    public final List<OnPageChangeListener> listeners = new ArrayList<>();
    public int currentItem = 0;
    /**
     * Starts at -1, which updateIndicator clamps to 0. setAdapter sets it to 0 without calling
     * listeners, so they first hear of a change when the data index leaves 0.
     */
    public int selectedReal = -1;
    /** 页与页的间距，像素 */
    public int pageMargin = 0;
    public boolean autoLoop = true;
    public long loopTime = 3000;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // The chain stops once autoLoop is off, the adapter is missing or there is at most one
            // real item. A later setAutoLoop call or a reattach restarts it.
            if (autoLoop && adapter != null && adapter.getRealCount() > 1) {
                setCurrentItem(currentItem + 1, true);
                handler.postDelayed(this, loopTime);
            }
        }
    };

    public ChangeBanner(Context context) {
        this(context, null);
    }

    public ChangeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Lets the neighbouring pages draw inside the side padding set by setPageMargins, which is
        // how their edges show.
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts half the margin on each side of every page, so two adjacent pages end up
                // pageMargin apart.
                outRect.left = pageMargin / 2;
                outRect.right = pageMargin / 2;
            }
        });
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the idle state is handled, so currentItem and the wrap-around jump are
                    // settled once per scroll, after snapping ends.
                    onSettled();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 画廊效果：左右各露出相邻页 sideWidth dp，页间距 margin dp。
     */
    public void setPageMargins(int sideWidth, int margin) {
        pageMargin = dp(margin);
        // Example at density 3 with sideWidth 20 and margin 10: pageMargin is 30px and the padding
        // is 75px. A neighbour then shows 75px minus its own 15px decoration, which is 60px, or
        // 20dp.
        int padding = dp(sideWidth) + pageMargin / 2;
        recyclerView.setPadding(padding, 0, padding, 0);
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        // Clearing first keeps at most one loopTask pending. Posting only while attached stops the
        // loop from running early; onAttachedToWindow calls this again.
        handler.removeCallbacks(loopTask);
        if (autoLoop && isAttachedToWindow()) {
            handler.postDelayed(loopTask, loopTime);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public ChangeBanner setAdapter(BannerBaseAdapter<?, ?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // With two or more real items, position 0 is the extra leading page, so the pager opens on
        // position 1. A single item is shown at 0.
        currentItem = adapter.getRealCount() > 1 ? 1 : 0;
        selectedReal = 0;
        layoutManager.scrollToPositionWithOffset(currentItem, 0);
        updateIndicator();
        setAutoLoop(autoLoop);
        return this;
    }

    /** 指示器；attachToBanner 为 true 时把它放进轮播底部中间 */
    public ChangeBanner setIndicator(CircleIndicator indicator, boolean attachToBanner) {
        this.indicator = indicator;
        // Only a parentless indicator is added, since ViewGroup throws when it is given a view
        // that already has a parent.
        if (attachToBanner && indicator.getParent() == null) {
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        updateIndicator();
        return this;
    }

    private void updateIndicator() {
        if (indicator != null && adapter != null) {
            indicator.onPageChanged(adapter.getRealCount(), Math.max(0, selectedReal));
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Clamps the request into the looping list; with five items, 7 becomes 4.
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (smoothScroll && recyclerView.getChildCount() > 0) {
            currentItem = item;
            View target = layoutManager.findViewByPosition(item);
            if (target != null) {
                // Moves the target so its left edge sits half a margin past the left padding, for
                // example 15px past 75px in the example above.
                recyclerView.smoothScrollBy(target.getLeft() - pageMargin / 2 - recyclerView.getPaddingLeft(), 0);
            } else {
                // A target that is not laid out is reached by the layout manager's own smooth
                // scroll, and onSettled fixes the final page.
                recyclerView.smoothScrollToPosition(item);
            }
        } else {
            // An instant jump goes straight to the real page; with three real items, realPage(0)
            // lands on 3.
            currentItem = realPage(item);
            layoutManager.scrollToPositionWithOffset(currentItem, 0);
        }
        // Reports at once, so during a smooth scroll listeners hear the new index before the
        // scroll ends. The later report from onSettled is skipped if the data index has not
        // changed.
        dispatchSelected();
    }

    /** 首尾多出的那页换成它对应的真实页 */
    private int realPage(int item) {
        int count = adapter == null ? 0 : adapter.getRealCount();
        // With three real items the list runs from 0 to 4, and 0 maps to 3 while 4 maps to 1. With
        // one item, nothing is remapped.
        if (count > 1 && item == 0) {
            return count;
        }
        if (count > 1 && item == count + 1) {
            return 1;
        }
        return item;
    }

    /** 滚动停下：以居中的页为当前页；停在首尾多出的那页时无动画跳到对应的真实页 */
    private void onSettled() {
        View centered = null;
        int best = Integer.MAX_VALUE;
        // Child centres are compared with the RecyclerView's own centre, so the page between the
        // two paddings wins over the partly shown neighbours.
        int center = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int d = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (d < best) {
                best = d;
                centered = child;
            }
        }
        if (centered != null) {
            int position = recyclerView.getChildAdapterPosition(centered);
            // A child that is being removed or is not yet bound has no adapter position; in that
            // case the previous currentItem is kept.
            if (position != RecyclerView.NO_POSITION) {
                currentItem = position;
            }
        }
        int page = realPage(currentItem);
        if (page != currentItem) {
            currentItem = page;
            // An instant jump from an extra page to its real page lets the loop continue in either
            // direction.
            layoutManager.scrollToPositionWithOffset(currentItem, 0);
        }
        dispatchSelected();
    }

    private void dispatchSelected() {
        if (adapter == null || adapter.getRealCount() == 0) {
            return;
        }
        int real = adapter.getRealPosition(currentItem);
        if (real == selectedReal) {
            return;
        }
        selectedReal = real;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(real);
        }
        if (indicator != null) {
            indicator.onPageSelected(real);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoLoop(autoLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing pending posts stops the Handler from advancing a detached banner;
        // onAttachedToWindow restarts it through setAutoLoop.
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }
}
