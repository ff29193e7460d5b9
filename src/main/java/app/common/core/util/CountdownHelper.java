package app.common.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.TimeFormatUtil;
import app.util.TimeUtils;

/**
 * 封停倒计时: shown by EduActivity after a live-room ban (outType == 1, outtime > 0) closed every
 * screen. A dialog that cannot be dismissed counts outTime (seconds) down to 0; only then it
 * closes and the finish callback runs.
 */
public class CountdownHelper {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlertDialog dialog;
    private Runnable tick;
    private long remaining;

    public CountdownHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param endTime  end of the ban as sent by the server, in milliseconds
     * @param outTime  remaining ban time in seconds
     * @param onFinish runs once the countdown reaches 0
     */
    public void start(Activity activity, String endTime, long outTime, Runnable onFinish) {
        Activity host = activity != null ? activity : this.activity;
        cancel();
        if (outTime <= 0 || host == null || host.isFinishing()) {
            return;
        }
        remaining = outTime;
        final String endText = TextUtils.isEmpty(endTime) ? "" : "\n封停结束时间：" + TimeUtils.formatDateTime(Long.parseLong(endTime));
        dialog = new AlertDialog.Builder(host)
                .setTitle("您已被封停")
                .setMessage("剩余时间：" + TimeFormatUtil.formatDuration(remaining) + endText)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        tick = new Runnable() {
            @Override
            public void run() {
                remaining--;
                if (remaining <= 0) {
                    cancel();
                    if (onFinish != null) {
                        onFinish.run();
                    }
                    return;
                }
                if (dialog != null) {
                    dialog.setMessage("剩余时间：" + TimeFormatUtil.formatDuration(remaining) + endText);
                }
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(tick, 1000);
    }

    /**
     * Stops the countdown and closes the dialog without running the finish callback.
     */
    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
