// Stand-in for com.google.firebase.database.MutableData (firebase-database, served by no
// registry): the data at a path as a transaction handler sees and changes it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MutableData {

    private final String key;
    private final List<MutableData> children = new ArrayList<>();
    private Object value;

    MutableData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public Iterable<MutableData> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public <T> T getValue(Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
