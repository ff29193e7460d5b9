// Stand-in for AndroidUtilCode's MapUtils (obfuscated name g.h.a.d.l0 kept), written for this
// project.
package g.h.a.d;

import java.util.Map;

public final class l0 {

    private l0() {
    }

    /** isEmpty(Map): null or without entries. */
    public static boolean b(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
