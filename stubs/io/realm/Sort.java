package io.realm;

/**
 * Stand-in for io.realm.Sort (Realm Java): the order of a sorted query or result.
 */
public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    /** true for ASCENDING. */
    public boolean getValue() {
        return value;
    }
}
