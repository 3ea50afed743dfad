package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one preference store (a SharedPreferences file named at init). Screens write through
 * put/save/putString/putBoolean and read through get/getString/getInt or PrefsReader. The key
 * names are in PrefKeys.
 */
public class PreferenceHelper {

    public interface PreferenceListener {
        void onValueChanged(Boolean value);
    }

    private static Context appContext;
    private static SharedPreferences preferences;
    private static final List<PreferenceListener> listeners = new ArrayList<>();

    public static void init(Context context, String name) {
        appContext = context.getApplicationContext();
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Listeners are told the value of every boolean written after they are added.
     */
    public static void addListener(PreferenceListener listener) {
        listeners.add(listener);
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        for (PreferenceListener listener : new ArrayList<>(listeners)) {
            listener.onValueChanged(value);
        }
    }

    public static void save(String key, String value) {
        put(key, value);
    }

    public static void save(String key, int value) {
        put(key, value);
    }

    public static void save(String key, boolean value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    /**
     * The application context given at init, for code that has no context of its own (ApiClient).
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Empties the whole store (log out).
     */
    public static void clear() {
        preferences.edit().clear().apply();
    }
}
