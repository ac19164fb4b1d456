/*
 * Client-side binder proxy that sends an integrity-token request bundle and a callback binder to
 * the remote service named by the interface descriptor.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IntegrityServiceProxy extends BaseBinderProxy implements IntegrityServiceApi {
  IntegrityServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.integrity.protocol.IIntegrityService");
  }

  @Override
  public final void requestIntegrityToken(Bundle request, IntegrityServiceCallback callback) throws RemoteException {
    Parcel data = this.obtainData();
    ParcelHelper.writeTypedObject(data, request);
    data.writeStrongBinder((IBinder) callback);
    // Code 2 selects the remote method and must match what the service side dispatches on.
    this.transact(2, data);
  }
}
