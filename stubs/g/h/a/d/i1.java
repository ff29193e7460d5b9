// Stand-in for AndroidUtilCode's ThreadUtils (obfuscated name g.h.a.d.i1 kept), written for this
// project: running work on the main thread.
package g.h.a.d;

import android.os.Handler;
import android.os.Looper;

public final class i1 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private i1() {
    }

    /** runOnUiThread: runs now when on the main thread, else posts it there. */
    public static void s0(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
