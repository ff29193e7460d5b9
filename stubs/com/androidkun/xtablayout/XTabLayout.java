// Stand-in for com.androidkun.xtablayout.XTabLayout, written for this project: a scrolling row of
// tabs made from a ViewPager's page titles (or a tab's custom view), an indicator under the selected
// one; a tapped tab is selected, reported and shown in the pager, a shown page selects its tab.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    /**
     * Tab text and indicator colours are fixed here, and the AttributeSet is passed on but none of
     * the layout's own XML attributes are read, unlike XTabLayout, which styles its tabs and
     * indicator from them.
     */
    private static final int SELECTED_COLOR = 0xFFED0022;
    private static final int NORMAL_COLOR = 0xFF999999;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final FrameLayout view;
        private final TextView textView;
        private View customView;
        private int position;

        private Tab(XTabLayout parent, int position, CharSequence text) {
            this.position = position;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            textView = new TextView(context);
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(new ColorStateList(
                    new int[][] {{android.R.attr.state_selected}, {}},
                    new int[] {SELECTED_COLOR, NORMAL_COLOR}));
            view.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view.setOnClickListener(v -> parent.selectTab(this));
        }

        public int getPosition() {
            return position;
        }

        public View getCustomView() {
            return customView;
        }

        /** Shows the layout in place of the tab's title. */
        public Tab setCustomView(int layoutResId) {
            if (customView != null) {
                view.removeView(customView);
            }
            customView = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            ViewGroup.LayoutParams lp = customView.getLayoutParams();
            view.addView(customView, new FrameLayout.LayoutParams(lp.width, lp.height, Gravity.CENTER));
            customView.setSelected(view.isSelected());
            textView.setVisibility(GONE);
            return this;
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private OnTabSelectedListener listener;
    private Tab selectedTab;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        // Swipe progress is ignored here, so the indicator jumps only once a page is selected,
        // unlike XTabLayout, whose indicator follows the pager's scroll offset during the swipe.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabs.size() && tabs.get(position) != selectedTab) {
                selectTab(tabs.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(this, canvas);
            }
        };
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Removes all tabs. */
    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** One tab per page of the pager, titled with its page title; the pager's page is selected. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        removeAllTabs();
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(this, i, adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        int current = pager.getCurrentItem();
        if (current >= 0 && current < tabs.size()) {
            selectTab(tabs.get(current));
        }
    }

    private void selectTab(Tab tab) {
        if (tab == selectedTab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selectedTab;
        selectedTab = tab;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
        }
        strip.invalidate();
        smoothScrollTo(Math.max(0, tab.view.getLeft() + tab.view.getWidth() / 2 - getWidth() / 2), 0);
        if (listener != null) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void drawIndicator(LinearLayout row, Canvas canvas) {
        if (selectedTab == null) {
            return;
        }
        View tab = selectedTab.view;
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), row.getHeight() - height, tab.getRight(), row.getHeight(),
                indicatorPaint);
    }
}
