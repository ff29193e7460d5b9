/*
 * Builds a portrait playback control bar: play button, elapsed and total time, one of two seek
 * bars, chapter titles, a floating progress bubble and trial-viewing tips. It reports user actions
 * to a BottomViewListener. Playback code pushes state in through setDuration, updateProgress,
 * updatePlaybackProgress and setPlaying. A drag on either seek bar turns percent progress into
 * seconds and milliseconds, then calls onSeek and onPlayStateChanged(true). A Handler drives two
 * timers: one slides the bar away after 3 seconds, and one swaps the trial tip after 8 seconds;
 * most show and hide methods cancel or re-arm them. Once portraitLive is set, most bar-showing
 * methods return at once.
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
import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.model.MovititlePointBean;
import cn.soldemex.edu.model.SectionBean;
import cn.soldemex.ljy.movi.widget.CustomSeekBar;
import cn.soldemex.ljy.movi.widget.SubsectionSeekBar;

import app.util.AppConfig;
import app.util.DensityUtils;
import app.util.TimeFormatUtil;
import app.core.ui.common.listener.SeekListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

/**
 * seekbar页面
 */
public class PortraitBottomView2 extends LinearLayout implements View.OnClickListener {

    /**
     * Posted with a 3000 ms delay and removed whenever the bar must stay up; the plain seek bar's
     * listener and setPlaying post and remove the literal 1, which is this same message.
     */
    public static final int MSG_HIDE_BOTTOM_BAR = 1;          // 设置一定时间后隐藏bottomBar
    /**
     * Posted 8000 ms after setDuration or resetBottomHideTimer; when handled it swaps try tip 1
     * for try tip 2.
     */
    public static final int MSG_SWITCH_TRY_TIP = 2;          // 设置一定时间后切换试看提示

    private ImageView playButton;                   // 播放按钮
    private ImageView enlargeButton;                // 放大按钮
    private TextView totalTimeText;                 // 总时间文本
    private TextView progressTimeText;              // 播放进度文本
    private RelativeLayout seekBarContainer;        // 进度条容器
    /**
     * Plain seek bar, shown when there are no chapter points; its progress is read as a percent of
     * duration.
     */
    private CustomSeekBar seekBar;
    /**
     * Sectioned seek bar, shown instead of seekBar when setPointsAndSections receives a non-empty
     * point list; the touch router and the chapter title logic follow whichever bar is visible.
     */
    private SubsectionSeekBar sectionSeekBar;
    private CardView tryCardView;                   // 试看提醒
    private LinearLayout bottomLayout;
    private LinearLayout tryTip1Layout;             // 试看提醒1
    private LinearLayout tryTip2Layout;             // 试看提醒2
    private ImageView enlargePopButton;

    private RelativeLayout functionLayout;
    private TextView qualityText;

    private LinearLayout bottomLayoutRef;
    private TextView chapterText;
    private LinearLayout chapterLayout;

    /**
     * Bubble that follows the thumb during a drag; it is shown only under AppConfig.isTypeOne or
     * isTypeTwo, and the seek-position callbacks installed in setupListeners move it by its left
     * margin.
     */
    private LinearLayout progressFlagLayout;
    private TextView progressFlagText;
    private TextView durationFlagText;
    private TextView chapterTitleText;

    private BottomViewListener bottomViewListening;
    private OnShowOrHideAdvanceListener onShowOrHideAdvanceListening;

    private boolean dlnaMode;                       // DLNA投屏模式
    private boolean smallPlayMode = false;          // 小窗播放模式
    /**
     * When false, setRlook hides both seek bars and both time texts, and setupLiveSmallPlayMode
     * hides the play button.
     */
    private boolean lookMode = false;
    /**
     * Starts true, so the first tap on the play button pauses; drag end, setPlaying and onClick
     * keep it in step with the icon.
     */
    private boolean playing = true;
    /**
     * In seconds, because positions are multiplied by 1000 to reach milliseconds; every seek and
     * progress calculation is skipped while it is 0 or less.
     */
    private double duration;                        // 视频时长
    private boolean canSee = false;
    private boolean portraitLive;
    /**
     * Chooses which enlarge control is used: enlargePopButton when true, enlargeButton when false.
     */
    private boolean portraitScreen;

