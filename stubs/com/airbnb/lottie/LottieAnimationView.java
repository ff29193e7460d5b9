// Stand-in for com.airbnb.lottie.LottieAnimationView, written for this project: an ImageView whose
// animation progress is its drawable's level; cancelAnimation() cancels a running animation. It
// decodes no Lottie JSON.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops any animation running on the view, where it is. */
    public void cancelAnimation() {
        clearAnimation();
    }

    /** Moves the animation to this fraction (0 to 1) of its length. */
    public void setProgress(float progress) {
        setImageLevel(Math.round(Math.max(0f, Math.min(1f, progress)) * 10000));
    }
}
