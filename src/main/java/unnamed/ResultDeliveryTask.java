package unnamed;

import com.google.android.gms.signin.internal.zak;

/**
 * Hands a sign-in response to its coordinator when run.
 */
final class ResultDeliveryTask implements Runnable {
    final SignInCoordinator owner;
    final zak result;

    /**
     * Holds the coordinator and response so delivery can run later on whichever thread runs this
     * task.
     */
    ResultDeliveryTask(SignInCoordinator owner, zak result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        SignInCoordinator.handleSignInResponse(owner, result);
    }
}
