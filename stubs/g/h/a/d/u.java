// Stand-in for AndroidUtilCode's ColorUtils (obfuscated name g.h.a.d.u kept), written for this
// project: colour resources and colour strings to colour ints.
package g.h.a.d;

import android.graphics.Color;

import com.blankj.utilcode.util.Utils;

public final class u {

    private u() {
    }

    /** getColor(@ColorRes): needs Utils.init. */
    public static int a(int colorRes) {
        return Utils.getApp().getColor(colorRes);
    }

    /** string2Int: "#RRGGBB", "#AARRGGBB" or a colour name. */
    public static int o(String color) {
        return Color.parseColor(color);
    }
}
