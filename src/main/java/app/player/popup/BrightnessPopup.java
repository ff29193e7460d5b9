/*
 * Shows a screen-wide brightness indicator popup near the top of the activity window;
 * setBrightness maps a fraction onto the icon drawable's level, show places the window and
 * dismissPopup removes it.
 */
package app.player.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.soldemex.R;

import common.helper.android.util.ScreenUtil;

import app.util.DensityUtils;

public class BrightnessPopup extends PopupWindow {

    private LayoutInflater inflater;
    private Context context;

    private ImageView brightnessIcon;

    public BrightnessPopup(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.popup_portrait_brightness_view, null);
        bindViews(rootView);
        setContentView(rootView);
    }





    private void bindViews(View rootView) {
        brightnessIcon = (ImageView) rootView.findViewById(R.id.iv_progress_light_1);
    }

    public void dismissPopup() {
        dismiss();
    }

    /**
     * Scales the fraction to a drawable level out of 10000 and casts it down, e.g. 0.35 gives 3500
     * and 0.99999 gives 9999.
     */
    public void setBrightness(float num) {
        brightnessIcon.getDrawable().setLevel((int) (num * 10000.0F));
    }

    /**
     * percent is used directly as the window height in pixels; the context must be an Activity,
     * whose decor view anchors the popup 50 dp below the top.
     */
    public void show(int x, int y, int percent) {
        setWidth(ScreenUtil.getScreenWidth());
        setHeight(percent);

        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent)); // 设置背景透明

        // 允许弹窗超出屏幕边界
        setClippingEnabled(false);
        int height = DensityUtils.dpToPx(context, 50.0F);

        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, height);

    }

}
