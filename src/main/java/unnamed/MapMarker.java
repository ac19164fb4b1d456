package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Wrapper around a map marker delegate.
 */
public class MapMarker {
    /**
     * Every remote call below rethrows RemoteException as the unchecked RuntimeRemoteException.
     */
    protected final zzaj delegate;

    /**
     * Creates a new MapMarker object.
     * @param marker a marker object returned by a map
     */
    public MapMarker(zzaj marker) {
        // The delegate is fixed for the marker's lifetime, and equality and hashing depend on it.
        delegate = (zzaj) ArgumentChecks.checkNotNull(marker);
    }

    /**
     * Returns the geographic location of this marker.
     */
    public LatLng getPosition() {
        try {
            return delegate.zzj();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns the title string for display in an info window.
     */
    public String getTitle() {
        try {
            return delegate.zzl();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns the snippet for display in an info window.
     */
    public String getSnippet() {
        try {
            return delegate.zzm();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns whether this marker is visible on the map.
     */
    public boolean isVisible() {
        try {
            return delegate.zzH();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Hides the info window if visible.
     */
    public void hideInfoWindow() {
        try {
            delegate.zzo();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object marker) {
        if (!(marker instanceof MapMarker)) {
            return false;
        }
        else {
            try {
                MapMarker mapMarker = (MapMarker) marker;
                return delegate.zzE(mapMarker.delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    /**
     * Sets the icon of this marker.
     */
    public void setIcon(IconDescriptor iconDescriptor) {
        try {
            // A null descriptor is passed through to the delegate unchanged.
            if (iconDescriptor == null) {
                delegate.zzt(null);
            }
            else {
                RemoteIconObject icon = iconDescriptor.toRemoteObject();
                delegate.zzt(icon);
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the location for this marker.
     */
    public void setPosition(LatLng latLng) {
        // Null is rejected before any remote call is made.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            delegate.zzw(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the title string for display in the info window for this marker.
     */
    public void setTitle(String title) {
        try {
            delegate.zzy(title);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.zzg();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the snippet string for display in the info window for this marker.
     */
    public void setSnippet(String snippet) {
        try {
            delegate.zzA(snippet);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the rotation of the marker in degrees.
     */
    public void setRotation(float degree) {
        try {
            delegate.zzC(degree);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Removes this marker from the map.
     */
    public void remove() {
        // After removal the delegate is still held, so later calls still reach it.
        try {
            delegate.zzD();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
