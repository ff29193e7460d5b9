/*
 * A top bar for a video player that inflates its layout into itself, sends taps on the back, cast,
 * more and stop buttons to one PortraitTopViewListener, and switches child visibility from mode
 * flags that callers set. Show and hide requests share one Handler and one hideRunnable, so most
 * show paths cancel or restart a 3000 ms timer whose task slides the bar up through animateTopBar.
 * While portraitLive is true, each show, pin, hide and toggle method returns at once. The mode
 * setters read each other's flags, so the final visibility of tpImage depends on the order in
 * which they are called.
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
import androidx.core.content.ContextCompat;

import cn.soldemex.R;

import app.util.AppConfig;
import app.util.CastManager;

public class PortraitTopView2 extends LinearLayout implements View.OnClickListener {
    /**
     * Mode flags read by setCanSee and setRlook; within this class liveSmallMode and
     * liveSmallShowTp are set only by setupLiveSmallPlayMode, and tvRlook becomes true only
     * through setTvRlook.
     */
    public boolean rlook = false, liveSmallMode = false, tvRlook = false, dlnaMode, portraitLive, canSee = false;

    public boolean liveSmallShowTp, portraitScreen;

    // ---------------- Views ----------------
    public ImageView tpImage, moreImage, muteImage, shareImage, liveLogoImage, dlnaStopImage;
    public TextView liveContentText;
    public LinearLayout topFunctionLayout, liveLogoLayout, backLayout, fullBackLayout;
    public RelativeLayout topLayout;

    public PortraitTopViewListener listener;

    /**
     * Cast type stored by setScreenCast; setCanSee shows tpImage only when this equals 1 and no
     * earlier check has hidden it.
     */
    public int screenCastMode;

    /**
     * Holds the last slide animation so that a new animateTopBar call can cancel one that is still
     * running.
     */
    public ObjectAnimator animator;

    /**
     * Bound to the looper of the constructing thread, normally the UI thread, so hideRunnable runs
     * there.
     */
    public Handler handler = new Handler();
    /**
     * Every 3000 ms timer in this class posts this same instance, so removeCallbacks(hideRunnable)
     * cancels all of them at once.
     */
    public Runnable hideRunnable = () -> animateTopBar(false);

    /**
     * Every constructor inflates and binds the children through initViews, so the view fields are
     * set as soon as construction returns.
     */
    public PortraitTopView2(Context context) {
        super(context);
        initViews();
    }

    public PortraitTopView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PortraitTopView2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PortraitTopView2(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views as children, which the
        // findViewById calls below then search.
        LayoutInflater.from(getContext()).inflate(R.layout.portrait_top_view2, this);
        tpImage = findViewById(R.id.portrait_iv_tp);
        moreImage = findViewById(R.id.portrait_iv_more);
        topLayout = findViewById(R.id.portrait_ll_top);
        backLayout = findViewById(R.id.portrait_ll_back);
        backLayout.setOnClickListener(this);
        // The cast button gets a click listener only under these two config types; otherwise its
        // case in onClick is not reached from here.
        if (AppConfig.isTypeThree() || AppConfig.isTypeFour()) {
            tpImage.setOnClickListener(this);
        }
        moreImage.setOnClickListener(this);
        muteImage = findViewById(R.id.portrait_iv_mute);
        muteImage.setOnClickListener(this);
        fullBackLayout = findViewById(R.id.portrait_full_ll_back);
        fullBackLayout.setOnClickListener(this);
        shareImage = findViewById(R.id.portrait_iv_share);
        liveLogoLayout = findViewById(R.id.ll_live_logo);
        liveLogoImage = findViewById(R.id.iv_live_logo);
        liveContentText = findViewById(R.id.tv_live_content);
        topFunctionLayout = findViewById(R.id.ll_portrait_top_funtion);
        dlnaStopImage = findViewById(R.id.portrait_iv_dlna_stop);
        dlnaStopImage.setOnClickListener(this);
    }

    /**
     * Slides topLayout by its own height over 250 ms: a show moves translationY from -height to 0,
     * and a hide moves it from 0 to -height. Any pending auto-hide and any running slide are
     * cancelled first, so two slides do not run together.
     */
    private void animateTopBar(boolean show) {
        if (portraitLive) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        if (animator != null) {
            animator.cancel();
        }
        if (show) {
            animator = ObjectAnimator.ofFloat(topLayout, "translationY", -topLayout.getHeight(), 0);
        } else {
            animator = ObjectAnimator.ofFloat(topLayout, "translationY", 0, -topLayout.getHeight());
        }
        animator.setDuration(250);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When a hide finishes, the bar is made GONE and a show slide starts at once,
                // which returns translationY to 0 so the bar is in place the next time it is made
                // VISIBLE.
                if (!show) {
                    topLayout.setVisibility(GONE);
                    animateTopBar(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Posts without removing earlier posts, so repeated calls queue several hides; restartAutoHide
     * is the variant that clears them first.
     */
    public void scheduleAutoHide() {
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * Passing null removes every pending runnable and message on this handler, not only
     * hideRunnable.
     */
    public void cancelPendingHide() {
        handler.removeCallbacksAndMessages(null);
    }

    public void hideMoreButton() {
        moreImage.setVisibility(View.GONE);
    }

    public void hidePortraitButton() {
        tpImage.setVisibility(View.GONE);
    }

    /**
     * Hides the bar with no animation and clears this view's background; the pending hide is
     * removed even when the bar was already hidden.
     */
    public void hideTopLayout() {
        if (portraitLive) {
            return;
        }
        if (topLayout.getVisibility() == VISIBLE) {
            topLayout.setVisibility(GONE);
            setBackground(null);
        }
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onClick(View v) {
        // Both back layouts map to the same callback, and a null listener turns every tap into a
        // no-op.
        switch (v.getId()) {
            case R.id.portrait_full_ll_back:
            case R.id.portrait_ll_back:
                if (listener != null) {
                    listener.onBackClicked();
                }
                break;

            case R.id.portrait_iv_tp:
                if (listener != null) {
                    listener.onPortraitClicked();
                }
                break;

            case R.id.portrait_iv_more:
                if (listener != null) {
                    listener.onMoreClicked();
                }
                break;

            case R.id.portrait_iv_dlna_stop:
                if (listener != null) {
                    listener.onDlnaStopClicked();
                }
                break;
        }
    }

    public PortraitTopViewListener getTopViewListening() {
        return listener;
    }

    public boolean isCanSee() {
        return canSee;
    }

    public boolean isDlnaMode() {
        return dlnaMode;
    }

    public boolean isPortraitLive() {
        return portraitLive;
    }

    public void onScreenStateChanged(boolean landscape) {
    }

    public void restartAutoHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * true arms the 3000 ms hide only if the bar is showing; false shows the bar and pins it.
     */
    public void setAutoHide(boolean autoHide) {
        if (autoHide) {
            if (topLayout.getVisibility() == VISIBLE) {
                handler.postDelayed(hideRunnable, 3000);
            }
        } else {
            pinTopLayout();
        }
    }

    /**
     * 播放界面显示顶部布局
     */
    public void showTopLayout() {
        if (portraitLive) {
            return;
        }
        // Unlike pinTopLayout, the pending hide is cancelled only when the bar was hidden, so a
        // bar that is already visible keeps its running timer.
        if (topLayout.getVisibility() == GONE) {
            topLayout.setVisibility(VISIBLE);
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * 显示顶部布局, 3 秒后自动隐藏
     */
    public void showTopLayoutWithAutoHide() {
        if (portraitLive) {
            return;
        }
        topLayout.setVisibility(View.VISIBLE);
        // Removing before posting leaves exactly one pending hide, where scheduleAutoHide alone
        // would stack another one.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * Shows the bar with no animation and cancels the auto-hide, so it stays up until something
     * hides it.
     */
    public void pinTopLayout() {
        if (portraitLive) {
            return;
        }
        if (topLayout.getVisibility() == GONE) {
            topLayout.setVisibility(View.VISIBLE);
        }
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * Has the same effect as pinTopLayout, only with the timer removed before the visibility
     * check.
     */
    public void pinTopLayoutIfHidden() {
        if (portraitLive) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        if (topLayout.getVisibility() == GONE) {
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A visible bar slides out; a hidden bar is made VISIBLE first so the slide-in is drawn, and
     * then a 3000 ms auto-hide is scheduled.
     */
    public void toggleTopLayout() {
        if (portraitLive) {
            return;
        }
        if (topLayout.getVisibility() == VISIBLE) {
            animateTopBar(false);
            handler.removeCallbacks(hideRunnable);
        } else {
            topLayout.setVisibility(VISIBLE);
            animateTopBar(true);
            handler.postDelayed(hideRunnable, 3000);
        }
    }

    /**
     * Decides tpImage in this order: not visible, portrait screen, live-small mode
     * (liveSmallShowTp), TV replay, then cast type. Example: canSee true, portraitScreen false,
     * liveSmallMode false, tvRlook false and screenCastMode 1 shows it, while screenCastMode 0
     * hides it.
     */
    public void setCanSee(boolean canSee) {
        this.canSee = canSee;
        if (!canSee) {
            tpImage.setVisibility(GONE);
        } else {
            if (portraitScreen) {
                tpImage.setVisibility(GONE);
                return;
            }

            if (liveSmallMode) {
                if (liveSmallShowTp) {
                    tpImage.setVisibility(VISIBLE);
                } else {
                    tpImage.setVisibility(GONE);
                }
            } else {
                if (tvRlook) {
                    tpImage.setVisibility(GONE);
                } else {
                    tpImage.setVisibility(screenCastMode == 1 ? VISIBLE : GONE);
                }
            }
        }
    }

    public void setDlnaMode(boolean dlnaMode) {
        this.dlnaMode = dlnaMode;
        // The stop button is only hidden here, never shown again, and this check runs whatever
        // value dlnaMode has.
        if (CastManager.getInstance().shouldHideDlnaStop()) {
            dlnaStopImage.setVisibility(View.GONE);
        }
        topFunctionLayout.setVisibility(this.dlnaMode ? View.GONE : View.VISIBLE);
    }

    public void setPortraitLive(boolean portraitLive) {
        this.portraitLive = portraitLive;
        // Entering live mode hides the bar, and leaving it does not show the bar again; while the
        // flag is true, the show and hide methods return early.
        if (portraitLive) {
            topLayout.setVisibility(View.GONE);
        }
    }

    public void setPortraitScreen(boolean portraitScreen) {
        this.portraitScreen = portraitScreen;
        // Sets tpImage from this flag alone, ignoring canSee and cast type, so a later setCanSee
        // or setScreenCast can override it.
        tpImage.setVisibility(portraitScreen ? View.GONE : View.VISIBLE);
    }

    /**
     * Exactly one of the two back layouts is visible, and both fire onBackClicked.
     */
    public void setPortraitScreenFull(boolean full) {
        if (full) {
            backLayout.setVisibility(GONE);
            fullBackLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.VISIBLE);
            fullBackLayout.setVisibility(GONE);
        }
    }

    /**
     * Disabling hides more and back, and shows mute unless in live-small mode; hideAll then hides
     * all four controls whatever enable is. The live badge is refreshed only when its layout is
     * already visible, as it is after setupLiveSmallPlayMode.
     */
    public void setRlook(boolean enable, boolean hideAll) {
        this.rlook = enable;
        if (!enable) {
            moreImage.setVisibility(GONE);
            if (liveSmallMode) {
                muteImage.setVisibility(GONE);
            } else {
                muteImage.setVisibility(View.VISIBLE);
            }
            backLayout.setVisibility(GONE);
        }
        if (hideAll) {
            moreImage.setVisibility(GONE);
            muteImage.setVisibility(GONE);
            backLayout.setVisibility(GONE);
            tpImage.setVisibility(GONE);
        }
        if (liveLogoLayout.getVisibility() == VISIBLE) {
            // rlook selects the white back icon with the replay text; otherwise the red dot with
            // the live text is shown.
            if (rlook) {
                liveLogoImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_live_back_white));
                liveContentText.setText("回放");
            } else {
                liveLogoImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_live_red));
                liveContentText.setText("直播中");
            }
        }
    }

    /**
     * Example: type 1 with canSee true shows tpImage, while any other type or canSee false hides
     * it; the canSee field itself is not updated.
     */
    public void setScreenCast(int type, boolean canSee) {
        this.screenCastMode = type;
        tpImage.setVisibility(canSee && type == 1 ? VISIBLE : GONE);
    }

    public void setTopViewListening(PortraitTopViewListener listening) {
        listener = listening;
    }

    /**
     * Marks TV replay, which makes setCanSee keep tpImage hidden from then on; rlook takes the
     * argument as given.
     */
    public void setTvRlook(boolean bScreencast) {
        this.rlook = bScreencast;
        this.tvRlook = true;
        moreImage.setVisibility(GONE);
        tpImage.setVisibility(GONE);
    }

    /**
     * Sets liveSmallMode before later setCanSee and setRlook calls read it. The badge reflects
     * rlook at this moment; a later setRlook refreshes it because liveLogoLayout is now visible.
     */
    public void setupLiveSmallPlayMode(boolean showPortrait, boolean showLive) {
        muteImage.setVisibility(GONE);
        liveSmallMode = true;
        liveSmallShowTp = showPortrait;
        backLayout.setVisibility(View.GONE);
        moreImage.setVisibility(View.GONE);
        tpImage.setVisibility(showPortrait ? View.VISIBLE : View.GONE);
        shareImage.setVisibility(View.GONE);
        liveLogoLayout.setVisibility(VISIBLE);
        if (rlook) {
            liveLogoImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_live_back_white));
            liveContentText.setText("回放");
        } else {
            liveLogoImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_live_red));
            liveContentText.setText("直播中");
        }
    }

    /**
     * Receives the taps that onClick routes and is set through setTopViewListening.
     */
    public interface PortraitTopViewListener {
        void onBackClicked();

        void onDlnaStopClicked();

        void onMoreClicked();

        void onPortraitClicked();
    }
}
