// Stand-in for com.github.fastshape.MyEditText, written for this project: an EditText with a clear
// icon at its end, shown while there is text; a tap on it tells the right-icon listener and clears.
package com.github.fastshape;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyEditText extends EditText {

    /** Right-icon listener: a() returns true when it has handled the tap, else the text is cleared. */
    public interface d_2 {
        boolean a();
    }

    private Drawable rightIcon;
    private d_2 rightListener;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An end drawable from the layout is the clear icon.
        rightIcon = getCompoundDrawablesRelative()[2];
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRightIcon();
            }
        });
        updateRightIcon();
    }

    /** Sets the clear icon from a drawable resource (0 removes it). */
    public void g(int resId) {
        rightIcon = resId == 0 ? null : getContext().getDrawable(resId);
        updateRightIcon();
    }

    public void setOnRightListener(d_2 listener) {
        rightListener = listener;
    }

    private boolean rightIconShown() {
        return rightIcon != null && length() > 0;
    }

    private void updateRightIcon() {
        Drawable shown = rightIconShown() ? rightIcon : null;
        if (shown != null) {
            shown.setBounds(0, 0, shown.getIntrinsicWidth(), shown.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        if (drawables[2] != shown) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], shown, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightIconShown() && isEnabled()) {
            int iconRight = getWidth() - getPaddingRight();
            int iconLeft = iconRight - rightIcon.getBounds().width() - getCompoundDrawablePadding();
            boolean onIcon = event.getX() >= iconLeft && event.getX() <= getWidth();
            if (onIcon) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (rightListener == null || !rightListener.a()) {
                        setText("");
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
