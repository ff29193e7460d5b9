/*
 * A Dialog whose constructor drops the title bar and makes its window transparent and full-size,
 * leaving the content and its buttons to the caller.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * 无网络提示对话框：全屏、无标题，内容（R.layout.nonetdialog：重试 / 返回）由调用方
 * 通过 setContentView 设置，重试与返回的点击逻辑也由调用方处理。
 */
public class NoNetworkDialog extends Dialog {

    public NoNetworkDialog(Context context) {
        super(context);
        // 无标题，铺满整个窗口，背景由内容布局自己绘制
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sized in the constructor, before the caller's setContentView, so the window fills
            // the screen in both directions instead of taking the theme's dialog size.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
