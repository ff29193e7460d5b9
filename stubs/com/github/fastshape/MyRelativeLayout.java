// Stand-in for com.github.fastshape.MyRelativeLayout, written for this project: a plain RelativeLayout
// (the library's shape attributes are not read).
package com.github.fastshape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
