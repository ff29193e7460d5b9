/*
 * Turns this full-screen video overlay's touches and player events into playback, praise, follow
 * and navigation actions, on top of an inflated layout that binds the player, seek bar and side
 * buttons. setVideoData has to run before the other methods, because almost every handler reads
 * videoData. It also registers this view as the player's listener, so onProgress, onInfo,
 * onComplete and onPrepared then drive the seek bar, loading spinner, cover image and looping.
 * Single taps reach togglePlay, double taps reach showDoublePraiseAnimation and horizontal drags
 * reach onHorizontalSwipe, all through GestureListener, while dispatchTouchEvent stops the parent
 * from taking left swipes on the 推荐 tab. The flags playing, praised, isAnimating and ipOpened are
 * shared across these paths, and a PlayTimer reports watched time to the server as playback runs.
 */
package cn.soldemex.ljy.movi.videocontrol;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.ui.myfollow.IPDetailsActivity;
import cn.soldemex.edu.view.TiktokLoadingView;
import cn.soldemex.ljy.movi.widget.CustomSeekBar;

import com.github.fastshape.MyImageView;
import com.soldemex.media.player.ExoVideoView;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.DialogManager;
import app.util.DrawableAnimator;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtils2;
import app.core.media.config.util.PlayTimer;

import lib.player.core.listener.VideoControlCallback;
import lib.player.core.util.ScreenTouchUtil;
import lib.tools.android.util.LogUtil;
import app.common.SpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 仿抖音视频播放控制器
 */
