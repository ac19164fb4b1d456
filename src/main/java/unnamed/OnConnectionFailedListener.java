package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Listener for handling connection result
 * when connection with PlayServices failed
 */
public interface OnConnectionFailedListener {

    /**
     * Called when the connection to PlayServices failed
     *
     * @param connectionResult with result of connection
     */
    void onConnectionFailed(ConnectionResult connectionResult);
}
