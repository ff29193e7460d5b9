/*
 * A custom Android View that draws a gauge: a background arc, a progress arc over the same bounds,
 * an optional dot at the start angle, and a value text with an optional unit beside it. The
 * constructor reads styled attributes into boxed fields, with defaults from AppConfig, and then
 * builds the paints from them. onSizeChanged sets the center, the radius and the arc bounds that
 * the draw methods read, so drawing depends on it having run. setValue starts a ValueAnimator from
 * the current percent to value/maxValue, and each tick stores the new percent, reformats the text
 * and redraws. The setters return the view so calls can be chained.
 */
package cn.soldemex.edu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.video.R;
import app.util.DensityUtils;
import app.video.download.dialog.AppConfig;
import app.video.download.dialog.ValueFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义仪表盘
 **/



public final class MyCircleProgressView extends View {

    @Nullable
    public Integer valueColor;
    @Nullable
    public Float sweepAngle;
    @Nullable
    public Float startAngle;
    @Nullable
    public Paint smallCirPaint;
    @Nullable
    public SweepGradient sweepGradient;
    @Nullable
    public Integer shadowColor;
    @Nullable
    public CharSequence hint;
    @Nullable
    public Point centerPosition;
    @Nullable
    public Float maxValue;
    @Nullable
    public Float shadowSize;
    @Nullable
    public Integer smallCirColor;
    @Nullable
    public Integer gradientColorsRes;
    @Nullable
    public Boolean isGradient;
    @Nullable
    public Float percent;
    @Nullable
    public Float bgCirWidth;
    @Nullable
    public String value;
    @Nullable
    public Boolean smallCircleEnable;
    @Nullable
    public TextPaint hintPaint;
    @Nullable
    public Integer unitColor;
    @Nullable
    public Float radius;
    @Nullable
    public Paint bgCirPaint;
    @Nullable
    public RectF rectF;
    @Nullable
    public TextPaint valuePaint;
    @Nullable
    public Float hintSize;
    @Nullable
    public Float unitSize;
    @Nullable
    public Integer hintColor;
    @Nullable
    public Paint cirPaint;
    @Nullable
    public Boolean shadowIsShow;
    @Nullable
    public ValueAnimator animator;
    @Nullable
    public Integer cirColor;
    @Nullable
    public Float cirWidth;
    @Nullable
    public Boolean isAnim;
    @Nullable
    public TextPaint unitPaint;
    @Nullable
    public CharSequence unit = "%";
    @Nullable
    public Integer animTime;
    @Nullable
    public Integer digit;
    @Nullable
    public Float outerRadius;
    @Nullable
    public Integer bgCirColor;
    @Nullable
    public Float valueSize;
    @Nullable
    public Boolean antiAlias;
    @Nullable
    public int[] gradientColors = new int[]{Color.BLACK, Color.GRAY, Color.BLUE};
    @Nullable
    public Float smallCirWidth;


    public MyCircleProgressView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE; software rendering lets the shadow layer that
        // drawArc sets on cirPaint be drawn.
        this.setLayerType(1, ((Paint) null));
        // Starting at 0 means the first setValue animates up from empty, and the progress arc has
        // zero sweep until then.
        this.percent = Float.valueOf(0);
        this.centerPosition = new Point();
        this.rectF = new RectF();
        // This placeholder gives startAnim an animator to cancel on its first call; startAnim
        // replaces it every time.
        this.animator = new ValueAnimator();
        // initAttrs must run before initPaint because initPaint unboxes the fields that initAttrs
        // fills.
        this.initAttrs(attrs, context);
        this.initPaint();
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        // The shadow is re-applied on every draw, so a change from setShadowEnable shows at the
        // next invalidate.
        if (this.shadowIsShow.booleanValue()) {
            this.cirPaint.setShadowLayer(this.shadowSize.floatValue(), 0f, 0f, this.shadowColor.intValue());
        } else {
            this.cirPaint.clearShadowLayer();
        }

