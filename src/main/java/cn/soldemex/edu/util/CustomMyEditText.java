package cn.soldemex.edu.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * 弹幕输入框: a one-line text field whose keyboard action key sends (IME_ACTION_SEND), so the
 * danmaku input (DanmakuPopup) sends a comment from the keyboard.
 */
public class CustomMyEditText extends EditText {

    public CustomMyEditText(Context context) {
        super(context);
        init();
    }

    public CustomMyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEND);
    }
}
