/*
 * A top toolbar overlay for a live or replay video player that inflates its layout, switches
 * button visibility by play mode and orientation, and forwards back, more and tp taps to a
 * TopViewListener. The bar is shown and hidden by a translationY slide on topLayout, and a Handler
 * posts hideRunnable three seconds after the bar appears. The shared fields replayMode,
 * smallPlayMode, portraitScreen, canSee and tpVisibleInSmallMode decide the tp button's
 * visibility. Callers should set modes with setRlook or setupLiveSmallPlayMode before relying on
 * the logo text.
 */
package cn.soldemex.ljy.movi.windows;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.soldemex.R;

public class PortraitTopView extends LinearLayout implements View.OnClickListener {

    public boolean replayMode = false; // 是否是回放模式
    public boolean smallPlayMode = false; // 是否是小直播模式
    public boolean canSee = false;
    public LinearLayout backLayout;
    public ImageView tpImageView;
    public ImageView moreImageView;
    public RelativeLayout topLayout;
    public ImageView muteImageView;
    public ObjectAnimator animator;
    public boolean portraitScreen; // 是否是竖屏模式
    public TopViewListener topViewListener;
    public LinearLayout fullBackLayout;
    public ImageView shareImageView;
    public TextView liveContentText;
    public LinearLayout liveLogoLayout;
    public ImageView liveLogoImage;
    /**
     * Remembers the showTpView choice from setupLiveSmallPlayMode so that setCanSee can restore it
     * later in small play mode.
     */
    public boolean tpVisibleInSmallMode;

