// Stand-in for androidx.viewpager.widget.ViewPager, written for this project: lays its adapter's
// pages side by side, one page wide each, scrolled to the current one; switches by code or by a swipe.
package androidx.viewpager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** A page the adapter has instantiated: its object and its position. */
    private static class ItemInfo {
        Object object;
        int position;
        boolean scrolling;
    }

    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mFirstLayout = true;
    private boolean mInLayout;
    private ValueAnimator mScroller;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final int mFlingDistance;
    private VelocityTracker mVelocityTracker;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private boolean mBeingDragged;
    private boolean mUnableToDrag;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinFlingVelocity = (int) (400 * density);
        mFlingDistance = (int) (25 * density);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setViewPagerObserver(null);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            cancelAnimation();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(mObserver);
            boolean wasFirstLayout = mFirstLayout;
            mFirstLayout = true;
            if (!wasFirstLayout) {
                populate(mCurItem);
            }
            requestLayout();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Switches to the page, scrolling smoothly once the pager has been laid out. */
    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !mFirstLayout, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    /** How many pages on each side of the current one stay instantiated (at least 1). */
    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate(mCurItem);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) {
            return false;
        }
        int scrollX = getScrollX();
        if (direction < 0) {
            return scrollX > 0;
        }
        return direction > 0 && scrollX < clientWidth() * (mAdapter.getCount() - 1);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (!always && mCurItem == item && !mItems.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item > mCurItem + mOffscreenPageLimit || item < mCurItem - mOffscreenPageLimit) {
            // Pages passed over keep living until the scroll ends.
            for (ItemInfo ii : mItems) {
                ii.scrolling = true;
            }
        }
        boolean dispatchSelected = mCurItem != item;
        if (mFirstLayout) {
            mCurItem = item;
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
            requestLayout();
        } else {
            populate(item);
            scrollToItem(item, smoothScroll, dispatchSelected);
        }
    }

    /** Instantiates the pages within the offscreen limit of the item and destroys the others. */
    private void populate(int newCurrentItem) {
        mCurItem = newCurrentItem;
        if (mAdapter == null || getWindowToken() == null) {
            return;
        }
        int count = mAdapter.getCount();
        // The page window is exactly the offscreen limit on each side of the current item.
        // androidx ViewPager also throws IllegalStateException at this point when the adapter's
        // count changed without notifyDataSetChanged; this stub has no such check.
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if ((ii.position < start || ii.position > end) && !ii.scrolling) {
                it.remove();
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.object = mAdapter.instantiateItem(this, position);
                mItems.add(ii);
            }
        }
        mItems.sort(Comparator.comparingInt(ii -> ii.position));
        ItemInfo current = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, current != null ? current.object : null);
        mAdapter.finishUpdate(this);
    }

    /** The adapter changed: drops pages now POSITION_NONE, moves the others, and repopulates. */
    private void dataSetChanged() {
        int count = mAdapter.getCount();
        boolean needPopulate = mItems.size() < mOffscreenPageLimit * 2 + 1 && mItems.size() < count;
        int newCurrItem = mCurItem;
        boolean updating = false;
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                it.remove();
                if (!updating) {
                    mAdapter.startUpdate(this);
                    updating = true;
                }
                mAdapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;
                if (mCurItem == ii.position) {
                    newCurrItem = Math.max(0, Math.min(mCurItem, count - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == mCurItem) {
                    newCurrItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        mItems.sort(Comparator.comparingInt(ii -> ii.position));
        if (needPopulate || mCurItem >= count) {
            if (count > 0) {
                setCurrentItemInternal(newCurrItem, false, true);
            } else {
                populate(0);
            }
            requestLayout();
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private int clientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPageSelected(position);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void pageScrolled(int xpos) {
        int width = clientWidth();
        if (width <= 0 || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        int position = Math.max(0, xpos) / width;
        int offsetPixels = xpos - position * width;
        float offset = (float) offsetPixels / width;
        for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void scrollToItem(int item, boolean smoothScroll, boolean dispatchSelected) {
        int destX = clientWidth() * item;
        if (smoothScroll) {
            smoothScrollTo(destX);
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
        } else {
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
            completeScroll();
            scrollTo(destX, 0);
            pageScrolled(destX);
        }
    }

    private void smoothScrollTo(int x) {
        int startX = getScrollX();
        int width = clientWidth();
        cancelAnimation();
        if (x == startX || width <= 0) {
            completeScroll();
            scrollTo(x, 0);
            populate(mCurItem);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        ValueAnimator animator = ValueAnimator.ofInt(startX, x);
        // Settle time here depends on distance alone: 100 ms plus 200 ms per page width, capped at
        // 600 ms, so a one-page move takes 300 ms; androidx ViewPager allows about 100 ms per page
        // and bases the time on the fling's speed when there is one.
        animator.setDuration(Math.min(600, (int) (100 + 200f * Math.abs(x - startX) / width)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            if (animation == mScroller && value != getScrollX()) {
                scrollTo(value, 0);
                pageScrolled(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation == mScroller) {
                    mScroller = null;
                    if (getScrollX() != x) {
                        scrollTo(x, 0);
                        pageScrolled(x);
                    }
                    completeScroll();
                }
            }
        });
        mScroller = animator;
        animator.start();
    }

    /** Ends a running scroll: drops pages kept for it and returns to idle. */
    private void completeScroll() {
        boolean needPopulate = mScrollState == SCROLL_STATE_SETTLING;
        // A settling scroll is stopped where it stands. androidx ViewPager instead jumps it to its
        // final position. Callers here that need a set position call scrollTo themselves after
        // this.
        cancelAnimation();
        for (ItemInfo ii : mItems) {
            if (ii.scrolling) {
                ii.scrolling = false;
                needPopulate = true;
            }
        }
        if (needPopulate) {
            populate(mCurItem);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void cancelAnimation() {
        if (mScroller != null) {
            ValueAnimator animator = mScroller;
            mScroller = null;
            animator.cancel();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Pages added while measuring or laying out are measured and placed in that same pass.
        if (mInLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
        // Pages are made only while attached: a pager measured before it was attached (a list
        // item) makes them at its next layout.
        post(this::requestLayout);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        mInLayout = true;
        populate(mCurItem);
        mInLayout = false;
        int childWidth = MeasureSpec.makeMeasureSpec(clientWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            completeScroll();
            // Any running scroll is ended and the pager snaps to the current page. androidx
            // ViewPager keeps a running scroll going toward the resized page, and it keeps a
            // part-page offset in proportion to the new width.
            scrollTo((w - getPaddingLeft() - getPaddingRight()) * mCurItem, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        int width = clientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = child.getVisibility() == GONE ? null : infoForChild(child);
            if (ii != null) {
                int left = getPaddingLeft() + width * ii.position;
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (mFirstLayout) {
            scrollToItem(mCurItem, false, false);
        }
        mFirstLayout = false;
        mInLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            resetTouch();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            if (mBeingDragged) {
                return true;
            }
            if (mUnableToDrag) {
                return false;
            }
        }
        float x = ev.getX();
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastX = mInitialX = x;
            mInitialY = y;
            mUnableToDrag = false;
            // Any settling scroll is caught here, however close it is to its end. androidx
            // ViewPager only catches a settling scroll when it is more than a small distance from
            // its end; otherwise it completes the scroll.
            if (mScrollState == SCROLL_STATE_SETTLING) {
                cancelAnimation();
                startDrag(x);
            } else {
                completeScroll();
                mBeingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = x - mLastX;
            float xDiff = Math.abs(x - mInitialX);
            float yDiff = Math.abs(y - mInitialY);
            // androidx ViewPager skips this child check near its left and right edges (its
            // gutter), so a swipe at the edge pages even over a child that scrolls sideways. This
            // stub applies the check across the whole width.
            if (dx != 0 && canScroll(this, false, (int) dx, (int) x, (int) y)) {
                // A child that scrolls sideways gets the gesture.
                mLastX = x;
                mUnableToDrag = true;
                return false;
            }
            if (xDiff > mTouchSlop && xDiff * 0.5f > yDiff) {
                startDrag(x);
            } else if (yDiff > mTouchSlop) {
                mUnableToDrag = true;
            }
            if (mBeingDragged) {
                performDrag(x);
            }
        }
        trackVelocity(ev);
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                mLastX = mInitialX = x;
                mInitialY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    float xDiff = Math.abs(x - mLastX);
                    if (xDiff > mTouchSlop && xDiff > Math.abs(y - mInitialY)) {
                        startDrag(x);
                    }
                }
                if (mBeingDragged) {
                    performDrag(x);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    int width = clientWidth();
                    int currentPage = width > 0 ? getScrollX() / width : mCurItem;
                    float pageOffset = width > 0 ? (getScrollX() - currentPage * width) / (float) width : 0;
                    int target = determineTargetPage(currentPage, pageOffset, velocity, (int) (x - mInitialX));
                    setCurrentItemInternal(target, true, true);
                } else if (getScrollX() != clientWidth() * mCurItem) {
                    scrollToItem(mCurItem, true, false);
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToItem(mCurItem, true, false);
                resetTouch();
                break;
            // Extra pointers are ignored, and x and y always come from the first pointer of the
            // event. androidx ViewPager follows one active pointer id and hands the drag over when
            // that finger lifts.
            default:
                break;
        }
        return true;
    }

    private void startDrag(float x) {
        mBeingDragged = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
        // The drag is measured from where the finger is now, so the page does not jump when the
        // drag begins. androidx ViewPager measures from the slop's edge instead, so the finger's
        // travel past the slop moves the page at once.
        mLastX = x;
    }

    private void performDrag(float x) {
        float delta = mLastX - x;
        mLastX = x;
        int max = clientWidth() * (mAdapter.getCount() - 1);
        int scrollX = (int) Math.max(0, Math.min(max, getScrollX() + delta));
        scrollTo(scrollX, 0);
        pageScrolled(scrollX);
    }

    private int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaX) {
        int target;
        if (Math.abs(deltaX) > mFlingDistance && Math.abs(velocity) > mMinFlingVelocity) {
            target = velocity > 0 ? currentPage : currentPage + 1;
        } else {
            float truncator = currentPage >= mCurItem ? 0.4f : 0.6f;
            target = currentPage + (int) (pageOffset + truncator);
        }
        // The target is clamped to the adapter's whole range, 0 to count - 1. androidx ViewPager
        // clamps it to the first and last pages it has instantiated.
        return Math.max(0, Math.min(target, mAdapter.getCount() - 1));
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        mBeingDragged = false;
        mUnableToDrag = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** Whether a child under (x, y) can itself scroll sideways by dx. */
    private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }
}
