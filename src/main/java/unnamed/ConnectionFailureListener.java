/*
 * Adds a failure notice to the Google API client connection callbacks, carrying the result, the
 * API involved and an optional flag.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener extends com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {
   void onConnectionFailure(ConnectionResult connectionResult, com.google.android.gms.common.api.Api api, boolean optional);
}
