package io.realm;

import java.util.List;

/**
 * Stand-in for io.realm.OrderedRealmCollection (Realm Java): the list view shared by RealmResults
 * and RealmList.
 */
public interface OrderedRealmCollection<E> extends List<E> {

    /** Deletes the object at the location from the Realm (inside a write transaction). */
    void deleteFromRealm(int location);
}
