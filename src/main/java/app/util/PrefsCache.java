/*
 * Reads and writes string, int and boolean values in one private SharedPreferences store that
 * every caller in the app shares. Each save opens an editor and calls commit, which writes
 * synchronously and blocks the calling thread until the write ends. Each get returns the given
 * default when the key is absent.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharepreference 工具：数据缓存
 */
public class PrefsCache {


    /**
     * Changing this name moves every caller to another store, and values saved under the old name
     * are no longer read.
     */
    private static String cacheStoreName = "app_cache_key";

    public static void saveString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(cacheStoreName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, so a later getString returns its default.
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defValue){
        SharedPreferences preferences = context.getSharedPreferences(cacheStoreName, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue){
        SharedPreferences preferences = context.getSharedPreferences(cacheStoreName, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(cacheStoreName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue){
        SharedPreferences preferences = context.getSharedPreferences(cacheStoreName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(cacheStoreName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
