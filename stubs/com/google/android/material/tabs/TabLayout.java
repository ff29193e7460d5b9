// Stand-in for com.google.android.material.tabs.TabLayout, written for this project: a scrolling
// strip of tabs (text or custom view) with selection listeners, linked to a ViewPager's pages.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps a strip of tab views in a scroll view, with selection listeners and a two-way link to a
 * ViewPager's pages and titles.
 */
public class TabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Holds only text, a custom view and a position; the library's Tab also carries an icon, a
     * content description and a tag, which this stub lacks.
     */
    public static class Tab {
        private TabLayout parent;
        private TabView view;
        private CharSequence text;
        private View customView;
        private int position = -1;

        private Tab() {
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View view) {
            customView = view;
            updateView();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false));
        }

        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }

        private void updateView() {
            if (view != null) {
                view.update();
            }
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final SlidingTabStrip strip;
    private Tab selectedTab;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    // A pager or adapter is listened to once; the listeners act only while it is the current one.
    private final Set<ViewPager> listenedPagers = Collections.newSetFromMap(new WeakHashMap<>());
    private final Set<PagerAdapter> observedAdapters = Collections.newSetFromMap(new WeakHashMap<>());

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs goes only to the superclass; the library reads its own styled attributes here
     * (tabMode, tabGravity, tabIndicatorColor and others), which this stub ignores, so setting
     * them in a layout has no effect.
     */
    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Tabs that fit share the width; more tabs than fit scroll.
        setFillViewport(true);
        strip = new SlidingTabStrip(context);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    private void addTab(Tab tab, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.parent = null;
            tab.view = null;
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
        strip.setIndicatorPosition(-1, 0f);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /**
     * This stub has no removeOnTabSelectedListener, unlike the library, so a listener added here
     * stays for the layout's life.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Links the tabs to the pager: they are rebuilt from its adapter's page titles (and again when
     * the adapter's data changes), a selected tab shows its page and a shown page selects its tab.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pagerAdapter = pager != null ? pager.getAdapter() : null;
        if (pager != null && listenedPagers.add(pager)) {
            pager.addOnPageChangeListener(new PageListener(pager));
        }
        if (pagerAdapter != null && observedAdapters.add(pagerAdapter)) {
            pagerAdapter.registerDataSetObserver(new AdapterObserver(pagerAdapter));
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (viewPager != null && count > 0) {
            int current = viewPager.getCurrentItem();
            if (current >= 0 && current < count && current != getSelectedTabPosition()) {
                selectTab(getTabAt(current));
            }
        }
    }

    /**
     * Private in this stub, whereas the library makes getSelectedTabPosition public.
     */
    private int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    private void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                    listener.onTabReselected(tab);
                }
            }
            return;
        }
        int position = tab != null ? tab.position : -1;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position);
        }
        if (position >= 0) {
            // The indicator jumps straight to the new tab here, where the library animates it
            // across.
            strip.setIndicatorPosition(position, 0f);
            smoothScrollTo(scrollXFor(position, 0f), 0);
        }
        selectedTab = tab;
        if (current != null && current.parent != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabSelected(tab);
            }
            if (viewPager != null && viewPager.getAdapter() != null
                    && position < viewPager.getAdapter().getCount()
                    && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /** Scroll that centres the indicator, part way from tab position to the next one. */
    private int scrollXFor(int position, float offset) {
        View tab = strip.getChildAt(position);
        if (tab == null || getWidth() == 0) {
            return getScrollX();
        }
        View next = strip.getChildAt(position + 1);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (next != null) {
            center += offset * (next.getLeft() + next.getWidth() / 2f - center);
        }
        return Math.round(center - getWidth() / 2f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (selectedTab != null) {
            scrollTo(scrollXFor(selectedTab.position, 0f), 0);
        }
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        private final ViewPager pager;

        PageListener(ViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pager == viewPager && position >= 0 && position < tabs.size()) {
                strip.setIndicatorPosition(position, positionOffset);
                scrollTo(scrollXFor(position, positionOffset), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pager == viewPager && position >= 0 && position < tabs.size()
                    && position != getSelectedTabPosition()) {
                selectTab(tabs.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private final class AdapterObserver extends DataSetObserver {
        private final PagerAdapter adapter;

        AdapterObserver(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            if (adapter == pagerAdapter) {
                populateFromPagerAdapter();
            }
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    }

    /** One tab: its text, or its custom view when it has one; a click selects it. */
    private static final class TabView extends FrameLayout {
        private final Tab tab;
        private final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            int padding = dp(12);
            setPadding(padding, 0, padding, 0);
            setMinimumWidth(dp(72));
            setMinimumHeight(dp(48));
            textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The text colours are fixed here (black when selected, translucent black otherwise);
            // the library takes them from tabTextColor and tabSelectedTextColor.
            textView.setTextColor(new ColorStateList(
                    new int[][] {{android.R.attr.state_selected}, {}},
                    new int[] {0xFF000000, 0x8A000000}));
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setOnClickListener(v -> {
                if (this.tab.parent != null) {
                    this.tab.select();
                }
            });
        }

        void update() {
            View custom = tab.customView;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child != textView && child != custom) {
                    removeViewAt(i);
                }
            }
            if (custom != null) {
                ViewParent customParent = custom.getParent();
                if (customParent != this) {
                    if (customParent != null) {
                        ((ViewGroup) customParent).removeView(custom);
                    }
                    ViewGroup.LayoutParams lp = custom.getLayoutParams();
                    LayoutParams flp = lp == null
                            ? new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                            : lp instanceof LayoutParams ? (LayoutParams) lp
                            : lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp)
                            : new LayoutParams(lp);
                    if (flp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                        flp.gravity = Gravity.CENTER;
                    }
                    addView(custom, flp);
                    custom.setSelected(isSelected());
                }
                textView.setVisibility(GONE);
            } else {
                textView.setVisibility(VISIBLE);
            }
            textView.setText(tab.text);
        }

        private int dp(int value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }
    }

    /** The row of tab views, with the indicator line drawn under the selected tab. */
    private static final class SlidingTabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int indicatorPosition = -1;
        private float indicatorOffset;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
            indicatorPaint.setColor(a.getColor(0, 0xFF2196F3));
            a.recycle();
            indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        }

        void setIndicatorPosition(int position, float offset) {
            indicatorPosition = position;
            indicatorOffset = offset;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = getChildAt(indicatorPosition);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(indicatorPosition + 1);
            if (next != null && indicatorOffset > 0f) {
                left += indicatorOffset * (next.getLeft() - left);
                right += indicatorOffset * (next.getRight() - right);
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
