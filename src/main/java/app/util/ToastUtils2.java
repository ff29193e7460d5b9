/*
 * Shows custom-layout toasts from the application context and keeps at most one on screen. Each
 * method cancels the toast held in the static currentToast, creates a new one, inflates a layout
 * and shows it centred with a 100 px vertical offset. The String variants put the message into
 * tv_toast and skip null or empty strings. The variants differ only in layout and duration, where
 * 0 is Toast.LENGTH_SHORT and 1 is Toast.LENGTH_LONG.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

public class ToastUtils2 {
    /**
     * Holds the most recently shown toast so the next call can cancel it before showing its own;
     * it is null only before the first call.
     */
    public static Toast currentToast;

    public static void showToast(final String warning) {
        if (TextUtils.isEmpty(warning))
            return;
        // Cancelling before replacing hides a toast still on screen at once, so rapid messages do
        // not queue behind each other.
        if (currentToast == null) {
            currentToast = new Toast(SleafApplication.getInstance());
        } else {
            currentToast.cancel();
            currentToast = new Toast(SleafApplication.getInstance());
        }
        final View toastRoot = LayoutInflater.from(SleafApplication
                .getInstance()).inflate(R.layout.customer_toast_layout_small, null);
        // The inflated layout must contain tv_toast; otherwise message is null and setText throws.
        TextView message = (TextView)toastRoot.findViewById(R.id.tv_toast);
        message.setText(warning);
        currentToast.setView(toastRoot);
        // setGravity takes pixels, not dp, so the 100 px offset from centre covers a different
        // physical distance on screens of different density.
        currentToast.setGravity(Gravity.CENTER, 0, 100);
        // Duration 0 is Toast.LENGTH_SHORT.
        currentToast.setDuration(0);
        currentToast.show();
    }

    /**
     * Short form of showToast: same layout, position and duration.
     */
    public static void show(final String warning) {
        showToast(warning);
    }

    /**
     * Shows a plain message (e.g. a network hint) the same way as showToast.
     */
    public static void showMessage(final String warning) {
        showToast(warning);
    }

    /**
     * Shows an error message (e.g. a server msg) the same way as showToast.
     */
    public static void showError(final String warning) {
        showToast(warning);
    }

    /**
     * Same flow as showToast, but with the larger customer_toast_layout and duration 1, which is
     * Toast.LENGTH_LONG.
     */
    public static void showLongToast(final String warning) {
        if (TextUtils.isEmpty(warning))
            return;
        if (currentToast == null) {
            currentToast = new Toast(SleafApplication.getInstance());
        } else {
            currentToast.cancel();
            currentToast = new Toast(SleafApplication.getInstance());
        }
        final View toastRoot = LayoutInflater.from(SleafApplication
                .getInstance()).inflate(R.layout.customer_toast_layout, null);
        TextView message = toastRoot.findViewById(R.id.tv_toast);
        message.setText(warning);
        currentToast.setView(toastRoot);
        currentToast.setGravity(Gravity.CENTER, 0, 100);
        currentToast.setDuration(1);
        currentToast.show();
    }

    /**
     * Behaves exactly as showToast and showSmallToast do: small layout and duration 0.
     */
    public static void showShortToast(final String warning) {
        if (TextUtils.isEmpty(warning))
            return;
        if (currentToast == null) {
            currentToast = new Toast(SleafApplication.getInstance());
        } else {
            currentToast.cancel();
            currentToast = new Toast(SleafApplication.getInstance());
        }
        final View toastRoot = LayoutInflater.from(SleafApplication
                .getInstance()).inflate(R.layout.customer_toast_layout_small, null);
        TextView message = toastRoot.findViewById(R.id.tv_toast);
        message.setText(warning);
        currentToast.setView(toastRoot);
        currentToast.setGravity(Gravity.CENTER, 0, 100);
        currentToast.setDuration(0);
        currentToast.show();
    }

    public static void showSmallToast(final String warning) {
        if (TextUtils.isEmpty(warning))
            return;
        if (currentToast == null) {
            currentToast = new Toast(SleafApplication.getInstance());
        } else {
            currentToast.cancel();
            currentToast = new Toast(SleafApplication.getInstance());
        }
        final View toastRoot = LayoutInflater.from(SleafApplication
                .getInstance()).inflate(R.layout.customer_toast_layout_small, null);
        TextView message = toastRoot.findViewById(R.id.tv_toast);

        message.setText(warning);
        currentToast.setView(toastRoot);
        currentToast.setGravity(Gravity.CENTER, 0, 100);
        currentToast.setDuration(0);
        currentToast.show();
    }

    /**
     * Takes a string resource id instead of text and has no empty check. For an id that does not
     * exist, getString throws Resources.NotFoundException after the previous toast has already
     * been cancelled.
     */
    public static void showToastResId(final int warning) {
        if (currentToast == null) {
            currentToast = new Toast(SleafApplication.getInstance());
        } else {
            currentToast.cancel();
            currentToast = new Toast(SleafApplication.getInstance());
        }
        final View toastRoot = LayoutInflater.from(SleafApplication
                .getInstance()).inflate(R.layout.customer_toast_layout_small, null);
        TextView message = (TextView)toastRoot.findViewById(R.id.tv_toast);
        message.setText(SleafApplication.getAppResources().getString(warning));
        currentToast.setView(toastRoot);
        currentToast.setGravity(Gravity.CENTER, 0, 100);
        currentToast.setDuration(0);
        currentToast.show();
    }

    /**
     * Shows customer_toast_layout_b as it is, with no text set, so everything displayed comes from
     * that layout.
     */
    public static void showPlainToast() {
        if (currentToast == null) {
            currentToast = new Toast(SleafApplication.getInstance());
        } else {
            currentToast.cancel();
            currentToast = new Toast(SleafApplication.getInstance());
        }
        final View toastRoot = LayoutInflater.from(SleafApplication
                .getInstance()).inflate(R.layout.customer_toast_layout_b, null);
        currentToast.setView(toastRoot);
        currentToast.setGravity(Gravity.CENTER, 0, 100);
        currentToast.setDuration(0);
        currentToast.show();
    }

    /**
     * Works like showPlainToast but uses customer_toast_layout_no.
     */
    public static void showNoResultToast() {
        if (currentToast == null) {
            currentToast = new Toast(SleafApplication.getInstance());
        } else {
            currentToast.cancel();
            currentToast = new Toast(SleafApplication.getInstance());
        }
        final View toastRoot = LayoutInflater.from(SleafApplication
                .getInstance()).inflate(R.layout.customer_toast_layout_no, null);
        currentToast.setView(toastRoot);
        currentToast.setGravity(Gravity.CENTER, 0, 100);
        currentToast.setDuration(0);
        currentToast.show();
    }
}
