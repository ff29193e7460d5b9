// Stand-in for the fastshape library's view helper (the object getViewHelper() returns), written for
// this project: collects a solid colour and four corner radii and turns them into the view's shape.
package com.github.fastshape;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeHelper {
    private final View view;
    private Integer solidColor;
    // Corner radii in pixels: top-left, top-right, bottom-right, bottom-left.
    private final float[] radii = new float[4];

    ShapeHelper(View view) {
        this.view = view;
    }

    /** Solid colour of the background; applied by i0(). */
    public ShapeHelper h1(int color) {
        solidColor = color;
        return this;
    }

    /** Top-left corner radius in pixels. */
    public ShapeHelper A(int radius) {
        return corner(0, radius);
    }

    /** Top-right corner radius in pixels. */
    public ShapeHelper r(int radius) {
        return corner(1, radius);
    }

    /** Bottom-right corner radius in pixels. */
    public ShapeHelper o(int radius) {
        return corner(2, radius);
    }

    /** Bottom-left corner radius in pixels. */
    public ShapeHelper i(int radius) {
        return corner(3, radius);
    }

    /**
     * Applies the shape as the view's background: the view's own shape background (from its layout)
     * is kept and recoloured, else a new one is made; corners set here replace its corners.
     */
    public void i0() {
        Drawable background = view.getBackground();
        GradientDrawable shape = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        if (solidColor != null) {
            shape.setColor(solidColor);
        }
        if (hasCorners()) {
            shape.setCornerRadii(new float[] {radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]});
        }
        view.setBackground(shape);
    }

    boolean hasCorners() {
        return radii[0] > 0 || radii[1] > 0 || radii[2] > 0 || radii[3] > 0;
    }

    /** The outline of a w × h view with the corners set here. */
    Path outline(int w, int h) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), new float[] {radii[0], radii[0], radii[1], radii[1],
                radii[2], radii[2], radii[3], radii[3]}, Path.Direction.CW);
        return path;
    }

    private ShapeHelper corner(int index, int radius) {
        radii[index] = Math.max(0, radius);
        view.invalidate();
        return this;
    }
}
