package io.realm;

/**
 * Stand-in for io.realm.RealmMigration (Realm Java): run when a store is opened with a higher
 * schema version than it holds, inside a write transaction on a DynamicRealm.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
