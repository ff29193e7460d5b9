// Stand-in for com.blankj.utilcode.util.GsonUtils (AndroidUtilCode), written for this project: JSON
// to and from objects with Gson.
package com.blankj.utilcode.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtils() {
    }

    /** toJson(Object). */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** fromJson(String, Class). */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