    // 自动隐藏计时器
    public Handler handler = new Handler();
    /**
     * Runs on the handler's looper and slides the bar out. Every postDelayed of it in this class
     * uses 3000 ms.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            slideTopLayout(false);
        }
    };

    public PortraitTopView(Context context) {
        super(context);
        initViews();
    }

    public PortraitTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PortraitTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PortraitTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // every lookup below searches inside the inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.portrait_top_view, this);
        tpImageView = (ImageView) view.findViewById(R.id.portrait_iv_tp);
        moreImageView = (ImageView) view.findViewById(R.id.portrait_iv_more);
        topLayout = (RelativeLayout) view.findViewById(R.id.portrait_ll_top);
        backLayout = (LinearLayout) view.findViewById(R.id.portrait_ll_back);
        backLayout.setOnClickListener(this);
        tpImageView.setOnClickListener(this);
        moreImageView.setOnClickListener(this);
        muteImageView = (ImageView) view.findViewById(R.id.portrait_iv_mute);
        muteImageView.setOnClickListener(this);
        fullBackLayout = (LinearLayout) view.findViewById(R.id.portrait_full_ll_back);
        fullBackLayout.setOnClickListener(this);
        shareImageView = (ImageView) view.findViewById(R.id.portrait_iv_share);
        liveLogoLayout = (LinearLayout) view.findViewById(R.id.ll_live_logo);
        liveLogoImage = (ImageView) view.findViewById(R.id.iv_live_logo);
        liveContentText = (TextView) view.findViewById(R.id.tv_live_content);
    }

    /**
     * In full-screen portrait, fullBackLayout replaces backLayout. Both send onBackClick through
     * onClick, so only the visible button changes.
     */
    public void setPortraitScreenFull(boolean full) {
        if (full) {
            backLayout.setVisibility(View.GONE);
            fullBackLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.VISIBLE);
            fullBackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides mute, back, more and share, and shows the live logo. The logo and label come from the
     * replayMode field, which setRlook sets, so call setRlook first to get the replay label.
     */
    public void setupLiveSmallPlayMode(boolean showTpView, boolean isReplay) {
        muteImageView.setVisibility(View.GONE);
        smallPlayMode = true;
        tpVisibleInSmallMode = showTpView;
        backLayout.setVisibility(View.GONE);
        moreImageView.setVisibility(View.GONE);
        tpImageView.setVisibility(showTpView ? View.VISIBLE : View.GONE);
        shareImageView.setVisibility(View.GONE);
        liveLogoLayout.setVisibility(View.VISIBLE);
        if (replayMode) {
            liveLogoImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_live_back_white));
            liveContentText.setText("回放");
        } else {
            liveLogoImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_live_red));
            liveContentText.setText("直播中");
        }
    }

    /**
     * 顶部按钮点击回调
     */
    public static interface TopViewListener {
        void onMoreClick();

        void onTpClick();

        void onBackClick();
    }

    /**
     * 滑动显示或隐藏顶部布局
     *
     * @param visible 是否可见
     */
    private void slideTopLayout(final boolean visible) {
        // 停掉待执行的隐藏和当前动画，重新设置
        handler.removeCallbacks(hideRunnable);
        if (animator != null) {
            animator.cancel();
        }
        // 可见时，top可见；逐渐向屏幕下移动. 不可见时，逐步向上滑动
        if (visible) {
            // The bar starts one full height above its rest position and eases down to 0.
            // getHeight() is 0 before layout, and then the slide does not move.
            animator = ObjectAnimator.ofFloat(topLayout, "translationY", -topLayout.getHeight(), 0);
        } else {
            // Slides up by its own height, for example from 0 to -120 px for a bar 120 px tall.
            animator = ObjectAnimator.ofFloat(topLayout, "translationY", 0, -topLayout.getHeight());
        }
        animator.setDuration(250);
        animator.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后，从View隐藏改为GONE
                if (!visible) {
                    topLayout.setVisibility(View.GONE);
                    // 布局已隐藏，再滑回原位以复位位移
                    slideTopLayout(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 计划自动隐藏顶部布局
     */
    public void scheduleAutoHide() {
        // Does not clear an earlier post, so two calls leave two pending hides. restartAutoHide
        // clears before posting.
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * 取消所有待执行的操作
     */
    public void cancelPendingHide() {
        // Passing null removes every pending callback and message on this handler, not only
        // hideRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 立即隐藏顶部工具栏
     */
    public void hideTopLayoutNow() {
        // Hides without animation. Clearing this view's own background goes along with the hide.
        if (topLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.GONE);
            setBackground(null);
        }
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * Order matters in the show branch: slideTopLayout removes hideRunnable first, so the new 3000
     * ms hide must be posted after it.
     */
    public void toggleTopLayout() {
        if (topLayout.getVisibility() == View.VISIBLE) {
            slideTopLayout(false);
            handler.removeCallbacks(hideRunnable);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            slideTopLayout(true);
            handler.postDelayed(hideRunnable, 3000);
        }
    }

    public TopViewListener getTopViewListening() {
        return topViewListener;
    }

    public void setTopViewListening(TopViewListener topViewListening) {
        this.topViewListener = topViewListening;
    }

    /**
     * Resolves tp visibility in priority order. When canSee is false it is always GONE. Next,
     * portrait orientation hides it. Next, small play mode uses tpVisibleInSmallMode. Otherwise it
     * is shown.
     */
    public void setCanSee(boolean can) {
        canSee = can;
        if (!canSee) {
            tpImageView.setVisibility(GONE);
        } else {
            if (portraitScreen) {
                tpImageView.setVisibility(GONE);
            } else if (smallPlayMode) {
                tpImageView.setVisibility(tpVisibleInSmallMode ? VISIBLE : GONE);
            } else {
                tpImageView.setVisibility(VISIBLE);
            }
        }
    }

    public boolean getCanSee(){
        return canSee;
    }

    /**
     * Sets tp visibility from orientation alone and does not check canSee. A later setCanSee call
     * recomputes it using all the flags.
     */
    public void setPortraitScreen(boolean isPortraitScreen) {
        this.portraitScreen = isPortraitScreen;
        if (isPortraitScreen) {
            tpImageView.setVisibility(GONE);
        } else {
            tpImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 非回放时隐藏更多和返回并显示静音；complete 时隐藏全部按钮
     */
    public void setRlook(boolean isRlook, boolean complete) {
        this.replayMode = isRlook;
        if (!isRlook) {
            moreImageView.setVisibility(GONE);
            muteImageView.setVisibility(VISIBLE);
            backLayout.setVisibility(GONE);
        }
        if (complete) {
            moreImageView.setVisibility(GONE);
            muteImageView.setVisibility(GONE);
            backLayout.setVisibility(GONE);
            tpImageView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both back buttons share one case. Mute has a click listener but no case here, so its
        // taps fall to default and do nothing. Each callback is skipped when no listener is set.
        switch (view.getId()) {
            case R.id.portrait_full_ll_back:
            case R.id.portrait_ll_back:
                if (topViewListener != null) {
                    topViewListener.onBackClick();
                }
                break;
            case R.id.portrait_iv_more:
                if (topViewListener != null) {
                    topViewListener.onMoreClick();
                }
                break;
            case R.id.portrait_iv_tp:
                if (topViewListener != null) {
                    topViewListener.onTpClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏更多按钮
     */
    public void hideMoreButton() {
        moreImageView.setVisibility(GONE);
    }

    /**
     * 刷新自动隐藏定时器
     * 为 true 时只有在当前布局可见时才启动定时器，否则显示布局并取消隐藏
     */
    public void refreshAutoHide(boolean isPublicScreen) {
        if (isPublicScreen) {
            if (topLayout.getVisibility() == View.VISIBLE) {
                handler.postDelayed(hideRunnable, 3000);
            }
        } else {
            showTopLayoutPinned();
        }
    }

    /**
     * 继续隐藏定时器
     */
    public void restartAutoHide() {
        // Removing first leaves exactly one pending hide, timed 3000 ms from this call.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * 显示布局并取消隐藏
     */
    public void showTopLayoutCancelHide() {
        // Cancels the pending hide only when the bar was GONE. If it is already visible, a
        // scheduled hide still runs.
        if (topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * 显示顶部工具栏并取消待执行的隐藏操作
     */
    public void showTopLayoutPinned() {
        // Unlike showTopLayoutCancelHide, this cancels the pending hide even when the bar is
        // already visible, so it stays open until the next explicit hide or toggle.
        if (topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(VISIBLE);
        }
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * 显示顶部工具栏并启动自动隐藏
     */
    public void showTopLayoutAutoHide() {
        // Shows the bar at once with no slide, then replaces any pending hide with a new 3000 ms
        // one.
        topLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRunnable);//清除已有计时
        // 启动新的隐藏计时
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * 顶部工具栏隐藏时将其显示并取消隐藏
     */
    public void showTopLayoutIfHidden() {
        // Same checks as showTopLayoutCancelHide: it acts only when the bar is GONE, and then
        // makes it visible and drops the pending hide.
        if (topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideRunnable);
        }
    }
}
