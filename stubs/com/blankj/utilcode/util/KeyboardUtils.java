// Stand-in for com.blankj.utilcode.util.KeyboardUtils (AndroidUtilCode), written for this project:
// shows and hides the soft keyboard through InputMethodManager and watches its height.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class KeyboardUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static final Map<Window, ViewTreeObserver.OnGlobalLayoutListener> sSoftInputListeners =
            new WeakHashMap<>();
    private static final Map<Window, ViewTreeObserver.OnGlobalLayoutListener> sBugFixes =
            new WeakHashMap<>();

    private KeyboardUtils() {
    }

    // ---- show ----

    /** Shows the keyboard for the activity's focused view (or its window when nothing has focus). */
    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        Utils.attach(activity);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    /** showSoftInput(View): focuses the view and asks for the keyboard. */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        Utils.attach(view.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- hide ----

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        Utils.attach(activity);
        hideSoftInput(activity.getWindow());
    }

    /** hideSoftInput(Window): hides the keyboard of the window's focused view (or of the window). */
    public static void hideSoftInput(Window window) {
        if (window == null) {
            return;
        }
        View view = window.getCurrentFocus();
        if (view == null) {
            view = window.getDecorView();
        }
        hideSoftInput(view);
    }

    /** hideSoftInput(View). */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        Utils.attach(view.getContext());
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- state and changes ----

    public static boolean isSoftInputVisible(Activity activity) {
        return activity != null && keyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * Calls the listener with the keyboard height (0 when hidden) each time it changes; one
     * listener per window, a new one replaces the old.
     */
    public static void registerSoftInputChangedListener(Activity activity,
            final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        Utils.attach(activity);
        final Window window = activity.getWindow();
        unregisterSoftInputChangedListener(window);
        final int[] last = {keyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            int height = keyboardHeight(window);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        sSoftInputListeners.put(window, layoutListener);
        content(window).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** unregisterSoftInputChangedListener(Window). */
    public static void unregisterSoftInputChangedListener(Window window) {
        if (window == null) {
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener old = sSoftInputListeners.remove(window);
        if (old != null) {
            content(window).getViewTreeObserver().removeOnGlobalLayoutListener(old);
        }
    }

    /**
     * fixAndroidBug5497(Activity): in a window that the keyboard covers instead of resizing
     * (full screen, or adjustResize ignored), pads the content's bottom by the covered part so
     * the focused input stays above the keyboard; the padding goes back when it hides.
     */
    public static void fixAndroidBug5497(Activity activity) {
        if (activity == null) {
            return;
        }
        Utils.attach(activity);
        final Window window = activity.getWindow();
        if (sBugFixes.containsKey(window)) {
            return;
        }
        final View content = content(window);
        final int baseBottom = content.getPaddingBottom();
        ViewTreeObserver.OnGlobalLayoutListener fix = () -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            int covered = location[1] + content.getHeight() - visible.bottom;
            int extra = covered > navBarHeight() ? covered : 0;
            int bottom = baseBottom + extra;
            if (content.getPaddingBottom() != bottom) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                        content.getPaddingRight(), bottom);
            }
        };
        sBugFixes.put(window, fix);
        content.getViewTreeObserver().addOnGlobalLayoutListener(fix);
    }

    // ---- helpers ----

    /** Height of the decor view hidden under the keyboard; bar-sized gaps count as none. */
    private static int keyboardHeight(Window window) {
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int hidden = Math.abs(decor.getBottom() - visible.bottom);
        return hidden > navBarHeight() + statusBarHeight() ? hidden : 0;
    }

    private static View content(Window window) {
        View content = window.findViewById(android.R.id.content);
        return content != null ? content : window.getDecorView();
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static int statusBarHeight() {
        return systemDimen("status_bar_height");
    }

    private static int navBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
