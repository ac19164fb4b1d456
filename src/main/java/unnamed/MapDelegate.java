/*
 * Binder interface to a map delegate. It is initialized with a TaskResult-wrapped context and a
 * revision, and also creates map views from GoogleMapOptions, saves state and receives lifecycle
 * events as integer codes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMapOptions;

public interface MapDelegate extends IInterface {
  void initialize(TaskResult context, int revision) throws RemoteException;

  zzk getMapPlatform();

  int getViewVersion();

  MapViewWrapper createMapView(TaskResult delegate, GoogleMapOptions options);

  FragmentHelper getFragmentHelper();

  void saveState(TaskResult outState) throws RemoteException;

  void onLifecycleEvent(TaskResult lifecycle, int event) throws RemoteException;
}
