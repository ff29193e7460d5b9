/*
 * Plays an ad video in either a full-screen or an inline box and runs two once-a-second
 * countdowns. One counts down until the skip tip becomes usable; the other counts down until the
 * ad closes itself. setUpAdData starts playback and queues the first tick. onPause and onResume
 * cancel and restart the ticks, and resetAd stops playback and zeroes elapsed so the next
 * setUpAdData counts from the start. Every close is handed to the listener, whether it comes from
 * video completion, an error, the timer ending or the skip tip.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.model.AdvertiseList;

import com.soldemex.media.player.ExoVideoView;

import app.util.AppConfig;

import lib.player.core.listener.VideoControlCallback;

public class AdVideoView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public VideoAdListener listener;
    public ExoVideoView videoView;
    public RelativeLayout rootLayout;
    public LinearLayout muteLayout, backLayout, tipLayout;
    public LinearLayout fullLayout;
    public RelativeLayout topLayout, bottomLayout;
    public ImageView muteIcon;
    public TextView skipTimeView, delayTimeView;
    /**
     * fullScreen holds the last mode passed to setUpPortraitFullScreen.
     */
    public boolean showingAd, fullScreen, finished;
    public TextView detailView, tipView;
    /**
     * elapsed counts the seconds ticked since setUpAdData. delayTime is the point at which the ad
     * ends, and canCloseTime the point at which skipping becomes possible.
     */
    public int elapsed = 0, delayTime = 0, canCloseTime = 0;
    public AdvertiseList advertise;
    public String classname;

    public AdVideoView(Context context) {
        super(context);
        initViews();
    }

    public AdVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout and wires clicks for the mute button, skip tip and detail text. The
     * click on the video itself is wired inside setUpVideoListener.
     */
    private void initViews() {
        this.context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ad_view_player, this);
        videoView = (ExoVideoView) view.findViewById(R.id.ad_qiantie_video);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_ad);
        setUpVideoListener();
        muteLayout = (LinearLayout) view.findViewById(R.id.ll_ad_mute);
        backLayout = (LinearLayout) view.findViewById(R.id.ll_ad_back);
        muteIcon = (ImageView) view.findViewById(R.id.iv_ad_mute);
        muteLayout.setOnClickListener(this);
        tipLayout = (LinearLayout) view.findViewById(R.id.ll_ad_tip);
        tipLayout.setOnClickListener(this);
        detailView = (TextView) view.findViewById(R.id.tv_detail);
        fullLayout = (LinearLayout) view.findViewById(R.id.ll_ad_full);
        detailView.setOnClickListener(this);
        topLayout = (RelativeLayout) view.findViewById(R.id.rl_ad_top);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_ad_bottom);
        delayTimeView = view.findViewById(R.id.tv_delay_time);
        skipTimeView = view.findViewById(R.id.tv_skip_time);
        tipView = view.findViewById(R.id.tv_tip_dec);
    }

    /**
     * Any Throwable here is printed and ignored, which also skips registering the click listener
     * on the video.
     */
    private void setUpVideoListener() {
        try {
            videoView.setVideoListener(new VideoControlCallback() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int state, long currentPosition, long allMillisecond) {

                }

                @Override
                public void onComplete() {
                    // Completion and errors both hand closing to the listener; the view never
                    // hides itself.
                    if (listener != null) listener.onClose();
                }

                @Override
                public void onError() {
                    if (listener != null) listener.onClose();
                }

                @Override
                public void onErrorRefresh() {

                }

                @Override
                public void onInfo(int what, int extra) {

                }
            });
            videoView.setOnClickListener(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public VideoAdListener getListener() {
        return listener;
    }

    public boolean isShowingAd() {
        return showingAd;
    }

    /**
     * Stops and releases the player only when the ad box is visible, but always cancels queued
     * ticks and zeroes elapsed. setUpAdData does not reset elapsed, so call this before showing
     * another ad.
     */
    public void resetAd() {
        if (videoView != null && rootLayout.getVisibility() == View.VISIBLE) {
            videoView.stopPlayback();
            videoView.release();
        }
        timerHandler.removeMessages(1);
        showingAd = false;
        elapsed = 0;
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    // Ticks once a second: counts down until the ad can be skipped and until it closes itself
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Worked example with canCloseTime 5 and delayTime 15: the first tick makes elapsed 1
            // and shows 4 and 14. At elapsed 5 the skip number hides and the tip becomes usable.
            // At elapsed 15 no further tick is queued and the listener is told to close.
            elapsed++;
            if (canCloseTime - elapsed > 0) {
                skipTimeView.setTextColor(Color.parseColor("#FFED0022"));
                skipTimeView.setText((canCloseTime - elapsed) + "");
                tipView.setText("秒跳过广告");
                skipTimeView.setVisibility(View.VISIBLE);
            } else {
                skipTimeView.setVisibility(View.GONE);
                tipView.setText("跳过广告");
            }
            // Only this branch queues the next tick, so the chain stops by itself once delayTime
            // is reached. A delayTime of 0 or less closes the ad on the first tick.
            if (delayTime - elapsed > 0) {
                delayTimeView.setTextColor(Color.parseColor("#FFED0022"));
                delayTimeView.setText((delayTime - elapsed) + "");
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                if (listener != null) listener.onClose();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The detail text and the video share one case, and both report an ad click.
        switch (v.getId()) {
            case R.id.tv_detail:
            case R.id.ad_qiantie_video: {
                if (listener != null) listener.onAdClick(advertise);
                break;
            }
            case R.id.ll_ad_mute: {
                // Flips from the player's current mute state and sets the icon to match it.
                if (!videoView.getMute()) {
                    muteIcon.setImageDrawable(
                            ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_mute));
                    videoView.setMute(true);
                } else {
                    muteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_unmute));
                    videoView.setMute(false);
                }
                break;
            }
            case R.id.ll_ad_tip: {
                // Taps on the tip are ignored while the skip countdown is visible. setUpAdData
                // shows that countdown, and the timer hides it once elapsed reaches canCloseTime.
                if (skipTimeView.getVisibility() == VISIBLE) return;
                if (listener != null) listener.onClose();
                break;
            }
        }
    }

    /**
     * Also cancels the queued tick so both countdowns freeze along with the video. Nothing happens
     * while the ad box is hidden.
     */
    public void onPause() {
        if (videoView != null && rootLayout.getVisibility() == VISIBLE) {
            videoView.pause();
            timerHandler.removeMessages(1);
        }
    }

    public void onResume() {
        if (videoView != null && rootLayout.getVisibility() == VISIBLE) {
            videoView.resume();
            // Removes any queued tick first so that resuming twice cannot start two chains. The
            // restart is sent without delay, so one second is counted immediately on resume.
            timerHandler.removeMessages(1);
            if (showingAd && elapsed < delayTime) timerHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Width and height are taken as pixels, with no dp conversion.
     */
    public void setQiantieAdWidthAndHeight(int width, int height) {
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        rootLayout.setLayoutParams(params);
    }

    /**
     * Shows the box, resets both countdown labels to their full values in white, and queues the
     * first tick one second later. The tick reads delayTime and canCloseTime, which are set
     * further down in this method before it can fire. Without a video address the countdowns still
     * run and close the ad.
     */
    public void setUpAdData(AdvertiseList advertise, VideoAdListener listener) {
        rootLayout.setVisibility(View.VISIBLE);
        muteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_unmute));
        showingAd = true;
        skipTimeView.setVisibility(VISIBLE);
        timerHandler.sendEmptyMessageDelayed(1, 1000);
        this.advertise = advertise;
        delayTime = advertise.getDelayTime();
        canCloseTime = advertise.getCanCloseTime();
        skipTimeView.setText(canCloseTime + "");
        skipTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tipView.setText("秒跳过广告");
        delayTimeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        delayTimeView.setText(delayTime + "");
        this.listener = listener;
        if (!TextUtils.isEmpty(advertise.getVideoAddress())) {
            videoView.setUrl(advertise.getVideoAddress());
            videoView.start();
        }
    }

    public void setShowingAd(boolean showingAd) {
        this.showingAd = showingAd;
    }

    /**
     * Ignored while the ad box is hidden.
     */
    public void setUpPortraitFullScreen(boolean portrait, boolean fullScreen) {
        if (rootLayout.getVisibility() != View.VISIBLE)
            return;
        this.fullScreen = fullScreen;
        // Full screen fills the screen, passing screenHeight as the width when not in portrait. It
        // shows the detail text and applies the dp_87 right margin and the dp_25 top and bottom
        // margins.
        if (fullScreen) {
            fullLayout.setVisibility(View.GONE);
            detailView.setVisibility(View.VISIBLE);
            if (portrait)
                setQiantieAdWidthAndHeight(AppConfig.screenWidth, AppConfig.screenHeight);
            else
                setQiantieAdWidthAndHeight(AppConfig.screenHeight, AppConfig.screenWidth);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tipLayout.getLayoutParams();
            margin.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_87);
            margin = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            margin.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
            margin = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            margin.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        } else {
            detailView.setVisibility(View.GONE);
            // The inline height is derived from screenWidth. For example, 1080 gives 604 in
            // landscape and 1434 in portrait, and fullLayout is shown only in landscape.
            int videoHeight = (int) (AppConfig.screenWidth * 0.56f);
            if (portrait) {
                fullLayout.setVisibility(View.GONE);
                videoHeight = (int) (AppConfig.screenWidth * 1.328f);
            } else
                fullLayout.setVisibility(View.VISIBLE);
            setQiantieAdWidthAndHeight(AppConfig.screenWidth, videoHeight);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tipLayout.getLayoutParams();
            margin.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            margin = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            margin.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            margin = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            margin.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        }
    }

    /**
     * onClose comes from completion, errors, the end of the timer and the unlocked skip tip.
     * onAdClick comes from the video and the detail text.
     */
    public interface VideoAdListener {
        void onClose();

        void onAdClick(AdvertiseList advertise);

        void onFinish();
    }
}
