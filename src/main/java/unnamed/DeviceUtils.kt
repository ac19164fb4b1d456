/*
 * Reads screen size from the application context's display metrics, checks whether a package is
 * installed through up to three successive lookups, and decides whether the tablet layout applies.
 * The screen getters read the metrics on each call rather than keeping a copy.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import ua.selnezo.app.NovaPoshtaApp

object DeviceUtils {
        /**
         * Computed on every access from the application context's resources, so no value is stored
         * in the object.
         */
        val displayMetrics: DisplayMetrics
            get() = NovaPoshtaApp.getAppContext().resources.displayMetrics
        @JvmStatic
        fun getScreenHeight(): Int {
            return displayMetrics.heightPixels
        }
        @JvmStatic
        fun getScreenWidth(): Int {
            return displayMetrics.widthPixels
        }
        @JvmStatic
        fun isPackageInstalled(packageName: String, context: Context): Boolean {
            val packageManager = context.packageManager

            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            // Each later lookup runs only if all earlier ones reported the package missing, and
            // the first success skips the rest.
            var isPackageNameFounded: Boolean

            isPackageNameFounded = try {
                // On API 33 and above the flags must be passed as ApplicationInfoFlags, while
                // older levels take the int overload, hence the deprecation suppression.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getApplicationInfo(packageName, 0)
                }
                true
            } catch (e: PackageManager.NameNotFoundException) {

                // Only NameNotFoundException is caught, so any other exception from the lookup
                // propagates to the caller.
                false
            }

            if (!isPackageNameFounded) {
                // Scans the installed-application list for an exact package-name match, and
                // sorting does not change whether a match is found.
                isPackageNameFounded = packageManager
                        .getInstalledApplications(0)
                        .sortedBy { it.packageName }
                        .find { it.packageName == packageName } != null
            }

            if (!isPackageNameFounded) {

                isPackageNameFounded = try {
                    // The last attempt asks for package info, and the result is true only if this
                    // call returns without NameNotFoundException.
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }

            return isPackageNameFounded

        }

        @JvmStatic
        fun isTablet(): Boolean {
            Logger3.d("called from: " + Logger3.getCallerInfo() + " isTablet: " + DeviceInfo.isTabletDevice() + " !forceSmartPhoneVersion(): " + !AppPreferences2.isForceSmartPhoneVersion())
            // True only when the device reports itself as a tablet and the smartphone version is
            // not forced.
            return DeviceInfo.isTabletDevice() && !AppPreferences2.isForceSmartPhoneVersion()
        }
    }
