package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for io.realm.RealmList (Realm Java): a list field of a model class. Unmanaged it is a
 * plain list; the list of a managed object is managed: it changes only in a write transaction,
 * objects added to it are copied into the store, and it can be queried.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final List<E> items = new ArrayList<>();
    final RealmStore store;
    private final String elementClass;

    public RealmList() {
        this.store = null;
        this.elementClass = null;
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this();
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    RealmList(RealmStore store, String elementClass) {
        this.store = store;
        this.elementClass = elementClass;
    }

    /** The backing list, for the store. */
    List<E> items() {
        return items;
    }

    public boolean isManaged() {
        return store != null;
    }

    /**
     * Always true in this stub, while Realm Java gives false for a managed list once its Realm is
     * closed or its owning object has been deleted.
     */
    public boolean isValid() {
        return true;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        if (store == null) {
            return element;
        }
        store.checkWrite();
        if (element == null && elementClass != null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        return (E) store.adopt(element);
    }

    @Override
    public void add(int location, E element) {
        items.add(location, adopt(element));
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        return items.set(location, adopt(element));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkWrite();
        }
        modCount++;
        return items.remove(location);
    }

    @Override
    public void clear() {
        if (store != null) {
            store.checkWrite();
        }
        modCount++;
        items.clear();
    }

    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        final BaseRealm realm;
        synchronized (store) {
            realm = store.typedInstances.get(Thread.currentThread());
        }
        if (realm == null) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return new RealmQuery<>(realm, store.table(elementClass), () -> new ArrayList<>(items), false);
    }

    public void deleteFromRealm(int location) {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkWrite();
        final E item = items.remove(location);
        modCount++;
        store.delete(item);
    }

    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkWrite();
        if (items.isEmpty()) {
            return false;
        }
        store.deleteAll(new ArrayList<>(items));
        items.clear();
        modCount++;
        return true;
    }
}
