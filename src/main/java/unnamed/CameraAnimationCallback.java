/*
 * Receives the end or cancellation of a map camera animation started for a DeliveryRouteFragment;
 * both callbacks leave the fragment untouched.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

class CameraAnimationCallback implements GoogleMap.CancelableCallback {
    final DeliveryRouteFragment fragment;

    CameraAnimationCallback(DeliveryRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {
    }
}
