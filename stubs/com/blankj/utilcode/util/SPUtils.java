// Stand-in for com.blankj.utilcode.util.SPUtils (AndroidUtilCode), written for this project: a
// named SharedPreferences file; writes are applied.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * getInstance() is the default file ("spUtils"), getInstance(name) a named one. The file is opened
 * on first use (needs Utils.init), so a static field may hold an instance made before that
 * (AppConfig.preferences).
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static final Map<String, SPUtils> sInstances = new HashMap<>();

    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /** getInstance(): the default file. */
    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /** getInstance(name): one instance per file name; a blank name means the default file. */
    public static SPUtils getInstance(String name) {
        String key = name == null || name.trim().isEmpty() ? DEFAULT_NAME : name;
        synchronized (sInstances) {
            SPUtils instance = sInstances.get(key);
            if (instance == null) {
                instance = new SPUtils(key);
                sInstances.put(key, instance);
            }
            return instance;
        }
    }

    /** Looked up on each use (the platform caches it), so it follows the current application. */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // ---- writes ----

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    // ---- reads ----

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return getStringOr(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    /** getBoolean(key): false when there is none. */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** getString(key, default). */
    public String getString(String key, String defValue) {
        return getStringOr(key, defValue);
    }

    private String getStringOr(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
