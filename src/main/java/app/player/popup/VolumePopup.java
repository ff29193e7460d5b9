/*
 * Shows a volume bar across the top part of an Activity window. setLevel2 drives the bar by
 * setting the level of the image's drawable. show only sizes and places the window, so the two
 * calls can come in either order.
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

import app.util.DensityUtils;

import com.blankj.utilcode.util.ScreenUtils;

public class VolumePopup extends PopupWindow {

    public Context context;
    public LayoutInflater inflater;
    public ImageView levelImage;

    public VolumePopup(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_portrait_volume_view, null);
        bindViews(view);
        setContentView(view);
    }

    private void bindViews(View view) {
        levelImage = (ImageView) view.findViewById(R.id.iv_progress_voice_1);
    }

    public void hide() {
        dismiss();
    }

    /**
     * 0-1.0
     */
    public void setLevel2(float volume) {
        // Drawable levels run from 0 to 10000, so a volume of 0.35 becomes 3500. The cast
        // truncates, so 0.99995 gives 9999. The bar changes only if the drawable reacts to its
        // level.
        levelImage.getDrawable().setLevel((int)(volume * 10000));
    }

    /**
     * Spans the width from ScreenUtils.getScreenWidth() with the given fixed height, 50 dp below the top of the decor
     * view.
     */
    public void show(int width, int height, int fixedHeight) {
        setWidth(ScreenUtils.getScreenWidth());
        // fixedHeight is used as a pixel value, the same unit as the width from ScreenUtils.
        setHeight(fixedHeight);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));

        setClippingEnabled(false);

        int y = DensityUtils.dp2px(context, 50);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, y);
    }
}
