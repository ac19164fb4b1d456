/*
 * Builds the app's launcher shortcuts and handles the taps on them. enqueueShortcutRefresh
 * schedules ShortcutManagerWorker. Its doWork calls createDefaultShortcuts and passes the list to
 * applyDynamicShortcuts, which turns each Shortcut into a ShortcutInfo and replaces the whole
 * dynamic set. Each shortcut's intent opens NotificationActivity and carries two extras: a
 * destination class name and an action string. handleShortcutExtras later reads those extras back,
 * stores the resolved Class under "targetActivity" in the same bundle and reports an analytics
 * event. Shortcut is a Parcelable holder for the labels, icon resource and intent.
 */
package ua.selnezo.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import ua.selnezo.R
import ua.selnezo.activity.NotificationActivity
import ua.selnezo.activity.ShowDiscountCardActivity
import ua.selnezo.fragment.track.TrackDeliveryActivity
import unnamed.AnalyticsHelper
import unnamed.DeviceUtils
import unnamed.DocumentListFragment
import unnamed.ErrorLogger
import unnamed.Helpers
import unnamed.ResourceStrings
import unnamed.VersionUtils

/**
 * Инициализирует динамические ярлыки для запуска приложения с рабочего стола
 */
object ShortcutHelper {
    /**
     * A missing ShortcutManager is logged and the method returns early. Only IllegalStateException
     * from the update is caught here; any other exception goes up to the worker's runCatching.
     */
    private fun applyDynamicShortcuts(context: Context, shortcuts: ArrayList<Shortcut>) {
        val shortcutManager = runCatching {
            context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        }
            .onFailure { error -> ErrorLogger.log(error) }
            .getOrNull()
            ?: run {
                // Reached only when the lookup or cast threw, which onFailure has already logged,
                // so the existing shortcuts are left alone.
                ErrorLogger.log(NullPointerException("Unable to obtain ShortcutManager"))
                return
            }

        val dynamicShortcuts = shortcuts.mapIndexed { index, shortcut ->
            Helpers.noOp()
            // Ids come from list position. On a phone the card shortcut is "id 0" and track
            // delivery is "id 1", while on a tablet track delivery becomes "id 0". Because
            // setDynamicShortcuts replaces the whole set, a shortcut is identified by its
            // position, not its label.
            ShortcutInfo.Builder(context, "id $index")
                .setShortLabel(shortcut.shortLabel)
                .setLongLabel(if (shortcut.longLabel.isNullOrEmpty()) shortcut.shortLabel else shortcut.longLabel)
                .setIcon(Icon.createWithResource(context, shortcut.iconResource))
                .setIntent(shortcut.intent)
                .build()
        }

        try {
            shortcutManager.setDynamicShortcuts(dynamicShortcuts)
        } catch (error: IllegalStateException) {
            ErrorLogger.log(error)
        }
    }

    private fun createDefaultShortcuts(context: Context): ArrayList<Shortcut> {
        val shortcutList = ArrayList<Shortcut>()

        // Dynamic shortcuts need API 25 (N_MR1); on older versions the list stays empty.
        if (VersionUtils.isVersionAtLeast(Build.VERSION_CODES.N_MR1)) {
            val isTablet = DeviceUtils.isTablet()
            val notificationActivityUri = Uri.EMPTY

            if (!isTablet) {
                // The card shortcut is added on phones only, so phones get four shortcuts and
                // tablets three. The "shortcutClassName" extra carries the real destination and
                // "shortcutAction" the chosen feature; handleShortcutExtras reads both back.
                val clientCardIntent = Intent(Intent.ACTION_MAIN, notificationActivityUri, context, NotificationActivity::class.java)
                    .putExtra("shortcutClassName", ShowDiscountCardActivity::class.java.name)
                    .putExtra("shortcutAction", "ACTION_CLIENT_CARD")
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val clientCardLabel = ResourceStrings.getString(R.string.shortcut_loyalty_card)

                shortcutList.add(Shortcut(clientCardLabel, null, R.drawable.shortcut_ic_card, clientCardIntent))
            }

            // On tablets the delivery shortcuts name DocumentListFragment instead of
            // TrackDeliveryActivity, and only the action extra tells track, scan and create apart.
            val openTrackDeliveryIntent = Intent(Intent.ACTION_MAIN, notificationActivityUri, context, NotificationActivity::class.java)
                .putExtra(
                    "shortcutClassName",
                    if (isTablet) DocumentListFragment::class.java.name
                    else TrackDeliveryActivity::class.java.name
                )
                .putExtra("shortcutAction", "ACTION_TRACK_DELIVERY")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val trackDeliveryLabel = ResourceStrings.getString(R.string.shortcut_track_delivery)

            shortcutList.add(Shortcut(trackDeliveryLabel, null, R.drawable.shortcut_ic_search, openTrackDeliveryIntent))

            val openScanDeliveryIntent = Intent(Intent.ACTION_MAIN, notificationActivityUri, context, NotificationActivity::class.java)
                .putExtra(
                    "shortcutClassName",
                    if (isTablet) DocumentListFragment::class.java.name
                    else TrackDeliveryActivity::class.java.name
                )
                .putExtra("shortcutAction", "ACTION_SCAN_DELIVERY")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val scanDeliveryLabel = ResourceStrings.getString(R.string.shortcut_scan_delivery)

            shortcutList.add(Shortcut(scanDeliveryLabel, null, R.drawable.shortcut_ic_scanner, openScanDeliveryIntent))

            val createDeliveryIntent = Intent(Intent.ACTION_MAIN, notificationActivityUri, context, NotificationActivity::class.java)
                .putExtra(
                    "shortcutClassName",
                    if (isTablet) DocumentListFragment::class.java.name
                    else TrackDeliveryActivity::class.java.name
                )
                .putExtra("shortcutAction", "ACTION_CREATE_DELIVERY")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val createDeliveryLabel = ResourceStrings.getString(R.string.shortcut_create_delivery)

            shortcutList.add(Shortcut(createDeliveryLabel, null, R.drawable.shortcut_ic_create, createDeliveryIntent))
        }

        return shortcutList
    }

