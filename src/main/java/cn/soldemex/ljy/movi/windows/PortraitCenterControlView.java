/*
 * Shows one of three centre overlays during a gesture on a portrait player: a brightness level, a
 * volume level, or a seek panel with target time, total time and an animated direction icon. The
 * host picks a panel through showLightProgress, showVoiceProgress or one of the two seek layouts,
 * then feeds seek times through updateSeekProgress. The seekDrawableSet and showSeek flags last
 * until the view is set GONE, which clears both.
 */
package cn.soldemex.ljy.movi.windows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.soldemex.R;

import app.util.AppConfig;
import app.util.DrawableAnimator;
import app.util.TimeFormatUtil;

import app.util.DensityUtils;
import lib.tools.android.util.LogUtil;

public class PortraitCenterControlView extends LinearLayout {

    public ImageView lightIcon;
    public ImageView voiceIcon;
    public TextView progressText;
    public TextView durationText;
    public ImageView seekIcon;

    public TextView devText;

    public RelativeLayout lightLayout;
    public LinearLayout seekPanel;
    public LinearLayout seekLayout;
    public RelativeLayout voiceLayout;

    public Context context;

    /**
     * Makes the direction icon get chosen once per showing.
     */
    public boolean seekDrawableSet = false;

    /**
     * Set by either seek layout; cleared on GONE or through setShowSeek.
     */
    public boolean showSeek = false;

    public PortraitCenterControlView(Context context) {
        super(context);
        initViews();
    }

    public PortraitCenterControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PortraitCenterControlView(Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PortraitCenterControlView(Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.portrait_center_control_view, this);

        lightIcon = rootView.findViewById(R.id.portrait_iv_progress_light_1);
        voiceIcon = rootView.findViewById(R.id.portrait_iv_progress_voice_1);
        progressText = rootView.findViewById(R.id.portrait_tv_progress);
        durationText = rootView.findViewById(R.id.portrait_tv_duration);
        seekIcon = rootView.findViewById(R.id.portrait_iv_seek);
        seekLayout = rootView.findViewById(R.id.portrait_ll_seek);
        devText = rootView.findViewById(R.id.portrait_tv_dev);

        lightLayout = rootView.findViewById(R.id.portrait_rl_light);
        // Same id as seekLayout, so both fields hold the same panel.
        seekPanel = rootView.findViewById(R.id.portrait_ll_seek);
        voiceLayout = rootView.findViewById(R.id.portrait_rl_voice);
    }

    private void setViewSize(View view, float width, float height) {
        // Relies on the layout params that inflating into this parent gives the child. Sizes are
        // passed through DensityUtils.toPx.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = DensityUtils.toPx(height);
        lp.width = DensityUtils.toPx(width);
        view.setLayoutParams(lp);
    }

    /**
     * Picks the forward or back icon for the app type and starts its animation, but only on the
     * first call since the view was last set GONE. Later direction changes in the same drag keep
     * the first icon. Type one and type four share the adult icons.
     */
    private void setSeekDrawableAnimation(boolean up) {
        if (!seekDrawableSet) {
            int seekDrawable = 0;
            if (AppConfig.isTypeFour() || AppConfig.isTypeOne()) {
                if (up)
                    seekDrawable = R.drawable.adult_play_forward;
                else seekDrawable = R.drawable.adult_play_back;
            } else if (AppConfig.isTypeTwo()) {
                if (up)
                    seekDrawable = R.drawable.child_play_forward;
                else seekDrawable = R.drawable.child_play_back;
            } else if (AppConfig.isTypeThree()) {
                if (up)
                    seekDrawable = R.drawable.edu_play_forward;
                else seekDrawable = R.drawable.edu_play_back;
            }

            seekIcon.setImageResource(seekDrawable);
            DrawableAnimator.startAnimation(seekIcon);
            seekDrawableSet = true;
        }
    }

    public boolean isShowSeek() {
        return showSeek;
    }

    /**
     * Drawable levels run from 0 to 10000, so percent is taken as 0 to 1: 0.35 gives level 3500.
     * Only the brightness panel stays visible.
     */
    public void showLightProgress(float percent) {
        lightLayout.setVisibility(VISIBLE);
        seekPanel.setVisibility(GONE);
        voiceLayout.setVisibility(GONE);
        lightIcon.getDrawable().setLevel(
                (int) (percent * 10000)
        );
    }

    // 设置声音
    public void showVoiceProgress(float percent) {
        lightLayout.setVisibility(GONE);
        seekPanel.setVisibility(GONE);
        voiceLayout.setVisibility(VISIBLE);
        // Same 0..1 to 0..10000 mapping as brightness.
        voiceIcon.getDrawable().setLevel(
                (int) (percent * 10000)
        );
    }

    // 设置大屏布局
    public void setLargeLayout() {
        lightLayout.setVisibility(GONE);
        seekPanel.setVisibility(VISIBLE);
        voiceLayout.setVisibility(GONE);

        // Sizes are in dp, converted by setViewSize; the small layout uses 120 by 80 and 35 by 15
        // with smaller text.
        setViewSize(seekLayout, 190, 150);
        setViewSize(seekIcon, 70, 30);
        progressText.setTextSize(18f);
        durationText.setTextSize(18f);
        devText.setTextSize(12f);
        DrawableAnimator.startAnimation(seekIcon);

        showSeek = true;
    }

    // 设置小屏布局
    public void setSmallLayout() {
        lightLayout.setVisibility(GONE);
        seekPanel.setVisibility(VISIBLE);
        voiceLayout.setVisibility(GONE);
        setViewSize(seekLayout, 120, 80);
        setViewSize(seekIcon, 35, 15);

        progressText.setTextSize(10f);
        durationText.setTextSize(10f);
        devText.setTextSize(7f);
        DrawableAnimator.startAnimation(seekIcon);

        showSeek = true;
    }

    /**
     * progress is formatted as passed, while duration is cut to int first. Any Throwable from
     * formatting, logging or the icon update is printed and swallowed here instead of reaching the
     * caller.
     */
    public void updateSeekProgress(int progress, double duration, boolean up) {
        try {
            String progressTimeString = TimeFormatUtil.format(progress);
            progressText.setText(progressTimeString);
            String durationTimeString = TimeFormatUtil.format((int) duration);
            LogUtil.log("拖动进度: " + progress + "   时间: " + progressTimeString);

            durationText.setText(durationTimeString);
            setSeekDrawableAnimation(up);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public void setShowSeek(boolean state) {
        showSeek = state;
    }

    /**
     * Only GONE resets the flags; INVISIBLE keeps them, so the icon is not chosen again after
     * being INVISIBLE.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            seekDrawableSet = false;
            showSeek = false;
        }
    }
}
