package common.util;

import java.util.Collection;

/**
 * 集合判空
 */
public class CollectionUtils {

    /**
     * null or without elements
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
