/*
 * Every event that can change whether the image should animate funnels into updateAnimation: a new
 * image, attaching, or a visibility change. That method starts an Animatable drawable only while
 * the view is attached and shown, and stops it otherwise. When the image is replaced, the outgoing
 * drawable is stopped first so it does not keep running once it is no longer displayed. Drawables
 * that are not Animatable are left untouched.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 播放帧动画的图片（加载中动画）：图片是 animation-list 等可动画的图时，
 * 显示在屏幕上就播放，隐藏或移出窗口时停止。
 */
public class AnimatorImageView extends AppCompatImageView {

    public AnimatorImageView(Context context) {
        super(context);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Stops the outgoing drawable while getDrawable still returns it; after super it would
        // return the new one.
        stopAnimation();
        super.setImageDrawable(drawable);
        updateAnimation();
    }

    @Override
    public void setImageResource(int resId) {
        stopAnimation();
        super.setImageResource(resId);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof Animatable)) {
            return;
        }
        // isShown also checks every ancestor, so hiding a parent stops the animation too.
        if (isAttachedToWindow() && isShown()) {
            // Repeated attach or visibility events call start only on an animation that is not
            // already running.
            if (!((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).start();
            }
        } else {
            ((Animatable) drawable).stop();
        }
    }

    private void stopAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
