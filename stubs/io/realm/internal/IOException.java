package io.realm.internal;

/**
 * Stand-in for io.realm.internal.IOException (Realm Java): the unchecked I/O error of Realm's
 * internals, named in throws clauses.
 */
public class IOException extends RuntimeException {
}
