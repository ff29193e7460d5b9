// Stand-in for XXPermissions (com.hjq.permissions), written for this project: checks Android's
// runtime permissions and asks the user for missing ones through a headless framework fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String TAG = "com.hjq.permissions.request";
    private static int nextRequestCode = 1;

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    /** True when every one of the permissions is granted (also when none is named). */
    public static boolean isGranted(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When every permission is granted already the callback hears so at once; otherwise the user is
     * asked and the callback hears the answer (onGranted for those granted, onDenied for the rest).
     */
    public void request(OnPermissionCallback callback) {
        Context from = fragment != null ? fragment.getActivity() : context;
        String[] asked = permissions.toArray(new String[0]);
        if (from == null || isGranted(from, asked)) {
            if (from != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            } else {
                callback.onDenied(new ArrayList<>(permissions), false);
            }
            return;
        }
        Activity activity = findActivity(from);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            report(from, asked, null, null, null, callback);
            return;
        }
        RequestFragment request = new RequestFragment();
        request.asked = asked;
        request.callback = callback;
        request.requestCode = nextRequestCode++ & 0xff;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(request, TAG + request.requestCode)
                .commitNowAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Splits the permissions into granted and denied and tells the callback; an answer from the
     * system (answered/results) counts first, else the state now. "never" when a denied one would
     * no longer be asked about by the system.
     */
    private static void report(Context context, String[] asked, String[] answered, int[] results,
            Activity activity, OnPermissionCallback callback) {
        List<String> answeredList = answered == null ? new ArrayList<>() : Arrays.asList(answered);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : asked) {
            int index = answeredList.indexOf(permission);
            boolean ok = index >= 0 && results != null && index < results.length
                    ? results[index] == PackageManager.PERMISSION_GRANTED
                    : isGranted(context, permission);
            (ok ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            if (activity != null) {
                for (String permission : denied) {
                    if (!activity.shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                        break;
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }

    /** Asks for the permissions when it is added to the activity, reports and removes itself. */
    public static final class RequestFragment extends android.app.Fragment {
        String[] asked;
        OnPermissionCallback callback;
        int requestCode;

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked == null) {
                // Recreated by the system after the request's owner was gone: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (code != requestCode || callback == null) {
                return;
            }
            Activity activity = getActivity();
            OnPermissionCallback target = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (grantResults == null || grantResults.length == 0) {
                // The request was interrupted: what is still missing is denied, not "never".
                report(activity, asked, null, null, null, target);
                return;
            }
            report(activity, asked, permissions, grantResults, activity, target);
        }
    }
}
