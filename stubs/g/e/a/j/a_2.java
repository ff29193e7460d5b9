// Stand-in for XRefreshView's LogUtils (obfuscated g.e.a.j.a_2), written for this project: a debug log.
package g.e.a.j;

import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    public static void a(String msg) {
        Log.d("XRefreshView", msg);
    }
}
