package io.realm.exceptions;

/**
 * Stand-in for io.realm.exceptions.RealmFileException (Realm Java): a Realm file that can't be
 * opened.
 */
public class RealmFileException extends RuntimeException {

    public RealmFileException(String detailMessage) {
        super(detailMessage);
    }
}