        arg8Draw(canvas);
        canvas.restore();
    }

    private void arg8Draw(Canvas canvas) {
        // Both arcs use degrees on the Android canvas, measured clockwise from 3 o'clock. For
        // example, with startAngle 135, sweepAngle 270 and percent 0.5, the background runs from
        // 135 through 405 and the progress arc covers the first 135 of those degrees.
        canvas.drawArc(this.rectF, this.startAngle.floatValue(), this.sweepAngle.floatValue(), false, this.bgCirPaint);
        canvas.drawArc(this.rectF, this.startAngle.floatValue(), this.sweepAngle.floatValue() * this.percent.floatValue(), false, this.cirPaint);
    }

    // Places a dot on the ring at the start angle, one quadrant at a time
    private void drawSmallCircle(Canvas canvas) {
        // This folds any angle into [0, 360), for example -90 → 270 and 450 → 90, so that one of
        // the quadrant branches below matches.
        float startAngle = ((this.startAngle.floatValue() % 360f) + 360f) % 360f;
        Float x = null;
        Float y;
        if (0.0 <= startAngle && startAngle <= 90.0) {
            // Each branch reduces to x = cx + r·cos(a) and y = cy + r·sin(a), and y grows
            // downward. For example, a = 135 takes the second branch and gives cx − r·cos45 and cy
            // + r·sin45, a point at lower left that matches where drawArc starts. On a boundary
            // such as 90, the first branch that matches wins.
            x = (float) (this.centerPosition.x + this.radius * Math.sin((90 - startAngle) * Math.PI / 180));
            y = (float) (this.centerPosition.y + this.radius * Math.cos((90 - startAngle) * Math.PI / 180));
        } else if (90.0 <= startAngle && startAngle <= 180.0) {
            x = (float) (this.centerPosition.x - this.radius * Math.cos((180 - startAngle) * Math.PI / 180));
            y = (float) (this.centerPosition.y + this.radius * Math.sin((180 - startAngle) * Math.PI / 180));
        } else if (180.0 <= startAngle && startAngle <= 270.0) {
            x = (float) (this.centerPosition.x - this.radius * Math.sin((270 - startAngle) * Math.PI / 180));
            y = (float) (this.centerPosition.y - this.radius * Math.cos((270 - startAngle) * Math.PI / 180));
        } else if (270.0 <= startAngle && startAngle <= 360.0) {
            x = (float) (this.centerPosition.x + this.radius * Math.sin((startAngle - 270) * Math.PI / 180));
            y = (float) (this.centerPosition.y - this.radius * Math.cos((startAngle - 270) * Math.PI / 180));
        } else {
            y = null;
        }

        // Half the width is used as the radius, so smallCirWidth sets the dot's diameter.
        canvas.drawCircle(x, y, this.smallCirWidth / 2, this.smallCirPaint);
    }

    private void drawText(Canvas canvas) {
        // valuePaint is center-aligned, so x is the text's center and y is its baseline. The 5dp
        // and 14dp offsets move it 2.5dp left and 7dp down from the view center.
        canvas.drawText(this.value, (this.centerPosition.x - (DensityUtils.dpToPx(this.getContext(), 5.0f) / 2)), (this.centerPosition.y + (DensityUtils.dpToPx(this.getContext(), 14.0f) / 2)), this.valuePaint);
        if (this.unit == null || this.unit.equals("")) {
            return;
        }


        // unitPaint is left-aligned, so the unit starts at the right edge of the value text
        // (center plus half its measured width) less 3dp. Its baseline is 2dp above center, which
        // puts it higher than the value's baseline.
        canvas.drawText(String.valueOf(this.unit), ((this.centerPosition.x + (this.valuePaint.measureText(String.valueOf(this.value)) / 2))
                - (DensityUtils.dpToPx(this.getContext(), 6.0f) / 2)), (this.centerPosition.y - DensityUtils.dpToPx(this.getContext(), 2.0f)), this.unitPaint);
    }

    private void initAttrs(@Nullable AttributeSet attrs, Context context) {
        // The integer indices passed to the getters below are positions in the
        // R.styleable.MyCircleProgressView array, so they must follow that styleable's declaration
        // order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCircleProgressView);

        this.antiAlias = Boolean.valueOf(typedArray.getBoolean(1, AppConfig.companion.isFlagOne()));
        this.smallCircleEnable = Boolean.valueOf(typedArray.getBoolean(18, AppConfig.companion.isFlagFive()));
        this.isAnim = Boolean.valueOf(typedArray.getBoolean(8, AppConfig.companion.isFlagThree()));
        this.digit = Integer.valueOf(typedArray.getInt(2, AppConfig.companion.getCountValue()));
        this.bgCirColor = Integer.valueOf(typedArray.getColor(9, Color.GRAY));
        this.bgCirWidth = Float.valueOf(typedArray.getDimension(10, AppConfig.companion.getSizeSmall()));
        this.cirColor = Integer.valueOf(typedArray.getColor(11, Color.YELLOW));
        this.cirWidth = Float.valueOf(typedArray.getDimension(12, (AppConfig.companion.getSizeLarge())));
        this.smallCirColor = Integer.valueOf(typedArray.getColor(17, Color.WHITE));
        this.smallCirWidth = Float.valueOf(typedArray.getDimension(19, AppConfig.companion.getMarginSmall()));
        this.animTime = Integer.valueOf(typedArray.getInt(0, AppConfig.companion.getLimit()));
        this.value = typedArray.getString(25);
        this.maxValue = Float.valueOf(typedArray.getFloat(13, AppConfig.companion.getScaleMax()));
        this.startAngle = Float.valueOf(typedArray.getFloat(20, AppConfig.companion.getAngleStart()));
        this.sweepAngle = Float.valueOf(typedArray.getFloat(21, AppConfig.companion.getAngleFull()));
        this.valueSize = Float.valueOf(typedArray.getDimension(27, AppConfig.companion.getMarginMedium()));
        this.valueColor = Integer.valueOf(typedArray.getColor(26, Color.BLACK));
        this.hint = typedArray.getString(4);
        this.hintSize = Float.valueOf(typedArray.getDimension(6, AppConfig.companion.getPaddingMedium()));
        this.hintColor = Integer.valueOf(typedArray.getColor(5, Color.GRAY));
        // This overwrites the field's "%" initial value. TypedArray.getString returns null for an
        // unset attribute, and in that case drawText skips the unit.
        this.unit = typedArray.getString(22);

        this.unitSize = typedArray.getDimension(24, AppConfig.companion.getMarginTiny());
        this.unitColor = Integer.valueOf(typedArray.getColor(23, Color.GRAY));
        this.shadowColor = Integer.valueOf(typedArray.getColor(14, Color.BLACK));
        this.shadowIsShow = Boolean.valueOf(typedArray.getBoolean(15, AppConfig.companion.isFlagTwo()));
        // This is read with getFloat rather than getDimension, so the value is used as written,
        // with no density scaling.
        this.shadowSize = typedArray.getFloat(16, AppConfig.companion.getPaddingSmall());
        this.isGradient = Boolean.valueOf(typedArray.getBoolean(7, AppConfig.companion.isFlagFour()));
        // A resource id of 0 means none was given, so gradientColors keeps its black, gray and
        // blue initial array.
        this.gradientColorsRes = Integer.valueOf(typedArray.getResourceId(3, 0));

        if (this.gradientColorsRes.intValue() != 0) {
            Resources resources = this.getResources();
            this.gradientColors = resources.getIntArray(this.gradientColorsRes.intValue());
        }

        // The TypedArray is recycled only after every read above; reading from it afterwards is
        // not allowed.
        typedArray.recycle();
    }

    private void initPaint() {
        this.cirPaint = new Paint();
        this.cirPaint.setAntiAlias(this.antiAlias.booleanValue());
        this.cirPaint.setStyle(Paint.Style.STROKE);
        this.cirPaint.setStrokeWidth(this.cirWidth.floatValue());
        // Round caps stretch each end of the arc by half the stroke width beyond the swept angle.
        this.cirPaint.setStrokeCap(Paint.Cap.ROUND);
        this.cirPaint.setColor(this.cirColor.intValue());

        this.bgCirPaint = new Paint();
        this.bgCirPaint.setAntiAlias(this.antiAlias.booleanValue());
        this.bgCirPaint.setStyle(Paint.Style.STROKE);
        this.bgCirPaint.setStrokeWidth(this.bgCirWidth.floatValue());
        this.bgCirPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bgCirPaint.setColor(this.bgCirColor.intValue());

        this.smallCirPaint = new Paint();
        this.smallCirPaint.setAntiAlias(this.antiAlias.booleanValue());
        this.smallCirPaint.setStyle(Paint.Style.FILL);
        this.smallCirPaint.setStrokeCap(Paint.Cap.ROUND);
        this.smallCirPaint.setColor(this.smallCirColor.intValue());

        this.valuePaint = new TextPaint();
        this.valuePaint.setAntiAlias(this.antiAlias.booleanValue());
        this.valuePaint.setTextSize(this.valueSize.floatValue());
        this.valuePaint.setColor(this.valueColor.intValue());
        // drawText depends on this center alignment to place the value on centerPosition.x.
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint.setTypeface(Typeface.DEFAULT_BOLD);

        this.hintPaint = new TextPaint();
        this.hintPaint.setAntiAlias(this.antiAlias.booleanValue());
        this.hintPaint.setTextSize(this.hintSize.floatValue());
        this.hintPaint.setColor(this.hintColor.intValue());
        this.hintPaint.setTextAlign(Paint.Align.CENTER);

        this.unitPaint = new TextPaint();
        this.unitPaint.setAntiAlias(this.antiAlias.booleanValue());
        this.unitPaint.setTextSize(this.unitSize.floatValue());
        this.unitPaint.setColor(this.unitColor.intValue());
        this.unitPaint.setTextAlign(Paint.Align.LEFT);
    }

    public static final void onAnimationUpdate(MyCircleProgressView view, ValueAnimator animation) {
        // The animated value is a fraction of the full sweep, and arg8Draw multiplies sweepAngle
        // by it.
        view.percent = ((Float) animation.getAnimatedValue());
        String value;
        if (view.isAnim.booleanValue()) {
            // With isAnim set, the text counts up with the arc. For example, animating toward 0.75
            // with maxValue 100 shows 50 formatted to digit when percent reaches 0.5.
            value = ValueFormatter.Companion.format((view.percent.floatValue() * view.maxValue.floatValue()), view.digit.intValue());
        } else {
            // Without isAnim, the stored text is parsed and reformatted on each tick. setValue
            // starts an animation only after isNum has accepted the text.
            value = ValueFormatter.Companion.format((Double.parseDouble(view.value)), view.digit.intValue());
        }
        view.value = value;
        // postInvalidate queues a redraw on the UI thread.
        view.postInvalidate();
    }

    private void startAnim(float start, float end, int animTime) {
        if (this.animator != null) {
            // Cancelling the running animator stops two animators from both writing percent.
            this.animator.cancel();
        }
        // For example, setValue("30", 60) with percent 0 animates from 0 to 0.5 over animTime
        // milliseconds.
        this.animator = ValueAnimator.ofFloat(start, end);
        this.animator.setDuration(((long) animTime));
        this.animator.addUpdateListener(animation -> onAnimationUpdate(this, animation));
        this.animator.start();
    }

    private void sweepGradientCircle() {
        // The gradient is centered on centerPosition, so it is only placed right after
        // onSizeChanged. A null positions array spreads the colors evenly around the circle.
        this.sweepGradient = new SweepGradient(this.centerPosition.x, this.centerPosition.y, this.gradientColors, null);
        this.cirPaint.setShader(this.sweepGradient);
    }


    /**
     * Anything Double.parseDouble accepts returns true, including "NaN", "1e3" and text with
     * surrounding whitespace. Any exception from the parse returns false.
     */
    public final boolean isNum(@NotNull String str) {
        try {
            Double.parseDouble(str);
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The new duration applies to the next startAnim call, not to an animation already running.
     */
    public final @NotNull MyCircleProgressView setAnimTime(int animTime) {
        this.animTime = Integer.valueOf(animTime);
        this.invalidate();
        return this;
    }

    /**
     * onAnimationUpdate reads digit on each tick, so a running animation uses the new value from
     * its next frame.
     */
    public final @NotNull MyCircleProgressView setDigit(int digit) {
        this.digit = Integer.valueOf(digit);
        this.invalidate();
        return this;
    }

    public final @NotNull MyCircleProgressView setGradientColors(@NotNull int[] gradientColors) {
        this.gradientColors = gradientColors;
        // This rebuilds the shader immediately, even when isGradient is false. onSizeChanged
        // builds it again once layout sets the center.
        this.sweepGradientCircle();
        return this;

    }

    public final @NotNull MyCircleProgressView setIsGradient(boolean isGradient) {
        this.isGradient = isGradient;
        if (isGradient) {
            this.sweepGradientCircle();
        } else {
            this.cirPaint.setShader(null);
        }
        this.invalidate();
        return this;
    }

    public final @NotNull MyCircleProgressView setShadowEnable(boolean enable) {
        this.shadowIsShow = Boolean.valueOf(enable);
        this.invalidate();
        return this;
    }

    public final @NotNull MyCircleProgressView setSmallCircleEnable(boolean enable) {
        this.smallCircleEnable = Boolean.valueOf(enable);
        this.invalidate();
        return this;
    }

    /**
     * A maxValue of 0 gives an infinite or NaN target through float division rather than an
     * exception. Text that isNum rejects is stored as is, and percent stays unchanged.
     */
    public final @NotNull MyCircleProgressView setValue(@NotNull String value, float maxValue) {
        if (this.isNum(value)) {
            this.value = value;
            this.maxValue = Float.valueOf(maxValue);
            this.startAnim(this.percent.floatValue(), Float.parseFloat(value) / maxValue, this.animTime.intValue());
        } else {
            this.value = value;
        }
        return this;
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);

        // The text is drawn first, so the arcs and the dot paint over it where they overlap.
        this.drawText(canvas);
        this.drawArc(canvas);

        if ((this.smallCircleEnable.booleanValue())) {
            this.drawSmallCircle(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.i("CircleProgress", "w==>" + w);
        Log.i("CircleProgress", "h==>" + h);

        // Integer division puts the center on a whole pixel.
        this.centerPosition.x = w / 2;
        this.centerPosition.y = h / 2;


        Float strokeWidth = Float.valueOf(Math.max(this.cirWidth, this.bgCirWidth));

        // For example, with w = h = 300, no padding and stroke widths 10 and 6, strokeWidth is 10
        // and the diameter is 280. That gives outerRadius 140, radius 145 and rectF from 5 to 295,
        // so the stroke's outer edge reaches exactly 0 and 300.
        Float diameter = Float.valueOf(Math.min(((float) (w - this.getPaddingLeft() - this.getPaddingRight())) - (2 * strokeWidth), ((float) (h - this.getPaddingBottom() - this.getPaddingTop())) - (2 * strokeWidth)));

        this.outerRadius = Float.valueOf((diameter / 2));
        this.radius = Float.valueOf(this.outerRadius + (strokeWidth / 2));

        this.rectF.left = this.centerPosition.x - this.outerRadius - (strokeWidth / 2);
        this.rectF.top = this.centerPosition.y - this.outerRadius - (strokeWidth / 2);
        this.rectF.right = this.centerPosition.x + this.outerRadius + (strokeWidth / 2);
        this.rectF.bottom = this.centerPosition.y + this.outerRadius + (strokeWidth / 2);

        // The shader depends on the center, so it is rebuilt whenever the size changes.
        if ((this.isGradient.booleanValue())) {
            this.sweepGradientCircle();
        }
    }

    public void reset() {
    }
}
