package io.realm;

/**
 * Stand-in for io.realm.Case (Realm Java): whether string conditions of a query mind letter case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
