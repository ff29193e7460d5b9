/*
 * A plain LinearLayout that only carries one public string, set through setClassname or directly,
 * and adds no drawing, layout or touch behaviour of its own.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 中插广告位，和 AdVideoView、AdPauseVideoView 一样记下所在页面的类名（广告统计用）。
 */
public class AdMiddleView extends LinearLayout {

    public String classname;

    public AdMiddleView(Context context) {
        super(context);
    }

    public AdMiddleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
