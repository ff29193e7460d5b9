/*
 * A lazily created singleton around the system clipboard; copy puts plain text on it under the
 * label "text" and confirms with a toast.
 */
package base.config.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.util.ToastUtils2;

/**
 * 剪贴板
 */
public class ClipboardHelper {

    public static volatile ClipboardHelper instance;

    public final ClipboardManager clipboardManager;

    private ClipboardHelper(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper getInstance(Context context) {
        // Double-checked locking on the volatile field creates a single instance, and only the
        // application context is passed in, so the singleton holds no activity.
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Puts text on the clipboard and says so in a toast.
     */
    public void copy(String text) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils2.showToast("复制成功");
    }
}
