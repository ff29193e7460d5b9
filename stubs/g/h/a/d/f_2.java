// Stand-in for AndroidUtilCode's BarUtils (obfuscated name g.h.a.d.f_2 kept), written for this
// project: status and navigation bar heights from the system dimens.
package g.h.a.d;

import android.content.res.Resources;

public final class f_2 {

    private f_2() {
    }

    /** getStatusBarHeight, in pixels. */
    public static int k() {
        return systemDimen("status_bar_height");
    }

    /** getNavBarHeight, in pixels. */
    public static int i() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
