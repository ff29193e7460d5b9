/*
 * Inflates a layout chosen by the caller into the draggable floating view and keeps its icon
 * ImageView for setIconImage.
 */
package cn.soldemex.edu.view.floatView;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import cn.soldemex.R;

/**
 * 默认的悬浮窗：把给定布局填进自己，布局里的 ImageView（id icon）显示图标。
 */
public class EnFloatingView extends FloatingMagnetView {

    public ImageView iconView;

    public EnFloatingView(Context context, @LayoutRes int resource) {
        super(context, null);
        inflate(context, resource, this);
        // The layout needs a view with id icon. Without one, iconView is null and setIconImage
        // throws NullPointerException.
        iconView = findViewById(R.id.icon);
    }

    public void setIconImage(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
