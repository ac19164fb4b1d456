package unnamed;

import android.os.Build;

/**
 * What a parcel details screen drives on the helper that opens a locker cell for the recipient.
 */
public interface PostomatLifecycle {

    /**
     * The grants a connection to the locker needs: BLUETOOTH_CONNECT from Android 12 on, the
     * install-time Bluetooth pair before.
     */
    String[] BLUETOOTH_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{"android.permission.BLUETOOTH_CONNECT"}
            : new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};

    void onResume();

    void repeat();

    void onStop();

    void onExit();

    void click();

    boolean canCloseScreen();

    void onPermissionReturned();
}
