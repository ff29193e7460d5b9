/*
 * Shows a full-screen transparent overlay with an animated speed icon. show opens the window over
 * the Activity's decor view, picks the icon from AppConfig and starts the animation. hide stops
 * the animation and dismisses only while the window is showing, so calling it again does no harm.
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

import app.util.AppConfig;
import app.util.DrawableAnimator;

import app.player.util.SpeedOptions;

import com.blankj.utilcode.util.ScreenUtils;

public class SpeedPopup extends PopupWindow {

    public Context context;
    public LayoutInflater inflater;
    public ImageView speedImage;
    public SpeedOptions.SpeedListener speedListener;

    public SpeedPopup(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_three_speed_view, null);
        bindViews(view);
        setContentView(view);
    }

    private void bindViews(View view) {
        speedImage = (ImageView) view.findViewById(R.id.iv_speed);
    }

    /**
     * 隐藏Popup
     */
    public void hide() {
        if(speedImage != null){
            DrawableAnimator.stopAnimation(speedImage);
        }
        // Guarding with isShowing lets hide run before show or after an earlier hide.
        if(isShowing()){
            dismiss();
        }
    }

    public void show(int width, int height) {
        int pWidth = ScreenUtils.getScreenWidth();
        int pHeight = ScreenUtils.getScreenHeight();

        setWidth(pWidth);
        setHeight(pHeight);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setClippingEnabled(false);

        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM,0, 0);

        // Type one gets the speed_red drawable and every other type gets speed_yellow. The image
        // is set after the window opens and is animated right away.
        if(AppConfig.isTypeOne()){
            speedImage.setImageResource(R.drawable.speed_red);
        }else{
            speedImage.setImageResource(R.drawable.speed_yellow);
        }
        //开启动画
        DrawableAnimator.startAnimation(speedImage);
    }
}
