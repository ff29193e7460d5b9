/*
 * Builds a set of dot views that grow and fade in a staggered endless loop. The box is one third
 * of the screen wide and sits at the left or right edge. Building the view from XML runs init,
 * which reads the styleable attributes and creates each dot with its own repeating scale-and-fade
 * AnimationSet at the same list index. start() posts each dot's animation after a growing delay,
 * tagging the posts with a generation number. stop() clears the animations, and any stale posts
 * then skip themselves.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import cn.soldemex.R;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;

public class AnimRippleView extends RelativeLayout {

    public static final int DEFAULT_DURATION = 3000;
    public static final int DEFAULT_COUNT = 6;

    public static final float DEFAULT_SCALE = 6f;
    public static final int DEFAULT_DIRECTION = 0;

    /**
     * Index i holds the animation for dots.get(i); start() relies on both lists having the same
     * length and order.
     */
    public ArrayList<AnimationSet> animationSets;
    public boolean running = false;
    /**
     * Increased on each start() that begins a run; a delayed post fires only while it still
     * matches, so posts from an earlier run do nothing.
     */
    private int startGeneration = 0;

    public RelativeLayout.LayoutParams layoutParams;
    public int rippleColor;
    public float rippleWidth;
    public float rippleMaxRadius;
    public int duration;
    public int dotCount;
    public float scale;
    public int direction;
    public int delayStep;


    public Paint paint;
    public ArrayList<RippleDot> dots = new ArrayList<>();
    /**
     * This constructor never calls init, so dots stays empty, animationSets stays null and start()
     * posts nothing.
     */
    public AnimRippleView(Context context) {
        super(context, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.gray_light));
    }

    private void init(Context context, AttributeSet attrs) {

        // In the layout editor nothing is read or built, and the null check below is skipped too.
        if (isInEditMode()) return;

        if (null == attrs) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        // Attributes are read by index, so each index must match its position in
        // R.styleable.AnimRippleView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimRippleView);
        rippleColor = typedArray.getColor(0, getResources().getColor(R.color.gray_light));
        rippleWidth = typedArray.getDimension(5, getResources().getDimension(R.dimen.dp_2));
        rippleMaxRadius = typedArray.getDimension(2, getResources().getDimension(R.dimen.dp_60));
        duration = typedArray.getInt(1, DEFAULT_DURATION);
        dotCount = typedArray.getInt(3, DEFAULT_COUNT);
        scale = typedArray.getFloat(4, DEFAULT_SCALE);
        direction = typedArray.getInt(6, DEFAULT_DIRECTION);
        typedArray.recycle();

        // Spreads the start times evenly over one cycle: with the defaults, 3000 / 6 = 500 ms
        // between dots. A dotCount of 0 makes this integer division throw ArithmeticException.
        delayStep = duration / dotCount;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        rippleWidth = 0;
        paint.setColor(rippleColor);


        animationSets = new ArrayList<>();
        // One LayoutParams instance is shared by every dot, so all dots fill the same box: one
        // third of the screen width, full height, vertically centred, and pinned right when
        // direction is not 0.
        layoutParams = new LayoutParams(ScreenUtils.getScreenWidth() /3, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        if (direction != DEFAULT_DIRECTION) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        for (int i = 0; i < dotCount; i++) {

            RippleDot dot = new RippleDot(getContext());
            dot.setBackgroundResource(direction == 0 ? R.mipmap.ic_arv_left : R.mipmap.ic_arv_right);
            dot.setLayoutParams(layoutParams);
            addView(dot);
            dots.add(dot);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new LinearInterpolator());

            // the pivot sits on the edge the dots are aligned to
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, direction == 0 ? 0 : 1, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setInterpolator(new LinearInterpolator());

            // Fades over the same duration as the scale, so each dot is fully transparent as it
            // reaches full size, then both restart together.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setInterpolator(new LinearInterpolator());

            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);

            animationSets.add(animationSet);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!running) {
            running = true;
            final int generation = ++startGeneration;
            for (int i = 0; i < dots.size(); i++) {
                final int dotIndex = i;
                // Dot i starts after delayStep * i ms; with 6 dots 500 ms apart the starts fall at
                // 0, 500 … 2500 ms, keeping the dots evenly out of phase.
                dots.get(dotIndex).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pending posts are never removed, so this check is what keeps a stop()
                        // made before the delay, or a later start(), from being disturbed.
                        if (running && generation == startGeneration) {
                            dots.get(dotIndex).startAnimation(animationSets.get(dotIndex));
                        }
                    }
                }, delayStep * dotIndex);
            }
        }
    }

    public void stop() {
        running = false;
        for (RippleDot dot : dots) {
            // Ends each dot's infinite animation; because running is now false, a later start()
            // can begin a new run.
            dot.clearAnimation();
        }
    }


    public AnimRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public AnimRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);


        // Replaces the paint that init built from rippleColor with one in gray_light.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.gray_light));
    }

    public class RippleDot extends View {

        public RippleDot(Context context) {
            super(context);
            // Dots start hidden and draw nothing themselves, since onDraw is empty.
            setVisibility(INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
        }

    }
}
