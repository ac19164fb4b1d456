/*
 * Keeps its query as a supplier over the in-memory store and runs it again whenever the version
 * seen by its Realm instance changes. Rows are wrapped in DynamicRealmObject for dynamic results.
 * Listeners are held in a list that the instance calls through notifyListeners.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * Stand-in for io.realm.RealmResults (Realm Java): the live result of a query. It runs its query
 * again whenever its Realm instance has moved to a newer version of the store (after a commit, on
 * the instance's thread), and its listeners are called after each commit. Iterators go over a
 * snapshot, so objects may be deleted while iterating.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final BaseRealm realm;
    private final RealmStore.ClassTable table;
    private final Supplier<List<Object>> query;
    private final boolean dynamic;
    private List<Object> rows;
    private long rowsVersion = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(BaseRealm realm, RealmStore.ClassTable table, Supplier<List<Object>> query, boolean dynamic) {
        this.realm = realm;
        this.table = table;
        this.query = query;
        this.dynamic = dynamic;
    }

    /** The rows at the version that the Realm instance sees. */
    synchronized List<Object> rows() {
        final long version = realm.isInTransaction() ? realm.store.version : realm.seenVersion;
        if (rows == null || rowsVersion != version) {
            rows = query.get();
            rowsVersion = version;
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private E wrap(Object row) {
        return (E) (dynamic ? new DynamicRealmObject(realm, table, row) : row);
    }

    @Override
    public E get(int location) {
        realm.checkOpen();
        return wrap(rows().get(location));
    }

    @Override
    public int size() {
        if (realm.isClosed()) {
            return 0;
        }
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        realm.checkOpen();
        final List<E> snapshot = new ArrayList<>();
        for (Object row : rows()) {
            snapshot.add(wrap(row));
        }
        final Iterator<E> iterator = snapshot.iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public E next() {
                return iterator.next();
            }
        };
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        // Always true, since this stub runs every query at once; in Realm the results of an
        // asynchronous query report false until they are loaded, and load() blocks until then.
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    public RealmQuery<E> where() {
        realm.checkOpen();
        return new RealmQuery<>(realm, table, () -> new ArrayList<>(rows()), dynamic);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkOpen();
        final java.util.Comparator<Object> comparator = RealmQuery.comparator(realm.store, table, fieldNames, sortOrders);
        return new RealmResults<>(realm, table, () -> {
            final List<Object> sorted = new ArrayList<>(rows());
            sorted.sort(comparator);
            return sorted;
        }, dynamic);
    }

    public E first() {
        final List<Object> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return wrap(current.get(0));
    }

    public E first(E defaultValue) {
        final List<Object> current = rows();
        return current.isEmpty() ? defaultValue : wrap(current.get(0));
    }

    public E last() {
        final List<Object> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return wrap(current.get(current.size() - 1));
    }

    public E last(E defaultValue) {
        final List<Object> current = rows();
        return current.isEmpty() ? defaultValue : wrap(current.get(current.size() - 1));
    }

    public void deleteFromRealm(int location) {
        realm.checkInTransaction();
        realm.store.delete(rows().get(location));
    }

    public boolean deleteFirstFromRealm() {
        realm.checkInTransaction();
        final List<Object> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.store.delete(current.get(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        realm.checkInTransaction();
        final List<Object> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.store.delete(current.get(current.size() - 1));
        return true;
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        final List<Object> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.store.deleteAll(new ArrayList<>(current));
        return true;
    }

    static Number aggregate(RealmStore store, RealmStore.ClassTable table, List<Object> rows, String fieldName, boolean max) {
        final RealmStore.FieldSpec spec = table.fields.get(fieldName);
        if (spec == null) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        Number best = null;
        for (Object row : rows) {
            final Object value = store.get(table, row, fieldName);
            if (value instanceof Number && (best == null || (RealmQuery.compare(value, best) > 0) == max)) {
                best = (Number) value;
            }
        }
        if (best == null) {
            return null;
        }
        switch (spec.type) {
            case INTEGER:
                return best.longValue();
            case FLOAT:
                return best.floatValue();
            case DOUBLE:
                return best.doubleValue();
            default:
                throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch - " + spec.type + " expected.");
        }
    }

    public Number max(String fieldName) {
        realm.checkOpen();
        return aggregate(realm.store, table, rows(), fieldName, true);
    }

    public Number min(String fieldName) {
        realm.checkOpen();
        return aggregate(realm.store, table, rows(), fieldName, false);
    }

    // ---------------------------------------------------------------- listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        // No Looper check is made here, unlike Realm, which throws IllegalStateException when a
        // listener is added on a thread without a Looper; here the listener is kept on any thread.
        listeners.add(listener);
        realm.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.unobserve(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.unobserve(this);
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
