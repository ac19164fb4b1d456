package io.realm.internal;

/**
 * Stand-in for io.realm.internal.RealmObjectProxy (Realm Java): the interface of the generated
 * subclasses through which Realm manages objects. The in-memory store keeps the model objects
 * themselves, so no object implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
