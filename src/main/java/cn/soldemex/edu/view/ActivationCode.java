/*
 * A row of count digit boxes is drawn from the text of one invisible EditText that lies over them.
 * Every text change re-renders all boxes through showInput, and once the text reaches count
 * characters it is handed to the listener. The LengthFilter keeps the text from exceeding count,
 * so indexing the boxes array stays in range. Subclasses choose the length through the protected
 * constructor. clearInput and getEditContent work on the same EditText, so clearing also goes
 * through the watcher and redraws the boxes.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字密码输入框：一排方框，每格显示一位数字。输入由盖在方框上的透明 EditText 接收，
 * 填满全部格子时回调 InputCompleteListener。童锁密码用 4 位。
 */
public class ActivationCode extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete(String content);
    }

    /**
     * Number of digit boxes, fixed at construction. It sizes both the boxes array and the
     * EditText's length filter.
     */
    public int count;
    public EditText editText;
    public TextView[] boxes;
    public InputCompleteListener inputCompleteListener;

    public ActivationCode(Context context) {
        this(context, null);
    }

    public ActivationCode(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * initViews runs inside the constructor, so count must be assigned before it, since everything
     * built there is sized by it.
     */
    protected ActivationCode(Context context, AttributeSet attrs, int count) {
        super(context, attrs);
        this.count = count;
        initViews();
    }

    private void initViews() {
        LinearLayout boxLayout = new LinearLayout(getContext());
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[count];
        int margin = dp(6);
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // Width 0 with weight 1 splits the row evenly, so each box gets an equal share of the
            // width whatever count is.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(50), 1);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            boxLayout.addView(box, lp);
            boxes[i] = box;
        }
        // The box row is added first and the EditText second, so in this FrameLayout the EditText
        // sits on top and receives the touches.
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明输入框盖在方框之上，只负责接收键盘输入
        editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps typed and pasted text at count characters, which keeps showInput's indexing in
        // range.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-renders on every change, including deletions, so a backspace empties the last
                // box and moves the highlight back to it.
                showInput(s.toString());
                // 输满所有格子才回调一次
                if (s.length() == ActivationCode.this.count && inputCompleteListener != null) {
                    inputCompleteListener.inputComplete(s.toString());
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        // Draws the empty boxes, with the first one highlighted, before any input arrives.
        showInput("");
        editText.requestFocus();
    }

    /** 每格显示对应位置的数字，下一个待输入的格子边框高亮 */
    private void showInput(String content) {
        for (int i = 0; i < count; i++) {
            // Box i shows character i once that many digits exist. For example "12" fills boxes 0
            // and 1 and leaves the rest blank.
            boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(dp(4));
            frame.setColor(Color.WHITE);
            // The highlighted box is the one at index content.length(). With "12" and count 4, box
            // 2 is highlighted; when all 4 are filled no index equals 4, so none is.
            frame.setStroke(dp(1), i == content.length() ? Color.parseColor("#42ABF9") : Color.parseColor("#DDDDDD"));
            boxes[i].setBackground(frame);
        }
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The imm reference is null-checked because getSystemService may return null. Flag 0
            // asks for the keyboard with no extra options.
            imm.showSoftInput(editText, 0);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    /** 清空已输入的数字，焦点回到第一格 */
    public void clearInput() {
        // Empty text passes through the TextWatcher, so the boxes are redrawn blank; when count is
        // positive the listener is not called, because length 0 never equals count.
        editText.setText("");
        editText.requestFocus();
    }
}
