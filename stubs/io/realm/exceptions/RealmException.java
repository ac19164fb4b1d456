package io.realm.exceptions;

/**
 * Stand-in for io.realm.exceptions.RealmException (Realm Java).
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
