/*
 * Binder interface with one call, which passes a service request together with the callbacks meant
 * to answer it.
 */
package unnamed;

import com.google.android.gms.common.internal.IGmsCallbacks;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface GmsServiceInterface extends IInterface {
  void getService(IGmsCallbacks serviceCallbacks, GetServiceRequest newService);
}
