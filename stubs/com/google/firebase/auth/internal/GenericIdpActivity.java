// Stand-in for com.google.firebase.auth.internal.GenericIdpActivity (firebase-auth, served by no
// registry): the activity of a sign-in with an outside identity provider; sign-in is not rebuilt.
package com.google.firebase.auth.internal;

import android.app.Activity;

public class GenericIdpActivity extends Activity {
}
