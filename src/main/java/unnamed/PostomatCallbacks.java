package unnamed;

/**
 * What a document screen drives on the helper that places a parcel into a locker cell.
 */
public interface PostomatCallbacks {

    String[] BLUETOOTH_PERMISSIONS = PostomatLifecycle.BLUETOOTH_PERMISSIONS;

    void onClick();

    void onResume();

    void onPause();

    void onRepeat();

    void onStop();

    void onExit();

    boolean canClose();
}
