// Stand-in for com.flyco.tablayout.CommonTabLayout, written for this project: a row of equal tabs,
// each its icon (when it has one) over its title, an indicator under the current one and an
// underline along the bottom; a tapped tab becomes current and is reported.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabsContainer;
    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final Paint paint = new Paint();
    private OnTabSelectListener listener;
    private int currentTab;

    private int indicatorColor = 0xFFFFFFFF;
    private int textSelectColor = 0xFFFFFFFF;
    private int textUnselectColor = 0xFF888888;
    private int underlineColor = 0xFFDDDDDD;

    /**
     * Only the fixed field defaults and the setters set the colours in this stub, which reads no
     * tl_ attributes from the layout, unlike the library, which takes its indicator, underline and
     * text settings from those XML attributes.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tabs with these, the first one current. */
    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        tabEntities.clear();
        // A null or empty list leaves an empty row of tabs in this stub, unlike the library, whose
        // setTabData throws IllegalStateException for either.
        if (tabData != null) {
            tabEntities.addAll(tabData);
        }
        tabsContainer.removeAllViews();
        titleViews.clear();
        iconViews.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i, tabEntities.get(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Makes the tab current (without reporting it). */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabEntities.size()) {
            return;
        }
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public TextView getTitleView(int position) {
        return titleViews.get(position);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    private View createTab(int position, CustomTabEntity entity) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        tab.addView(icon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        tab.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(v -> {
            if (position == currentTab) {
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            } else {
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            }
        });
        titleViews.add(title);
        iconViews.add(icon);
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabEntities.size(); i++) {
            boolean selected = i == currentTab;
            titleViews.get(i).setTextColor(selected ? textSelectColor : textUnselectColor);
            CustomTabEntity entity = tabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = iconViews.get(i);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - Math.max(1, density), getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // The indicator is as wide as the current tab's title.
        TextView title = titleViews.get(currentTab);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float half = Math.max(title.getWidth(), 10 * density) / 2f;
        paint.setColor(indicatorColor);
        canvas.drawRect(center - half, height - 2 * density, center + half, height, paint);
    }
}
