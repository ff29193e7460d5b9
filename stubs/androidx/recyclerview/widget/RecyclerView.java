// Stand-in for androidx RecyclerView, written for this project from the app's callers: a ViewGroup
// that creates, binds, lays out, scrolls and recycles item views as its layout manager says.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnChildAttachStateChangeListener> mAttachListeners = new ArrayList<>();
    private RecycledViewPool mPool = new RecycledViewPool();
    // Holders that left the screen but keep their binding, reused for the same position unbound.
    private final ArrayList<ViewHolder> mCached = new ArrayList<>();
    private int mCacheSize = 2;
    private final ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private final State mState = new State();
    private OnFlingListener mOnFlingListener;
    private final Flinger mFlinger = new Flinger();
    private int mScrollState = SCROLL_STATE_IDLE;

    // Geometry of the running layout pass, read by the layout managers.
    int mMainStart;
    int mMainEnd;
    boolean mMainBounded;
    boolean mMainExact;
    int mCrossStart;
    int mCrossSize;
    int mCrossMode;

    private boolean mInPass;
    private boolean mInScroll;
    private boolean mUpdateDuringPass;
    private boolean mAttaching;
    // Set while onMeasure lays out: a parent may measure at several sizes before the layout, so
    // the holders a trial size pushes out stay cached, bound, until the layout pass.
    private boolean mMeasuring;
    private final SparseArray<ViewHolder> mAttachedByPos = new SparseArray<>();
    private final SparseArray<ViewHolder> mPassObtained = new SparseArray<>();
    private final ArrayList<ViewHolder> mKept = new ArrayList<>();
    private int mLastFirst = NO_POSITION;
    private int mLastLast = NO_POSITION;
    private final Rect mTmpRect = new Rect();

    // Touch dragging.
    private final int mTouchSlop;
    final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    // ---- configuration ----

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        stopScroll();
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
            removeAndRecycleAll();
            mAdapter.onDetachedFromRecyclerView(this);
        }
        // Clears the pool even when other lists share it. androidx clears a pool on an adapter
        // change only when no other attached adapter still uses it.
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        if (mLayout != null) {
            mLayout.onAdapterChanged();
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        if (mLayout != null) {
            removeAndRecycleAll();
            mLayout.mRecyclerView = null;
        }
        if (layout != null && layout.mRecyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout
                    + " is already attached to a RecyclerView: " + layout.mRecyclerView);
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every adapter change requests a layout here, so a fixed size changes nothing.
    }

    public void setItemViewCacheSize(int size) {
        mCacheSize = Math.max(0, size);
        trimCache();
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        // Empties the old pool before dropping it, so other lists that share it lose their
        // holders. androidx only detaches from the old pool and leaves its holders in place.
        mPool.clear();
        mPool = pool != null ? pool : new RecycledViewPool();
    }

    public void addItemDecoration(ItemDecoration decor) {
        // Accepted at any time here. androidx throws IllegalStateException when a decoration is
        // added during a layout or scroll.
        mDecorations.add(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mDecorations.size();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mAttachListeners.add(listener);
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void setOnFlingListener(OnFlingListener listener) {
        mOnFlingListener = listener;
    }

    OnFlingListener getOnFlingListener() {
        return mOnFlingListener;
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewParent parent = child.getParent();
        if (parent != null && parent != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return holderOf(child);
    }

    // Used by item decorations to tell where an item sits.
    public int getChildAdapterPosition(View child) {
        ViewHolder holder = holderOf(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    static ViewHolder holderOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mHolder : null;
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout != null) {
            scrollByInternal(mLayout.isVertical() ? y : x);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        if (mLayout == null) {
            return;
        }
        int d = mLayout.isVertical() ? dy : dx;
        if (d != 0) {
            mFlinger.by(d);
        }
    }

    void smoothScrollToTarget(int position, SnapHelper snap) {
        mFlinger.to(position, snap);
    }

    void stopScroll() {
        mFlinger.stop();
        // Only a settling scroll is ended here, so a drag in progress stays in the dragging state.
        // androidx stopScroll always sets SCROLL_STATE_IDLE.
        if (mScrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // Scrolls the content by d pixels along the layout manager's axis and returns what moved.
    int scrollByInternal(int d) {
        if (mLayout == null || mAdapter == null || d == 0 || !isLaidOut() || mInPass) {
            return 0;
        }
        int consumed;
        mInScroll = true;
        try {
            consumed = mLayout.scrollBy(d);
        } finally {
            mInScroll = false;
        }
        if (consumed != 0) {
            boolean vertical = mLayout.isVertical();
            dispatchOnScrolled(vertical ? 0 : consumed, vertical ? consumed : 0);
        }
        return consumed;
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            mFlinger.stop();
        }
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.isVertical() && canScrollAlong(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && !mLayout.isVertical() && canScrollAlong(direction);
    }

    private boolean canScrollAlong(int direction) {
        int count = getChildCount();
        if (count == 0 || mAdapter == null) {
            return false;
        }
        int minStart = Integer.MAX_VALUE;
        int maxEnd = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            minStart = Math.min(minStart, mLayout.decoratedStart(child));
            maxEnd = Math.max(maxEnd, mLayout.decoratedEnd(child));
        }
        if (direction < 0) {
            ViewHolder first = holderOf(getChildAt(0));
            return (first != null && first.mPosition > 0) || minStart < mLayout.startEdgeNow();
        }
        ViewHolder last = holderOf(getChildAt(count - 1));
        return (last != null && last.mPosition < mAdapter.getItemCount() - 1) || maxEnd > mLayout.endEdgeNow();
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int wMode = MeasureSpec.getMode(widthSpec);
        int hMode = MeasureSpec.getMode(heightSpec);
        int wSize = MeasureSpec.getSize(widthSpec);
        int hSize = MeasureSpec.getSize(heightSpec);
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(wSize, hSize);
            return;
        }
        int contentW = 0;
        int contentH = 0;
        if (mLayout != null && mAdapter != null) {
            // Wrap content: lay the items out now and take the size they need.
            mMeasuring = true;
            layoutPass(wSize, wMode, hSize, hMode);
            mMeasuring = false;
            int minL = Integer.MAX_VALUE;
            int minT = Integer.MAX_VALUE;
            int maxR = Integer.MIN_VALUE;
            int maxB = Integer.MIN_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                ViewHolder h = lp.mHolder;
                minL = Math.min(minL, h.mLeft - lp.mDecor.left - lp.leftMargin);
                minT = Math.min(minT, h.mTop - lp.mDecor.top - lp.topMargin);
                maxR = Math.max(maxR, h.mLeft + child.getMeasuredWidth() + lp.mDecor.right + lp.rightMargin);
                maxB = Math.max(maxB, h.mTop + child.getMeasuredHeight() + lp.mDecor.bottom + lp.bottomMargin);
            }
            if (getChildCount() > 0) {
                contentW = maxR - minL;
                contentH = maxB - minT;
            }
        }
        int w = chooseSize(widthSpec, contentW + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int h = chooseSize(heightSpec, contentH + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(w, h);
    }

    private static int chooseSize(int spec, int desired, int min) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        int wanted = Math.max(desired, min);
        return mode == MeasureSpec.AT_MOST ? Math.min(size, wanted) : wanted;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutPass(r - l, MeasureSpec.EXACTLY, b - t, MeasureSpec.EXACTLY);
    }

    // A layout pass at the current size, run by the layout managers when they scroll.
    void scrollPass() {
        layoutPass(getWidth(), MeasureSpec.EXACTLY, getHeight(), MeasureSpec.EXACTLY);
    }

    @Override
    public void requestLayout() {
        // Children bound during a pass ask for layout; the pass measures them after binding. A
        // child that asks while being attached, after it was measured, gets a second pass.
        if (!mInPass) {
            super.requestLayout();
        } else if (mAttaching) {
            mUpdateDuringPass = true;
        }
    }

    void requestLayoutForUpdate() {
        if (mInPass) {
            mUpdateDuringPass = true;
        } else {
            requestLayout();
        }
    }

    private void layoutPass(int width, int widthMode, int height, int heightMode) {
        if (mLayout == null || mAdapter == null) {
            if (getChildCount() > 0) {
                removeAndRecycleAll();
            }
            return;
        }
        boolean vertical = mLayout.isVertical();
        int mainSize = vertical ? height : width;
        int mainMode = vertical ? heightMode : widthMode;
        mMainStart = vertical ? getPaddingTop() : getPaddingLeft();
        mMainBounded = mainMode != MeasureSpec.UNSPECIFIED;
        mMainExact = mainMode == MeasureSpec.EXACTLY;
        mMainEnd = mMainBounded
                ? Math.max(mMainStart, mainSize - (vertical ? getPaddingBottom() : getPaddingRight()))
                : Integer.MAX_VALUE / 4;
        mCrossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossSize = vertical ? width : height;
        mCrossSize = Math.max(0, crossSize - (vertical ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom()));
        mCrossMode = vertical ? widthMode : heightMode;

        mInPass = true;
        try {
            mAttachedByPos.clear();
            mPassObtained.clear();
            mKept.clear();
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder h = holderOf(getChildAt(i));
                if (h != null && !h.isRemoved() && h.mPosition >= 0) {
                    mAttachedByPos.put(h.mPosition, h);
                }
            }
            mLayout.fill();
            commit();
            if (!mMeasuring) {
                trimCache();
            }
        } finally {
            mInPass = false;
            mAttaching = false;
            mAttachedByPos.clear();
            mPassObtained.clear();
        }
        int first = mKept.isEmpty() ? NO_POSITION : mKept.get(0).mPosition;
        int last = mKept.isEmpty() ? NO_POSITION : mKept.get(mKept.size() - 1).mPosition;
        mKept.clear();
        boolean rangeChanged = first != mLastFirst || last != mLastLast;
        mLastFirst = first;
        mLastLast = last;
        if (rangeChanged && !mInScroll) {
            dispatchOnScrolled(0, 0);
        }
        if (mUpdateDuringPass) {
            mUpdateDuringPass = false;
            post(this::requestLayout);
        }
    }

    // Returns the holder for position, bound to it: the one on screen, a cached one, a pooled one
    // or a new one, in that order.
    @SuppressWarnings("unchecked")
    ViewHolder obtainHolder(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder h = mPassObtained.get(position);
        if (h != null && h.mItemViewType == type) {
            return h;
        }
        h = mAttachedByPos.get(position);
        if (h != null) {
            mAttachedByPos.remove(position);
            if (h.mItemViewType != type) {
                h = null; // stays a child until commit, which removes and recycles it
            }
        }
        if (h == null) {
            for (int i = 0; i < mCached.size(); i++) {
                ViewHolder c = mCached.get(i);
                if (c.mPosition == position && !c.isRemoved()) {
                    mCached.remove(i);
                    if (c.mItemViewType == type) {
                        h = c;
                    } else {
                        recycleHolder(c);
                    }
                    break;
                }
            }
        }
        if (h == null) {
            h = mPool.get(type);
        }
        if (h == null) {
            h = mAdapter.onCreateViewHolder(this, type);
            h.mItemViewType = type;
        }
        if (!h.isBound() || h.mPosition != position || (h.mFlags & (ViewHolder.FLAG_INVALID | ViewHolder.FLAG_UPDATE)) != 0) {
            bindHolder(h, position);
        }
        ensureLayoutParams(h);
        mPassObtained.put(position, h);
        return h;
    }

    @SuppressWarnings("unchecked")
    private void bindHolder(ViewHolder h, int position) {
        List<Object> payloads = h.mPayloads == null || (h.mFlags & (ViewHolder.FLAG_INVALID | ViewHolder.FLAG_FULL_UPDATE)) != 0
                || !h.isBound() || h.mPosition != position
                ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(h.mPayloads));
        h.mPosition = position;
        h.mFlags = ViewHolder.FLAG_BOUND;
        h.mPayloads = null;
        mAdapter.onBindViewHolder(h, position, payloads);
    }

    private void ensureLayoutParams(ViewHolder h) {
        ViewGroup.LayoutParams p = h.itemView.getLayoutParams();
        LayoutParams lp;
        if (p == null) {
            lp = generateDefaultLayoutParams();
        } else if (!(p instanceof LayoutParams)) {
            lp = generateLayoutParams(p);
        } else {
            lp = (LayoutParams) p;
        }
        if (lp != p) {
            h.itemView.setLayoutParams(lp);
        }
        lp.mHolder = h;
    }

    // The layout manager keeps this holder on screen, at the place it gave it.
    void keep(ViewHolder h) {
        mKept.add(h);
    }

    // Sums the offsets every decoration asks for around the child.
    Rect updateDecorInsets(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.mDecor.setEmpty();
        for (ItemDecoration decor : mDecorations) {
            mTmpRect.setEmpty();
            decor.getItemOffsets(mTmpRect, child, this, mState);
            lp.mDecor.left += mTmpRect.left;
            lp.mDecor.top += mTmpRect.top;
            lp.mDecor.right += mTmpRect.right;
            lp.mDecor.bottom += mTmpRect.bottom;
        }
        return lp.mDecor;
    }

    // Makes the children exactly the kept holders, in position order, and places them.
    private void commit() {
        Collections.sort(mKept, (a, b) -> Integer.compare(a.mPosition, b.mPosition));
        IdentityHashMap<ViewHolder, Boolean> keep = new IdentityHashMap<>();
        for (ViewHolder h : mKept) {
            keep.put(h, Boolean.TRUE);
        }
        for (int i = 0; i < mPassObtained.size(); i++) {
            ViewHolder h = mPassObtained.valueAt(i);
            if (!keep.containsKey(h) && h.itemView.getParent() != this) {
                scrapHolder(h);
            }
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewHolder h = holderOf(child);
            if (h == null || !keep.containsKey(h)) {
                removeViewInLayout(child);
                if (h != null) {
                    dispatchChildDetached(h);
                    scrapHolder(h);
                }
            }
        }
        mAttaching = true;
        for (int i = 0; i < mKept.size(); i++) {
            ViewHolder h = mKept.get(i);
            View v = h.itemView;
            if (i < getChildCount() && getChildAt(i) == v) {
                continue;
            }
            if (v.getParent() == this) {
                detachViewFromParent(v);
                attachViewToParent(v, i, v.getLayoutParams());
            } else {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                addViewInLayout(v, i, v.getLayoutParams(), true);
                dispatchChildAttached(h);
            }
        }
        mAttaching = false;
        for (ViewHolder h : mKept) {
            View v = h.itemView;
            v.layout(h.mLeft, h.mTop, h.mLeft + v.getMeasuredWidth(), h.mTop + v.getMeasuredHeight());
        }
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void dispatchChildAttached(ViewHolder h) {
        if (mAdapter != null) {
            mAdapter.onViewAttachedToWindow(h);
        }
        for (OnChildAttachStateChangeListener listener : new ArrayList<>(mAttachListeners)) {
            listener.onChildViewAttachedToWindow(h.itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchChildDetached(ViewHolder h) {
        if (mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(h);
        }
        for (OnChildAttachStateChangeListener listener : new ArrayList<>(mAttachListeners)) {
            listener.onChildViewDetachedFromWindow(h.itemView);
        }
    }

    // A holder that left the screen: cached while its binding holds, else recycled.
    private void scrapHolder(ViewHolder h) {
        // A holder flagged for update still goes to the cache here and is rebound with its
        // payloads when it is reused. androidx never caches a holder flagged for update and sends
        // it to the pool instead.
        if (h.isRemoved() || (h.mFlags & ViewHolder.FLAG_INVALID) != 0 || !h.isBound() || mCacheSize == 0) {
            recycleHolder(h);
            return;
        }
        mCached.add(h);
    }

    private void trimCache() {
        while (mCached.size() > mCacheSize) {
            recycleHolder(mCached.remove(0));
        }
    }

    @SuppressWarnings("unchecked")
    private void recycleHolder(ViewHolder h) {
        if (mAdapter != null) {
            mAdapter.onViewRecycled(h);
        }
        h.mPosition = NO_POSITION;
        h.mFlags = 0;
        h.mPayloads = null;
        mPool.put(h);
    }

    private void removeAndRecycleAll() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            removeViewInLayout(child);
            ViewHolder h = holderOf(child);
            if (h != null) {
                dispatchChildDetached(h);
                recycleHolder(h);
            }
        }
        while (!mCached.isEmpty()) {
            recycleHolder(mCached.remove(mCached.size() - 1));
        }
        mLastFirst = NO_POSITION;
        mLastLast = NO_POSITION;
    }

    // ---- adapter changes ----

    private void forEachHolder(HolderAction action) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = holderOf(getChildAt(i));
            if (h != null) {
                action.apply(h);
            }
        }
        for (ViewHolder h : mCached) {
            action.apply(h);
        }
    }

    private interface HolderAction {
        void apply(ViewHolder h);
    }

    private void dropRemovedFromCache() {
        for (int i = mCached.size() - 1; i >= 0; i--) {
            if (mCached.get(i).isRemoved()) {
                recycleHolder(mCached.remove(i));
            }
        }
    }

    // As on a device, an adapter may not report changes while its list lays out or scrolls.
    private void assertNotInLayout() {
        if (mInPass) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
        }
    }

    void onDataSetChanged() {
        assertNotInLayout();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = holderOf(getChildAt(i));
            if (h != null) {
                h.mFlags |= ViewHolder.FLAG_INVALID;
            }
        }
        while (!mCached.isEmpty()) {
            recycleHolder(mCached.remove(mCached.size() - 1));
        }
        if (mLayout != null) {
            mLayout.onDataSetChanged();
        }
        requestLayout();
    }

    void onItemRangeChanged(int start, int count, Object payload) {
        assertNotInLayout();
        // Cached holders in the range stay cached here with the update flag. androidx flags them
        // and recycles them into the pool at once.
        forEachHolder(h -> {
            if (!h.isRemoved() && h.mPosition >= start && h.mPosition < start + count) {
                h.mFlags |= ViewHolder.FLAG_UPDATE;
                if (payload == null) {
                    h.mFlags |= ViewHolder.FLAG_FULL_UPDATE;
                } else if ((h.mFlags & ViewHolder.FLAG_FULL_UPDATE) == 0) {
                    if (h.mPayloads == null) {
                        h.mPayloads = new ArrayList<>();
                    }
                    h.mPayloads.add(payload);
                }
            }
        });
        if (mLayout != null) {
            mLayout.onItemsChanged(start, count);
        }
        requestLayout();
    }

    void onItemRangeInserted(int start, int count) {
        assertNotInLayout();
        boolean hadChildren = getChildCount() > 0;
        forEachHolder(h -> {
            if (!h.isRemoved() && h.mPosition >= start) {
                h.mPosition += count;
            }
        });
        if (mLayout != null) {
            mLayout.onItemsInserted(start, count, hadChildren);
        }
        requestLayout();
    }

    void onItemRangeRemoved(int start, int count) {
        assertNotInLayout();
        forEachHolder(h -> {
            if (h.isRemoved()) {
                return;
            }
            if (h.mPosition >= start + count) {
                h.mPosition -= count;
            } else if (h.mPosition >= start) {
                h.mFlags |= ViewHolder.FLAG_REMOVED;
            }
        });
        dropRemovedFromCache();
        if (mLayout != null) {
            mLayout.onItemsRemoved(start, count);
        }
        requestLayout();
    }

    void onItemMoved(int from, int to) {
        assertNotInLayout();
        forEachHolder(h -> {
            if (h.isRemoved()) {
                return;
            }
            h.mPosition = movedPosition(h.mPosition, from, to);
        });
        if (mLayout != null) {
            mLayout.onItemMoved(from, to);
        }
        requestLayout();
    }

    static int movedPosition(int pos, int from, int to) {
        if (pos == from) {
            return to;
        }
        if (from < to && pos > from && pos <= to) {
            return pos - 1;
        }
        if (from > to && pos >= to && pos < from) {
            return pos + 1;
        }
        return pos;
    }

    // ---- touch dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    mFlinger.stop();
                    startDragging();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                maybeStartDragging(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetVelocity();
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        trackVelocity(e);
        boolean vertical = mLayout.isVertical();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    maybeStartDragging(e);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    // Moves follow the event's first pointer only. androidx tracks the active
                    // pointer id and hands the drag over to another pointer when that one lifts.
                    int delta = Math.round(vertical ? mLastY - e.getY() : mLastX - e.getX());
                    mLastX = e.getX();
                    mLastY = e.getY();
                    scrollByInternal(delta);
                }
                return true;
            case MotionEvent.ACTION_UP: {
                boolean dragging = mScrollState == SCROLL_STATE_DRAGGING;
                int velocity = 0;
                if (mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    velocity = -Math.round(vertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
                }
                resetVelocity();
                if (dragging && !fling(vertical ? 0 : velocity, vertical ? velocity : 0)) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                resetVelocity();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    private void maybeStartDragging(MotionEvent e) {
        float d = mLayout.isVertical() ? e.getY() - mDownY : e.getX() - mDownX;
        if (Math.abs(d) > mTouchSlop) {
            mLastX = e.getX();
            mLastY = e.getY();
            startDragging();
        }
    }

    private void startDragging() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    // Velocities in scroll direction (positive moves towards the end of the list).
    private boolean fling(int velocityX, int velocityY) {
        int v = mLayout.isVertical() ? velocityY : velocityX;
        if (Math.abs(v) < mMinFlingVelocity) {
            return false;
        }
        if (mOnFlingListener != null && mOnFlingListener.onFling(velocityX, velocityY)) {
            return true;
        }
        // A fling travels 0.35 pixel for each pixel per second of speed, eased over the
        // smooth-scroll duration. androidx runs a fling through an OverScroller, whose distance
        // and time follow its deceleration.
        mFlinger.by(Math.round(v * 0.35f));
        return true;
    }

    private void trackVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void resetVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    // ---- layout params ----

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- smooth scrolling, one step per animation frame ----

    private final class Flinger implements Runnable {
        private boolean mRunning;
        private int mTarget = NO_POSITION;
        private SnapHelper mSnap;
        // The direction the target was sought in, 0 while it has not been.
        private int mSeek;
        private int mTotal;
        private int mDone;
        private long mStart;
        private int mDuration;

        void by(int distance) {
            removeCallbacks(this);
            mTarget = NO_POSITION;
            mSnap = null;
            begin(distance);
            mRunning = true;
            setScrollState(SCROLL_STATE_SETTLING);
            postOnAnimation(this);
        }

        void to(int position, SnapHelper snap) {
            if (mLayout == null || mAdapter == null) {
                return;
            }
            if (!isLaidOut() || getChildCount() == 0) {
                scrollToPosition(position);
                return;
            }
            removeCallbacks(this);
            mTarget = position;
            mSnap = snap;
            mSeek = 0;
            mRunning = true;
            setScrollState(SCROLL_STATE_SETTLING);
            postOnAnimation(this);
        }

        void stop() {
            removeCallbacks(this);
            mRunning = false;
            mTarget = NO_POSITION;
            mSnap = null;
        }

        private void begin(int distance) {
            mTotal = distance;
            mDone = 0;
            mStart = AnimationUtils.currentAnimationTimeMillis();
            int space = Math.max(1, mMainEnd - mMainStart);
            mDuration = Math.min(2000, (int) ((Math.abs(distance) / (float) space + 1) * 300));
        }

        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (mLayout == null || mAdapter == null) {
                finish();
                return;
            }
            if (mTarget != NO_POSITION) {
                int count = mAdapter.getItemCount();
                if (count == 0) {
                    finish();
                    return;
                }
                mTarget = Math.min(mTarget, count - 1);
                View view = mLayout.findViewByPosition(mTarget);
                if (view != null) {
                    // Found while seeking: it ends at the end edge (or starts at the start edge,
                    // seeking back); found at once: scrolled just into view.
                    int d;
                    if (mSnap != null) {
                        d = mSnap.distanceToSnap(mLayout, view);
                    } else if (mSeek > 0) {
                        d = mLayout.decoratedEnd(view) - mLayout.endEdgeNow();
                    } else if (mSeek < 0) {
                        d = mLayout.decoratedStart(view) - mLayout.startEdgeNow();
                    } else {
                        d = mLayout.distanceToReveal(view);
                    }
                    mTarget = NO_POSITION;
                    mSnap = null;
                    if (d == 0) {
                        finish();
                        return;
                    }
                    begin(d);
                    postOnAnimation(this);
                    return;
                }
                int first = getChildCount() > 0 ? holderOf(getChildAt(0)).mPosition : 0;
                int step = Math.max(1, mLayout.endEdgeNow() - mLayout.startEdgeNow());
                mSeek = mTarget < first ? -1 : 1;
                // Seeking jumps one whole list length per animation frame. androidx's
                // LinearSmoothScroller seeks at a set speed per inch and switches to a
                // decelerating scroll once the target view is laid out.
                if (scrollByInternal(mSeek * step) == 0) {
                    finish();
                    return;
                }
                postOnAnimation(this);
                return;
            }
            float f = Math.min(1f, (AnimationUtils.currentAnimationTimeMillis() - mStart) / (float) mDuration);
            // This is a quadratic ease-out. androidx smoothScrollBy uses a quintic one, (t - 1)^5
            // + 1, over a duration from the same formula as begin.
            float eased = 1f - (1f - f) * (1f - f);
            int step = Math.round(mTotal * eased) - mDone;
            if (step != 0) {
                int consumed = scrollByInternal(step);
                mDone += consumed;
                if (consumed != step) {
                    finish();
                    return;
                }
            }
            if (f >= 1f) {
                finish();
            } else {
                postOnAnimation(this);
            }
        }

        private void finish() {
            mRunning = false;
            mTarget = NO_POSITION;
            mSnap = null;
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // Accepted at any time here. androidx throws IllegalStateException when the adapter
            // already has registered observers, as it does once it is set on a list.
            mHasStableIds = hasStableIds;
        }

        /**
         * Only recorded here; the list never reads it. androidx with stable ids matches holders by
         * id and keeps cached holders across notifyDataSetChanged, which this stub recycles.
         */
        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        private List<RecyclerView> observers() {
            return new ArrayList<>(mRecyclerViews);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : observers()) {
                rv.onDataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (RecyclerView rv : observers()) {
                rv.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (RecyclerView rv : observers()) {
                rv.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (RecyclerView rv : observers()) {
                rv.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (RecyclerView rv : observers()) {
                rv.onItemMoved(fromPosition, toPosition);
            }
        }
    }

    public abstract static class ViewHolder {
        static final int FLAG_BOUND = 1;
        static final int FLAG_UPDATE = 2;
        static final int FLAG_INVALID = 4;
        static final int FLAG_REMOVED = 8;
        static final int FLAG_FULL_UPDATE = 16;

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        int mFlags;
        List<Object> mPayloads;
        // Where the running layout pass puts the view.
        int mLeft;
        int mTop;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        boolean isBound() {
            return (mFlags & FLAG_BOUND) != 0;
        }

        boolean isRemoved() {
            return (mFlags & FLAG_REMOVED) != 0;
        }

        public final int getAdapterPosition() {
            // A holder marked invalid by notifyDataSetChanged still reports its old position here
            // until it is rebound. androidx reports NO_POSITION for an invalid holder.
            return isRemoved() || !isBound() ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            // Insert, remove and move notices shift this value at once here. androidx keeps the
            // layout position until the next layout pass and applies pending updates only in
            // getAdapterPosition.
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mHolder;
        final Rect mDecor = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class LayoutManager {
        static final int INVALID_OFFSET = Integer.MIN_VALUE;

        RecyclerView mRecyclerView;
        int mPendingPosition = NO_POSITION;
        int mPendingOffset = INVALID_OFFSET;

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getItemCount() {
            Adapter adapter = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return adapter != null ? adapter.getItemCount() : 0;
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewHolder h = holderOf(child);
                if (h != null && !h.isRemoved() && h.mPosition == position) {
                    return child;
                }
            }
            return null;
        }

        public void scrollToPosition(int position) {
            mPendingPosition = position;
            mPendingOffset = INVALID_OFFSET;
            if (mRecyclerView != null) {
                mRecyclerView.requestLayoutForUpdate();
            }
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            recyclerView.smoothScrollToTarget(position, null);
        }

        // ---- what the RecyclerView asks of every layout manager ----

        abstract boolean isVertical();

        // Lays out the items for the running pass: obtain, measure and keep holders.
        abstract void fill();

        // Scrolls by delta along the axis (running a pass) and returns the distance moved.
        abstract int scrollBy(int delta);

        void onAdapterChanged() {
        }

        void onDataSetChanged() {
        }

        void onItemsChanged(int start, int count) {
        }

        void onItemsInserted(int start, int count, boolean hadChildren) {
        }

        void onItemsRemoved(int start, int count) {
        }

        void onItemMoved(int from, int to) {
        }

        // ---- helpers for the layout managers ----

        ViewHolder obtain(int position) {
            return mRecyclerView.obtainHolder(position);
        }

        // Measures an item: cross axis from the given size and mode, main axis from its own
        // layout params (match_parent fills the list only when the list has an exact size).
        void measureItem(ViewHolder h, int crossSize, int crossMode) {
            View v = h.itemView;
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            Rect d = mRecyclerView.updateDecorInsets(v);
            boolean vertical = isVertical();
            int hUsed = d.left + d.right + lp.leftMargin + lp.rightMargin;
            int vUsed = d.top + d.bottom + lp.topMargin + lp.bottomMargin;
            int crossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(crossSize, crossMode),
                    vertical ? hUsed : vUsed, vertical ? lp.width : lp.height);
            int mainDim = vertical ? lp.height : lp.width;
            int mainUsed = vertical ? vUsed : hUsed;
            int mainSpec;
            if (mainDim >= 0) {
                mainSpec = MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY);
            } else if (mainDim == ViewGroup.LayoutParams.MATCH_PARENT && mRecyclerView.mMainExact) {
                int space = mRecyclerView.mMainEnd - mRecyclerView.mMainStart - mainUsed;
                mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, space), MeasureSpec.EXACTLY);
            } else {
                mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (vertical) {
                v.measure(crossSpec, mainSpec);
            } else {
                v.measure(mainSpec, crossSpec);
            }
        }

        // The measured size along the axis, with decoration offsets and margins.
        int mainExtent(View v) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            return isVertical()
                    ? v.getMeasuredHeight() + lp.mDecor.top + lp.mDecor.bottom + lp.topMargin + lp.bottomMargin
                    : v.getMeasuredWidth() + lp.mDecor.left + lp.mDecor.right + lp.leftMargin + lp.rightMargin;
        }

        // Keeps the holder on screen with its decorated box starting at main and cross.
        void place(ViewHolder h, int main, int cross) {
            LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
            int x = isVertical() ? cross : main;
            int y = isVertical() ? main : cross;
            h.mLeft = x + lp.mDecor.left + lp.leftMargin;
            h.mTop = y + lp.mDecor.top + lp.topMargin;
            mRecyclerView.keep(h);
        }

        int decoratedStart(View v) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            return isVertical() ? v.getTop() - lp.mDecor.top - lp.topMargin
                    : v.getLeft() - lp.mDecor.left - lp.leftMargin;
        }

        int decoratedEnd(View v) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            return isVertical() ? v.getBottom() + lp.mDecor.bottom + lp.bottomMargin
                    : v.getRight() + lp.mDecor.right + lp.rightMargin;
        }

        int startEdgeNow() {
            return isVertical() ? mRecyclerView.getPaddingTop() : mRecyclerView.getPaddingLeft();
        }

        int endEdgeNow() {
            return isVertical() ? mRecyclerView.getHeight() - mRecyclerView.getPaddingBottom()
                    : mRecyclerView.getWidth() - mRecyclerView.getPaddingRight();
        }

        // How far to scroll so that the view is wholly visible (or starts at the start edge).
        int distanceToReveal(View v) {
            int start = decoratedStart(v) - startEdgeNow();
            int end = decoratedEnd(v) - endEdgeNow();
            if (start < 0) {
                return start;
            }
            return end > 0 ? Math.min(end, start) : 0;
        }

        static int layoutPosition(View child) {
            ViewHolder h = holderOf(child);
            return h != null ? h.mPosition : NO_POSITION;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public abstract static class OnFlingListener {
        public abstract boolean onFling(int velocityX, int velocityY);
    }

    // Holders by view type, shared where a pool is set on several lists.
    public static class RecycledViewPool {
        private static final int MAX_PER_TYPE = 5;
        private final SparseArray<ArrayList<ViewHolder>> mScrap = new SparseArray<>();

        ViewHolder get(int viewType) {
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }

        void put(ViewHolder holder) {
            ArrayList<ViewHolder> list = mScrap.get(holder.mItemViewType);
            if (list == null) {
                list = new ArrayList<>();
                mScrap.put(holder.mItemViewType, list);
            }
            if (list.size() < MAX_PER_TYPE && !list.contains(holder)) {
                list.add(holder);
            }
        }

        void clear() {
            mScrap.clear();
        }
    }

    // Passed to item decorations; this stand-in keeps no layout state in it.
    public static class State {
    }

    // Item animations are not run; the settings the app makes are kept.
    public abstract static class ItemAnimator {
        long mChangeDuration = 250;

        public void setChangeDuration(long changeDuration) {
            mChangeDuration = changeDuration;
        }
    }
}
