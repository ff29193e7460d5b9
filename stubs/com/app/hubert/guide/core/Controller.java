// Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core.Controller),
// written for this project: shows the guide's pages one after another over the activity's content.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.List;

public class Controller {

    private static final String PREFERENCES = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final int showCounts;
    private final boolean alwaysShow;
    private final List<com.app.hubert.guide.model.GuidePage> pages;
    private final SharedPreferences preferences;
    private GuideLayout overlay;
    private int current;

    Controller(Activity activity, String label, int showCounts, boolean alwaysShow, List<com.app.hubert.guide.model.GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.showCounts = showCounts;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
        preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** resetLabel: the guide under this label counts as never shown. */
    public void resetLabel(String label) {
        preferences.edit().putInt(label, 0).apply();
    }

    /** show: unless already shown as often as allowed, covers the content with the first page. */
    public void show() {
        if (overlay != null || pages.isEmpty()) {
            return;
        }
        int shown = preferences.getInt(label, 0);
        if (!alwaysShow && shown >= showCounts) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        preferences.edit().putInt(label, shown + 1).apply();
        overlay = new GuideLayout(activity);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        com.app.hubert.guide.model.GuidePage page = pages.get(index);
        overlay.removeAllViews();
        overlay.page = page;
        overlay.invalidate();
        View view = null;
        if (page.getLayoutResId() != 0) {
            view = LayoutInflater.from(activity).inflate(page.getLayoutResId(), overlay, false);
            overlay.addView(view);
        }
        OnLayoutInflatedListener listener = page.getOnLayoutInflatedListener();
        if (listener != null) {
            listener.onLayoutInflated(view, this);
        }
    }

    private void next() {
        if (current + 1 < pages.size()) {
            showPage(current + 1);
        } else {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
        }
    }

    /** The layer over the content: the page's colour everywhere but its highlighted views. */
    private class GuideLayout extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int[] location = new int[2];
        private final int[] target = new int[2];
        com.app.hubert.guide.model.GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setOnClickListener(v -> {
                if (page != null && page.isEverywhereCancelable()) {
                    next();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (page == null) {
                return;
            }
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(location);
            for (View view : page.getHighLights()) {
                if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                    continue;
                }
                view.getLocationInWindow(target);
                float left = target[0] - location[0];
                float top = target[1] - location[1];
                // Each highlight is cut out as a plain rectangle the size of its view, unlike
                // NewbieGuide, which can also cut circles, ovals and rounded rectangles.
                path.addRect(left, top, left + view.getWidth(), top + view.getHeight(), Path.Direction.CW);
            }
            paint.setColor(page.getBackgroundColor());
            canvas.drawPath(path, paint);
        }
    }
}
