/*
 * Returns AppSettings.getInstance() and builds a callback that opens a URL through a new
 * UrlLauncher made with the given settings.
 */
package unnamed

import android.content.Context

object RemoteConfigHelper {
    fun getRemoteConfig(): AppSettings {
        return AppSettings.getInstance()
    }

    fun createUrlOpener(firebaseRemoteConfig: AppSettings): (Context, String) -> Unit {
        return { context, url -> UrlLauncher(firebaseRemoteConfig).open(context, url) }
    }
}
