// Stand-in for com.github.fastshape.MyImageView, written for this project: an image view whose
// picture is clipped to the rounded corners set through getViewHelper().
package com.github.fastshape;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {
    private final ShapeHelper viewHelper = new ShapeHelper(this);

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeHelper getViewHelper() {
        return viewHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!viewHelper.hasCorners() || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(viewHelper.outline(getWidth(), getHeight()));
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
