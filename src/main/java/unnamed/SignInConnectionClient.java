/*
 * Sign-in client contract to start sign-in, sign in with a ConnectionError, clear the account and
 * save a default account.
 */
package unnamed;

public interface SignInConnectionClient extends com.google.android.gms.common.api.a.f {


    void startSignIn();
    void signIn(ConnectionError connectionError);
    void clearAccount();
    void saveDefaultAccount(com.google.android.gms.common.internal.e connectOptions, boolean wasHandled);
}
