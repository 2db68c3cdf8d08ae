package com.evlavio.main;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept across launches in the "turbo_cache" preferences. init must run first. */
public class CacheUtil {
    /**
     * Null until init runs, so any get or put before then throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("turbo_cache", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
