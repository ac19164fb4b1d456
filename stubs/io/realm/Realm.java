package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.realm.exceptions.RealmException;

/**
 * Stand-in for io.realm.Realm (Realm Java), whose native core and bytecode transformer don't run
 * on the JVM: a typed view of an in-memory store (one per configuration path) that holds the
 * model objects themselves. Instances are counted per thread as Realm does; writes need a write
 * transaction; listeners are called on the instance's Looper after each commit.
 */
public class Realm extends BaseRealm {

    static volatile Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC_WRITES = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });

    Realm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static File defaultDirectory() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        final RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        final RealmStore store = RealmStore.of(configuration);
        synchronized (store) {
            final Realm cached = store.typedInstances.get(Thread.currentThread());
            if (cached != null) {
                cached.referenceCount++;
                return cached;
            }
        }
        store.open(configuration);
        synchronized (store) {
            Realm realm = store.typedInstances.get(Thread.currentThread());
            if (realm == null) {
                realm = new Realm(store, configuration);
                store.typedInstances.put(Thread.currentThread(), realm);
            }
            realm.referenceCount++;
            return realm;
        }
    }

    /** Deletes the store of a configuration (and its file); refused while an instance is open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        final RealmStore store = RealmStore.existing(configuration);
        if (store != null) {
            if (store.hasOpenInstances()) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: "
                        + configuration.getPath());
            }
            store.clear();
        }
        final File file = new File(configuration.getPath());
        return !file.exists() || file.delete();
    }

    @Override
    void forget() {
        store.typedInstances.values().remove(this);
    }

    // ---------------------------------------------------------------- queries

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        final RealmStore.ClassTable table = store.tableFor(clazz);
        return new RealmQuery<>(this, table, () -> store.snapshot(table), false);
    }

    // ---------------------------------------------------------------- writes

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        return clazz.cast(store.create(store.tableFor(clazz), null, false));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return clazz.cast(store.create(store.tableFor(clazz), primaryKeyValue, true));
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkNotNull(object);
        checkInTransaction();
        return (E) store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        final List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        for (E object : objects) {
            result.add(copyToRealm(object));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkNotNull(object);
        checkHasPrimaryKey(object.getClass());
        checkInTransaction();
        return (E) store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        final List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        for (E object : objects) {
            result.add(copyToRealmOrUpdate(object));
        }
        return result;
    }

    public void insert(RealmModel object) {
        checkNotNull(object);
        checkInTransaction();
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insert(java.util.Collection<? extends RealmModel> objects) {
        checkInTransaction();
        final Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNull(object);
            store.copyIn(object, false, done);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkNotNull(object);
        checkInTransaction();
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        checkInTransaction();
        final Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNull(object);
            store.copyIn(object, true, done);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        // A negative maxDepth is not refused here. Realm throws IllegalArgumentException for a
        // maxDepth below zero.
        checkOpen();
        checkValid(object);
        return (E) store.copyOut(object, 0, maxDepth, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        final List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        final Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkValid(object);
            result.add((E) store.copyOut(object, 0, Integer.MAX_VALUE, done));
        }
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteAll(store.snapshot(store.tableFor(clazz)));
    }

    public void deleteAll() {
        checkInTransaction();
        for (RealmStore.ClassTable table : store.tables()) {
            store.deleteAll(store.snapshot(table));
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private void checkHasPrimaryKey(Class<?> clazz) {
        if (store.tableFor(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    private void checkValid(Object object) {
        if (object == null || !store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    // ---------------------------------------------------------------- transactions

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (!configuration.isAllowWritesOnUiThread() && Looper.getMainLooper() != null
                && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new RealmException("Running transactions on the UI thread has been disabled. It can be"
                    + " enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        runTransaction(() -> transaction.execute(this));
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** Runs the transaction on a background thread; the callbacks come on this thread's Looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // Realm's version returns a RealmAsyncTask that can cancel the work, but this one returns
        // nothing. When callbacks are given on a thread without a Looper, Realm throws
        // IllegalStateException. Here the callback runs on the worker thread instead.
        final Looper callerLooper = Looper.myLooper();
        final Handler handler = callerLooper == null ? null : new Handler(callerLooper);
        ASYNC_WRITES.execute(() -> {
            Throwable failure = null;
            final Realm background = Realm.getInstance(configuration);
            try {
                background.beginTransaction();
                transaction.execute(background);
                background.commitTransaction();
            } catch (Throwable e) {
                failure = e;
                if (background.isInTransaction()) {
                    background.cancelTransaction();
                }
            } finally {
                background.close();
            }
            final Throwable error = failure;
            final Runnable callback = () -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RealmException("Async transaction failed", error);
                }
            };
            if (handler != null) {
                handler.post(callback);
            } else if (error == null || onError != null) {
                callback.run();
            }
        });
    }

    // ---------------------------------------------------------------- listeners

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // Realm throws IllegalStateException when the calling thread has no Looper to deliver
        // changes on. This stub adds the listener on any thread.
        checkOpen();
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
    }

    /** A body of work run inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
