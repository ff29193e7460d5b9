// Stand-in for androidx.core.view.ViewCompat, written for this project:
// the one helper the app calls, answered by the platform View.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
