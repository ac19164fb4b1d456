package unnamed

import android.content.Context

/** Opens links in Custom Tabs, falling back to the system's app for the link. */
class UrlLauncher(private val settings: AppSettings) {
    fun open(context: Context, url: String) {
        BrowserUtils.openUrl(context, url, true)
    }
}
