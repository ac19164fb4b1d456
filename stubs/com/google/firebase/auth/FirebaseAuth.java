// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, served by no registry):
// sign-in is an outside service, which is not rebuilt; no user is ever signed in, and a sign-in
// request fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static FirebaseAuth sInstance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new FirebaseException("Firebase sign-in is not available"));
    }
}
