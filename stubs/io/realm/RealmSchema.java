package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for io.realm.RealmSchema (Realm Java): the classes of a store, as a migration sees and
 * changes them.
 */
public class RealmSchema {

    private final DynamicRealm realm;

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /** The schema of a class, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        realm.checkOpen();
        final RealmStore.ClassTable table = realm.store.table(className);
        return table == null ? null : new RealmObjectSchema(realm, table);
    }

    public Set<RealmObjectSchema> getAll() {
        realm.checkOpen();
        final Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (RealmStore.ClassTable table : realm.store.tables()) {
            all.add(new RealmObjectSchema(realm, table));
        }
        return all;
    }

    public RealmObjectSchema create(String className) {
        realm.checkInTransaction();
        return new RealmObjectSchema(realm, realm.store.createTable(className));
    }

    public void remove(String className) {
        realm.checkInTransaction();
        realm.store.removeTable(className);
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        realm.checkInTransaction();
        realm.store.renameTable(oldClassName, newClassName);
        return get(newClassName);
    }

    public boolean contains(String className) {
        realm.checkOpen();
        return realm.store.table(className) != null;
    }
}
