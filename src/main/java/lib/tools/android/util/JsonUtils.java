package lib.tools.android.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON 与对象互转 (Gson). The methods are static; an instance (new JsonUtils()) reaches them too.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * null when the text is empty or not JSON of that shape
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
