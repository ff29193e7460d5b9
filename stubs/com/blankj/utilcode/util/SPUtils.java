// Stand-in for com.blankj.utilcode.util.SPUtils (AndroidUtilCode), written for this project: a
// named SharedPreferences file; writes are applied.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * i() is the default file ("spUtils"), k(name) a named one. The file is opened on first use
 * (needs Utils.init), so a static field may hold an instance made before that. Both the
 * obfuscated names and the real ones the code calls on such fields (AppConfig.preferences) are
 * here.
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static final Map<String, SPUtils> sInstances = new HashMap<>();

    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /** getInstance(): the default file. */
    public static SPUtils i() {
        return k(DEFAULT_NAME);
    }

    /** getInstance(name): one instance per file name; a blank name means the default file. */
    public static SPUtils k(String name) {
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

    /** put(String, String). */
    public void B(String key, String value) {
        put(key, value);
    }

    /** put(String, boolean). */
    public void F(String key, boolean value) {
        put(key, value);
    }

    /** put(String, long). */
    public void z(String key, long value) {
        putLong(key, value);
    }

    /** remove(String). */
    public void H(String key) {
        remove(key);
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
    public boolean e(String key) {
        return getBoolean(key, false);
    }

    /** getBoolean(key, default). */
    public boolean f(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    /** getLong(key, default). */
    public long p(String key, long defValue) {
        return getLong(key, defValue);
    }

    /** getString(key): "" when there is none. */
    public String q(String key) {
        return getString(key);
    }

    /** getString(key, default). */
    public String r(String key, String defValue) {
        return getStringOr(key, defValue);
    }

    private String getStringOr(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
