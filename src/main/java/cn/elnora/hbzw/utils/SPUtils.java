/*
 * Wraps one private SharedPreferences file for the whole app, looked up again on every call
 * through UtilsManager's context, so put and the getters share no state here beyond that file.
 * Writes go through put, which picks the typed setter from the value's runtime class; reads must
 * use the getter matching the type that was stored, so put(key, 5) is read back with getInt, not
 * getString.
 */
package cn.elnora.hbzw.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in the default SharedPreferences file
 * ("&lt;package&gt;_preferences").
 */
public class SPUtils {

    private SPUtils() {
    }

    private static SharedPreferences sp() {
        Context context = UtilsManager.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Stores String, Integer, Boolean, Long and Float values as their own type; anything else as its
     * toString(), and null as "".
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply() writes to disk in the background and returns at once, while reads made right
        // after already see the new value.
        editor.apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, the same value put stores for null.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
