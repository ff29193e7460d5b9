// Stand-in for com.github.fastshape.MyLinearLayout, written for this project: a LinearLayout whose
// background shape is set through getViewHelper().
package com.github.fastshape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    private final ShapeHelper viewHelper = new ShapeHelper(this);

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeHelper getViewHelper() {
        return viewHelper;
    }
}
