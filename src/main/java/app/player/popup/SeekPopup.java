/*
 * Shows the overlay used while seeking: the target position, the total duration and a direction
 * icon. Each of the three show methods opens the window, sizes the inner layout, the icon and the
 * texts for its mode, then sets shown to true. updateProgress writes both times on every call. It
 * changes and animates the icon only on the first call after a show, because updateIcon clears
 * shown. hide clears shown, stops the icon animation and dismisses the window.
 */
package app.player.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.soldemex.R;

import app.util.AppConfig;
import app.util.DrawableAnimator;

import app.util.DensityUtils;
import app.util.TimeFormatUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;

public class SeekPopup extends PopupWindow {

    public Context context;
    public LayoutInflater inflater;
    public TextView progressText;
    public TextView durationText;
    public ImageView seekImage;
    public LinearLayout seekLayout;
    public TextView deviceText;

    /**
     * Set by each show method and cleared by updateIcon and by hide. It limits the icon change to
     * once per show.
     */
    public boolean shown = false;

    public SeekPopup(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_seek_view, null);
        bindViews(view);
        setContentView(view);
    }

    private void bindViews(View view) {
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        durationText = (TextView) view.findViewById(R.id.tv_duration);
        seekImage = (ImageView) view.findViewById(R.id.iv_seek);
        seekLayout = (LinearLayout) view.findViewById(R.id.ll_seek);
        deviceText = (TextView) view.findViewById(R.id.tv_dev);
    }

    private void updateIcon(boolean forward) {
        if(!shown) {
            return;
        }
        int res = 0;
        // The icon pair is chosen by app type through AppConfig. forward picks the forward image
        // of the pair, otherwise the back image.
        if(AppConfig.isTypeFour() || AppConfig.isTypeOne()) {
            res = forward ? R.drawable.adult_play_forward : R.drawable.adult_play_back;
        } else if(AppConfig.isTypeTwo()) {
            res = forward ? R.drawable.child_play_forward : R.drawable.child_play_back;
        } else if (AppConfig.isTypeThree()) {
            res = forward ? R.drawable.edu_play_forward : R.drawable.edu_play_back;
        }
        seekImage.setImageResource(res);
        DrawableAnimator.startAnimation(seekImage);
        shown = false;
    }

    /**
     * The view must already have layout params from inflation; both sides go through ConvertUtils.dp2px before
     * being applied.
     */
    private void resizeView(View view, float vw, float vh) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.height = ConvertUtils.dp2px(vh);
        param.width = ConvertUtils.dp2px(vw);
        view.setLayoutParams(param);
    }

    /**
     * 隐藏Popup
     */
    public void hide() {
        // Errors from stopping the animation or from dismissing are printed and swallowed, so hide
        // can be called in any state.
        try {
            shown = false;
            if (seekImage != null) {
                DrawableAnimator.stopAnimation(seekImage);
            }
            dismiss();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void showFull() {
        //居中显示
        setWidth(ScreenUtils.getScreenWidth());
        setHeight(ScreenUtils.getScreenHeight());
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setClippingEnabled(false);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Layout sizes are in dp and text sizes in sp. This mode uses a 190x150 dp layout and a
        // 70x30 dp icon, the largest of the three modes.
        resizeView(seekLayout, 190, 150);
        resizeView(seekImage, 70, 30);
        progressText.setTextSize(18);
        durationText.setTextSize(18);
        deviceText.setTextSize(12);

        shown = true;
    }

    public void showCompact() {
        int height = 400;
        int width = 400;

        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setClippingEnabled(false);

        // A 400x400 pixel window shifted 400 pixels down from the top. Unlike the other two modes,
        // its size does not follow the screen.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, height);
        resizeView(seekLayout, 120, 80);
        resizeView(seekImage, 50, 30);
        progressText.setTextSize(12);
        durationText.setTextSize(12);
        deviceText.setTextSize(8);

        shown = true;
    }

    public void showMedium(int width, int height, int fixedHeight) {
        setWidth(ScreenUtils.getScreenWidth());
        setHeight(fixedHeight);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setClippingEnabled(false);

        // The vertical offset comes from DensityUtils.getTopOffset. The window spans the screen
        // width at the caller's fixedHeight.
        int y = DensityUtils.getTopOffset(context);

        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, y);

        resizeView(seekLayout, 120, 80);
        resizeView(seekImage, 35, 15);
        progressText.setTextSize(10);
        durationText.setTextSize(10);
        deviceText.setTextSize(7);

        shown = true;
    }

    public void updateProgress(int progress, double duration, boolean forward) {
        try {
            // formatTime takes whole units. The duration below is truncated by the int cast, so
            // 125.9 becomes 125.
            String sp = TimeFormatUtil.formatTime(progress);
            progressText.setText(sp);

            String sd = TimeFormatUtil.formatTime((int)duration);

            LogUtils.d("拖动进度: " + progress + "   时间: " + sp);

            durationText.setText(sd);
            // Changes the icon only when a show method has run since the last icon change.
            updateIcon(forward);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
