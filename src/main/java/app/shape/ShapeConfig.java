/*
 * Holds shape styling with normal, selected and pressed variants of colors, strokes, text, icons
 * and backgrounds. The getters resolve each value from the selected and pressed flags, which
 * callers set before a drawable is built. A transparent color means the value is not set.
 */
package app.shape;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ShapeConfig {
    public boolean enabled;
    public int extraMode;

    // 控制点：不同状态的背景样式(纯色/渐变/描边/圆角/图形/状态文本色/状态图标大小)
    public int normalSolidColor, selectedSolidColor, pressedSolidColor;
    public int normalStartColor, normalCenterColor, normalEndColor, selectedStartColor, selectedCenterColor,
            selectedEndColor, pressedStartColor, pressedCenterColor, pressedEndColor;
    public int gradientOrientation;
    public boolean gradientEnabled;

    public int normalTextColor, selectedTextColor;
    public int normalStrokeColor, selectedStrokeColor;
    public float normalStrokeWidth, selectedStrokeWidth;

    public int gravity;
    public float inset;
    public float dashWidth, dashGap, cornerRadius, topLeftRadius, bottomRightRadius, bottomLeftRadius, topRightRadius;
    public int shape, level;
    public String normalText, selectedText;
    /**
     * Set by applyBackground around each drawable build. When true, it outranks selected for the
     * fill and gradient colors.
     */
    public boolean pressed = false;

    public Drawable normalBackground;
    public Drawable selectedBackground;

    // 控制点：标记当前状态
    public boolean selected = false;
    public boolean visible;

    public int normalIconSize;
    public int selectedIconSize;

    public int getIconSize() {
        return selected ? selectedIconSize : normalIconSize;
    }

    /**
     * Resolves pressed first, then selected, then normal. Start, end and solid colors follow the
     * same order, while stroke, text, icon size and background depend on selected alone.
     */
    public int getCenterColor() {
        if (pressed) return pressedCenterColor;
        if (selected) return selectedCenterColor;
        return normalCenterColor;
    }

    public float getDashGap() {
        return dashGap;
    }

    public float getDashWidth() {
        return dashWidth;
    }

    public Drawable getBackground() {
        return selected ? selectedBackground : normalBackground;
    }

    public int getEndColor() {
        if (pressed) return pressedEndColor;
        if (selected) return selectedEndColor;
        return normalEndColor;
    }

    public int getPressedSolidColor() {
        return pressedSolidColor;
    }

    public int getSolidColor() {
        if (pressed) return pressedSolidColor;
        return selected ? selectedSolidColor : normalSolidColor;
    }

    public int getStartColor() {
        if (pressed) return pressedStartColor;
        return selected ? selectedStartColor : normalStartColor;
    }

    public int getStrokeColor() {
        return selected ? selectedStrokeColor : normalStrokeColor;
    }

    public float getStrokeWidth() {
        return selected ? selectedStrokeWidth : normalStrokeWidth;
    }

    public String getText() {
        return selected ? selectedText : normalText;
    }

    public int getTextColor() {
        return selected ? selectedTextColor : normalTextColor;
    }

    /**
     * Checks only the pressed solid, start and end colors. A config whose only pressed value is
     * the center color returns false and gets no pressed state.
     */
    public boolean hasPressedColors() {
        return pressedSolidColor != Color.TRANSPARENT ||
                pressedStartColor != Color.TRANSPARENT ||
                pressedEndColor != Color.TRANSPARENT;
    }

    public void setDashGap(float dashGap) {
        this.dashGap = dashGap;
    }

    public void setDashWidth(float dashWidth) {
        this.dashWidth = dashWidth;
    }
}
