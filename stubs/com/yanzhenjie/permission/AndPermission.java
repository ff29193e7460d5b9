// Stand-in for AndPermission (com.yanzhenjie.permission), written for this project: with(...)
// .runtime().permission(...).onGranted(...).onDenied(...).start() over the XXPermissions stand-in.
package com.yanzhenjie.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static Option with(Activity activity) {
        return new Option(XXPermissions.with(activity));
    }

    public static Option with(Fragment fragment) {
        return new Option(XXPermissions.with(fragment));
    }

    /** What kind of permission to ask for: only runtime permissions are used. */
    public static final class Option {
        private final XXPermissions request;

        Option(XXPermissions request) {
            this.request = request;
        }

        public Request runtime() {
            return new Request(request);
        }
    }

    /** A runtime-permission request: its permissions and what to do on either answer. */
    public static final class Request {
        private final XXPermissions request;
        private final List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(XXPermissions request) {
            this.request = request;
        }

        /** The permissions, given as groups. */
        public Request permission(String[]... groups) {
            if (groups != null) {
                for (String[] group : groups) {
                    if (group != null) {
                        Collections.addAll(permissions, group);
                    }
                }
            }
            return this;
        }

        /** Run with every permission when all are granted. */
        public Request onGranted(Action<List<String>> action) {
            this.granted = action;
            return this;
        }

        /** Run with the denied permissions when any is denied. */
        public Request onDenied(Action<List<String>> action) {
            this.denied = action;
            return this;
        }

        /** Asks (only for those not granted yet) and runs one of the two actions. */
        public void start() {
            request.permission(permissions.toArray(new String[0]));
            request.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> list, boolean all) {
                    if (all && granted != null) {
                        granted.onAction(new ArrayList<>(permissions));
                    }
                }

                @Override
                public void onDenied(List<String> list, boolean never) {
                    if (denied != null) {
                        denied.onAction(list);
                    }
                }
            });
        }
    }
}
