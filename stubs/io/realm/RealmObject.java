package io.realm;

/**
 * Stand-in for io.realm.RealmObject (Realm Java): base class of model classes, and the static
 * helpers that ask the store about any model object (managed, still valid, delete it).
 */
public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object == null) {
            return false;
        }
        final RealmStore store = RealmStore.storeOf(object);
        return store == null || store.isManaged(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        final RealmStore store = object == null ? null : RealmStore.storeOf(object);
        return store != null && store.isManaged(object);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        final RealmStore store = object == null ? null : RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }

    public final boolean isValid() {
        return RealmObject.isValid(this);
    }

    public final void deleteFromRealm() {
        RealmObject.deleteFromRealm(this);
    }
}
