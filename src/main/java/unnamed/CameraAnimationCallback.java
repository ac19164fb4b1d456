package unnamed;

/**
 * Both callbacks are empty; nothing follows when the camera animation ends.
 */
class CameraAnimationCallback implements KP.a {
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
