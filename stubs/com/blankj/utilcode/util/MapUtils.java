// Stand-in for com.blankj.utilcode.util.MapUtils (AndroidUtilCode), written for this project.
package com.blankj.utilcode.util;

import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    /** isEmpty(Map): null or without entries. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
