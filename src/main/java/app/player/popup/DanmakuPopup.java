/*
 * Collects a danmaku message in a screen-wide popup docked at the window bottom with the soft
 * keyboard raised. A TextWatcher updates the remaining-character counter and the submit button
 * style as the user types, and keeps a trimmed copy cut to wordLimit in inputContent. Both the
 * submit button and the IME send key pass that copy to Submit, which may block it by live status
 * before handing it to the listener and dismissing. setSendListener must be called before any
 * non-empty submit, and config supplies the live flags and the limit.
 */
package app.player.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.util.CustomMyEditText;

import app.util.ToastUtils2;
import app.util.DanmakuHelper;
import app.util.DensityUtils;

import common.helper.android.util.ScreenUtil;

/**
 * 弹幕输入框
 */
public class DanmakuPopup extends PopupWindow {
    private TextView numberText;
    private CustomMyEditText inputEdit;
    private TextView submitText;
    private Context context;
    private LayoutInflater inflater;
    private InputMethodManager inputMethodManager;
    private DanmakuHelper.DanmakuListener sendListener;
    /**
     * Static, so one value is shared by every DanmakuPopup instance; it is rewritten on each text
     * change and is what both send paths submit.
     */
    private static String inputContent = "";
    /**
     * Popup height in dp, converted to pixels in show.
     */
    private int heightDp = 50;
    /**
     * Maximum characters, 20 until config replaces it.
     */
    private int wordLimit = 20;
    /**
     * Set only by config and read by Submit only when checkLiveStatus is true.
     */
    private boolean isLive;
    private boolean liveNotStarted;
    // 为true时发送前检查直播状态
    private boolean checkLiveStatus;


    public DanmakuPopup(Context context, boolean checkLiveStatus) {
        super(context);
        this.checkLiveStatus = checkLiveStatus;
        this.context = context;
        inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.popupwin_danmaku, null);
        bindViews(rootView);
        setContentView(rootView);
    }

    private void bindViews(View rootView) {
        setTouchable(true);
        rootView.setFocusableInTouchMode(true);
        inputEdit = (CustomMyEditText) rootView.findViewById(R.id.et_input_message);
        submitText = (TextView) rootView.findViewById(R.id.danmaku_submit);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击 送出
                Submit(inputContent);
            }
        });
        numberText = (TextView) rootView.findViewById(R.id.danmaku_hint_text_number);
        numberText.setText(wordLimit + "");
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The IME send key sends the same trimmed, limited value as the submit button.
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                Submit(inputContent);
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

                // The remaining count clamps at zero: with a limit of 20 and 23 characters typed
                // it shows 0 rather than -3, while the toast below reports the overflow.
                int number;
                if (s == null) {
                    number = wordLimit;
                } else {
                    number = wordLimit - s.length();
                }
                if (number < 0) {
                    number = 0;
                }
                numberText.setText(String.valueOf(number));

                // Any text at all switches the submit button to its active background and white
                // text; an empty field restores the idle style.
                if (s.length() > 0) {
                    submitText.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_danmu_bg));
                    submitText.setTextColor(Color.WHITE);
                } else {
                    submitText.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_danmu_origin_bg));
                    submitText.setTextColor(ContextCompat.getColor(context, R.color.danmu_send));
                }
                if (s.length() > wordLimit) {
                    ToastUtils2.showToast("输入的字数太多啦");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than s, trims surrounding spaces, then cuts to
                // wordLimit, so with a limit of 20 a 25-character entry is stored as the first 20
                // characters of its trimmed form.
                inputContent = inputEdit.getText().toString().trim();
                if (inputContent.length() > wordLimit) {
                    inputContent = inputContent.substring(0, wordLimit);
                }
            }
        });


    }

    /**
     * 点击发送评论
     *
     * @param content
     */
    private void Submit(String content) {
        // The not-started check runs first, so when liveNotStarted is true its message wins
        // whatever isLive says; with checkLiveStatus false neither flag is consulted.
        if (checkLiveStatus) {
            if (liveNotStarted) {
                ToastUtils2.showToast("对不起，直播开始后才可以发布评论");
                return;
            } else if (!isLive) {
                ToastUtils2.showToast("您正在观看的是回放，不支持发布评论");
                return;
            }
        }


        // Empty content keeps the popup open with a toast; non-empty content goes to sendListener,
        // then the keyboard is hidden and the popup dismissed.
        if (!TextUtils.isEmpty(content)) {
            sendListener.onSend(content);
            inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);//隐藏键盘
            inputEdit.setText("");
            dismiss();
        } else {
            ToastUtils2.showToast("输入信息不能为空");
        }

        // Reached after an empty or a successful submit, not after the live-status returns above;
        // clearing the field also resets inputContent through the watcher.
        inputEdit.setText("");
    }

    private void showKeyboardDelayed() {
        // show calls this before showAtLocation, so the 300 ms delay lets the popup be placed
        // before the keyboard is requested for the focused field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputEdit, 0);
                }
            }
        }, 300);
    }

    public void setSendListener(DanmakuHelper.DanmakuListener listener) {
        this.sendListener = listener;
    }

    /**
     * notOnLineParameter becomes liveNotStarted and onLineParameter becomes isLive; clearing the
     * field fires the watcher, which resets inputContent to empty.
     */
    public void config(boolean notOnLineParameter, boolean onLineParameter, int wordLimit) {
        this.isLive = onLineParameter;//是在线视频
        this.liveNotStarted = notOnLineParameter;//直播未开始
        this.wordLimit = wordLimit;
        numberText.setText("" + wordLimit);
        inputEdit.setText("");
    }

    /**
     * The context must be an Activity, since its decor view anchors the popup.
     */
    @SuppressLint("WrongConstant")
    public void show(int x, int y) {
        setWidth(ScreenUtil.getScreenWidth(context));
        setHeight(DensityUtils.dpToPx(context, heightDp));
        setBackgroundDrawable(null);
        // A focusable popup is what lets the EditText inside it take keyboard input.
        setFocusable(true);

        // 显示输入框，并弹出键盘
        inputEdit.requestFocus();
        showKeyboardDelayed();

        setOutsideTouchable(false);
        setSoftInputMode(INPUT_METHOD_NEEDED);
        // This call replaces the mode set just above, so ADJUST_RESIZE is the mode in effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示在窗口底部
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }
}
