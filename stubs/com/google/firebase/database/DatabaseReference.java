// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, served by no
// registry): a path in the database; a read is answered on the main thread with onCancelled, as
// there is no database service.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    private final String path;
    private boolean keepSynced;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public void keepSynced(boolean keepSynced) {
        this.keepSynced = keepSynced;
    }

    /** Told when a write finished, with the error that stopped it or null. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    /** A write is refused, as there is no database service. */
    public void setValue(Object value, final CompletionListener listener) {
        final DatabaseReference ref = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(new DatabaseError("Firebase Database is not available: /" + path), ref);
                }
            }
        });
    }

    /** A transaction is not run and ends with an error, as there is no database service. */
    public void runTransaction(final Transaction.Handler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(new DatabaseError("Firebase Database is not available: /" + path), false, null);
            }
        });
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancelled(new DatabaseError("Firebase Database is not available: /" + path));
            }
        });
    }
}
