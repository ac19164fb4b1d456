// Stand-in for com.google.firebase.database.ValueEventListener (firebase-database, served by no
// registry): told the data at a path, or why it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
