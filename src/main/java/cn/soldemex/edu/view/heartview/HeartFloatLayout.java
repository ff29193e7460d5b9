/*
 * Each addHeart call adds a new ImageView, drives it with its own three-second linear
 * ValueAnimator and removes it when that animator ends. Several hearts can therefore fly at once,
 * and the layout keeps no list of them. The heart size is stored in dp and converted on each call.
 */
package cn.soldemex.edu.view.heartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * 直播间点赞飘心：每次 addHeart 在底部中间放一颗随机图片的心，沿一条随机的三次贝塞尔曲线
 * 飘到顶部，途中放大到原尺寸并逐渐变透明，到顶后移除。
 */
public class HeartFloatLayout extends FrameLayout {

    public static final long DURATION = 3000;

    /**
     * The drawables to pick from at random; with an empty array, addHeart does nothing.
     */
    public int[] resources = new int[0];
    /** 心的宽高，dp */
    public int heartWidth = 37;
    public int heartHeight = 37;
    public final Random random = new Random();

    public HeartFloatLayout(Context context) {
        super(context);
    }

    public HeartFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(int width, int height) {
        this.heartWidth = width;
        this.heartHeight = height;
    }

    public void setResources(int[] resources) {
        this.resources = resources != null ? resources : new int[0];
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void addHeart() {
        // Skips any call made before layout, while width or height is still 0, since every
        // position depends on the measured size.
        if (resources.length == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final int width = dp(heartWidth);
        final int height = dp(heartHeight);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(resources[random.nextInt(resources.length)]);
        addView(heart, new LayoutParams(width, height));

        // 起点在底部中间，终点在顶部随机位置，两个控制点在中间高度左右摇摆
        final PointF start = new PointF((getWidth() - width) / 2f, getHeight() - height);
        // The x range leaves out the heart's width so the heart stays inside horizontally.
        // Math.max keeps the nextInt bound at 1 or more, so x is 0 when the heart is wider than
        // the layout.
        final PointF end = new PointF(random.nextInt(Math.max(1, getWidth() - width)), 0);
        final PointF control1 = new PointF(random.nextInt(Math.max(1, getWidth() - width)), getHeight() * 2 / 3f);
        final PointF control2 = new PointF(random.nextInt(Math.max(1, getWidth() - width)), getHeight() / 3f);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // A cubic Bezier: at t = 0.5, each coordinate is 0.125 start plus 0.375 control1
                // plus 0.375 control2 plus 0.125 end.
                float x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
                float y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
                heart.setX(x);
                heart.setY(y);
                // 前 10% 从小放大到原尺寸
                float scale = Math.min(1f, 0.3f + t * 7);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
                // Fades linearly and becomes fully transparent exactly when the heart reaches the
                // top.
                heart.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
