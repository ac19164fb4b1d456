/*
 * Binder interface that delivers a single map handle to onResult.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzaj;

public interface MapCallback extends IInterface {
    void onResult(zzaj mapHandle);
}
