/*
 * Shows a text guide page. The back icon closes it, and tv_two shows a styled string with a
 * clickable span that opens WebWActivity. launch starts the page with a custom enter/exit
 * animation pair, and the context must be an Activity because of the cast. onCreate sets the
 * layout before building and assigning the span text.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

import app.util.JumpUtils;

/**
 * 智能电视点播的操作指南
 */
public class TvcourseActivity extends BaseActivity {
    @BindView(R.id.tv_two)
    public TextView tv_two;

    /**
     * 启动页面的静态方法
     */
    public static void launch(Context context) {
        if (!JumpUtils.canClick()) {
            return;
        }

        Intent intent = new Intent(context, TvcourseActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvcourse);

        String computerAccessTitle = "②电脑访问";
        String str2 = "";
        String usbInstallText = "将APK安装包下载至U盘后插入电视USB口进行安装； ";
        // Span offsets given below count characters in this combined string.
        String fullText = computerAccessTitle + str2 + usbInstallText;

        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);

        // updateDrawState restyles the spanned text and drops its underline. onClick opens
        // WebWActivity with this activity as the context.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ED0022")); // Set color to red
                ds.setUnderlineText(false); // Remove underline
            }

            @Override
            public void onClick(View widget) {
                WebWActivity.launchWebChasing(TvcourseActivity.this, "", "", 0, false, true);
            }
        }, 5, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Apply ClickableSpan

        // LinkMovementMethod is what delivers taps to a ClickableSpan. Without it, the span would
        // be drawn but would not respond.
        tv_two.setMovementMethod(LinkMovementMethod.getInstance());
        tv_two.setText(ssb);
        // The highlight's alpha is zero, so a pressed span shows no background.
        tv_two.setHighlightColor(Color.parseColor("#00000000"));
    }

    // --- 点击事件处理 ---
    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        // Only iv_back is bound to this handler. The id check keeps any other view from closing
        // the page.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
