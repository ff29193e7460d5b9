/*
 * Turns ShapeConfig values into Android drawables and installs them as view backgrounds.
 * readConfig fills a config from styled attributes. applyBackground copies the view's selected
 * state into that config, builds GradientDrawables with createDrawable and wraps them in a
 * StateListDrawable, adding a pressed entry when pressed colors exist. Without pressed colors and
 * with a nonzero gravity, the shape is layered with insets so only the sides named in gravity keep
 * their stroke.
 */
package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;

import app.R;

public class ShapeDrawables {

    /**
     * 创建drawable
     * @param config shape
     * @return drawable
     */
    public static GradientDrawable createDrawable(ShapeConfig config) {
        // Builds one drawable from the config's current selected and pressed flags, so callers
        // must set those flags first.
        GradientDrawable gd = new GradientDrawable();

        // 填充颜色
        int startColor = config.getStartColor();
        int centerColor = config.getCenterColor();
        int endColor = config.getEndColor();
        int solidColor = config.getSolidColor();

        // 渐变色
        if (startColor != Color.TRANSPARENT && endColor != Color.TRANSPARENT) {
            if (centerColor != Color.TRANSPARENT)
                gd.setColors(new int[]{startColor, centerColor, endColor});
            else {
                gd.setColors(new int[]{startColor, endColor});
            }
            gd.setOrientation(toOrientation(config.gradientOrientation));

            // 纯色
        } else if (solidColor != Color.TRANSPARENT) {
            gd.setColor(solidColor);
        }

        // 边框
        int strokeColor = config.getStrokeColor();
        float strokeWidth = config.getStrokeWidth();
        float dashWidth = config.getDashWidth();
        float dashGap = config.getDashGap();

        // 虚线(实线)
        if (strokeColor != Color.TRANSPARENT && strokeWidth != 0) {
            if (dashWidth != 0 && dashGap != 0)
                gd.setStroke((int) strokeWidth, strokeColor, dashWidth, dashGap);
            else
                gd.setStroke((int) strokeWidth, strokeColor);
        }

        // 图形 默认：矩形GradientDrawable.RECTANGLE
        gd.setShape(config.shape);

        // A nonzero gravity returns before any radius is applied, so those shapes keep square
        // corners.
        if (config.gravity != 0) {
            return gd;
        }

        float topLeft = config.topLeftRadius;
        float bottomRight = config.bottomRightRadius;
        float bottomLeft = config.bottomLeftRadius;
        float topRight = config.topRightRadius;

        // 圆角半径
        if (topLeft != 0 || bottomRight != 0 || bottomLeft != 0 || topRight != 0) {
            gd.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
        } else {
            float radius = config.cornerRadius;
            if (radius > 0) {
                gd.setCornerRadius(radius);
            }
        }

        return gd;
    }

