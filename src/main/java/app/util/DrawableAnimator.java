/*
 * Starts or stops the animated drawable of an ImageView and keeps the last one touched in a shared
 * static field; the drawable must implement Animatable, or the cast throws ClassCastException.
 */
package app.util;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

public class DrawableAnimator {

    public static Animatable currentAnimation;

    public static void startAnimation(ImageView target) {
        currentAnimation = (Animatable) target.getDrawable();
        if (currentAnimation != null)
            currentAnimation.start();
    }

    public static void stopAnimation(ImageView target) {
        currentAnimation = (Animatable) target.getDrawable();
        if (currentAnimation != null && currentAnimation.isRunning())
            currentAnimation.stop();
    }
}
