/*
 * Drives the bottom control bar of a portrait video player: a play/pause button, enlarge buttons,
 * a seek bar with progress and total time labels, a trial-tip card and a quality label. The host
 * feeds in the length through setDurationAndShow and positions through updateProgress. Taps and
 * drags go back out through BottomViewListener. One Handler holds two timers: a hide message that
 * slides the bar out three seconds after it is shown, resumed or released, and a restore message
 * that swaps the first trial tip for the second.
 */
package cn.soldemex.ljy.movi.windows;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.widget.CustomSeekBar;

import app.util.AppConfig;
import app.util.TimeFormatUtil;

import lib.tools.android.util.LogUtil;

public class PortraitBottomView extends LinearLayout implements View.OnClickListener {

    public ImageView playButton;
    public ImageView enlargeButton;
    public LinearLayout tryTip1Layout;
    public LinearLayout tryTip2Layout;
    public ImageView enlargePopButton;
    public RelativeLayout functionLayout;
    public TextView qualityText;
    public LinearLayout paddedLayout;

    public LinearLayout bottomLayout;

    public CardView tryCardView;

    public TextView progressTimeText;
    public TextView totalTimeText;
    /**
     * Length in seconds; it stays 0 until setDurationAndShow runs, and the seek listener ignores
     * drags while it is not positive.
     */
    public double totalDuration;
    public RelativeLayout seekbarLayout;
    public CustomSeekBar seekBar;

    // 状态标识
    public boolean playing = true;
    public boolean canSee;
    public boolean portraitScreen;
    public boolean lookMode = false;
    public boolean liveSmallPlay = false;

    /**
     * Kept in a field so that starting a new slide cancels the one still running instead of
     * letting two drive translationY at once.
     */
    public ObjectAnimator animator;

