package io.realm;

/**
 * Stand-in for io.realm.DynamicRealm (Realm Java): the same in-memory store seen by class and field
 * names instead of model classes, as migrations use it. Opening one runs no migration.
 */
public class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
        this.schema = new RealmSchema(this);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        final RealmStore store = RealmStore.of(configuration);
        synchronized (store) {
            DynamicRealm realm = store.dynamicInstances.get(Thread.currentThread());
            if (realm == null) {
                realm = new DynamicRealm(store, configuration);
                store.dynamicInstances.put(Thread.currentThread(), realm);
            }
            realm.referenceCount++;
            return realm;
        }
    }

    @Override
    void forget() {
        store.dynamicInstances.values().remove(this);
    }

    public RealmSchema getSchema() {
        checkOpen();
        return schema;
    }

    RealmStore.ClassTable tableOrThrow(String className) {
        final RealmStore.ClassTable table = store.table(className);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return table;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        final RealmStore.ClassTable table = tableOrThrow(className);
        return new RealmQuery<>(this, table, () -> store.snapshot(table), true);
    }

    public DynamicRealmObject createObject(String className) {
        checkInTransaction();
        final RealmStore.ClassTable table = tableOrThrow(className);
        return new DynamicRealmObject(this, table, store.create(table, null, false));
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkInTransaction();
        final RealmStore.ClassTable table = tableOrThrow(className);
        return new DynamicRealmObject(this, table, store.create(table, primaryKeyValue, true));
    }

    public void delete(String className) {
        checkInTransaction();
        store.deleteAll(store.snapshot(tableOrThrow(className)));
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        runTransaction(() -> transaction.execute(this));
    }

    /** A body of work run inside a write transaction. */
    public interface Transaction {
        void execute(DynamicRealm realm);
    }
}
