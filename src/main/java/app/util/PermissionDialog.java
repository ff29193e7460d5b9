/*
 * Shows a top-aligned dialog explaining a permission request, with its text chosen from the
 * requested permissions or set directly. Callers create an instance through newInstance, configure
 * it with the chained setters, and then call show; dismiss and dismissDelayed close whichever
 * dialog is current. The live Dialog is held in a static field shared by all instances. show,
 * dismiss and dismissDelayed all post their work to a main-thread handler, so the work runs on the
 * UI thread in the order of the calls. Showing a new dialog first closes any previous one that is
 * still visible.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.soldemex.R;

public class PermissionDialog {

    public static PermissionDialog instance;
    /**
     * Holds at most one dialog across all instances, and is null when none exists. It is read and
     * written only inside runnables on the main looper, including the dismiss listener.
     */
    public static Dialog dialog;

    public String title;
    public String message = "";
    /**
     * Defaults to false, so the dialog cannot be cancelled by the user unless
     * setMessageAndCancelable passes true.
     */
    public boolean cancelable;
    public Listener listener;

    /**
     * Posting through this main-looper handler keeps dialog creation and teardown on the UI
     * thread, whatever thread calls show or dismiss.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static PermissionDialog newInstance() {
        instance = new PermissionDialog();
        return instance;
    }

    public PermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PermissionDialog setMessageAndCancelable(String message, boolean cancelable) {
        this.message = message;
        this.cancelable = cancelable;
        return this;
    }

    public PermissionDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * context must be an Activity, because getScreenWidth casts it. The dialog width is the screen
     * width minus the dp_20 dimension; for example, a 1080 px screen with dp_20 at 60 px gives a
     * 1020 px dialog.
     */
    public void show(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new Dialog(context, R.style.MyDialogStyle);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        // Compares against the current field, so dismissing an older dialog after
                        // a newer one has replaced it does not clear the newer reference.
                        if (dialog == d) {
                            dialog = null;
                        }
                    }
                });
                View contentView = View.inflate(context, R.layout.alert_permissons_dialog, null);
                dialog.setContentView(contentView);
                // title, message and cancelable are read when this runnable runs, not when show is
                // called, so setters called after show but before the post runs still take effect.
                PermissionDialog.this.fillViewsOf(contentView);
                dialog.setCancelable(cancelable);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
                window.setGravity(Gravity.TOP);
                window.setAttributes(params);
                dialog.show();
            }
        });
    }

    public void dismiss() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no dialog exists. Otherwise it closes the dialog if it is
                // visible and clears the field either way.
                if (dialog == null) {
                    return;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        });
    }

    public void dismissDelayed(final long millis) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Captures the dialog current when this runnable runs, and the delayed step closes
                // only that one. If show has replaced it meanwhile, the newer dialog stays up and
                // its reference is kept.
                final Dialog target = dialog;
                if (target == null) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (target.isShowing()) {
                            target.dismiss();
                        }
                        if (dialog == target) {
                            dialog = null;
                        }
                    }
                }, millis);
            }
        });
    }

    private void fillViewsOf(View contentView) {
        final TextView tv_tvitle = (TextView) contentView.findViewById(R.id.tv_tvitle);

        final TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);

        // An empty or null title hides the title view, while the message is set as given.
        if (!TextUtils.isEmpty(title)) {
            tv_tvitle.setText(title);
            tv_tvitle.setVisibility(View.VISIBLE);
        } else {
            tv_tvitle.setVisibility(View.GONE);
        }

        tv_content.setText(message);
    }

    /**
     * Reads the width from the Activity's default display, and getScreenHeight does the same for
     * the height. A context that is not an Activity makes the cast throw ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = ((Activity) context).getWindowManager();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        Log.i("widthPixels", "" + dm.widthPixels);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = ((Activity) context).getWindowManager();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * Scans in order, comparing case-insensitively, and stops at the first of four known
     * permissions, setting its fixed title and message. If none matches, reaching the last index
     * sets a generic title and message. Example: {CAMERA, WRITE_CALENDAR} gets the camera text,
     * because CAMERA is met first. An empty array leaves title and message unchanged.
     */
    public PermissionDialog setPermissions(String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_CALENDAR)) {
                title = "星辰课堂需要申请日历权限";
                message = "该权限用于预约直播时间,将直播时间写入日历以便提醒用户观看直播";
                break;
            } else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                title = "星辰课堂需要申请定位权限";
                message = "该权限用于定位周边服务,以便带来更好的体验";
                break;
            } else if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                title = "星辰课堂需要申请相机权限";
                message = "该权限用于拍摄照片,作为封面图,头像资料，完成扫描二维码,等场景";
                break;
            } else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                title = "星辰课堂需要申请存储权限";
                message = "该权限用于读取访问您本地设备上的照片,媒体内容和文件用于浏览,作为封面图,头像资料,意见反馈等场景";
                break;
            } else if (i == (permissions.length - 1)) {
                title = "请允许百视TV获取权限";
                message = "以便带来更好的体验";
            }
        }
        return this;
    }

    public static interface Listener {

        public void onConfirm();

        public void onCancel();
    }
}
