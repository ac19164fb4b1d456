/*
 * Builds the client object for the Play services App Invite API: buildClient passes the context,
 * looper, callbacks, failure listener and client settings to a new zzm and returns it.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.appinvite.zzm;

final class AppInviteClientFactory extends com.google.android.gms.common.api.a.a_2 {
    AppInviteClientFactory() {
    }

    @Override
    public final com.google.android.gms.common.api.a.f buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, com.google.android.gms.common.api.c.b callbacks, com.google.android.gms.common.api.c.c_2 failureListener) {
        return new zzm(context, looper, callbacks, failureListener, clientSettings);
    }
}
