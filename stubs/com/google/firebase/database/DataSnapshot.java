// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, served by no
// registry): the data at a path, with its key and child snapshots.
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

public class DataSnapshot {

    private final String key;
    private final List<DataSnapshot> children;

    DataSnapshot(String key, List<DataSnapshot> children) {
        this.key = key;
        this.children = children == null ? Collections.<DataSnapshot>emptyList() : children;
    }

    public String getKey() {
        return key;
    }

    /** The value read as type; a snapshot of the stand-in holds no value. */
    public <T> T getValue(Class<T> type) {
        return null;
    }

    public Iterable<DataSnapshot> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
