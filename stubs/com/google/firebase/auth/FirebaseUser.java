// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, served by no registry): a
// signed-in user; the stand-in FirebaseAuth never has one.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
