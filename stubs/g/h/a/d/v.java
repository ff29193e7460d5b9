// Stand-in for AndroidUtilCode's ConvertUtils (obfuscated name g.h.a.d.v kept), written for this
// project: dp to px with the display density.
package g.h.a.d;

import android.content.res.Resources;

public final class v {

    private v() {
    }

    /** dp2px. */
    public static int w(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
