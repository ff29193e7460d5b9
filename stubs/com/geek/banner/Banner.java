// Stand-in for com.geek.banner.Banner, written for this project: a looping ViewPager of entries
// (g.n.a.d.a_2) that turns by itself on a Handler, with dots and the entry's indicator text.
package com.geek.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.geek.banner.loader.BannerLoader;
import com.geek.banner.transformer.PageTransformer;

import g.n.a.d.a_2;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    /** Page listener: the entry now shown. */
    public interface f_2 {
        void onPageSelected(int position);
    }

    /** A banner of several entries pages through this many rounds of them. */
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final TextView indicatorText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<a_2> entries = new ArrayList<>();
    private final EntriesAdapter adapter = new EntriesAdapter();

    private BannerLoader<?, ? extends View> loader;
    private PageTransformer transformer;
    private OnBannerClickListener clickListener;
    private f_2 pageListener;
    private boolean autoPlay = true;
    private boolean playing;
    private boolean settingPages;
    private int interval = 3000;
    private int indicatorDefaultRes;
    private int indicatorSelectRes;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (canTurn()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                transformPages();
            }

            @Override
            public void onPageSelected(int position) {
                if (!entries.isEmpty() && !settingPages) {
                    pageShown(adapter.realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(indicatorLayout, dotsParams);
        indicatorText = new TextView(context);
        indicatorText.setTextColor(0xFFFFFFFF);
        indicatorText.setTextSize(12);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        textParams.leftMargin = dp(10);
        textParams.bottomMargin = dp(6);
        addView(indicatorText, textParams);
    }

    /** Converts dp to pixels for the activity's screen. */
    public static int q(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the entries, one page each, from the first; turns them when auto play is on. */
    public void y(List<? extends a_2> list) {
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        settingPages = true;
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.startPosition(), false);
        settingPages = false;
        buildIndicator();
        if (!entries.isEmpty()) {
            pageShown(0);
        }
        if (autoPlay) {
            startTurning();
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    public void setBannerPagerChangedListener(f_2 listener) {
        pageListener = listener;
    }

    /** Dot drawable for the entries not shown. */
    public void setmIndicatorDefaultD(int drawableRes) {
        indicatorDefaultRes = drawableRes;
        buildIndicator();
    }

    /** Dot drawable for the entry shown. */
    public void setmIndicatorSelectD(int drawableRes) {
        indicatorSelectRes = drawableRes;
        buildIndicator();
    }

    void setLoader(BannerLoader<?, ? extends View> loader) {
        this.loader = loader;
        refreshPages();
    }

    void setTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        transformPages();
    }

    void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopTurning();
        }
    }

    void startTurning() {
        playing = true;
        schedule();
    }

    void stopTurning() {
        playing = false;
        handler.removeCallbacks(turnTask);
    }

    private void refreshPages() {
        if (viewPager.getAdapter() != null) {
            int current = viewPager.getCurrentItem();
            settingPages = true;
            viewPager.setAdapter(null);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(current, false);
            settingPages = false;
        }
    }

    private void pageShown(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(dotDrawable(i == position));
        }
        String text = entries.get(position).getIndicatorText();
        indicatorText.setText(text);
        indicatorText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        int current = entries.isEmpty() ? 0 : adapter.realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < entries.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageDrawable(dotDrawable(i == current));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
        indicatorLayout.setVisibility(entries.size() > 1 ? VISIBLE : GONE);
    }

    private Drawable dotDrawable(boolean selected) {
        int res = selected ? indicatorSelectRes : indicatorDefaultRes;
        if (res != 0) {
            return getContext().getDrawable(res);
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? 0xFFFFFFFF : 0x80FFFFFF);
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    private void transformPages() {
        int width = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (transformer == null || width <= 0) {
            return;
        }
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            float position = (page.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX())
                    / (float) width;
            transformer.transformPage(page, position);
        }
    }

    private boolean canTurn() {
        return playing && entries.size() > 1 && isAttachedToWindow();
    }

    private void schedule() {
        handler.removeCallbacks(turnTask);
        if (canTurn()) {
            handler.postDelayed(turnTask, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages hold still while a finger is on them.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Makes a page with the loader: its view, filled with the entry. */
    private static <V extends View> V loadPage(BannerLoader<?, V> loader, Context context, a_2 entry,
            int position) {
        V view = loader.createView(context, position);
        loader.bindView(context, entry, position, view);
        return view;
    }

    /** Without a loader a page is a picture of the entry's path, when it is one a view can show. */
    private static View imagePage(Context context, a_2 entry) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Object path = entry.getBannerPath();
        if (path instanceof Integer) {
            image.setImageResource((Integer) path);
        } else if (path instanceof Drawable) {
            image.setImageDrawable((Drawable) path);
        } else if (path instanceof Bitmap) {
            image.setImageBitmap((Bitmap) path);
        } else if (path instanceof Uri) {
            image.setImageURI((Uri) path);
        } else if (path instanceof String && !((String) path).startsWith("http")
                && !((String) path).isEmpty()) {
            image.setImageURI(Uri.parse((String) path));
        }
        return image;
    }

    private final class EntriesAdapter extends PagerAdapter {

        boolean loops() {
            return entries.size() > 1;
        }

        int realPosition(int position) {
            return position % entries.size();
        }

        int startPosition() {
            return loops() ? LOOP_ROUNDS / 2 * entries.size() : 0;
        }

        @Override
        public int getCount() {
            return loops() ? entries.size() * LOOP_ROUNDS : entries.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = realPosition(position);
            a_2 entry = entries.get(real);
            View page = loader != null ? loadPage(loader, container.getContext(), entry, real)
                    : imagePage(container.getContext(), entry);
            container.addView(page);
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onBannerClick(real);
                }
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
