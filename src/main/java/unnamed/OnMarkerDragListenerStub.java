/*
 * Binder stub for the IOnMarkerDragListener descriptor. It unpacks incoming transactions and
 * dispatches them to the three drag callbacks that a subclass implements.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class OnMarkerDragListenerStub extends zzb implements MarkerDragListener {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    protected final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            zzaj marker = zzai.zzb(parcel.readStrongBinder());
            zzc.zzd(parcel);
            onMarkerDragStart(marker);
        } else if (i == 2) {
            zzaj marker = zzai.zzb(parcel.readStrongBinder());
            zzc.zzd(parcel);
            onMarkerDrag(marker);
        } else if (i != 3) {
            return false;
        } else {
            zzaj marker = zzai.zzb(parcel.readStrongBinder());
            zzc.zzd(parcel);
            onMarkerDragEnd(marker);
        }
        parcel2.writeNoException();
        return true;
    }
}