    public static final int MSG_HIDE_PANEL = 1;
    public static final int MSG_RESTORE_PANEL = 2;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the view.
     * Every delayed hide and restore goes through it, and removeMessages on it is how pending
     * hides are cancelled.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_PANEL:
                    animatePanel(false);
                    break;
                case MSG_RESTORE_PANEL:
                    tryTip1Layout.setVisibility(GONE);
                    tryTip2Layout.setVisibility(VISIBLE);
                    break;
            }
        }
    };

    public PortraitBottomView(Context context) {
        super(context);
        initViews();
    }

    public PortraitBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PortraitBottomView(Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PortraitBottomView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates with this view as parent, then caches children; setupSeekBar must run last because
     * it uses seekBar and seekbarLayout.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.portrait_bottom_seek_view, this);

        playButton = rootView.findViewById(R.id.portrait_iv_play);
        playButton.setOnClickListener(this);

        enlargeButton = rootView.findViewById(R.id.portrait_iv_enlarge);
        enlargeButton.setOnClickListener(this);

        bottomLayout = rootView.findViewById(R.id.portrait_ll_bottom);
        progressTimeText = rootView.findViewById(R.id.portrait_tv_progress_time);
        totalTimeText = rootView.findViewById(R.id.portrait_tv_total_time);
        seekbarLayout = rootView.findViewById(R.id.portrait_rl_seekbar);
        seekBar = rootView.findViewById(R.id.portrait_seekbar);

        tryCardView = rootView.findViewById(R.id.portrait_try_card_view);
        tryTip1Layout = rootView.findViewById(R.id.portrait_ll_try_tip1);
        tryTip2Layout = rootView.findViewById(R.id.portrait_ll_try_tip2);

        enlargePopButton = rootView.findViewById(R.id.portrait_iv_enlarge_pop);

        functionLayout = rootView.findViewById(R.id.rl_portrait_function);
        qualityText = rootView.findViewById(R.id.tv_quality);
        // Same id as bottomLayout, so findViewById returns the same view and resetPaddingLayout
        // pads the bottom bar itself.
        paddedLayout = rootView.findViewById(R.id.portrait_ll_bottom);
        setupSeekBar();
    }

    private void setupSeekBar() {
        int progress_drawable = AppConfig.isTypeOne() ||
                AppConfig.isTypeFour() ?
                R.drawable.seekbar_shape :
                R.drawable.seekbar_shape_audio;
        if (!AppConfig.isTypeOne()) {
            AppConfig.isTypeFour();
        }

        seekBar.setProgressDrawable(
                getContext().getResources()
                        .getDrawable(progress_drawable)
        );

        seekBar.setThumb(
                getContext().getResources()
                        .getDrawable(R.mipmap.tip)
        );
        // Forward touches near the seek bar to it, clamped to its horizontal bounds
        seekbarLayout.setOnTouchListener((view, event) -> {
            Rect seekRect = new Rect();
            seekBar.getHitRect(seekRect);
            // Accepts touches within 500 pixels above or below the seek bar's hit rect and
            // rebuilds them in its own coordinates, with y pinned to its centre and x clamped. For
            // left 40 and width 600, a touch at x 20 becomes -20 and is clamped to 0, and one at
            // 700 becomes 660 and is clamped to 600.
            if (event.getY() >= (seekRect.top - 500) &&
                    event.getY() <= (seekRect.bottom + 500)) {
                float y = seekRect.top + seekRect.height() / 2;
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                MotionEvent me = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        x,
                        y,
                        event.getMetaState()
                );
                return seekBar.onTouchEvent(me);
            }

            return false;
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Treats progress as a percentage of totalDuration: progress 25 of a 200-second
                // video gives 50. It also runs for programmatic setProgress calls.
                if (totalDuration > 0) {
                    int pt = (int) (progress / 100f * totalDuration);
                    String prog_time = TimeFormatUtil.format(pt);
                    progressTimeText.setText(prog_time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels a pending auto-hide so the bar stays up while the thumb is dragged.
                messageHandler.removeMessages(MSG_HIDE_PANEL);

                if (listener != null)
                    listener.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, 3 * 1000);

                LogUtil.log("拖动停止");

                if (totalDuration > 0) {
                    // scale divides by a fixed 100 while miliseconds uses getMax, and the int cast
                    // comes before the multiply by 1000. With max 100, progress 50 and 120
                    // seconds: (50*120)/100 = 60, so onSeekTo(60.0, 60000).
                    float scale = seekBar.getProgress() / 100f;
                    int miliseconds = (int) ((seekBar.getProgress() *
                            totalDuration) / seekBar.getMax()) * 1000;

                    // At progress 100 the millisecond target is pulled back by 10: for 120 seconds
                    // the listener gets 120.0 and 119990.
                    if (scale == 1.0f) {
                        if (listener != null)
                            listener.onSeekTo(totalDuration * scale, miliseconds - 10);
                    } else {
                        if (listener != null)
                            listener.onSeekTo(totalDuration * scale, miliseconds);
                    }

                    // The icon and playing flag change only when a listener is attached.
                    if (listener != null) {
                        listener.onPlayStateChanged(true);
                        playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
                        playing = true;
                    }
                }
            }
        });
    }

    /**
     * Slides bottomLayout by its own height over 250 ms: showing moves translationY from height to
     * 0, hiding from 0 to height. The pending hide and any running slide are cancelled first.
     */
    private void animatePanel(boolean show) {
        messageHandler.removeMessages(MSG_HIDE_PANEL);
        if (animator != null)
            animator.cancel();
        if (show)
            animator = ObjectAnimator.ofFloat(
                    bottomLayout,
                    "translationY",
                    bottomLayout.getHeight(),
                    0f
            );
        else
            animator = ObjectAnimator.ofFloat(
                    bottomLayout,
                    "translationY",
                    0f,
                    bottomLayout.getHeight()
            );

        animator.setDuration(250);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a hide slide the bar is set GONE and a show slide starts at once. It runs
                // while the view is GONE and brings translationY back to 0, so a later
                // setVisibility(VISIBLE) shows the bar in place.
                if (!show) {
                    bottomLayout.setVisibility(GONE);
                    animatePanel(true);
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
     * Shows a hidden bar without animation or a new hide timer, and forces the pause icon whatever
     * the playing flag says.
     */
    public void showProgressText(String prog) {
        if (bottomLayout.getVisibility() == GONE) {
            bottomLayout.setVisibility(VISIBLE);
            messageHandler.removeMessages(MSG_HIDE_PANEL);
        }
        progressTimeText.setText(prog);
        playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
    }

    /**
     * currentPosition is in milliseconds and becomes seconds; a value at or past totalDuration
     * shows the total, so 125400 ms against 120 seconds shows 120. States 3 and 7 switch to the
     * pause icon; others leave it.
     */
    public void updateProgress(int progress, long currentPosition, int playbackState) {
        if (seekBar != null)
            seekBar.setProgress(progress);
        if (progressTimeText != null) {
            float cp = currentPosition / 1000f;
            if (cp >= totalDuration) {
                progressTimeText.setText(
                        TimeFormatUtil.format((int) totalDuration)
                );
            } else {
                progressTimeText.setText(
                        TimeFormatUtil.format((int) cp)
                );
            }
        }

        if (playbackState == 3 ||
                playbackState == 7) {
            playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
        }
    }

    public BottomViewListener getBottomViewListening() {
        return listener;
    }

    /**
     * Restarts the eight-second timer for the second trial tip, dropping an earlier pending one.
     */
    public void scheduleRestore() {
        messageHandler.removeMessages(MSG_RESTORE_PANEL);
        messageHandler.sendEmptyMessageDelayed(MSG_RESTORE_PANEL, 8000);
    }


    /**
     * A null token removes every pending message, so neither a hide nor a restore fires
     * afterwards.
     */
    public void cancelMessages() {
        messageHandler.removeCallbacksAndMessages(null);
    }

    public void hidePanel() {
        if (bottomLayout.getVisibility() == VISIBLE)
            bottomLayout.setVisibility(GONE);
        messageHandler.removeMessages(MSG_HIDE_PANEL);
    }

    /**
     * Visible: slides out, and the slide's end sets GONE. Hidden: made visible, slid in and set to
     * hide after three seconds.
     */
    public void togglePanel() {
        if (bottomLayout.getVisibility() == VISIBLE) {
            animatePanel(false);
            messageHandler.removeMessages(MSG_HIDE_PANEL);
        } else {
            bottomLayout.setVisibility(VISIBLE);
            animatePanel(true);
            messageHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, 3 * 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.portrait_iv_enlarge:
                if (listener != null)
                    listener.onEnlargeClick();
                break;
            case R.id.portrait_iv_play:
                // Pausing cancels the auto-hide so the bar stays while paused; resuming arms it
                // again.
                if (playing) {
                    playing = false;
                    playButton.setImageResource(R.mipmap.ic_video_portrait_play);
                    messageHandler.removeMessages(MSG_HIDE_PANEL);
                    if (listener != null)
                        listener.onPlayStateChanged(false);
                } else {
                    playing = true;
                    playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
                    if (listener != null)
                        listener.onPlayStateChanged(true);
                    messageHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, 3 * 1000);

                }
                break;
        }
    }

    public boolean isPortraitScreen() {
        return portraitScreen;
    }

    /**
     * Hides are queued without removing earlier ones, so repeated calls can leave several pending;
     * pausing goes through showPanel, which cancels them all.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
            if (bottomLayout.getVisibility() == VISIBLE) {
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, 3 * 1000);
            }
        } else {
            showPanel();
            playButton.setImageResource(R.mipmap.ic_video_portrait_play);
        }
    }

    public void scheduleHide() {
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, 3 * 1000);
    }

    /**
     * Receives enlarge, play-state and seek events; every use checks it for null.
     */
    public BottomViewListener listener;

    public void setBottomViewListening(BottomViewListener listener) {
        this.listener = listener;
    }


    /**
     * When content cannot be seen the card shows tip two if try_tip is true, otherwise tip one;
     * the restore message later swaps tip one for tip two.
     */
    public void setCanSee(boolean canSee, boolean try_tip) {
        this.canSee = canSee;
        if (!canSee) {
            tryCardView.setVisibility(VISIBLE);
            if (try_tip) {
                tryTip1Layout.setVisibility(GONE);
                tryTip2Layout.setVisibility(VISIBLE);
            } else {
                tryTip1Layout.setVisibility(VISIBLE);
                tryTip2Layout.setVisibility(GONE);
            }
        } else {
            tryCardView.setVisibility(GONE);
        }
    }

    /**
     * Landscape also hides the function row, which portrait leaves as it is.
     */
    public void setPortraitScreen(boolean portraitScreen) {
        this.portraitScreen = portraitScreen;
        if (portraitScreen) {
            enlargePopButton.setVisibility(VISIBLE);
            enlargeButton.setVisibility(GONE);

        } else {
            enlargePopButton.setVisibility(GONE);
            enlargeButton.setVisibility(VISIBLE);
            functionLayout.setVisibility(GONE);
        }
    }

    /**
     * With look mode off the seek bar and both time labels are hidden.
     */
    public void setRlook(boolean lookMode) {
        this.lookMode = lookMode;
        if (!lookMode) {
            seekBar.setVisibility(GONE);
            progressTimeText.setVisibility(GONE);
            totalTimeText.setVisibility(GONE);
        } else {
            seekBar.setVisibility(VISIBLE);
            progressTimeText.setVisibility(VISIBLE);
            totalTimeText.setVisibility(VISIBLE);
        }
    }

    /**
     * Reads lookMode as it is now, so setRlook must come first for the play button to follow it.
     */
    public void setupLiveSmallPlayMode() {
        liveSmallPlay = true;
        if (!lookMode) {
            playButton.setVisibility(GONE);
        } else {
            playButton.setVisibility(VISIBLE);
        }

    }

    /**
     * Portrait with change true shows the quality label and function row and hides the pop-up
     * button, leaving enlargeButton alone. With change false only the pop-up button stays. Outside
     * portrait it matches landscape, plus hiding the quality label.
     */
    public void updateQualityVisibility(boolean change) {
        if (portraitScreen) {
            if (change) {
                qualityText.setVisibility(VISIBLE);
                enlargePopButton.setVisibility(GONE);
                functionLayout.setVisibility(VISIBLE);
            } else {
                enlargePopButton.setVisibility(VISIBLE);
                qualityText.setVisibility(GONE);
                enlargeButton.setVisibility(GONE);
                functionLayout.setVisibility(GONE);
            }
        } else {
            qualityText.setVisibility(GONE);
            enlargePopButton.setVisibility(GONE);
            enlargeButton.setVisibility(VISIBLE);
            functionLayout.setVisibility(GONE);
        }
    }

    /**
     * Needed before seeking works. Shows the bar and restarts both timers: hide after 3 s, second
     * tip after 8 s.
     */
    public void setDurationAndShow(double duration) {
        totalDuration = duration;
        totalTimeText.setText(
                TimeFormatUtil.format(
                        (int) totalDuration
                )
        );
        bottomLayout.setVisibility(VISIBLE);
        messageHandler.removeMessages(MSG_HIDE_PANEL);
        messageHandler.removeMessages(MSG_RESTORE_PANEL);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, 3 * 1000);

        messageHandler.sendEmptyMessageDelayed(MSG_RESTORE_PANEL, 8 * 1000);
    }

    /**
     * Cancels pending hides, so the bar stays until something arms a new one.
     */
    public void showPanel() {
        if (bottomLayout.getVisibility() == GONE)
            bottomLayout.setVisibility(VISIBLE);
        messageHandler.removeMessages(MSG_HIDE_PANEL);
    }

    public void resetPaddingLayout() {
        qualityText.setVisibility(GONE);
        enlargePopButton.setVisibility(GONE);
        functionLayout.setVisibility(GONE);
        paddedLayout.setPadding(
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_13),
                0,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_10),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_60)
        );
    }

    public void updatePlayIcon(boolean flag) {
        if (flag) {
            playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
        } else {
            playButton.setImageResource(R.mipmap.ic_video_portrait_play);
        }
    }

    /**
     * onSeekTo gets the target in seconds and the same point in milliseconds.
     */
    public interface BottomViewListener {
        void onEnlargeClick();

        void onPlayStateChanged(boolean playing);

        void onSeekStart();

        void onSeekTo(double totalDuration, int miliseconds);
    }
}
