// Stand-in for com.haohaohu.frameanimview.FrameAnimView, written for this project: an ImageView that
// holds the frame animation (field b) its subclass plays on it; the animation stops when it is detached.
package com.haohaohu.frameanimview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrameAnimView extends ImageView {

    protected FrameAnimation b;

    public FrameAnimView(Context context) {
        super(context);
    }

    public FrameAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (b != null) {
            b.stop();
        }
        super.onDetachedFromWindow();
    }
}
