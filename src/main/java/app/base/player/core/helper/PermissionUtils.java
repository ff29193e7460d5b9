package app.base.player.core.helper;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.util.PermissionDialog;

/**
 * 运行时权限. A player hands the page what it needs (a Callback, or the same under the names its
 * players use: the permissions and what to do with the answer), and the page asks for it here.
 */
public class PermissionUtils {

    /**
     * The permissions a player needs and what it does once they are answered.
     */
    public abstract static class Callback {
        private final String[] permissions;

        public Callback(String... permissions) {
            this.permissions = permissions;
        }

        public String[] getPermissions() {
            return permissions;
        }

        /** Every permission was granted. */
        public abstract void onGranted();

        /** Some were refused; never: the system will not ask for them again. */
        public void onDenied(List<String> denied, boolean never) {
        }
    }

    public abstract static class OnPermissionListener extends Callback {
        public OnPermissionListener(String... permissions) {
            super(permissions);
        }
    }

    public abstract static class PermissionRequest extends Callback {
        public PermissionRequest(String... permissions) {
            super(permissions);
        }
    }

    public abstract static class PermissionInfo extends Callback {
        public PermissionInfo(String... permissions) {
            super(permissions);
        }
    }

    public abstract static class PermissionCallback extends Callback {
        public PermissionCallback(String... permissions) {
            super(permissions);
        }
    }

    public static boolean isGranted(Context context, String permission) {
        return XXPermissions.isGranted(context, permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    /**
     * Granted already: onGranted at once. Otherwise the user is asked, with PermissionDialog
     * saying what for until the answer comes.
     */
    public static void request(Activity activity, Callback callback) {
        String[] permissions = callback.getPermissions();
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        PermissionDialog.newInstance().setPermissions(permissions).show(activity);
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                PermissionDialog.newInstance().dismiss();
                if (all) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                PermissionDialog.newInstance().dismiss();
                callback.onDenied(denied, never);
            }
        });
    }

    /**
     * The player was refused before: tells the user why (PermissionDialog) and asks again.
     */
    public static void showRationale(Activity activity, Callback request) {
        request(activity, request);
    }

    public static void requestPermission(Activity activity, Callback callback) {
        request(activity, callback);
    }
}
