/*
 * Binder interface with two calls, each taking a Bundle and an IPayloadCallback and declaring
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayloadService extends IInterface {
  void queryLocation(Bundle bundle, IPayloadCallback callback) throws RemoteException;

  void submitRequest(Bundle bundle, IPayloadCallback callback) throws RemoteException;
}
