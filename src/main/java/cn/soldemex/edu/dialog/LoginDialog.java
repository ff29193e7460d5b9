/*
 * Builds its whole layout in code: a rounded white card with a message above two equal buttons.
 * The card sits in a title-less window with a clear background. Both buttons close the dialog, and
 * the confirming one then starts EduLoginActivity with the constructor's context.
 */
package cn.soldemex.edu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.edu.ui.EduLoginActivity;

/**
 * 登录提示对话框：操作需要登录时弹出，“去登录”打开 EduLoginActivity，“取消”关闭。
 * 调用方也可以用 setContentView 换成自己的内容。
 */
public class LoginDialog extends Dialog {

    /** 启动登录页用的 Activity 上下文（Dialog 的 getContext() 是主题包装，不能转成 Activity） */
    private final Context context;

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        Window window = getWindow();
        if (window != null) {
            // A clear window background lets the card's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private View createContentView() {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the others, as the buttons below bring their own 44dp height.
        root.setPadding(pad, pad, pad, dp(10));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView message = new TextView(context);
        message.setText("该功能需要登录后使用，是否去登录？");
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        root.addView(message, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = pad;
        root.addView(buttons, buttonsParams);

        TextView cancel = createButton("取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));

        TextView confirm = createButton("去登录", Color.parseColor("#FF6A00"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is gone before the login screen opens.
                dismiss();
                EduLoginActivity.start(context, "");
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1));
        return root;
    }

    /**
     * Plain TextViews serve as buttons; only the click listeners set by the caller make them
     * respond.
     */
    private TextView createButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Converts dp to pixels with the display density, truncated by the cast: at density 2.75,
     * dp(44) is 121 and dp(8) is 22.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