    /**
     * The running slide, kept so that it can be cancelled before a new one starts and two
     * translations never run on bottomLayout at once.
     */
    private ObjectAnimator slideAnimator;

    /**
     * Set by animateBottomBar; updateChapterTitle shows chapterLayout only while it is true, so
     * the chapter row stays hidden during a slide-out.
     */
    private boolean chapterVisible = true;

    /**
     * Chapter points. updateChapterTitle keeps the last point in list order whose start is at or
     * before the position, and treats index 0 as the earliest, so the list is expected in
     * ascending getSecond order.
     */
    private List<MovititlePointBean> pointList;

    /**
     * Each constructor inflates and wires the layout through initViews, so the view works whether
     * it is built from code or from XML.
     */
    public PortraitBottomView2(Context context) {
        super(context);
        initViews();
    }
    public PortraitBottomView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public PortraitBottomView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    public PortraitBottomView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates the layout into this view and looks up every child; setupListeners runs last
     * because it reads seekBar, sectionSeekBar and the bubble views found here.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.portrait_bottom_seek_view2, this);

        playButton = view.findViewById(R.id.portrait_iv_play);
        playButton.setOnClickListener(this);
        enlargeButton = view.findViewById(R.id.portrait_iv_enlarge);
        enlargeButton.setOnClickListener(this);
        bottomLayout = view.findViewById(R.id.portrait_ll_bottom);
        progressTimeText = view.findViewById(R.id.portrait_tv_progress_time);
        totalTimeText = view.findViewById(R.id.portrait_tv_total_time);
        seekBarContainer = view.findViewById(R.id.portrait_rl_seekbar);
        seekBar = view.findViewById(R.id.portrait_seekbar);
        tryCardView = view.findViewById(R.id.portrait_try_card_view);
        tryTip1Layout = view.findViewById(R.id.portrait_ll_try_tip1);
        tryTip2Layout = view.findViewById(R.id.portrait_ll_try_tip2);
        enlargePopButton = view.findViewById(R.id.portrait_iv_enlarge_pop);

        functionLayout = view.findViewById(R.id.rl_portrait_function);

        qualityText = view.findViewById(R.id.tv_quality);
        bottomLayoutRef = view.findViewById(R.id.portrait_ll_bottom);
        chapterText = view.findViewById(R.id.tv_portrait_chapter);
        chapterLayout = view.findViewById(R.id.ll_portrait_chapter);

        progressFlagLayout = view.findViewById(R.id.ll_portrait_progress_flag);
        progressFlagText = view.findViewById(R.id.flag_portrait_progress);
        durationFlagText = view.findViewById(R.id.flag_portrait_duration);
        chapterTitleText = view.findViewById(R.id.tv_portrait_chapter_title);

        AppConfig.isTypeOne();
        progressFlagText.setTextColor(ContextCompat.getColor(getContext(),R.color.ff2db1ff));
        sectionSeekBar = view.findViewById(R.id.portrait_section_seekbar);
        setupListeners();
    }

    private void setupListeners() {
        if(!AppConfig.isTypeOne()){
            AppConfig.isTypeFour();
        }
        if(!AppConfig.isTypeOne()){
            AppConfig.isTypeFour();
        }
        // Replaces the plain seek bar's track and thumb drawables before any listener is attached.
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.seekbar_shape_audio));
        seekBar.setThumb(ContextCompat.getDrawable(getContext(),R.mipmap.tip));

        // Lets a touch anywhere in a wide band around the visible bar drag its thumb. Touches more
        // than 1500 pixels above or below the bar's hit rect return false and are not consumed.
        // Inside the band, y is pinned to the bar's centre and x is taken relative to the bar's
        // left and clamped to its width. For example, with a left of 40 and a width of 600, a
        // touch at x 20 gives -20, clamped to 0, and a touch at x 700 gives 660, clamped to 600.
        seekBarContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                // sectionSeekBar is used whenever seekBar is not VISIBLE, including when both are
                // hidden.
                if (seekBar.getVisibility() == VISIBLE) {
                    seekBar.getHitRect(rect);
                } else {
                    sectionSeekBar.getHitRect(rect);
                }
                if (event.getY() < (rect.top - 1500) || event.getY() > (rect.bottom + 1500)) {
                    return false;
                }
                // Pinning y to the vertical centre keeps the rebuilt event inside the bar's own
                // bounds, whatever height the finger was at.
                float y = rect.top + rect.height() / 2;
                float x = event.getX() - rect.left;
                if (x < 0) x = 0;
                else if (x > rect.width()) x = rect.width();
                // The copy keeps the original down time, event time, action and meta state, so the
                // seek bar sees a normal down, move and up sequence.
                MotionEvent event1 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        event.getAction(), x, y, event.getMetaState());

                boolean result;
                if (seekBar.getVisibility() == VISIBLE) {
                    result = seekBar.onTouchEvent(event1);
                } else {
                    result = sectionSeekBar.onTouchEvent(event1);
                }
                return result;
            }
        });

        // Maps percent progress to seconds: with a duration of 300 and a progress of 25 it gives
        // 75 seconds, sets the elapsed text, and looks up the chapter for 75000 ms. The bubble
        // text changes only when chapter points exist.
        sectionSeekBar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(View seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                if (duration > 0) {
                    double seconds = duration * (progress / 100f);
                    String progressStr = TimeFormatUtil.format((int) seconds);
                    progressTimeText.setText(progressStr);
                    updateChapterTitle((long) (seconds * 1000));
                    if(!ObjectUtils.isEmpty(pointList)) {
                        progressFlagText.setText(progressStr);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(View seekBar) {
                super.onStartTrackingTouch(seekBar);
                if(AppConfig.isTypeOne() || AppConfig.isTypeTwo()){
                    progressFlagLayout.setVisibility(VISIBLE);
                    if(!ObjectUtils.isEmpty(pointList)) {
                        chapterTitleText.setVisibility(VISIBLE);
                        chapterLayout.setVisibility(GONE);
                    }
                    applyControlsVisibility(true);
                }
                handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
                if (bottomViewListening != null)
                    bottomViewListening.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(View seekBar) {
                super.onStopTrackingTouch(seekBar);
                progressFlagLayout.setVisibility(GONE);
                handler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, 3000);
                LogUtils.d("拖动停止");
                applyControlsVisibility(false);
                if (duration > 0) {
                    float progress = sectionSeekBar.getProgress() / 100f;
                    int positionMs = (int) (sectionSeekBar.getProgress() * duration / sectionSeekBar.getMax());
                    positionMs *= 1000;
                    // A drop at progress 100 seeks 10 ms before the end: a duration of 200 gives
                    // 200000, and onSeek receives 199990.
                    if (progress == 1.0f) {
                        if (bottomViewListening != null)
                            bottomViewListening.onSeek(duration * progress, positionMs - 10);
                    } else {
                        if (bottomViewListening != null)
                            bottomViewListening.onSeek(duration * progress, positionMs);
                    }
                    // The icon and the playing flag change only when a listener exists to carry
                    // out the resume.
                    if (bottomViewListening != null) {
                        bottomViewListening.onPlayStateChanged(true);
                        playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
                        playing = true;
                    }
                }
            }
        });

        // Mirrors the sectioned listener, with two differences: the bubble text is always updated,
        // and chapter titles are not looked up while dragging.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (duration > 0) {
                    double seconds = duration * (progress / 100f);
                    String progressStr = TimeFormatUtil.format((int) seconds);
                    progressTimeText.setText(progressStr);
                    progressFlagText.setText(progressStr);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(AppConfig.isTypeOne() || AppConfig.isTypeTwo()){
                    progressFlagLayout.setVisibility(VISIBLE);
                    if(!ObjectUtils.isEmpty(pointList)) {
                        chapterTitleText.setVisibility(VISIBLE);
                        chapterLayout.setVisibility(GONE);
                    }
                    applyControlsVisibility(true);
                }
                handler.removeMessages(1);
                if (bottomViewListening != null)
                    bottomViewListening.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressFlagLayout.setVisibility(GONE);
                handler.sendEmptyMessageDelayed(1, 3000);
                LogUtils.d("拖动停止");
                applyControlsVisibility(false);
                if (duration > 0) {
                    float progress = seekBar.getProgress() / 100f;
                    int positionMs = (int) (seekBar.getProgress() * duration / seekBar.getMax());
                    positionMs *= 1000;
                    if (progress == 1.0f) {
                        if (bottomViewListening != null)
                            bottomViewListening.onSeek(duration * progress, positionMs - 10);
                    } else {
                        if (bottomViewListening != null)
                            bottomViewListening.onSeek(duration * progress, positionMs);
                    }
                    if (bottomViewListening != null) {
                        bottomViewListening.onPlayStateChanged(true);
                        playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
                        playing = true;
                    }
                }
            }
        });

        // Each layout change of progressTimeText installs fresh seek-position callbacks that
        // capture its new right edge. The bubble's left margin becomes right + x + 40dp on the
        // plain bar, or right + x + 20dp minus half the bubble width on the sectioned bar, which
        // centres it on the thumb. For example, at density 2 with right 120 and x 200, the plain
        // bar gives 120 + 200 + 80 = 400 px.
        if(AppConfig.isTypeOne() || AppConfig.isTypeTwo()){
            // 动态调整进度条气泡
            progressTimeText.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    seekBar.setSeekListening(new CustomSeekBar.OnSeekListening() {
                        @Override
                        public void onSeekPosition(int x) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressFlagLayout.getLayoutParams();
                            layoutParams.leftMargin = right + x + DensityUtils.dipToPx(getContext(), 40);
                            progressFlagLayout.setLayoutParams(layoutParams);
                        }
                    });
                    sectionSeekBar.setSeekListening(new SubsectionSeekBar.OnSeekListening() {
                        @Override
                        public void onSeekPosition(int x) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressFlagLayout.getLayoutParams();
                            layoutParams.leftMargin = right + x + DensityUtils.dipToPx(getContext(), 20) - progressFlagLayout.getWidth() / 2;
                            progressFlagLayout.setLayoutParams(layoutParams);
                        }
                    });
                }
            });
        }
    }

    /**
     * Last position in milliseconds from updatePlaybackProgress; it is replayed into
     * updateChapterTitle when the bar reappears or the duration is set.
     */
    private long currentPosition;

    /**
     * Takes a position in milliseconds and compares it with each point's second times 1000. With
     * points at 0, 60 and 120 s, a position of 90000 matches the first two, so the second point's
     * description is shown. While the bubble is visible the title sits inside it; otherwise
     * chapterLayout is shown if chapterVisible is true. Positions before the first point, an empty
     * list or a hidden bar hide both views. Any Throwable is printed and swallowed, leaving the
     * views as they were.
     */
    private void updateChapterTitle(long position){
        try {
            if(!ObjectUtils.isEmpty(pointList) && bottomLayout.getVisibility() == VISIBLE){
                for (MovititlePointBean movititlePointBean : pointList) {
                    if(position >= (movititlePointBean.getSecond() * 1000L)){
                        if(progressFlagLayout.getVisibility() == VISIBLE) {
                            chapterLayout.setVisibility(GONE);
                            chapterTitleText.setVisibility(VISIBLE);
                        }else {
                            if (chapterVisible) {
                                chapterLayout.setVisibility(VISIBLE);
                            }
                            chapterTitleText.setVisibility(GONE);
                        }
                        chapterTitleText.setText(movititlePointBean.getPointDesc());
                        chapterText.setText(movititlePointBean.getPointDesc());
                    }
                }
                if(position < (pointList.get(0).getSecond() * 1000L)){
                    chapterLayout.setVisibility(GONE);
                    chapterTitleText.setVisibility(GONE);
                }
            }else {
                chapterLayout.setVisibility(GONE);
                chapterTitleText.setVisibility(GONE);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Records chapterVisible even for live playback, then returns. Otherwise it cancels the
     * pending auto-hide and any running slide, and animates translationY between the bar's last
     * measured height and 0 over 250 ms.
     */
    private void animateBottomBar(boolean show) {
        chapterVisible = show;
        if(portraitLive)return;
        handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }

        if (show) {
            slideAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight(), 0);
        } else {
            slideAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0, bottomLayout.getHeight());
        }
        slideAnimator.setDuration(250);
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a slide-out the bar is set GONE and a slide-in is started at once. That
                // returns translationY to 0 and sets chapterVisible back to true, ready for the
                // next time the bar is made VISIBLE. Because Animator.cancel also delivers
                // onAnimationEnd, a hide that is cancelled midway still runs this step.
                if (!show) {
                    bottomLayout.setVisibility(GONE);
                    animateBottomBar(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.start();
    }

    /**
     * When true, only the plain seek bar is shown, even if chapter points were set; a later
     * setPointsAndSections call can switch bars again.
     */
    public void setRlook(boolean lookMode) {
        this.lookMode = lookMode;
        if (!lookMode) {
            seekBar.setVisibility(GONE);
            sectionSeekBar.setVisibility(GONE);
            progressTimeText.setVisibility(GONE);
            totalTimeText.setVisibility(GONE);
        } else {
            sectionSeekBar.setVisibility(GONE);
            seekBar.setVisibility(VISIBLE);
            progressTimeText.setVisibility(VISIBLE);
            totalTimeText.setVisibility(VISIBLE);
        }
    }

    /** 直播小窗播放模式 */
    public void setupLiveSmallPlayMode() {
        // The play button's visibility follows lookMode at the moment of the call, so setRlook
        // must run first for its value to take effect here.
        smallPlayMode = true;
        if (!lookMode) {
            playButton.setVisibility(GONE);
        } else {
            playButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the bubble and arms the 3 s auto-hide.
     */
    public void hideProgressFlag() {
        handler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, 3000);
        progressFlagLayout.setVisibility(GONE);
    }

    public void setOnShowOrHideAdvanceListening(OnShowOrHideAdvanceListener onShowOrHideAdvanceListening) {
        this.onShowOrHideAdvanceListening = onShowOrHideAdvanceListening;
    }

    /**
     * When viewing is not allowed the trial card is shown. With isInternet true, tip 2 shows at
     * once; otherwise tip 1 shows until MSG_SWITCH_TRY_TIP swaps it for tip 2.
     */
    public void setCanSee(boolean canSee, boolean isInternet) {
        this.canSee = canSee;
        if (!canSee) {
            tryCardView.setVisibility(VISIBLE);
            if (isInternet) {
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

    public void setDlnaMode(boolean dlnaMode) {
        this.dlnaMode = dlnaMode;
        // Only the landscape-style enlarge button depends on DLNA mode; in portrait screen the pop
        // button is used and stays as it is.
        if (!portraitScreen) {
            enlargeButton.setVisibility(dlnaMode ? GONE : VISIBLE);
        }
    }

    /**
     * Hides the bar when true; passing false does not show it again.
     */
    public void setPortraitLive(boolean live) {
        this.portraitLive = live;
        if (live) {
            bottomLayout.setVisibility(GONE);
        }
    }

    public void setPortraitScreen(boolean portraitScreen) {
        this.portraitScreen = portraitScreen;
        if (portraitScreen) {
            enlargePopButton.setVisibility(VISIBLE);
            enlargeButton.setVisibility(GONE);
        } else {
            // Outside portrait screen the function row is removed, and updateFunctionViews keeps
            // it removed.
            enlargePopButton.setVisibility(GONE);
            enlargeButton.setVisibility(VISIBLE);
            functionLayout.setVisibility(GONE);
        }
    }


    /** 显示或影藏一些功能按钮 */
    public void updateFunctionViews(boolean visiblect) {
        // In portrait screen, true shows the quality text and the function row and hides the pop
        // button, while false does the reverse. Outside portrait screen only enlargeButton is ever
        // shown.
        if (portraitScreen) {
            if (visiblect) {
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

    public void hideFunctionViews() {
        qualityText.setVisibility(GONE);
        enlargePopButton.setVisibility(GONE);
        functionLayout.setVisibility(GONE);
        // Sets left padding to dp_13, right to dp_10 and bottom to dp_60, with no top padding,
        // after the function views are removed.
        bottomLayout.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_13),
                0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_10),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_60));
    }

    /** 拖动时隐藏或恢复底部未被移除的控件 */
    private void applyControlsVisibility(boolean hidden) {
        // Controls that are GONE stay GONE, so a drag never brings back a removed control. The
        // rest switch between INVISIBLE and VISIBLE, which keeps their space and stops the bar
        // from reflowing during a drag; a control that was INVISIBLE before the drag ends up
        // VISIBLE.
        playButton.setVisibility(playButton.getVisibility() != GONE ? (hidden ? INVISIBLE : VISIBLE) : playButton.getVisibility());
        enlargeButton.setVisibility(enlargeButton.getVisibility() != GONE ? (hidden ? INVISIBLE : VISIBLE) : enlargeButton.getVisibility());
        totalTimeText.setVisibility(totalTimeText.getVisibility() != GONE ? (hidden ? INVISIBLE : VISIBLE) : totalTimeText.getVisibility());
        progressTimeText.setVisibility(progressTimeText.getVisibility() != GONE ? (hidden ? INVISIBLE : VISIBLE) : progressTimeText.getVisibility());
        qualityText.setVisibility(qualityText.getVisibility() != GONE ? (hidden ? INVISIBLE : VISIBLE) : qualityText.getVisibility());
        functionLayout.setVisibility(functionLayout.getVisibility() != GONE ? (hidden ? INVISIBLE : VISIBLE) : functionLayout.getVisibility());
        enlargePopButton.setVisibility(enlargePopButton.getVisibility() != GONE ? (!hidden ? VISIBLE : INVISIBLE) : enlargePopButton.getVisibility());
    }

    /**
     * Changes only the icon; the playing flag and the timers are left alone.
     */
    public void setPlayIcon(boolean play) {
        if (play) {
            playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
        } else {
            playButton.setImageResource(R.mipmap.ic_video_portrait_play);
        }
    }

    /**
     * Playing re-arms the 3 s hide, but only while the bar is visible. Pausing goes through
     * showBottomBar, which cancels the hide, so the controls stay up while paused.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
            if(bottomLayout.getVisibility() == VISIBLE) {
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        } else {
            showBottomBar();
            playButton.setImageResource(R.mipmap.ic_video_portrait_play);
        }
    }

    /**
     * Takes seconds; above 3600 the elapsed text gets a wider minimum width for the hour field.
     * Pending timers are removed before both are re-posted, so repeated calls do not stack
     * messages.
     */
    public void setDuration(double duration) {
        if (portraitLive) return;
        this.duration = duration;
        if (duration > 3600) {
            progressTimeText.setMinWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_50));
            progressTimeText.setMinimumWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_50));
        } else {
            progressTimeText.setMinWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_30));
            progressTimeText.setMinimumWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_30));
        }
        totalTimeText.setText(TimeFormatUtil.format((int) duration));
        bottomLayout.setVisibility(VISIBLE);
        handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        handler.removeMessages(MSG_SWITCH_TRY_TIP);
        handler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, 3000);
        handler.sendEmptyMessageDelayed(MSG_SWITCH_TRY_TIP, 8000);
        durationFlagText.setText(TimeFormatUtil.format((int) duration));

        updateChapterTitle(currentPosition);
    }

    /**
     * Shows the bar and cancels the auto-hide without re-arming it, so the bar stays until another
     * call schedules a hide.
     */
    public void showBottomBar() {
        if (portraitLive) return;
        if (bottomLayout.getVisibility() == GONE) {
            bottomLayout.setVisibility(VISIBLE);
        }
        handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        updateChapterTitle(currentPosition);
    }

    /**
     * progress is a percent applied to the plain bar, and to the sectioned bar only while it is
     * visible. totalTIme is the elapsed text for the time label and the bubble. The pause icon is
     * set on every call.
     */
    public void updateProgress(int progress, String totalTIme) {
        if (portraitLive) return;

        if (seekBar != null) {
            seekBar.setProgress(progress);
        }

        if(sectionSeekBar != null && sectionSeekBar.getVisibility() == VISIBLE) {
            sectionSeekBar.setProgress(progress);
        }
        if(AppConfig.isTypeOne() || AppConfig.isTypeTwo()) {
            progressFlagLayout.setVisibility(VISIBLE);
        }
        if (bottomLayout.getVisibility() == GONE) {
            bottomLayout.setVisibility(VISIBLE);
            handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        }

        progressTimeText.setText(totalTIme);
        playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
        progressFlagText.setText(totalTIme);
    }

    /**
     * Same display steps as updateProgress, but leaves both seek bars untouched.
     */
    public void showProgressTime(String totalTIme) {
        if (portraitLive) return;
        if(AppConfig.isTypeOne() || AppConfig.isTypeTwo()) {
            progressFlagLayout.setVisibility(VISIBLE);
        }
        if (bottomLayout.getVisibility() == GONE) {
            bottomLayout.setVisibility(VISIBLE);
            handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        }
        progressTimeText.setText(totalTIme);
        playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
    }

    /**
     * totalDuration is used as the seek progress and position is in milliseconds. The elapsed text
     * is capped at the duration: with a duration of 120 and a position of 121500, 121.5 is at
     * least 120, so 120 seconds is shown. Unlike most updaters it does not check portraitLive.
     */
    public void updatePlaybackProgress(int totalDuration, long position, int playbackState) {
        if (seekBar != null) {
            seekBar.setProgress(totalDuration);
        }

        if(sectionSeekBar != null && sectionSeekBar.getVisibility() == VISIBLE) {
            sectionSeekBar.setProgress(totalDuration);
        }

        if (progressTimeText != null) {
            if (position / 1000f >= duration) {
                progressTimeText.setText(TimeFormatUtil.format((int) duration));
            } else {
                progressTimeText.setText(TimeFormatUtil.format((int) (position / 1000f)));
            }
        }
        // Only playback states 3 and 7 switch the icon to pause; any other state leaves the icon
        // as it is.
        if (playbackState == 3 || playbackState == 7) {
            playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
        }

        currentPosition = position;
        updateChapterTitle(position);
    }

    public void clearHandlerMessages() {
        // A null token removes every pending message, cancelling both the hide and the try-tip
        // timers.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides the bar at once, with no slide animation.
     */
    public void hideBottomBar() {
        if (portraitLive) return;
        if (bottomLayout.getVisibility() == VISIBLE) {
            bottomLayout.setVisibility(GONE);
            chapterLayout.setVisibility(GONE);
        }
        handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
    }

    /**
     * Hiding slides out and tells the advance listener hidden=true; showing tells it false.
     */
    public void toggleBottomBar() {
        if (portraitLive) return;
        if (bottomLayout.getVisibility() == VISIBLE) {
            animateBottomBar(false);
            chapterLayout.setVisibility(GONE);
            handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
            if(onShowOrHideAdvanceListening != null){
                onShowOrHideAdvanceListening.onVisibilityChanged(true);
            }
        } else {
            bottomLayout.setVisibility(VISIBLE);
            animateBottomBar(true);
            // Posted after animateBottomBar(true), because that method removes pending hide
            // messages and would cancel one sent earlier.
            handler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, 3000);
            if(onShowOrHideAdvanceListening != null){
                onShowOrHideAdvanceListening.onVisibilityChanged(false);
            }
            updateChapterTitle(currentPosition);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.portrait_iv_play:
                // Pausing cancels the auto-hide so the bar stays up; resuming re-arms it for 3
                // seconds.
                if (playing) {
                    playing = false;
                    playButton.setImageResource(R.mipmap.ic_video_portrait_play);
                    handler.removeMessages(MSG_HIDE_BOTTOM_BAR);
                    if (bottomViewListening != null)
                        bottomViewListening.onPlayStateChanged(false);
                } else {
                    playing = true;
                    playButton.setImageResource(R.mipmap.ic_video_portrait_pause);
                    if (bottomViewListening != null)
                        bottomViewListening.onPlayStateChanged(true);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, 3000);
                }
                break;
            case R.id.portrait_iv_enlarge:
                if (bottomViewListening != null)
                    bottomViewListening.onEnlargeClick();
                break;
        }
    }

    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the view, where
     * all of its UI changes must happen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_BOTTOM_BAR:
                    // A timed hide slides the bar out, reports hidden=true and removes the chapter
                    // row at once rather than waiting for the slide to end.
                    animateBottomBar(false);
                    if(onShowOrHideAdvanceListening != null){
                        onShowOrHideAdvanceListening.onVisibilityChanged(true);
                    }
                    chapterLayout.setVisibility(GONE);
                    break;
                case MSG_SWITCH_TRY_TIP:
                    tryTip1Layout.setVisibility(GONE);
                    tryTip2Layout.setVisibility(VISIBLE);
                    break;
            }
        }
    };

    /**
     * Receives drag results and button actions: onSeek gets the target in fractional seconds and
     * in whole-second milliseconds.
     */
    public static interface BottomViewListener {
        void onSeek(double seconds, int positionMs);

        void onPlayStateChanged(boolean playing);

        void onSeekStart();

        void onEnlargeClick();
    }

    /**
     * hidden is true when the bar slides away and false when toggleBottomBar shows it.
     */
    public static interface OnShowOrHideAdvanceListener {
        void onVisibilityChanged(boolean hidden);
    }

    public void setBottomViewListening(BottomViewListener bottomViewListening) {
        this.bottomViewListening = bottomViewListening;
    }

    public BottomViewListener getBottomViewListening() {
        return bottomViewListening;
    }

    public OnShowOrHideAdvanceListener getOnShowOrHideAdvanceListening() {
        return onShowOrHideAdvanceListening;
    }

    public boolean isPortraitLive() {
        return portraitLive;
    }

    public boolean isPortraitScreen() {
        return portraitScreen;
    }

    public boolean isDlnaMode() {
        return dlnaMode;
    }

    /**
     * Restarts only the 8 second MSG_SWITCH_TRY_TIP timer; the bar's hide timer is left as it is.
     */
    public void resetBottomHideTimer() {
        handler.removeMessages(MSG_SWITCH_TRY_TIP);
        handler.sendEmptyMessageDelayed(MSG_SWITCH_TRY_TIP, 8000);
    }

    public void setPointsAndSections(List<MovititlePointBean> pointList,
                                     List<SectionBean> sectionThresholdBeans,
                                     List<SectionBean> sectionBeans){
        // The list is stored even when null or empty, and other methods test it with
        // ObjectUtils.isEmpty. A non-empty list switches to the sectioned bar and hands it both
        // section lists.
        this.pointList = pointList;
        if(ObjectUtils.isEmpty(pointList)){
            sectionSeekBar.setVisibility(GONE);
            seekBar.setVisibility(VISIBLE);
        }else {
            sectionSeekBar.setVisibility(VISIBLE);
            seekBar.setVisibility(GONE);
            sectionSeekBar.setSectionThresholdBeans(sectionThresholdBeans);
            sectionSeekBar.setSectionBeans(sectionBeans);
        }
    }
}
