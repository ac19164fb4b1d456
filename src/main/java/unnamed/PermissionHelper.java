package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ua.selnezo.app.NovaPoshtaApp;

/**
 * Checks whether the app holds runtime permissions and tells the callback: granted when it holds
 * all of them, otherwise the ones it lacks. Asking the user goes through
 * BaseActivity.requestPermissionsWithCallback, whose result map holds a grant result per
 * permission.
 */
public final class PermissionHelper {
    /** The grant result of a permission the user allowed. */
    public static final Integer locationRequestCode = PackageManager.PERMISSION_GRANTED;

    /** Receives the grant result of each requested permission. */
    public interface PermissionRequest {
        void onResult(Map<String, Integer> result);
    }

    /**
     * The screens name the two outcomes differently; each name hands on to the next, so a screen
     * overrides whichever pair it uses and PermissionHelper calls onAllPermissionsGranted or
     * onPermissionsDelta.
     */
    public interface PermissionCallback {
        default void onGranted() {
        }

        default void onPermissionsGranted() {
            onGranted();
        }

        default void onPermissionGranted() {
            onPermissionsGranted();
        }

        default void onAllPermissionsGranted() {
            onPermissionGranted();
        }

        default void onDenied(String[] deniedPermissions) {
        }

        default void onPermissionsDenied(String[] deniedPermissions) {
            onDenied(deniedPermissions);
        }

        default void onPermissionDenied(String[] deniedPermissions) {
            onPermissionsDenied(deniedPermissions);
        }

        default void onPermissionsDelta(String[] deniedPermissions) {
            onPermissionDenied(deniedPermissions);
        }
    }

    private PermissionHelper() {
    }

    public static void checkPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(NovaPoshtaApp.getAppContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllPermissionsGranted();
        } else {
            callback.onPermissionsDelta(missing.toArray(new String[0]));
        }
    }

    public static void requestPermissions(String[] permissions, PermissionCallback callback) {
        checkPermissions(permissions, callback);
    }

    public static void dispatchResult(String[] permissions, PermissionCallback callback) {
        checkPermissions(permissions, callback);
    }

    public static void request(String permission, PermissionCallback callback) {
        checkPermissions(new String[]{permission}, callback);
    }

    public static void request(PermissionCallback callback, String... permissions) {
        checkPermissions(permissions, callback);
    }
}