public class NewTiktokViewControl extends RelativeLayout implements VideoControlCallback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int DEFAULT_STATE = 1;
    @BindView(R.id.video_view)
    public ExoVideoView videoView;
    @BindView(R.id.bottom_margin)
    public View bottom_margin;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_duration)
    public TextView tvDuration;
    @BindView(R.id.seekbar)
    public CustomSeekBar seekbar;
    @BindView(R.id.rl_zhengpian)
    public ConstraintLayout rlZhengpian;
    @BindView(R.id.tv_zp_title)
    public TextView tvZpTitle;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.icon_cover)
    public MyImageView iconCover;
    @BindView(R.id.ll_describe)
    public LinearLayout llDescribe;
    @BindView(R.id.icon_pause)
    public ImageView iconPause;
    @BindView(R.id.seekbar_scroll)
    public CustomSeekBar seekbar_scroll;
    @BindView(R.id.ll_playtime)
    public LinearLayout llPlaytime;
    @BindView(R.id.rl_seekbar)
    public RelativeLayout rlSeekbar;
    @BindView(R.id.animator_iv)
    public TiktokLoadingView animatorIv;
    @BindView(R.id.rl_control)
    public RelativeLayout rlControl;
    @BindView(R.id.ll_function)
    public LinearLayout ll_function;
    @BindView(R.id.iv_focus)
    public ImageView iv_focus;
    @BindView(R.id.ll_focus)
    public LinearLayout ll_focus;
    @BindView(R.id.ll_praise)
    public LinearLayout ll_praise;
    @BindView(R.id.iv_praise)
    public ImageView iv_praise;
    @BindView(R.id.ll_share)
    public LinearLayout ll_share;
    @BindView(R.id.iv_ip_header)
    public ImageView iv_ip_header;
    @BindView(R.id.tv_ip_title)
    public TextView tv_ip_title;
    @BindView(R.id.rl_header)
    public RelativeLayout rl_header;
    @BindView(R.id.tv_praise)
    public TextView tv_praise;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    /**
     * Video length in seconds. setVideoData seeds it from the data, and onProgress fills it from
     * the player's total only while it is still 0; seek-bar progress is mapped to seconds through
     * it.
     */
    public double videoDuration;
    /**
     * Reporting timer built in initPlayTimer and paused or resumed together with the player; its
     * ticks trigger uploadPlayTime.
     */
    public PlayTimer playtimeTimer;
    public DialogManager sharePopup;
    /**
     * Intended play state: togglePlay pauses only when this flag and the player both report
     * playing, and each resume path sets it back to true.
     */
    public boolean playing = true;
    /**
     * Whether the current video is praised; sendPraise uses it to choose praise or cancel, and
     * flips it only after the server succeeds.
     */
    public boolean praised = false;
    public InterceptTouchListener interceptTouchListening;
    public PlaybackCallback pausedCallBack;
    public FinishListener onFinishListening;
    //是否可见，不可见且未开启后台播放时暂停播放
    public boolean fragmentVisible = false;
    public SpotBean videoData;
    public Timer timer;
    public Context context;
    public int playState;
    /**
     * Second-level mode: an avatar tap may call FinishListener instead of opening the IP page, and
     * setSecondSteep enlarges the bottom margin.
     */
    public boolean secondSteep = false;
    /**
     * Gates IP navigation for avatar taps in second-level mode and for horizontal swipes.
     */
    public boolean jumpIpEnabled = true;
    public String titleId;
    /**
     * Position of the last ACTION_DOWN, which dispatchTouchEvent compares with later MOVE events
     * to detect a left swipe.
     */
    public float touchDownX;
    public float touchDownY;
    public String tabTitle;
    /**
     * Set once a swipe opens the IP page, so further scroll events cannot open it again;
     * onWindowFocusChanged clears it when the window regains focus.
     */
    public boolean ipOpened = false;
    public GestureDetector gestureDetector;
    /**
     * Limits the request to block parent interception to one per gesture; it is reset on each
     * ACTION_DOWN.
     */
    public boolean swipeHandled = false;

    /**
     * True while the double-tap heart is on screen; togglePlay returns at once while it is set.
     */
    public boolean isAnimating;

    /**
     * Each constructor stores the context and calls initView, so the bound views and the play
     * timer exist as soon as construction ends.
     */
    public NewTiktokViewControl(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NewTiktokViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NewTiktokViewControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public NewTiktokViewControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Posts the IP id to the follow endpoint. The button and videoData change only in the success
     * callback, so a failed request leaves the follow button visible for another try.
     */
    private void followIp(String ipId) {
        String url = "https://api.example/cms/api/pgc/addIpUserRel";
        Map<String, Object> params = new HashMap<>();
        params.put("ipId", ipId);
        ApiClient.postJson(false, url, params, new ApiCallback() {
            @Override
            public void onSuccess(String contentAsString) {
                // Hides the follow button and marks the data as followed only after the server
                // accepts the request. A failure shows the server's message.
                ll_focus.setVisibility(GONE);
                videoData.setFocus(true);
                if (getPausedCallBack() != null) {
                    getPausedCallBack().onIpFollowed(ipId);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
            }
        });
    }

    /**
     * Counts above 10000 and below 1000000 use integer division before rounding, so 15000 gives 1
     * and then "1.0w". Counts of 1000000 or more keep their first three digits, so 1234567 gives
     * "123w". Exactly 10000 is returned unchanged.
     */
    private String formatCount(long count) {
        String sb = "" + count;
        if (count > 10000 && count < 1000000) {
            return Math.round(count / 10000 * 10) / 10f + "w";
        } else if (count >= 1000000) {
            return sb.substring(0, 3) + "w";
        }
        return sb;
    }

    /**
     * Reads the tags from videoData.getSubTags(), splits them on single spaces and appends " | "
     * after each one. Cutting the last two characters drops the final "| ", so "a b" becomes "a |
     * b " with one space at the end.
     */
    private String formatSubTags(String subTags) {
        String[] titles = videoData.getSubTags().split(" ");
        StringBuilder title = new StringBuilder();
        for (String subTag : titles) {
            title.append(subTag).append(" | ");
        }
        int index = title.length();
        return title.substring(0, index - 2);
    }

    /**
     * 手指抬起时恢复UI
     */
    private void restorePlaybackUi() {
        Log.e("event", "event_up");
        // Acts only while the time overlay is showing, which is after a seek-bar drag or while
        // paused; otherwise the finger-up does nothing.
        if (llPlaytime.getVisibility() == View.VISIBLE) {
            seekbar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_btn_spot));
            seekbar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_shape_spot));
            llPlaytime.setVisibility(View.GONE);
            tvProgress.setTextSize(18);
            llDescribe.setVisibility(View.VISIBLE);
            ll_function.setVisibility(View.VISIBLE);
            // Converts bar progress to whole seconds and then to milliseconds. For example,
            // progress 50 of max 100 with videoDuration 37.5 gives 18.75, which is truncated to 18
            // and becomes 18000 ms.
            int duration = (int) (seekbar.getProgress() * videoDuration / seekbar.getMax()) * 1000;
            videoView.seekTo(duration);
            playing = true;
            videoView.resume();
            resumePlayTimer();
            if (pausedCallBack != null)
                pausedCallBack.onPauseChanged(false);
            iconPause.setVisibility(View.GONE);
            videoData.setPause(false);
            llPlaytime.setVisibility(View.GONE);
            llDescribe.setVisibility(View.VISIBLE);
            ll_function.setVisibility(View.VISIBLE);
            // Tells the host that seeking has ended, pairing with the true call in
            // onStartTrackingTouch.
            if (interceptTouchListening != null) {
                interceptTouchListening.onSeekingChanged(false);
            }
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tiktok_view_control_layout_new, this);
        ButterKnife.bind(this, view);
        sharePopup = new DialogManager(getContext());
        gestureDetector = new GestureDetector(context, new GestureListener());
        // Every touch on this view goes to the gesture detector. Its listener returns true from
        // onDown for touches that are not excluded, so the rest of the gesture keeps arriving.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Log.e("event", "event_canel");
                }
                return getGestureDetectorOf(NewTiktokViewControl.this).onTouchEvent(event);
            }
        });
        seekbar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_btn_spot));
        seekbar.setOnSeekBarChangeListener(this);
        rlZhengpian.setOnClickListener(this);
        iv_ip_header.setOnClickListener(this);
        ll_focus.setOnClickListener(this);
        ll_praise.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        animatorIv.setTimePeriod(10);
        // This listener consumes nothing because it returns false, so the layout's normal touch
        // handling runs as if it were absent.
        rlSeekbar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The timer is created here so it exists before any player callback tries to pause or
        // resume it.
        initPlayTimer();
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, or the cast throws.
     */
    private void setViewHeight(View view, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public void stopPlayTimer() {
        if (playtimeTimer != null) {
            playtimeTimer.stop();
        }
    }

    public void resetPlayTimer(){
        if (playtimeTimer != null) {
            playtimeTimer.cancel();
        }
    }

    /**
     * The argument says whether the IP is already followed; true hides the follow button.
     */
    public void setFocusVisible(boolean focus) {
        if (focus) {
            ll_focus.setVisibility(GONE);
        } else {
            ll_focus.setVisibility(VISIBLE);
        }
    }

    public void setPraiseIcon(boolean isPraised) {
        if (isPraised) {
            iv_praise.setImageResource(R.drawable.tiktok_give_no_show);
        } else {
            iv_praise.setImageResource(R.drawable.tiktok_give_show);
        }
    }

    /**
     * Changes the praise state locally with no request and moves the count by one. For example, a
     * count of 9 with state true is shown as 10 through formatNumber.
     */
    public void updatePraiseState(boolean state) {
        praised = state;//点赞状态
        if (praised) {
            iv_praise.setImageResource(R.drawable.tiktok_give_no_show);
            videoData.setPraise(true);
            videoData.setPraiseCount(videoData.getPraiseCount() + 1);
        } else {
            iv_praise.setImageResource(R.drawable.tiktok_give_show);
            videoData.setPraise(false);
            videoData.setPraiseCount(videoData.getPraiseCount() - 1);
        }
        tv_praise.setText(JumpUtils.formatNumber("" + videoData.getPraiseCount()));
    }

    /**
     * Re-reads the praise and follow state from videoData, for example after another screen
     * changed them; togglePlay calls this when resuming.
     */
    public void refreshPraiseState() {
        //点赞状态
        praised = videoData.isPraise();
        if (praised) {
            iv_praise.setImageResource(R.drawable.tiktok_give_no_show);
        } else {
            iv_praise.setImageResource(R.drawable.tiktok_give_show);
        }
        if (videoData.isFocus()) {
            ll_focus.setVisibility(GONE);
        } else {
            ll_focus.setVisibility(VISIBLE);
        }
        tv_praise.setText(JumpUtils.formatNumber("" + videoData.getPraiseCount()));
    }

    /**
     * Sends nothing until setVideoData has given a non-empty titleId. The endpoint is chosen from
     * the current praised value, and ipId is added only when it is present.
     */
    public void sendPraise() {
        if (TextUtils.isEmpty(titleId)) return;
        String url = praised ? "https://api.example/cms/api/c/cancelPraise" : "https://api.example/cms/api/c/praise";
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(videoData.getIpId())) {
            params.put("ipId", videoData.getIpId());
        }
        params.put("titleId", titleId);
        ApiClient.postJson(false, url, params, new ApiCallback() {

            @Override
            public void onSuccess(String contentAsString) {
                //点赞成功
                if (!praised) {
                    iv_praise.setImageResource(R.drawable.tiktok_give_show);
                    videoData.setPraise(true);
                    videoData.setPraiseCount(videoData.getPraiseCount() + 1);
                    DrawableAnimator.startAnimation(iv_praise);
                    praised = true;
                } else {//取消点赞成功
                    iv_praise.setImageResource(R.drawable.tiktok_give_no_show);
                    if (videoData.getPraiseCount() > 0) {
                        videoData.setPraiseCount(videoData.getPraiseCount() - 1);
                    }
                    videoData.setPraise(false);
                    DrawableAnimator.startAnimation(iv_praise);
                    praised = false;
                }

                // The image set above must be an AnimationDrawable for this cast. Summing the
                // frame durations gives one full cycle; three 50 ms frames, for example, stop the
                // animation after 150 ms.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_praise.getDrawable();

                int duration = 0;
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration += animationDrawable.getDuration(i);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DrawableAnimator.stopAnimation(iv_praise);
                    }
                }, duration);
                tv_praise.setText(JumpUtils.formatNumber("" + videoData.getPraiseCount()));
                if (getPausedCallBack() != null) {
                    // Missing ids are passed as empty strings rather than null.
                    getPausedCallBack().onPraiseChanged(praised, TextUtils.isEmpty(videoData.getTitleId()) ? "" : videoData.getTitleId(), TextUtils.isEmpty(videoData.getIpId()) ? "" : videoData.getIpId());
                }
            }

            // A failed request is ignored and leaves the state and the icon unchanged.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Reports the current position in seconds. It sends nothing without a titleId or a view, or
     * when under one second has played; 850 ms gives 0.85, so nothing is sent. The response is
     * ignored.
     */
    public void uploadPlayTime() {
        if (TextUtils.isEmpty(titleId)) return;
        if (videoView == null) return;
        float playTime = 0;
        try {
            // An exception here leaves playTime at 0, so the check below skips the upload.
            playTime = videoView.getCurrentPosition() / 1000f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playTime < 1) return;
        HashMap<String, Object> mapPlay = new HashMap<>();
        mapPlay.put("ipId", TextUtils.isEmpty(videoData.getIpId()) ? "" : videoData.getIpId());
        mapPlay.put("titleId", TextUtils.isEmpty(videoData.getTitleId()) ? "" : videoData.getTitleId());
        mapPlay.put("titleAppId", TextUtils.isEmpty(videoData.getTitleAppId()) ? "" : videoData.getTitleAppId());
        mapPlay.put("contentId", TextUtils.isEmpty(videoData.getJumpId()) ? "" : videoData.getJumpId());
        mapPlay.put("playDuration", playTime);
        ApiClient.postJson(false, "https://api.example/log/videoPlayTime/uploadV2", mapPlay, new ApiCallback() {
            @Override
            public void onSuccess(String contentAsString) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * The spinner shown here is hidden again by onPrepared and at buffering end.
     */
    @Override
    public void onLoading() {
        animatorIv.setVisibility(VISIBLE);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onErrorRefresh() {

    }

    public InterceptTouchListener getInterceptTouchListening() {
        return interceptTouchListening;
    }

    /**
     * These static accessors give inner classes and callers the fields of a given instance.
     */
    public static GestureDetector getGestureDetectorOf( NewTiktokViewControl recyclerViewTiktok) {
        return recyclerViewTiktok.gestureDetector;
    }

    public static boolean isPraisedOf(NewTiktokViewControl recyclerViewTiktok) {
        return recyclerViewTiktok.praised;
    }
    public FinishListener getOnFinishListening() {
        return onFinishListening;
    }

    public PlaybackCallback getPausedCallBack() {
        return pausedCallBack;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    /**
     * Cancels any earlier timer before replacing it, so only one instance reports.
     */
    public void initPlayTimer() {
        if (playtimeTimer != null) {
            playtimeTimer.cancel();
        }
        playtimeTimer = new PlayTimer(1000) {
            @Override
            public void onFinish(long total) {
                super.onFinish(total);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                Log.e("playtime", "playtime=" + millisUntilFinished);
                //每5秒汇报一次
                int totalTime = (int) (millisUntilFinished / 1000);
                if (totalTime % 5 == 0) {
                    uploadPlayTime();
                }
            }
        };
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ip_title://视频Ip跳转
            case R.id.iv_ip_header://头像点击跳转
                // In second-level mode with IP jumps disabled, the avatar tap calls FinishListener
                // instead of opening the IP page.
                if (isSecondSteep()) {
                    if (isJumpIpEnabled()) {
                        IPDetailsActivity.start(getContext(), videoData.getIpId());
                    } else {
                        if (onFinishListening != null) onFinishListening.onFinish();
                    }
                } else {
                    IPDetailsActivity.start(getContext(), videoData.getIpId());
                }
                break;
            case R.id.rl_zhengpian://正片跳转
                // Only stamps the data with a timestamp and the jump flag; nothing navigates here.
                videoData.setStartTimestamp(TimeFormatUtil.getTimestamp());
                videoData.setJump(true);
                break;
            case R.id.ll_focus://关注
                // The visibility check stops a hidden, already-followed button from sending the
                // follow request again.
                if (ll_focus.getVisibility() == VISIBLE)
                    followIp(videoData.getIpId());
                break;
            case R.id.ll_praise://点赞
                sendPraise();
                break;
            case R.id.ll_share://分享
                // Looping defaults to true, the same default that onComplete uses.
                boolean loopPlay = SpHelper.getInstance().getBoolean("tiktok_looping_play", true);
                sharePopup.showSpotShareDialog(getContext(), loopPlay, videoData, "cn.soldemex.edu.ui.NewVideoDetailsActivity"
                        , new DialogManager.PlayToggleListener() {
                    @Override
                    public void onBackgroundPlayClick(ImageView iconBackground, TextView tvBackground) {
                        // Each toggle reads the stored flag, inverts it, saves it, then sets the
                        // icon and text colour to match. onProgress reads the background flag on
                        // every event, so the change takes effect without a restart.
                        boolean backgroundPlay = SpHelper.getInstance().getBoolean("tiktok_background_play");
                        backgroundPlay = !backgroundPlay;
                        SpHelper.getInstance().put("tiktok_background_play", backgroundPlay);
                        if (backgroundPlay) {
                            ToastUtils2.showToast("已为您开启后台播放");
                            iconBackground.setImageResource(R.mipmap.ic_video_set_background_play_pressed);
                            tvBackground.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            ToastUtils2.showToast("已为您关闭后台播放");
                            iconBackground.setImageResource(R.mipmap.ic_video_set_background_play);
                            tvBackground.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    @Override
                    public void onLoopClick(ImageView iconLoop, TextView tvPlay) {
                        boolean loopPlay = SpHelper.getInstance().getBoolean("tiktok_looping_play", true);
                        loopPlay = !loopPlay;
                        SpHelper.getInstance().put("tiktok_looping_play", loopPlay);
                        if (loopPlay) {
                            ToastUtils2.showToast("已为您开启循环播放");
                            iconLoop.setImageResource(R.mipmap.ic_video_set_loop_play_pressed);
                            tvPlay.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            ToastUtils2.showToast("已为您关闭启循环播放");
                            iconLoop.setImageResource(R.mipmap.ic_video_set_loop_play);
                            tvPlay.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                });
                break;
        }
    }

    public boolean isJumpIpEnabled() {
        return jumpIpEnabled;
    }

    @Override
    public void onComplete() {
        // With looping on, which is the default, the same video restarts; otherwise the host is
        // told that playback is complete.
        boolean loopPlay = SpHelper.getInstance().getBoolean("tiktok_looping_play", true);
        if (loopPlay) {
            videoView.start();
        } else {
            if (pausedCallBack != null) pausedCallBack.onPlayComplete();
        }
    }

    @Override
    public void onProgress(int percentage, long current, long total) {
        // Events without a positive total are ignored, so the divisions below never use 0.
        if (total <= 0) return;
        // Fills the duration only once, when no length came from the data.
        if (videoDuration == 0) {
            videoDuration = total / 1000f;
            String time = TimeFormatUtil.formatSeconds((int) videoDuration);
            tvDuration.setText(time);
        }
        float time = current / 1000f;
        int seconds = (int) time;
        // While the time overlay is showing, the bar is not moved, so it does not fight a drag.
        // The percentage matches the 0–100 scale that onProgressChanged assumes.
        if (llPlaytime.getVisibility() == GONE) {
            setSeekProgress(percentage);
        }
        if (current >= total) {
            videoData.setPlayFinish(true);
        }
        videoData.setPlayDuration(seconds);
        // The pause is repeated on every progress event while the screen is hidden and background
        // play is off.
        boolean backgroundPlay = SpHelper.getInstance().getBoolean("tiktok_background_play", false);
        if (!backgroundPlay && !fragmentVisible) {
            videoView.pause();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        LogUtil.log("onInfo:" + what + "----extra:" + extra);
        switch (what) {
            // The first rendered frame hides the cover image. If the screen is already hidden at
            // that point, the video pauses at once.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                iv_bg.setVisibility(GONE);
                stopPlayTimer();
                if (!fragmentVisible) {
                    videoView.pause();
                    pausePlayTimer();
                }
                break;
            // Buffering stops the watched-time timer so stalls are not reported as viewing time.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                animatorIv.setVisibility(VISIBLE);
                pausePlayTimer();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                animatorIv.setVisibility(GONE);
                resumePlayTimer();
                break;
        }
    }

    @Override
    public void onPrepared() {
        animatorIv.setVisibility(GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is treated as a percentage. For example, 25 with videoDuration 120 gives 30
        // seconds, which is then formatted.
        double currentTime = progress / 100f * videoDuration;
        currentTime = (int) currentTime;
        String time = TimeFormatUtil.formatSeconds((int) currentTime);
        if (tvProgress != null)
            tvProgress.setText(time);
        if (fromUser) {
            llPlaytime.setVisibility(VISIBLE);
            llDescribe.setVisibility(GONE);
        }
    }

    /**
     * Enters drag mode with a larger thumb and time text, and tells the host that seeking has
     * begun so it can block paging.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekbar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_tiktok_scroll_btn));//设置seekbar滑块形状
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_shape_spot_select));
        llPlaytime.setVisibility(VISIBLE);
        tvProgress.setTextSize(25);
        llDescribe.setVisibility(GONE);
        ll_function.setVisibility(GONE);
        if (interceptTouchListening != null) {
            interceptTouchListening.onSeekingChanged(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Finger-up seeks the player and restores the normal layout through restorePlaybackUi.
        restorePlaybackUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus, for example on return from the IP page, allows a swipe to open it
        // again.
        if (hasWindowFocus) {
            ipOpened = false;
        }
    }

    /**
     * Detects a left swipe on the 推荐 tab. For example, down at x=300 and a move to x=285 with 3 px
     * of vertical change gives 15 px, which is over 10 px and mostly horizontal, so the parent is
     * told not to intercept. super always runs, so the children and the gesture detector still get
     * every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                swipeHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(touchDownY - ev.getY()) < Math.abs(touchDownX - ev.getX()) && (touchDownX - ev.getX()) > 10 && "推荐".equalsIgnoreCase(tabTitle) && !swipeHandled) {
                    swipeHandled = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing the block on up or cancel lets the parent intercept later gestures.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    public boolean isSecondSteep() {
        return secondSteep;
    }

    public void togglePlay() {
        if (isAnimating) return;
        // Pauses only when both the flag and the player say playing. Any other mix, such as
        // playing true while the player has not started yet, takes the resume path.
        if (playing && videoView.isPlaying()) {
            playing = false;
            videoView.pause();
            pausePlayTimer();
            // The callback is not null-checked here, so setPausedCallBack must be called before
            // any tap.
            pausedCallBack.onPauseChanged(true);
            iconPause.setVisibility(VISIBLE);
            seekbar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_shape_spot_select));
            seekbar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_btn_spot_seek));
            videoData.setPause(true);
            llPlaytime.setVisibility(VISIBLE);
            llDescribe.setVisibility(GONE);
            ll_function.setVisibility(GONE);
        } else {
            seekbar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_btn_spot));
            seekbar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_shape_spot));
            playing = true;
            videoView.resume();
            resumePlayTimer();
            pausedCallBack.onPauseChanged(false);
            iconPause.setVisibility(GONE);
            videoData.setPause(false);
            llPlaytime.setVisibility(GONE);
            llDescribe.setVisibility(VISIBLE);
            ll_function.setVisibility(VISIBLE);
            // Resyncs praise and follow state, which may have changed while paused.
            refreshPraiseState();
        }
    }

    public static SpotBean getVideoDataOf(NewTiktokViewControl hackyScrollView) {
        return hackyScrollView.videoData;
    }

    public static PlaybackCallback getPausedCallBackOf(NewTiktokViewControl hackyScrollView) {
        return hackyScrollView.pausedCallBack;
    }

    /**
     * These setters return the value they store.
     */
    public static boolean setAnimatingOf(NewTiktokViewControl hackyScrollView, boolean b) {
        hackyScrollView.isAnimating = b;
        return b;
    }

    public static Context getContextOf(NewTiktokViewControl hackyScrollView) {
        return hackyScrollView.context;
    }

    public static boolean setPraisedOf(NewTiktokViewControl hackyScrollView, boolean state) {
        hackyScrollView.praised = state;
        return state;
    }

    /**
     * Praises only when not yet praised, so a double tap never cancels a praise. The heart is
     * shown either way.
     */
    public void showDoublePraiseAnimation(int x, int y) {
        isAnimating = true;
        if (!praised) {
            sendPraise();
        }
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_160), getContext().getResources().getDimensionPixelSize(R.dimen.dp_214));
        // The 160×214 dp box is placed 80 dp left of the touch with its bottom at the touch point,
        // so the heart sits centred above the finger.
        int left = x - getContext().getResources().getDimensionPixelSize(R.dimen.dp_80);
        int top = y - getContext().getResources().getDimensionPixelSize(R.dimen.dp_214);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        imageView.setImageResource(R.drawable.tiktok_double_praise);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        DrawableAnimator.startAnimation(imageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        // Removes the heart after one full cycle and clears isAnimating so togglePlay works again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(imageView);
                setAnimatingOf(NewTiktokViewControl.this, false);
            }
        }, duration);
    }

    public void setFragmentVisible(boolean fragmentVisible) {
        this.fragmentVisible = fragmentVisible;
    }

    public void setInterceptTouchListening(InterceptTouchListener interceptTouchListening) {
        this.interceptTouchListening = interceptTouchListening;
    }

    /**
     * 是否跳转至IP详情页
     */
    public void setJumpIp(boolean jumpIpEnabled) {
        this.jumpIpEnabled = jumpIpEnabled;
    }

    public void setOnFinishListening(FinishListener onFinishListening) {
        this.onFinishListening = onFinishListening;
    }

    public void setPausedCallBack(PlaybackCallback pausedCallBack) {
        this.pausedCallBack = pausedCallBack;
    }

    /**
     * Only true changes the bottom margin; false leaves whatever height was set earlier.
     */
    public void setSecondSteep(boolean secondSteep) {
        this.secondSteep = secondSteep;
        if (secondSteep) {
            setViewHeight(bottom_margin, getContext().getResources().getDimensionPixelSize(R.dimen.dp_30));
        }
    }

    public void setSeekProgress(int progress) {
        if (seekbar != null)
            seekbar.setProgress(progress);
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    /**
     * Must be called before any touch or click handler, since those read videoData. It also
     * returns the overlay to normal, non-seeking mode.
     */
    public void setVideoData(SpotBean videoData) {
        this.videoData = videoData;
        videoDuration = videoData.getDuration();//视频时长
        seekbar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_btn_spot));//设置seekbar滑块形状
        seekbar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_shape_spot));
        // The feature card is shown only when the jump type is non-zero and a jump title exists.
        if (videoData.getJumpType() == 0 || TextUtils.isEmpty(videoData.getJumpTitle())) {
            rlZhengpian.setVisibility(GONE);
        } else {
            rlZhengpian.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(videoData.getJumpTitle())) {
                tvZpTitle.setVisibility(VISIBLE);
                tvZpTitle.setText(videoData.getJumpTitle());
            } else {
                tvZpTitle.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(videoData.getSubTags())) {
                tvTag.setText(formatSubTags(videoData.getSubTags()));
                tvTag.setVisibility(VISIBLE);
            } else {
                tvTag.setVisibility(GONE);
            }
            ImageLoader.loadImageWithDefault(context, iconCover, videoData.getJumpCover());
        }

        // Without an ipId the header is hidden, which also disables swipe navigation, because
        // onHorizontalSwipe checks the header's visibility.
        if (TextUtils.isEmpty(videoData.getIpId())) {
            rl_header.setVisibility(GONE);
        } else {
            rl_header.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(videoData.getIpCover())) {
                ImageLoader.loadImageWithDefault(context, iv_ip_header, videoData.getIpCover());
            }
        }
        tv_praise.setText(JumpUtils.formatNumber("" + videoData.getPraiseCount()));
        // sendPraise and uploadPlayTime do nothing while this copied id is empty.
        titleId = videoData.getTitleId();
        praised = videoData.isPraise();
        if (praised) {
            iv_praise.setImageResource(R.drawable.tiktok_give_no_show);
        } else {
            iv_praise.setImageResource(R.drawable.tiktok_give_show);
        }
        if (videoData.isFocus()) {
            ll_focus.setVisibility(GONE);
        } else {
            ll_focus.setVisibility(VISIBLE);
        }
        String time = TimeFormatUtil.formatSeconds(videoData.getDuration());
        tvDuration.setText(time);
        if (!TextUtils.isEmpty(videoData.getTitle())) {
            tvTitle.setText("" + videoData.getTitle());
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(videoData.getIpTitle())) {
            tv_ip_title.setText("" + videoData.getIpTitle());
            tv_ip_title.setVisibility(VISIBLE);
        } else {
            tv_ip_title.setVisibility(GONE);
        }
        tv_ip_title.setOnClickListener(this);
        // With no quality URL, the player is given an empty string.
        String url = "";
        if (!TextUtils.isEmpty(videoData.getQualityUrl()))
            url = videoData.getQualityUrl();
        videoView.setUrl(url);
        // The cover image stays until the first frame renders, when onInfo hides it.
        if (!TextUtils.isEmpty(videoData.getBgCover())) {
            iv_bg.setVisibility(VISIBLE);
            ImageLoader.loadChildModeImage(getContext(), iv_bg, videoData.getBgCover());
        } else {
            iv_bg.setVisibility(GONE);
        }
        // Registering this view makes the player call onProgress, onInfo, onComplete and the other
        // callbacks here.
        videoView.setVideoListener(this);
        llPlaytime.setVisibility(GONE);
        llDescribe.setVisibility(VISIBLE);
        ll_function.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the space these views take, unlike GONE.
     */
    public void setupFounctionView(boolean show) {
        llDescribe.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        ll_function.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * GestureDetector passes the previous x minus the current x, so a positive distance means the
     * finger moved left. The IP page opens once and then ipOpened blocks it until the window
     * regains focus.
     */
    public void onHorizontalSwipe(float distanceX) {
        if (ipOpened) return;
        if (distanceX > 0 && isJumpIpEnabled() && rl_header.getVisibility() == VISIBLE) {
            IPDetailsActivity.start(getContext(), videoData.getIpId());
            ipOpened = true;
        }
    }

    public void pausePlayTimer() {
        if (playtimeTimer != null) {
            playtimeTimer.pause();
        }
    }

    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Zeroes the bar and cancels the timer.
     */
    public void resetProgress() {
        setSeekProgress(0);
        resetPlayTimer();
    }

    public void resumePlayTimer() {
        if (playtimeTimer != null) {
            playtimeTimer.resume();
        }
    }

    public void resumeVideo() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Called from avatar taps in second-level mode when IP jumps are disabled.
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * Receives true when a seek-bar drag starts and false when the finger lifts.
     */
    public interface InterceptTouchListener {
        void onSeekingChanged(boolean isSeeking);
    }

    public interface PlaybackCallback {
        /**
         * 暂停切换回调
         */
        void onPauseChanged(boolean isPaused);

        /**
         * 点赞切换回调
         */
        void onPraiseChanged(boolean isPraised, String titleId, String tag);

        /**
         * 关注回调
         */
        void onIpFollowed(String ipId);

        /**
         * 请求停止播放回调
         */
        void onPlayStopRequested();

        /**
         * 播放完毕回调
         */
        void onPlayComplete();
    }

    /**
     * Turns the gestures into play toggles, double-tap praise and horizontal swipes.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True from onDown until the first scroll event, which decides the direction for the whole
         * gesture.
         */
        public boolean firstScroll;
        public boolean horizontalScroll;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            togglePlay();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            showDoublePraiseAnimation((int) x, (int) y);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Without a context the scroll is not consumed.
            if (getContextOf( NewTiktokViewControl.this) == null) return false;
            // Excluded touches fall back to the default handling, which returns false.
            if (ScreenTouchUtil.isExcludedTouch(getContextOf( NewTiktokViewControl.this), e1)) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            Log.e("touch2", "touch=" + e1);
            float touchX1 = e1.getX();
            float touchX2 = e2.getX();
            float touchY1 = e1.getY();
            float touchY2 = e2.getY();
            // The direction is decided on the first scroll only. For example, dx 18 and dy 5 give
            // 13, which is over 10, so the gesture is horizontal, and later scrolls reuse that
            // choice.
            if (firstScroll) {
                if (Math.abs(distanceX) - Math.abs(distanceY) > 10) {
                    horizontalScroll = true;
                }
                firstScroll = false;
            }
            if (horizontalScroll) {
                this.onScrollDistance(distanceX);
            }
            return true;
        }

        /**
         * Returning true is needed so the detector goes on to deliver scroll and tap events for
         * this gesture; it also resets the direction state.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (ScreenTouchUtil.isExcludedTouch(getContextOf( NewTiktokViewControl.this), e)) {
                return super.onDown(e);
            }
            Log.e("touch1", "touch=" + e);
            firstScroll = true;
            horizontalScroll = false;
            return true;
        }

        public void onScrollDistance(float distanceX) {
            NewTiktokViewControl.this.onHorizontalSwipe(distanceX);
        }
    }
}
