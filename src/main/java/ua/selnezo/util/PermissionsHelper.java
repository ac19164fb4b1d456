/*
 * Keeps a context set by init and uses it to check write access to external storage and to choose
 * a temporary directory. init must be called before the other methods, since both read appContext.
 */
package ua.selnezo.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.stanko.tools.Log;
import com.stanko.tools.SDCardHelper;

import java.io.File;

public class PermissionsHelper {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.i("WRITE_EXTERNAL_STORAGE Permission is granted");
                return true;
            } else {
                Log.i("WRITE_EXTERNAL_STORAGE Permission is revoked");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.i("WRITE_EXTERNAL_STORAGE Permission is granted automatically");
            return true;
        }
    }

    public static File getTempDir() {
        // Falls back to the context's private cache directory when write permission is missing, so
        // the caller still gets a directory without that permission.
        return isStoragePermissionGranted() ? SDCardHelper.getTempDir() : appContext.getCacheDir();
    }


}
