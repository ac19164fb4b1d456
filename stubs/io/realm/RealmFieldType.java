package io.realm;

/**
 * Stand-in for io.realm.RealmFieldType (Realm Java): the kinds of values a Realm field holds.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST
}
