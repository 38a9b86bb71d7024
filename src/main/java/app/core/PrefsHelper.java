/*
 * Static wrapper over one private SharedPreferences file named PREF_VPN. init must run before any
 * getter or setter, since each of them dereferences the static preferences field, which stays null
 * until then. Writes use apply, so the in-memory values change at once and are saved to disk
 * asynchronously.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("PREF_VPN", Context.MODE_PRIVATE);
        // Every init call overwrites these two entries with the same fixed values.
        putString("dy245", "g");
        putString("key", "e");
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }
}
