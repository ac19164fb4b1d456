/*
 * Binder interface that delivers one zzaj result to the caller through onResult.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzaj;

public interface MapCallback2 extends IInterface {
  void onResult(zzaj result);
}
