// Stand-in for AndroidUtilCode's GsonUtils (obfuscated name g.h.a.d.f0 kept), written for this
// project: JSON to and from objects with Gson.
package g.h.a.d;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class f0 {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private f0() {
    }

    /** toJson(Object). */
    public static String v(Object object) {
        return GSON.toJson(object);
    }

    /** fromJson(String, Class). */
    public static <T> T h(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
