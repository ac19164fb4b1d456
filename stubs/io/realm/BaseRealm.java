package io.realm;

import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for io.realm.BaseRealm (Realm Java): what Realm and DynamicRealm share over one
 * in-memory store: the per-thread instance count, write transactions, the version this instance
 * sees, and the change listeners called after commits on the instance's Looper.
 */
abstract class BaseRealm implements Closeable {

    final RealmStore store;
    final RealmConfiguration configuration;
    final Looper looper;
    int referenceCount;
    volatile boolean closed;
    volatile long seenVersion;
    private boolean inTransaction;
    final List<RealmChangeListener<?>> listeners = new CopyOnWriteArrayList<>();
    final List<RealmResults<?>> observedResults = new CopyOnWriteArrayList<>();

    BaseRealm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
        this.looper = Looper.myLooper();
        this.seenVersion = store.version;
    }

    /**
     * Only closing is checked here. Realm also throws IllegalStateException when an instance is
     * used from a thread other than the one that opened it, but this stub lets any thread through.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        store.checkWrite();
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        inTransaction = true;
        store.beginJournal();
        seenVersion = store.version;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
        }
        try {
            store.commitJournal();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
        seenVersion = store.version;
        store.notifyInstances(this);
    }

    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        try {
            store.rollbackJournal();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
        seenVersion = store.version;
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    /** Runs a transaction body, committing it, or cancelling it when the body throws. */
    void runTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Called on this instance's thread after a commit: moves to the new version, calls listeners. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void deliverChanges() {
        if (closed) {
            return;
        }
        seenVersion = store.version;
        for (RealmChangeListener listener : listeners) {
            listener.onChange(this);
        }
        for (RealmResults<?> results : new ArrayList<>(observedResults)) {
            results.notifyListeners();
        }
    }

    /** Results with listeners, held by identity (results compare by their elements). */
    synchronized void observe(RealmResults<?> results) {
        for (RealmResults<?> observed : observedResults) {
            if (observed == results) {
                return;
            }
        }
        observedResults.add(results);
    }

    synchronized void unobserve(RealmResults<?> results) {
        observedResults.removeIf(observed -> observed == results);
    }

    public void refresh() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
        deliverChanges();
    }

    public boolean isClosed() {
        return closed;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isEmpty() {
        checkOpen();
        for (RealmStore.ClassTable table : store.tables()) {
            if (!store.snapshot(table).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Closes this reference; the instance closes when every getInstance on its thread is closed. */
    @Override
    public void close() {
        // Any thread may call close here and lower the count. Realm instead throws
        // IllegalStateException when close() comes from a thread other than the one that opened
        // the instance.
        synchronized (store) {
            if (closed) {
                return;
            }
            if (--referenceCount > 0) {
                return;
            }
            closeNow();
        }
    }

    void closeNow() {
        synchronized (store) {
            if (inTransaction) {
                cancelTransaction();
            }
            closed = true;
            listeners.clear();
            observedResults.clear();
            forget();
        }
    }

    /** Removes this instance from its store's per-thread instances. */
    abstract void forget();
}
