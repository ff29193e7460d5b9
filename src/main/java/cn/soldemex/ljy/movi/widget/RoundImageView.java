/*
 * Each onDraw clips the canvas to the largest circle that fits the view, rotates it by the stored
 * angle, lets the image view draw, then restores the canvas; while playing it advances the angle
 * and asks for the next frame.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形唱片封面：图片裁成圆形；setPlaying(true) 时绕中心匀速转动（每圈 20 秒），
 * setPlaying(false) 停在当前角度。
 */
public class RoundImageView extends AppCompatImageView {

    /** 每帧（约 16 ms）转过的角度 */
    public static final float DEGREES_PER_FRAME = 360f * 16 / 20000;

    public final Path clipPath = new Path();
    public boolean playing = false;
    public float rotation = 0;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clipPath.reset();
        // The radius is half the shorter side, so a non-square view still gets a full circle
        // centred in it.
        clipPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        // Rotation is applied before the image draws, so the picture turns inside the fixed
        // circular clip.
        canvas.rotate(rotation, cx, cy);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (playing) {
            // The angle grows by 0.288 degrees on each draw, about 1250 draws per turn; the modulo
            // keeps it within 0 to 360, and setPlaying(false) just ends the chain of redraws.
            rotation = (rotation + DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}
