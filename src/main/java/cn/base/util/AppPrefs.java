/*
 * Reads and writes int and boolean values in the private "app_prefs" preferences file; each put
 * saves with apply, so later reads see the value at once while the disk write happens in the
 * background.
 */
package cn.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences (ShareCount, HasShare, Show_Guide).
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call, but all of them read and write the same file.
     */
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
