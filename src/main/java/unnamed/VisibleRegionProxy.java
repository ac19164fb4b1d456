/*
 * Wraps a VisibleRegionInterface and exposes its visible region to callers.
 */
package unnamed;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

public final class VisibleRegionProxy {

  private final VisibleRegionInterface delegate;

  VisibleRegionProxy(final VisibleRegionInterface visibleRegionInterface) {
    delegate = visibleRegionInterface;
  }

  /** Returns the visible region reported by the delegate. */
  @NonNull
  public VisibleRegion getVisibleRegion() {
    try {
      return delegate.getVisibleRegion();
    } catch (RemoteException e) {
      // Rethrows the checked RemoteException as an unchecked RuntimeRemoteException with the
      // original kept as its cause, so callers need no try block.
      throw new RuntimeRemoteException(e);
    }
  }
}
