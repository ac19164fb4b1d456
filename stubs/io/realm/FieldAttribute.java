package io.realm;

/**
 * Stand-in for io.realm.FieldAttribute (Realm Java): options of a field added by a migration.
 */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY
}
