/*
 * Shows a pause-screen ad, either a looping video or a static image, and reports taps and closes
 * to a PauseAdListener. The host calls setUpAdData first to store the AdvertiseList and choose
 * video or image. It then calls showAd or setUpPortraitFullScreen to size the box for the
 * orientation, and onPause, onResume and stopPlayback to follow its own lifecycle. Most methods
 * depend on pauseAdLayout being visible, which setUpAdData ensures. The muted flag and the
 * player's own mute state together decide which icon is shown and whether sound returns after the
 * video restarts.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.model.AdvertiseList;

import com.soldemex.media.player.ExoVideoView;

import app.util.ImageLoader;

import app.util.DensityUtils;
import lib.player.core.listener.VideoControlCallback;

public class AdPauseVideoView extends LinearLayout implements View.OnClickListener {
    /**
     * Holds the user's last choice from the mute button so onComplete can apply it again after
     * restarting the video.
     */
    public boolean muted = true;//默认是静音状态
    public Context context;
    public AdvertiseList advertise;
    public PauseAdListener listener;
    public ExoVideoView videoView;
    public ImageView pauseImage, muteIcon;
    public LinearLayout muteLayout, closeLayout;
    public ImageView closeIcon;
    public TextView pauseText;
    public RelativeLayout controlLayout;
    public RelativeLayout pauseAdLayout;
    /**
     * Set true by setUpAdData and showAd and cleared by stopPlayback; the host reads it through
     * isShowingAd.
     */
    public boolean showingAd;
    public String classname;

    public boolean isShowingAd() {
        return showingAd;
    }

    public String getClassname() {
        return classname;
    }

    public PauseAdListener getListener() {
        return listener;
    }

    public AdPauseVideoView(Context context) {
        super(context);
        initViews();
    }

    public AdPauseVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdPauseVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the child view fields are filled in before any other method
     * runs. The video callbacks are installed through setUpVideoListener before the mute and close
     * click handlers are set.
     */
    private void initViews() {
        this.context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ad_view_pause, this);
        videoView = (ExoVideoView) view.findViewById(R.id.ad_pause_video);
        pauseImage = (ImageView) view.findViewById(R.id.iv_ad_pause);
        muteIcon = (ImageView) view.findViewById(R.id.iv_mute);
        closeLayout = view.findViewById(R.id.ll_pause_close);
        muteLayout = view.findViewById(R.id.ll_mute);
        pauseAdLayout = (RelativeLayout) view.findViewById(R.id.rl_pause_ad);
        pauseAdLayout.setOnClickListener(this);
        setUpVideoListener();
        muteLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        closeIcon = view.findViewById(R.id.iv_close);
        controlLayout = view.findViewById(R.id.rl_ad_control);
        pauseText = view.findViewById(R.id.tv_ad_pause);
    }

    /**
     * Starts the player muted and looping, then installs the callbacks. Any Throwable is printed
     * and ignored, which leaves the player without this listener.
     */
    private void setUpVideoListener() {
        try {
            videoView.setMute(true);
            videoView.setLooping(true);
            videoView.setVideoListener(new VideoControlCallback() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onStart() {
                    // Forces mute on every start, whatever the muted field holds.
                    videoView.setMute(true);
                }

                @Override
                public void onProgress(int state, long currentPosition, long allMillisecond) {

                }

                @Override
                public void onComplete() {
                    // Restarts the same ad from the beginning by reloading its URL, then applies
                    // the user's choice from muted. This relies on advertise having been set by
                    // setUpAdData before playback began.
                    videoView.stopPlayback();
                    videoView.setUrl(advertise.getVideoAddress());
                    videoView.start();
                    if (muted)
                        videoView.setMute(true);
                    else videoView.setMute(false);
                }

                @Override
                public void onError() {
                    // A playback error closes the ad through the listener and does not retry.
                    if (listener != null) listener.onClose();
                }

                @Override
                public void onErrorRefresh() {

                }

                @Override
                public void onInfo(int what, int extra) {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setListener(PauseAdListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the player only when the video view is visible, which is the case when setUpAdData
     * found a video address. showingAd is cleared in every case, image ads included.
     */
    public void stopPlayback() {
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.stopPlayback();
        }
        showingAd = false;
    }

    /**
     * Shows an ad that was already set up, and returns at once when there is no data. The video
     * restarts only when it has an address and the ad box is visible. The mute icon is then synced
     * to the player's actual mute state, and the box is resized for the orientation.
     */
    public void showAd(boolean portrait) {
        if (advertise == null) return;
        showingAd = true;
        if (!TextUtils.isEmpty(advertise.getVideoAddress()) && pauseAdLayout.getVisibility() == View.VISIBLE) {
            videoView.setUrl(advertise.getVideoAddress());
            videoView.start();
            if (!videoView.getMute()) muteIcon.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_unmute));
            else muteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_mute));
        }
        setUpPortraitFullScreen(portrait);
    }

    /**
     * Pause and resume reach the player only when both the video view and the ad box are visible,
     * so image ads and hidden ads are left alone.
     */
    public void onPause() {
        if (videoView != null && videoView.getVisibility() == View.VISIBLE &&
                pauseAdLayout.getVisibility() == View.VISIBLE)
            videoView.pause();
    }

    public void onResume() {
        if (videoView != null && videoView.getVisibility() == View.VISIBLE &&
                pauseAdLayout.getVisibility() == View.VISIBLE)
            videoView.resume();
    }

    /**
     * The width is demi in dp and the height is that pixel width divided by ratio, truncated to
     * int. For example, demi 306 with ratio 1.78 gives a box about 172 dp tall.
     */
    public void setPauseAdWidthAndHeight(int demi, float ratio) {
        ViewGroup.LayoutParams params = pauseAdLayout.getLayoutParams();
        params.width = DensityUtils.dp2px((float) demi);
        params.height = (int) (DensityUtils.dp2px((float) demi) / ratio);
        pauseAdLayout.setLayoutParams(params);
    }

    /**
     * Stores the ad and listener, shows the box and always begins with the mute icon. A non-empty
     * video address takes priority over an image. If both are empty, neither branch runs and the
     * child views keep their previous visibility.
     */
    public void setUpAdData(AdvertiseList advertise, PauseAdListener listener) {
        this.advertise = advertise;
        pauseAdLayout.setVisibility(View.VISIBLE);
        this.listener = listener;
        showingAd = true;
        muteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_mute));
        if (!TextUtils.isEmpty(advertise.getVideoAddress())) {
            pauseImage.setVisibility(GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setUrl(advertise.getVideoAddress());
            videoView.start();
            muteLayout.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(advertise.getImage())) {
            muteLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            pauseImage.setVisibility(View.VISIBLE);
            ImageLoader.loadChildModeImage(getContext(), pauseImage, advertise.getImage());
        }
    }

    public void setShowingAd(boolean showingAd) {
        this.showingAd = showingAd;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view, covering the three views registered in
        // initViews.
        switch (v.getId()) {
            case R.id.rl_pause_ad: {
                if (listener != null) {
                    listener.onAdClick(advertise);
                }
                break;
            }
            case R.id.ll_mute: {
                if (videoView != null) {
                    // Toggles from the player's current mute state, not from muted. It then
                    // records the new choice in muted so onComplete can reapply it, and swaps the
                    // icon to match.
                    if (!videoView.getMute()) {
                        muted = true;
                        muteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_mute));
                        videoView.setMute(true);
                    } else {
                        muted = false;
                        muteIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ad_unmute));
                        videoView.setMute(false);
                    }
                }
                break;
            }
            case R.id.ll_pause_close: {
                if (listener != null) listener.onClose();
                break;
            }
        }
    }

    /**
     * Portrait uses the dp_21 icon size, 6 dp margins and 11 sp text. Landscape uses dp_15 icons,
     * 4 dp margins and 9 sp text, and the control row height equals the icon size.
     */
    private void setUpMuteCloseBtnSize(boolean portrait) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) muteIcon.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) closeIcon.getLayoutParams();
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) pauseText.getLayoutParams();
        // The control row's margins and height are edited in place on its existing params object.
        ViewGroup.MarginLayoutParams rlParams = (ViewGroup.MarginLayoutParams) controlLayout.getLayoutParams();
        if (portrait) {
            rlParams.leftMargin = DensityUtils.dp2px(6f);
            rlParams.topMargin = DensityUtils.dp2px(6f);
            rlParams.rightMargin = DensityUtils.dp2px(6f);
            params.width = getResources().getDimensionPixelOffset(R.dimen.dp_21);
            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_21);
            params2.width = getResources().getDimensionPixelOffset(R.dimen.dp_21);
            params2.height = getResources().getDimensionPixelOffset(R.dimen.dp_21);
            textParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_34);
            textParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_17);
            pauseText.setTextSize(11);
            rlParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_34);
        } else {
            rlParams.leftMargin = DensityUtils.dp2px(4f);
            rlParams.topMargin = DensityUtils.dp2px(4f);
            rlParams.rightMargin = DensityUtils.dp2px(4f);
            params.width = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            params2.width = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            params2.height = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            textParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_23);
            textParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_13);
            pauseText.setTextSize(9);
            rlParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        }
        pauseText.setLayoutParams(textParams);
        closeIcon.setLayoutParams(params2);
        muteIcon.setLayoutParams(params);
    }

    public void setUpPortraitFullScreen(boolean portrait) {
        // Does nothing until an ad has been set up and its box is visible, so orientation changes
        // that come before setUpAdData are ignored.
        if (advertise == null || pauseAdLayout.getVisibility() != View.VISIBLE) return;
        setUpMuteCloseBtnSize(portrait);
        if (portrait) {
            // In portrait the box is 306 dp wide. A zero ad width selects a fixed ratio; otherwise
            // the ad's own width-to-height ratio is used. For example, 640 by 360 gives 1.78 and a
            // height of about 172 dp.
            if (advertise.getWidth() == 0)
                setPauseAdWidthAndHeight(306, 1.7790698f);
            else setPauseAdWidthAndHeight(306, advertise.getWidth() * 1.0f / advertise.getHeight());
        } else {
            // In landscape the box is 187 dp wide and both branches use a fixed ratio, so the ad's
            // own size does not affect the height.
            if (advertise.getWidth() == 0) setPauseAdWidthAndHeight(187, 1.7790698f);
            else setPauseAdWidthAndHeight(187, 1.7809523f);
        }
    }

    /**
     * onAdClick fires for a tap on the ad box. onClose fires for the close button and for playback
     * errors.
     */
    public interface PauseAdListener {
        void onAdClick(AdvertiseList advertise);

        void onClose();
    }
}
