// Stand-in for com.google.android.gms.appindexing.AppIndexApi (play-services-appindexing, served by
// no registry): reports the start and end of a user action.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {

    void start(GoogleApiClient apiClient, Action action);

    void end(GoogleApiClient apiClient, Action action);
}
