/*
 * Records a fragment class together with its arguments so an entry can be saved and later rebuilt.
 * The arguments are held twice: argsMap, which is serialised with the entry, and a transient
 * Bundle copy that exists only while the object is live. getArguments prefers the Bundle copy and,
 * once that copy is gone after deserialisation, rebuilds a Bundle from argsMap.
 */
package ua.selnezo.data;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.Logger3;

/**
 * Keeps a fragment class and its arguments in a serializable map, so the entry itself can be
 * serialized. The arguments' bundle is kept beside it as well, for the values that are not
 * Serializable (a Bundle, a Parcelable); it is not serialized.
 */
public class FragmentStackEntry implements Serializable {
    public final Class clazz;
    private final HashMap<String, Serializable> argsMap;
    private transient Bundle argsBundle;

    public FragmentStackEntry(Class clazz, HashMap<String, Serializable> argsMap) {
        this.clazz = clazz;
        this.argsMap = argsMap;
    }

    /**
     * Keeps its own copy of the bundle. Every key is also put into argsMap through
     * getSerializable, which gives null for a value that is not Serializable, so such keys survive
     * serialisation only with a null value.
     */
    public FragmentStackEntry(Class clazz, Bundle argsBundle) {
        this.clazz = clazz;
        this.argsMap = new HashMap<>();
        if (argsBundle != null) {
            this.argsBundle = new Bundle(argsBundle);
            for (String key : argsBundle.keySet()) {
                Logger3.debug("argsBundle.key: " + key
                        + " value: " + argsBundle.getSerializable(key));
                this.argsMap.put(key, argsBundle.getSerializable(key));
            }
        } else {
            Logger3.debug("argsBundle is null, no key/value");
        }
    }

    /**
     * Returns true when argsMap holds at least one key, even when that key's value is null.
     */
    public boolean hasArgs() {
        return argsMap != null && argsMap.size() > 0;
    }

    /**
     * Returns a new Bundle on every call, so a caller's changes never reach the stored one.
     * Returns null when argsMap is empty, which includes the case where an empty bundle was given.
     */
    public Bundle getArguments() {
        if (hasArgs()) {
            if (argsBundle != null) {
                return new Bundle(argsBundle);
            }
            Bundle bundle = new Bundle();
            for (String key : argsMap.keySet()) {
                Logger3.debug("argsMap restore() key: " + key
                        + " value: " + argsMap.get(key));
                bundle.putSerializable(key, argsMap.get(key));
            }
            return bundle;
        }
        Logger3.debug("argsMap is null, no key/value");
        return null;
    }

    @Override
    public String toString() {
        String text = (argsMap != null) ? "" : "null";
        if (argsMap != null) {
            for (String key : argsMap.keySet()) {
                text += "key: " + key + " val: "
                        + (argsMap.get(key) != null
                                ? argsMap.get(key).getClass().getSimpleName() : "null") + "; ";
            }
        }
        return "Class: " + clazz + " args: " + text;
    }
}
