// Stand-in for com.stanko.tools.SharedPrefsHelper (the author's own library, not served): a typed
// key/value store in the app's SharedPreferences. Strings and primitives are stored as such;
// doubles and other Serializable objects are stored serialized (Base64) in a second file. The
// getters of boxed types give null for an absent key.
package com.stanko.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPrefsHelper {

    private static SharedPreferences sPrefs;
    private static SharedPreferences sObjects;

    private static synchronized SharedPreferences prefs() {
        if (sPrefs == null) {
            Context context = AppContext.get();
            sPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return sPrefs;
    }

    private static synchronized SharedPreferences objects() {
        if (sObjects == null) {
            Context context = AppContext.get();
            sObjects = context.getSharedPreferences(context.getPackageName() + "_objects", Context.MODE_PRIVATE);
        }
        return sObjects;
    }

    private static Object value(String key) {
        return prefs().getAll().get(key);
    }

    public static boolean has(String key) {
        return prefs().contains(key) || objects().contains(key);
    }

    public static boolean remove(String key) {
        boolean removedFromPrefs = prefs().edit().remove(key).commit();
        boolean removedFromObjects = objects().edit().remove(key).commit();
        return removedFromPrefs && removedFromObjects;
    }

    public static boolean save(String key, String value) {
        objects().edit().remove(key).commit();
        return prefs().edit().putString(key, value).commit();
    }

    public static boolean save(String key, boolean value) {
        objects().edit().remove(key).commit();
        return prefs().edit().putBoolean(key, value).commit();
    }

    public static boolean save(String key, int value) {
        objects().edit().remove(key).commit();
        return prefs().edit().putInt(key, value).commit();
    }

    public static boolean save(String key, long value) {
        objects().edit().remove(key).commit();
        return prefs().edit().putLong(key, value).commit();
    }

    /** A null value removes the key. */
    public static boolean save(String key, Long value) {
        return value == null ? remove(key) : save(key, value.longValue());
    }

    public static boolean save(String key, float value) {
        objects().edit().remove(key).commit();
        return prefs().edit().putFloat(key, value).commit();
    }

    public static boolean save(String key, double value) {
        return save(key, (Serializable) Double.valueOf(value));
    }

    /** A null value removes the key. */
    public static boolean save(String key, Serializable value) {
        if (value == null) {
            return remove(key);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            prefs().edit().remove(key).commit();
            return objects().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean put(String key, String value) {
        return save(key, value);
    }

    public static String getString(String key) {
        Object v = value(key);
        return v == null ? null : (String) v;
    }

    public static Boolean getBoolean(String key) {
        return (Boolean) value(key);
    }

    public static Boolean getBoolean(String key, Boolean defValue) {
        Object v = value(key);
        return v == null ? defValue : (Boolean) v;
    }

    /** 0 when absent. */
    public static int getInt(String key) {
        Object v = value(key);
        return v == null ? 0 : (Integer) v;
    }

    public static Long getLong(String key) {
        return (Long) value(key);
    }

    public static Float getFloat(String key) {
        return (Float) value(key);
    }

    /** Throws ClassCastException when the key holds another type (a float, say). */
    public static Double getDouble(String key) {
        Object v = value(key);
        if (v != null) {
            return (Double) v;
        }
        return (Double) getObject(key);
    }

    public static Object getObject(String key) {
        return getObject(key, null);
    }

    public static Object getObject(String key, Object defValue) {
        String encoded = objects().getString(key, null);
        if (encoded == null) {
            return defValue;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return defValue;
        }
    }
}
