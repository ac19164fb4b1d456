/*
 * Wraps the app's default SharedPreferences behind one lazily created instance with typed getters
 * and setters, and every write goes through edit() and apply(). Doubles, string lists and
 * arbitrary objects are reduced to strings before storage. Feature overrides live under prefixed
 * keys, so they never clash with a plain key of the same name. Several methods are aliases that
 * forward to another member with the same behaviour.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ua.selnezo.app.NovaPoshtaApp;

/**
 * The app's default shared preferences. Lists are kept as one string joined by LIST_SEPARATOR,
 * doubles as their text, objects as Gson JSON.
 */
public final class PreferenceStore {
    /**
     * Joins list entries into one stored string; an entry that itself contains this sequence comes
     * back split into several entries.
     */
    private static final String LIST_SEPARATOR = "‚‗‚";
    private static final String OVERRIDE_PREFIX = "FEATURE_OVERRIDE_";
    private static PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; it is built from the
     * application context, so it is not tied to any activity.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(NovaPoshtaApp.getAppContext());
        }
        return instance;
    }

    public static PreferenceStore instance() {
        return getInstance();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after the call already sees the new value.
        preferences.edit().remove(key).apply();
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public double getDouble(String key, double defaultValue) {
        try {
            // Doubles are stored as text, and a missing key parses the default's own text back;
            // text that is not a number also yields the default, e.g. stored "1.5" gives 1.5 and
            // stored "abc" gives defaultValue.
            return Double.parseDouble(preferences.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putDouble(String key, double value) {
        putString(key, String.valueOf(value));
    }

    public ArrayList<String> getListString(String key) {
        // TextUtils.split returns an empty array for empty text, so a missing key gives an empty,
        // modifiable list; "a" and "b" joined by the separator read back as [a, b].
        return new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), LIST_SEPARATOR)));
    }

    public void putListString(String key, List<String> list) {
        putString(key, TextUtils.join(LIST_SEPARATOR, list));
    }

    public List<String> getStringList(String key) {
        return getListString(key);
    }

    public void putStringList(String key, List<String> list) {
        putListString(key, list);
    }

    public ArrayList getArrayList(String key) {
        return getListString(key);
    }

    /**
     * Each element is stored through String.valueOf, so null becomes "null", and getArrayList
     * returns only strings, not the original element types.
     */
    public void putArrayList(String key, ArrayList list) {
        ArrayList<String> strings = new ArrayList<>();
        for (Object item : list) {
            strings.add(String.valueOf(item));
        }
        putListString(key, strings);
    }

    public Object getObject(String key, Class<?> type) {
        String json = preferences.getString(key, "");
        // A missing or empty value gives null without reaching Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, type);
    }

    public void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    public boolean isMarked(String key) {
        return getBoolean(key);
    }

    public void mark(String key, boolean marked) {
        putBoolean(key, marked);
    }

    /**
     * Tells an override stored as false apart from no override at all, which getOverride cannot do
     * because both cases read false.
     */
    public boolean hasOverride(String key) {
        return preferences.contains(OVERRIDE_PREFIX + key);
    }

    public boolean getOverride(String key) {
        return preferences.getBoolean(OVERRIDE_PREFIX + key, false);
    }

    /**
     * Reads only the prefixed override key; the plain key of the same name is never consulted.
     */
    public boolean getValueOrDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(OVERRIDE_PREFIX + key, defaultValue);
    }

    public void setOverride(String key, boolean value) {
        preferences.edit().putBoolean(OVERRIDE_PREFIX + key, value).apply();
    }

    public void clearOverride(String key) {
        remove(OVERRIDE_PREFIX + key);
    }
}
