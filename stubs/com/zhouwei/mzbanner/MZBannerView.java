// Stand-in for com.zhouwei.mzbanner.MZBannerView, written for this project: a ViewPager of pages made
// by the caller's holders, turned on a Handler while started (when looping), with a dot indicator.
package com.zhouwei.mzbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    /** A looping banner pages through this many rounds of its items. */
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> dots = new ArrayList<>();

    private PagesAdapter<?> adapter;
    private BannerPageClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean canLoop = true;
    private boolean started;
    private boolean settingPages;
    private int delayedTime = 3000;
    private int duration;
    private ValueAnimator turnAnimator;

    private int indicatorUnselectedRes;
    private int indicatorSelectedRes;
    private boolean indicatorVisible = true;
    private IndicatorAlign indicatorAlign = IndicatorAlign.CENTER;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (canTurn()) {
                turnToNext();
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    /**
     * Unlike MZBannerView, which reads its own XML attributes (such as open_mz_mode and canLoop)
     * and by default shows the pages in an overlapping card mode, this stub hands attrs only to
     * RelativeLayout, reads none of them, and always shows one full-width page at a time in a
     * plain ViewPager.
     */
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !settingPages && adapter != null && adapter.size() > 0) {
                    pageChangeListener.onPageScrolled(adapter.realPosition(position), positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.size() == 0) {
                    return;
                }
                int real = adapter.realPosition(position);
                selectDot(real);
                if (pageChangeListener != null && !settingPages) {
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null && !settingPages) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyIndicatorLayout(dp(10));
    }

    /** Shows the items, one page each, made by holders from the creator; a new call replaces them. */
    public <T> void setPages(List<? extends T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        adapter = new PagesAdapter<T>(pages != null ? new ArrayList<>(pages) : new ArrayList<>(), creator);
        settingPages = true;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.startPosition(), false);
        settingPages = false;
        buildIndicator();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Starts turning the pages every delayed time (a banner that does not loop stays still). */
    public void start() {
        started = true;
        schedule();
    }

    /** Stops turning the pages. */
    public void pause() {
        started = false;
        unschedule();
    }

    /** Sets the listener that hears of page changes with positions within the pages (null: none). */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    /** Whether the pages go round (and turn by themselves while started). */
    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        this.canLoop = canLoop;
        if (adapter != null) {
            int real = adapter.size() > 0 ? adapter.realPosition(viewPager.getCurrentItem()) : 0;
            adapter = adapter.copy();
            settingPages = true;
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(adapter.startPosition() + real, false);
            settingPages = false;
        }
        schedule();
    }

    /** Time between two page turns, in milliseconds. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = Math.max(1, delayedTime);
    }

    /** How long one page turn takes, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Dot drawables for the other pages and for the current one. */
    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        indicatorUnselectedRes = unselectedRes;
        indicatorSelectedRes = selectedRes;
        buildIndicator();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        updateIndicatorVisibility();
    }

    /** Shows or hides the dots, placing them bottomMargin pixels above the bottom edge. */
    public void setIndicatorVisible(boolean visible, int bottomMargin) {
        applyIndicatorLayout(bottomMargin);
        setIndicatorVisible(visible);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        indicatorAlign = align != null ? align : IndicatorAlign.CENTER;
        applyIndicatorLayout(((LayoutParams) indicatorLayout.getLayoutParams()).bottomMargin);
    }

    private void applyIndicatorLayout(int bottomMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        if (indicatorAlign == IndicatorAlign.LEFT) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else if (indicatorAlign == IndicatorAlign.RIGHT) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        lp.leftMargin = dp(10);
        lp.rightMargin = dp(10);
        lp.bottomMargin = bottomMargin;
        indicatorLayout.setLayoutParams(lp);
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        dots.clear();
        int count = adapter != null ? adapter.size() : 0;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
            dots.add(dot);
        }
        selectDot(count > 0 ? adapter.realPosition(viewPager.getCurrentItem()) : 0);
        updateIndicatorVisibility();
    }

    private void selectDot(int current) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageDrawable(dotDrawable(i == current));
        }
    }

    private Drawable dotDrawable(boolean selected) {
        int res = selected ? indicatorSelectedRes : indicatorUnselectedRes;
        if (res != 0) {
            return getContext().getDrawable(res);
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? 0xFFFFFFFF : 0x80FFFFFF);
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    private void updateIndicatorVisibility() {
        indicatorLayout.setVisibility(indicatorVisible && dots.size() > 1 ? VISIBLE : GONE);
    }

    private boolean canTurn() {
        return started && canLoop && adapter != null && adapter.size() > 1 && isAttachedToWindow();
    }

    private void schedule() {
        unschedule();
        if (canTurn()) {
            handler.postDelayed(turnTask, delayedTime);
        }
    }

    private void unschedule() {
        handler.removeCallbacks(turnTask);
        if (turnAnimator != null) {
            turnAnimator.end();
        }
    }

    private void turnToNext() {
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // The last round is reached: go on from the same item in the middle round.
            viewPager.setCurrentItem(adapter.startPosition() + adapter.realPosition(next - 1), false);
            next = viewPager.getCurrentItem() + 1;
        }
        int width = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (duration <= 0 || width <= 0) {
            viewPager.setCurrentItem(next, true);
            return;
        }
        final int target = next;
        ValueAnimator animator = ValueAnimator.ofInt(viewPager.getScrollX(), width * target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> viewPager.scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (turnAnimator == animation) {
                    turnAnimator = null;
                    viewPager.setCurrentItem(target, false);
                }
            }
        });
        turnAnimator = animator;
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages hold still while a finger is on them.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            unschedule();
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
        unschedule();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The pages: one holder per instantiated page; a looping banner repeats its items. */
    private final class PagesAdapter<T> extends PagerAdapter {
        private final List<T> items;
        private final MZHolderCreator<? extends MZViewHolder<T>> creator;
        private final boolean loop;

        PagesAdapter(List<T> items, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            this.items = items;
            this.creator = creator;
            this.loop = canLoop && items.size() > 1;
        }

        /** The same pages, looping or not as the banner now says. */
        PagesAdapter<T> copy() {
            return new PagesAdapter<>(items, creator);
        }

        int size() {
            return items.size();
        }

        int realPosition(int position) {
            return position % items.size();
        }

        int startPosition() {
            return loop ? LOOP_ROUNDS / 2 * items.size() : 0;
        }

        @Override
        public int getCount() {
            return loop ? items.size() * LOOP_ROUNDS : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = realPosition(position);
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(container.getContext());
            container.addView(page);
            holder.onBind(container.getContext(), real, items.get(real));
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPageClick(v, real);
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
