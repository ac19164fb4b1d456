package io.realm;

/**
 * Stand-in for io.realm.RealmChangeListener (Realm Java): called on the listening thread after a
 * commit changed the store.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
