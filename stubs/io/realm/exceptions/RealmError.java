package io.realm.exceptions;

/**
 * Stand-in for io.realm.exceptions.RealmError (Realm Java): an unrecoverable error of the store.
 */
public class RealmError extends Error {

    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
