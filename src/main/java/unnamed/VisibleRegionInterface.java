package unnamed;

import android.os.IInterface;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Binder interface that exposes a map's current visible region.
 */
public interface VisibleRegionInterface extends IInterface {
    VisibleRegion getVisibleRegion() throws android.os.RemoteException;
}
