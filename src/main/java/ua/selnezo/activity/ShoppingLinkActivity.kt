/*
 * Turns an incoming view link containing npshopping/ into a store web address, hands it to a web
 * view and then finishes itself at once. Phones are routed by startTargetActivity and tablets by
 * startTargetFragment. Both read the url and targetActivity entries of one Bundle and choose a
 * path from the screens that NovaPoshtaApp reports on its stack. While a starter or login screen
 * is there, they reschedule themselves on a main-looper Handler every 333 ms. Otherwise the extras
 * go to a running main screen or to StarterActivity.
 */
package ua.selnezo.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.db.DBHelper
import unnamed.DeviceUtils
import unnamed.Logger2
import unnamed.WebViewFragment

class ShoppingLinkActivity : BaseActivity() {

    /**
     * Holds the delayed retry runnables, each of which captures this instance and the same extras
     * Bundle.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.also { intent ->
            Logger2.debug("intent action: ${intent.action} intent.data: ${intent.data}")
            // Only ACTION_VIEW intents that carry data are handled; any other launch goes straight
            // to finish().
            if (Intent.ACTION_VIEW == intent.action) {
                intent.data?.let {
                    val deepLinkUrl = it.toString()

                    handleDeepLink(deepLinkUrl)
                }
            }
        }

        // Reached on every path, so this activity never stays on screen; retries already posted on
        // handler remain queued.
        finish()
    }

    private fun handleDeepLink(deepLinkUrl: String) {
        // If the database is not restored, the link is logged and dropped and nothing is opened.
        if (!DBHelper.isDBRestored()) {
            Logger2.error("DB is not initialized")
            return
        }

        // Null for links without npshopping/, in which case nothing is started.
        val webUrl = buildWebUrl(deepLinkUrl)

        webUrl?.let {
            val bundle = Bundle().apply {
                putString("url", webUrl)
                putBoolean("ToolBarCloseButton", true)
            }

            // Tablets target WebViewFragment and phones WebViewActivity; the two routing methods
            // differ in which login and main screens they check.
            if (DeviceUtils.isTablet()) {
                bundle.putSerializable("targetActivity", WebViewFragment::class.java)
                startTargetFragment(bundle)
            } else {
                bundle.putSerializable("targetActivity", WebViewActivity::class.java)
                startTargetActivity(bundle)
            }
        }
    }

    private fun startTargetActivity(extras: Bundle) {
        val app = application as NovaPoshtaApp

        Logger2.trace()

        // Guard for a Bundle built elsewhere, since handleDeepLink always puts this key.
        if (!extras.containsKey("targetActivity")) {
            Logger2.debug("Extras contains no KEY_EXTRAS_TARGET_ACTIVITY")
            return
        }

        val targetActivity = extras.getSerializable("targetActivity") as Class<*>?
        Logger2.debug("handling startActivity() for: $targetActivity")
        // With no visible activity the app counts as not running, and StarterActivity receives the
        // extras.
        if (NovaPoshtaApp.isActivityVisible()) {
            Logger2.debug("App is running")

            // Retried later while the starter or login screen is still on the stack
            val runnable = Runnable { retryStartActivity(this, extras) }

            when {
                // Branch order matters: a starter or login screen wins over a main screen, so the
                // link waits even when MainActivity is also on the stack.
                app.isOnStack(StarterActivity::class.java) -> {
                    Logger2.debug("app is starting -> need to inject notification event, StarterActivity is on stack.")
                    // The runnable calls startTargetActivity again with the same extras, so it
                    // polls every 333 ms (three retries take about 1 s) until the stack changes or
                    // the app stops being visible.
                    handler.postDelayed(runnable, 333L)
                }
                app.isOnStack(LoginActivity::class.java) || app.isOnStack(LoginFirstActivity::class.java) -> {
                    Logger2.debug("need to finish this activity like skip login button click, LoginActivity is on stack.")
                    handler.postDelayed(runnable, 333L)
                }
                app.isOnStack(MainActivity::class.java) || app.isOnStack(MainTabletActivity::class.java) -> {
                    Logger2.debug("MainActivity is on stack!")
                    // The target class comes from the Bundle and receives the url and close-button
                    // flag as extras.
                    val intent = Intent(this, targetActivity)
                    intent.putExtras(extras)
                    startActivity(intent)
                }
                else -> {
                    Logger2.debug("No Activities on stack! -> start StarterActivity")

                    // The app is visible but none of the checked screens is on the stack, so
                    // StarterActivity gets the whole Bundle, targetActivity included.
                    val starterActivityIntent = Intent(this, StarterActivity::class.java).apply {
                        putExtras(extras)
                    }
                    startActivity(starterActivityIntent)
                }
            }
        } else {
            Logger2.debug("APP IS NOT RUNNING! -> start StarterActivity")
            val starterActivityIntent = Intent(this, StarterActivity::class.java).apply {
                putExtras(extras)
            }
            startActivity(starterActivityIntent)
        }
    }

    private fun retryStartActivity(from: ShoppingLinkActivity, extras: Bundle) {
        from.startTargetActivity(extras)
    }

    private fun retryStartFragment(from: ShoppingLinkActivity, extras: Bundle) {
        from.startTargetFragment(extras)
    }

    private fun startTargetFragment(extras: Bundle) {
        if (!extras.containsKey("targetActivity")) {
            Logger2.debug("Extras contains no KEY_EXTRAS_TARGET_ACTIVITY")
            return
        }

        val app = application as NovaPoshtaApp

        Logger2.debug("handling startFragment() for: ${extras.getSerializable("targetActivity") as Class<*>?}")
        if (NovaPoshtaApp.isActivityVisible()) {

            // Uses the same polling scheme as the phone path, but it reschedules
            // startTargetFragment and checks the tablet login screens.
            val runnable = Runnable { retryStartFragment(this, extras) }

            when {
                app.isOnStack(StarterActivity::class.java) -> {
                    Logger2.debug("app is starting -> need to inject notification event, StarterActivity is on stack.")
                    handler.postDelayed(runnable, 333L)
                }
                app.isOnStack(LoginTabletActivity::class.java) || app.isOnStack(LoginFirstTabletActivity::class.java) -> {
                    Logger2.debug("need to finish this activity like skip login button click, LoginActivity is on stack.")
                    handler.postDelayed(runnable, 333L)
                }
                app.isOnStack(MainTabletActivity::class.java) -> {
                    // With the tablet main screen present, the extras go to openActivityWithBundle
                    // together with WebViewActivity and a fresh WebViewFragment.
                    openActivityWithBundle(WebViewActivity::class.java, WebViewFragment(), extras)
                }
                else -> {
                    val tabletActivityIntent: Intent
                    if (app.isOnStack(LoginFirstTabletActivity::class.java)) {
                        Logger2.debug("no MainTabletActivity OnStack -> MainTabletActivity")
                        tabletActivityIntent = Intent(this, MainTabletActivity::class.java)
                    } else {
                        Logger2.debug("no MainTabletActivity/LoginFirstTabletActivity OnStack -> StarterActivity")
                        tabletActivityIntent = Intent(this, StarterActivity::class.java)
                    }
                    // The extras are forwarded to whichever screen is started.
                    tabletActivityIntent.putExtras(extras)
                    startActivity(tabletActivityIntent)
                }
            }
        } else {
            Logger2.debug("APP IS NOT RUNNING!")
            val intent = Intent(this, StarterActivity::class.java)
            intent.putExtras(extras)
            startActivity(intent)
        }
    }

    companion object {
        fun buildWebUrl(deepLinkUrl: String): String? =
            if (deepLinkUrl.matches(regex)) {
                "$baseUrl/${deepLinkUrl.substringAfter(linkPrefix)}"
            } else null

        /**
         * Read-only view of deepLinkRegex; matches() needs the whole string to fit, which the
         * leading and trailing .* allow.
         */
        val regex: Regex
            get() = deepLinkRegex

        const val linkPrefix = "npshopping/"
        /**
         * The prefix holds no regex metacharacters, so it is matched literally.
         */
        private val deepLinkRegex = Regex(".*$linkPrefix.*")
        const val baseUrl = "https://beta.store.example"
    }
}
