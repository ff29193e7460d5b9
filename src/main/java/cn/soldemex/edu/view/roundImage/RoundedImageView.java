/*
 * Only forwards its two constructors to RoundRectImageView and adds nothing of its own, so all
 * drawing comes from that parent class.
 */
package cn.soldemex.edu.view.roundImage;

import android.content.Context;
import android.util.AttributeSet;

import cn.soldemex.ljy.movi.widget.RoundRectImageView;

/**
 * 首页直播封面的圆角图片，同 RoundRectImageView。
 */
public class RoundedImageView extends RoundRectImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
