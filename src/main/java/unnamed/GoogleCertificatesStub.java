/*
 * Binder stub base for the certificates interface; asInterface turns an IBinder into a
 * GoogleCertificatesApi.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public abstract class GoogleCertificatesStub extends zzb implements GoogleCertificatesApi {
    public static GoogleCertificatesApi asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null)
            return null;

        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        // An in-process binder returns its local implementation directly; any other binder is
        // wrapped in a proxy that marshals calls.
        if (iInterface instanceof GoogleCertificatesApi)
            return (GoogleCertificatesApi) iInterface;
        else
            return new GoogleCertificatesApiProxy(iBinder);
    }

    protected GoogleCertificatesStub() {
        super(null);
    }
}
