// Stand-in for AndPermission's Action (com.yanzhenjie.permission), written for this project:
// what to do with the result of a permission request (the permissions granted, or those denied).
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