    /**
     * Inverse of toOrientation. Null or any unlisted orientation maps to 1.
     */
    public static int toOrientationIndex(GradientDrawable.Orientation orientation) {
        if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
            return 1;
        } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
            return 2;
        } else if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
            return 3;
        } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
            return 4;
        } else if (orientation == GradientDrawable.Orientation.TR_BL) {
            return 5;
        } else if (orientation == GradientDrawable.Orientation.BR_TL) {
            return 6;
        } else if (orientation == GradientDrawable.Orientation.BL_TR) {
            return 7;
        } else if (orientation == GradientDrawable.Orientation.TL_BR) {
            return 8;
        }
        return 1;
    }

    /**
     * Indices 1 to 8 each select one orientation, and any other value falls back to LEFT_RIGHT.
     */
    public static GradientDrawable.Orientation toOrientation(int index) {
        if (index == 1) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        } else if (index == 2) {
            return GradientDrawable.Orientation.RIGHT_LEFT;
        } else if (index == 3) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        } else if (index == 4) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        } else if (index == 5) {
            return GradientDrawable.Orientation.TR_BL;
        } else if (index == 6) {
            return GradientDrawable.Orientation.BR_TL;
        } else if (index == 7) {
            return GradientDrawable.Orientation.BL_TR;
        } else if (index == 8) {
            return GradientDrawable.Orientation.TL_BR;
        }
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    /**
     * 获取配置内容
     *
     * @param context 上下文
     * @param attrs   AttributeSet
     * @return ShapeConfig
     */
    public static ShapeConfig readConfig(Context context, AttributeSet attrs) {
        ShapeConfig config = new ShapeConfig();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        // 背景
        config.normalSolidColor = ta.getColor(27, Color.TRANSPARENT);
        config.selectedSolidColor = ta.getColor(18, Color.TRANSPARENT);
        config.pressedSolidColor = ta.getColor(12, Color.TRANSPARENT);
        config.normalStartColor = ta.getColor(28, Color.TRANSPARENT);
        config.normalCenterColor = ta.getColor(3, Color.TRANSPARENT);
        config.normalEndColor = ta.getColor(9, Color.TRANSPARENT);
        config.selectedStartColor = ta.getColor(19, Color.TRANSPARENT);
        config.selectedCenterColor = ta.getColor(15, Color.TRANSPARENT);
        config.selectedEndColor = ta.getColor(17, Color.TRANSPARENT);
        config.pressedStartColor = ta.getColor(13, Color.TRANSPARENT);
        config.pressedCenterColor = ta.getColor(10, Color.TRANSPARENT);
        config.pressedEndColor = ta.getColor(11, Color.TRANSPARENT);
        // The default of 1 maps to LEFT_RIGHT.
        config.gradientOrientation = ta.getInt(4, 1);

        // 线条(虚线/实线)
        config.normalStrokeColor = ta.getColor(29, Color.TRANSPARENT);
        config.selectedStrokeColor = ta.getColor(20, Color.TRANSPARENT);
        config.normalStrokeWidth = ta.getDimension(32, 0);
        config.selectedStrokeWidth = ta.getDimension(21, 0);

        config.gravity = ta.getInt(30, 0);
        config.dashWidth = ta.getDimension(7, 0);
        config.dashGap = ta.getDimension(6, 0);
        config.cornerRadius = ta.getDimension(5, 0);
        config.topLeftRadius = ta.getDimension(37, 0);
        config.bottomRightRadius = ta.getDimension(38, 0);
        config.bottomLeftRadius = ta.getDimension(1, 0);
        config.topRightRadius = ta.getDimension(2, 0);
        config.shape = ta.getInt(26, 0);
        config.level = ta.getInt(14, 0);

        config.inset = ta.getDimension(31, 0);

        config.normalText = ta.getString(33);
        config.selectedText = ta.getString(22);
        config.normalTextColor = ta.getColor(34, Color.TRANSPARENT);
        config.selectedTextColor = ta.getColor(23, Color.TRANSPARENT);
        // Icon sizes are rounded to whole pixels, unlike the float dimensions above.
        config.normalIconSize = ta.getDimensionPixelSize(36, 0);
        config.selectedIconSize = ta.getDimensionPixelSize(24, 0);
        config.normalBackground = ta.getDrawable(39);
        config.selectedBackground = ta.getDrawable(16);
        config.extraMode = ta.getInt(8, 0);
        config.enabled = ta.getBoolean(0, false);
        config.gradientEnabled = ta.getBoolean(35, false);
        // Unlike the other flags here, visible defaults to true.
        config.visible = ta.getBoolean(25, true);
        // Recycled only after every read, because the TypedArray must not be used afterwards.
        ta.recycle();
        return config;
    }

    /**
     * Wraps the shape in a one-layer LayerDrawable so applyInsets can move its edges. The selector
     * has only a wildcard state.
     */
    public static Drawable createStateDrawable(ShapeConfig config) {
        StateListDrawable selector = new StateListDrawable();
        Drawable[] drawables = new Drawable[]{createDrawable(config)};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        applyInsets(layerDrawable, config);
        selector.addState(StateSet.WILD_CARD, layerDrawable);
        return selector;
    }

    /**
     * Null input does nothing. Selection is captured at call time, so a later change of the view's
     * selected state needs another call.
     */
    public static void applyBackground(View view, ShapeConfig config) {
        if (view == null || config == null) return;
        config.selected = view.isSelected();
        if (config.hasPressedColors()) {
            StateListDrawable selector = new StateListDrawable();

            // The normal drawable must be built before pressed is switched on. config.pressed is
            // left true afterwards, so later getter calls on this config return pressed colors.
            config.pressed = false;
            GradientDrawable normalDrawable = createDrawable(config);

            config.pressed = true;
            GradientDrawable pressedDrawable = createDrawable(config);

            // The pressed entry must come before the wildcard, because a StateListDrawable uses
            // the first matching entry. This branch applies no gravity insets.
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            selector.addState(StateSet.WILD_CARD, normalDrawable);

            view.setBackground(selector);
        } else {

            final StateListDrawable selector = new StateListDrawable();
            if (config.gravity != 0) {
                Drawable stateDrawable = createStateDrawable(config);
                selector.addState(StateSet.WILD_CARD, stateDrawable);
            } else {
                GradientDrawable shapeDrawable = createDrawable(config);
                selector.addState(StateSet.WILD_CARD, shapeDrawable);
            }
            view.setBackground(selector);
        }
    }

    public static void applyInsets(LayerDrawable layerDrawable, ShapeConfig config) {
        int top = 0, left = 0, right = 0, bottom = 0;
        // The stroke width, truncated to an int and negated.
        int ins = -(int) (config.getStrokeWidth());
        // A side named in gravity keeps a zero inset, and every other side moves outward past the
        // bounds by the stroke width. Each test needs all bits of the constant, so
        // CENTER_HORIZONTAL does not count as left. For example, width 3 with Gravity.BOTTOM gives
        // -3 for left, top and right and 0 for bottom.
        if ((config.gravity & Gravity.LEFT) == Gravity.LEFT) {
            left = 0;
        } else {
            left = ins;
        }

        if ((config.gravity & Gravity.TOP) == Gravity.TOP) {
            top = 0;
        } else {
            top = ins;
        }

        if ((config.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            bottom = 0;
        } else {
            bottom = ins;
        }

        if ((config.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            right = 0;
        } else {
            right = ins;
        }
        layerDrawable.setLayerInset(0, left, top, right, bottom);
    }

}