    /**
     * Expects the extras of an intent built in createDefaultShortcuts and changes that bundle in
     * place. For example, class TrackDeliveryActivity with action ACTION_SCAN_DELIVERY puts
     * TrackDeliveryActivity::class under "targetActivity" and tracks the
     * event_shortcut_scan_delivery label. If the class name or the action is missing, the bundle
     * is left untouched.
     */
    @JvmStatic
    fun handleShortcutExtras(extras: Bundle) {
        try {
            val targetClassName = extras.getString("shortcutClassName")
            if (TextUtils.isEmpty(targetClassName)) return

            val actionName = extras.getString("shortcutAction")
            if (TextUtils.isEmpty(actionName)) return

            extras.putString("shortcutAction", actionName)
            // Class.forName runs after the action is stored. If the class can't be found,
            // "targetActivity" stays unset and no analytics event is sent.
            extras.putSerializable("targetActivity", Class.forName(targetClassName))

            actionName?.let { action ->
                val shortcutLabel = when (action) {
                    "ACTION_TRACK_DELIVERY" -> ResourceStrings.getString(R.string.event_shortcut_track_delivery)
                    "ACTION_SCAN_DELIVERY" -> ResourceStrings.getString(R.string.event_shortcut_scan_delivery)
                    "ACTION_CREATE_DELIVERY" -> ResourceStrings.getString(R.string.event_shortcut_create_delivery)
                    "ACTION_CLIENT_CARD" -> ResourceStrings.getString(R.string.event_shortcut_card)
                    else -> null
                }
                // An unknown action still gets "targetActivity" set but produces no analytics
                // event.
                if (shortcutLabel != null) {
                    AnalyticsHelper.trackButtonClick(shortcutLabel)
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Each call enqueues a new one-time request and nothing deduplicates them; each run rebuilds
     * the same set. Any exception from WorkManager is logged rather than thrown.
     */
    @JvmStatic
    fun enqueueShortcutRefresh(context: Context) {
        try {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequest.Builder(ShortcutManagerWorker::class.java).build())
        } catch (error: Exception) {
            ErrorLogger.log(error)
        }
    }

    data class Shortcut(
        val shortLabel: String,
        val longLabel: String?,
        val iconResource: Int,
        val intent: Intent
    ) : Parcelable {
        /**
         * The write order must match the read order in createFromParcel: short label, long label,
         * icon, intent.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shortLabel)
            parcel.writeString(longLabel)
            parcel.writeInt(iconResource)
            parcel.writeParcelable(intent, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so that Kotlin exposes it as the static CREATOR field the Parcelable
         * mechanism looks up.
         */
        companion object CREATOR : Parcelable.Creator<Shortcut> {
            override fun createFromParcel(parcel: Parcel): Shortcut {
                // The short label is asserted non-null, while the long label may be null.
                val short = parcel.readString()!!
                val long = parcel.readString()
                val icon = parcel.readInt()
                val intent = parcel.readParcelable<Intent>(Shortcut::class.java.classLoader)
                // The cast throws if the parcel held a null intent.
                return Shortcut(short, long, icon, intent as Intent)
            }

            override fun newArray(size: Int): Array<Shortcut?> = arrayOfNulls(size)
        }
    }

    class ShortcutManagerWorker(
        context: Context,
        workerParams: WorkerParameters
    ) : Worker(context, workerParams) {
        /**
         * A failure while building or applying the shortcuts is logged, and the work still reports
         * success, so WorkManager never retries it.
         */
        override fun doWork(): Result {
            runCatching {
                applyDynamicShortcuts(applicationContext, createDefaultShortcuts(applicationContext))
            }.onFailure { error -> ErrorLogger.log(error) }

            return Result.success()
        }
    }
}
