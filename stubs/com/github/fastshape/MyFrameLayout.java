// Stand-in for com.github.fastshape.MyFrameLayout, written for this project: a plain FrameLayout
// (the library's shape attributes are not read).
package com.github.fastshape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MyFrameLayout extends FrameLayout {

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
