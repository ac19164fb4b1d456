/*
 * Binder stub for the listener interface named in its constructor. Transaction code 1 reads an
 * ObjectWrapper from the parcel and passes it to onTaskResult.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MyLocationChangeListenerStub extends zzb implements TaskResultCallback {
    public MyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    protected final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Any other transaction code returns false and is not handled here.
        if (i != 1)
            return false;

        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        zzc.zzd(parcel);
        onTaskResult(wrapper);
        // Writes a no-exception reply so the caller sees the call succeed.
        parcel2.writeNoException();
        return true;
    }
}
