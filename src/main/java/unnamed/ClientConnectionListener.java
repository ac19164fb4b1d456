/*
 * Bridges Google API client connection events to a ConnectionFailureListener attached through
 * setCallbacks. Connect and suspend events are forwarded as they arrive, and a failure is
 * forwarded together with the Api and autoManage flag fixed at construction. The listener must be
 * attached before the client connects, because every event first passes through requireCallbacks.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import org.jetbrains.annotations.NotNull;

public final class ClientConnectionListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final Api apiClient;
    private final boolean autoManage;
    private ConnectionFailureListener callbacks;

    public ClientConnectionListener(Api apiClient, boolean autoManage) {
        this.apiClient = apiClient;
        this.autoManage = autoManage;
    }

    @NotNull
    private final ConnectionFailureListener requireCallbacks() {
        Preconditions.checkNotNull(this.callbacks, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        return this.callbacks;
    }

    /**
     * Accepts null, which detaches the listener; any later connection event then fails the check
     * in requireCallbacks.
     */
    public final void setCallbacks(@Nullable ConnectionFailureListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        this.requireCallbacks().onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        this.requireCallbacks().onConnectionSuspended(cause);
    }

    @Override
    public void onConnectionFailed(@NotNull ConnectionResult result) {
        // Adds the Api and autoManage values so the listener can tell which client failed and
        // whether it is auto-managed.
        this.requireCallbacks().onConnectionFailure(result, this.apiClient, this.autoManage);
    }
}
