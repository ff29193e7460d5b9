/*
 * Shows a non-cancelable dialog with a message and two buttons, where confirming opens this app's
 * page in system settings. The AlertDialog is kept in a field: each show call creates it when the
 * field is null, and both buttons dismiss it and set the field back to null. A later call
 * therefore builds a new dialog.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import cn.soldemex.R;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Objects;

public class SettingsDialog {

    public Context context;
    /**
     * Non-null from a show call until one of the buttons is pressed.
     */
    public AlertDialog dialog;

    public SettingsDialog(Context context) {
        this.context = context;
    }

    /**
     * Targets the app details screen for this package, with a fallback through the settings
     * package on the oldest API levels. The new-task flag is added before either branch.
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        ActivityUtils.startActivity(intent);
    }

    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialogView_update = View.inflate(context, R.layout.dialog_layout_down, null);


        TextView messageTv = dialogView_update.findViewById(R.id.title);
        messageTv.setText(message);

        TextView updateBt = dialogView_update.findViewById(R.id.tv_ok);

        TextView cancelBt = dialogView_update.findViewById(R.id.tv_cancel);
        updateBt.setText("确定");
        // Dismisses before leaving for settings, and clears the field so the next showDialog
        // creates and fills a new dialog.
        updateBt.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;

            openAppSettings(context);
        });
        cancelBt.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        // Only a newly created dialog receives the view built above. If a dialog is still held,
        // that dialog is shown again with its earlier content.
        if (dialog == null) {
            dialog = builder.create();
            dialog.setCancelable(false);
            // An empty ColorDrawable, which is transparent, replaces the default window
            // background, so only the layout's own background shows.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            // Zero spacing places the layout flush against the dialog's edges.
            dialog.setView(dialogView_update, 0, 0, 0, 0);
        }
        dialog.show();
    }

    /**
     * Same flow as showDialog, but each button calls callback.onConfirm() after dismissing, and
     * the confirm button opens settings first. A null callback is skipped.
     */
    public void showDialogWithCallback(String message, Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialogView_update = View.inflate(context, R.layout.dialog_layout_down, null);


        TextView messageTv = dialogView_update.findViewById(R.id.title);
        messageTv.setText(message);

        TextView updateBt = dialogView_update.findViewById(R.id.tv_ok);

        TextView cancelBt = dialogView_update.findViewById(R.id.tv_cancel);
        updateBt.setText("确定");
        updateBt.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;

            openAppSettings(context);

            if (callback!=null){
                callback.onConfirm();
            }

        });
        // The cancel button also calls onConfirm, because Callback declares no separate cancel
        // method.
        cancelBt.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
            if (callback!=null){
                callback.onConfirm();
            }
        });
        if (dialog == null) {
            dialog = builder.create();
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog.setView(dialogView_update, 0, 0, 0, 0);
        }
        dialog.show();
    }

    public interface Callback{
        void onConfirm();
    }
}
