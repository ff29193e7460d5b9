package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.util.CustomMyEditText;

/**
 * 评论输入框: the live room's comment input, a dialog at the bottom of the screen with a text field,
 * a send button and the count of characters left. A non-empty comment, cut to the word limit, goes
 * to the OnSendListener and the dialog closes.
 */
public class CommentInputDialog extends Dialog {
    private CustomMyEditText inputEdit;
    private TextView submitText;
    private TextView numberText;
    private int wordLimit = 20;
    private OnSendListener sendListener;

    public interface OnSendListener {
        void onMessageSend(String message);
    }

    public CommentInputDialog(Context context, int themeResId, String hint) {
        super(context, themeResId);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popupwin_danmaku, null);
        setContentView(rootView);
        getWindow().setGravity(Gravity.BOTTOM);
        inputEdit = (CustomMyEditText) rootView.findViewById(R.id.et_input_message);
        submitText = (TextView) rootView.findViewById(R.id.danmaku_submit);
        numberText = (TextView) rootView.findViewById(R.id.danmaku_hint_text_number);
        inputEdit.setHint(hint);
        numberText.setText(String.valueOf(wordLimit));
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(inputEdit.getText().toString().trim());
            }
        });
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submit(inputEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left, never below 0; typing past the limit only warns.
                numberText.setText(String.valueOf(Math.max(0, wordLimit - s.length())));
                if (s.length() > wordLimit) {
                    ToastUtils2.showToast("输入的字数太多啦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputEdit.requestFocus();
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    /**
     * The stream's comment word limit; the count shown starts again from it.
     */
    public void setWordLimit(int wordLimit) {
        this.wordLimit = wordLimit;
        numberText.setText(String.valueOf(Math.max(0, wordLimit - inputEdit.length())));
    }

    private void submit(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showToast("输入信息不能为空");
            return;
        }
        if (content.length() > wordLimit) {
            content = content.substring(0, wordLimit);
        }
        if (sendListener != null) {
            sendListener.onMessageSend(content);
        }
        inputEdit.setText("");
        dismiss();
    }
}
