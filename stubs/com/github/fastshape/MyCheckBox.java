// Stand-in for com.github.fastshape.MyCheckBox, written for this project: a plain CheckBox
// (the library's shape attributes are not read).
package com.github.fastshape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MyCheckBox extends CheckBox {

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
