/*
 * Binder interface that delivers a Status result across processes. asInterface returns a local
 * StatusCallback when the binder lives in this process, and otherwise wraps the binder in a proxy.
 * On the receiving side the stub's zaa handles transaction code 1 by reading a Status from the
 * parcel and passing it to onResult.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public interface StatusCallback extends IInterface {

    void onResult(Status status);

    abstract class StatusCallbackStub extends zab implements StatusCallback {

        public StatusCallbackStub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @NonNull
        public static StatusCallback asInterface(@NonNull IBinder iBinder) {
            // A null binder gives null.
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.common.api.internal.IStatusCallback");
            return queryLocalInterface instanceof StatusCallback
                    ? (StatusCallback) queryLocalInterface
                    : new StatusCallbackProxy(iBinder);
        }

        @Override
        protected final boolean zaa(
                int i,
                @NonNull Parcel parcel,
                @NonNull Parcel parcel2,
                int i2) {
            // Any other code returns false, so this method reports it as not handled.
            if (i == 1) {
                Status status = zac.zaa(parcel, Status.CREATOR);
                zac.zab(parcel);
                onResult(status);
                return true;
            } else {
                return false;
            }
        }
    }
}
