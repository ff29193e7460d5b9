// Stand-in for XXPermissions' OnPermissionCallback, written for this project: told which of the
// asked permissions were granted (all: every one) and which were denied (never: "don't ask again").
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
