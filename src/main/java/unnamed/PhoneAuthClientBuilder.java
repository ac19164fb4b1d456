/*
 * Builds the client as a zzv from the context, looper, client settings and the connection callback
 * and failure handlers.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth_api_phone.zzv;

final class PhoneAuthClientBuilder extends com.google.android.gms.common.api.a.a_2 {
  @Override
  public final com.google.android.gms.common.api.a.f buildClient(Context context, Looper looper, ApiClientSettings clientSettings, Object configuration, ConnectionCallbackHandler connectionCallbacks, ConnectionFailureHandler connectionFailureHandler) {
    // The cast throws ClassCastException if the configuration is of any other type.
    com.google.android.gms.common.api.a.d.a_2 options = (com.google.android.gms.common.api.a.d.a_2) configuration;
    return new zzv(context, looper, clientSettings, connectionCallbacks, connectionFailureHandler);
  }
}
