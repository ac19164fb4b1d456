package ua.selnezo.db;

import io.realm.RealmObject;

/**
 * One string of a Realm list (Realm lists hold model objects only).
 */
public class RealmString extends RealmObject {
    private String value;

    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }
}
