/*
 * Client-side binder proxy for the projection delegate interface. getVisibleRegion makes call 3
 * with an empty request and reads a VisibleRegion out of the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionDelegateStub extends zza
  implements VisibleRegionInterface {
  ProjectionDelegateStub(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
  }

  @Override
  public final VisibleRegion getVisibleRegion() {
    Parcel request = zza();
    Parcel parcel = zzJ(3, request);
    VisibleRegion visibleRegion = (VisibleRegion) zzc.zza(parcel, VisibleRegion.CREATOR);
    // The reply parcel is recycled only after the region has been read from it.
    parcel.recycle();
    return visibleRegion;
  }
}
