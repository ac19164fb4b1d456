/*
 * Keeps the stored token expiry time and uses AlarmManager to send a broadcast back to this same
 * receiver repeatedly. `setup` must run before `startRepeating`; until then the alarm manager and
 * pending intent are null and nothing is scheduled. Each broadcast may then ask `TokenStorage` to
 * schedule a refresh.
 */
package ua.selnezo.oauth.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ua.selnezo.oauth.refresh.TokenStorage
import unnamed.AnalyticsEvent
import unnamed.AppPreferences
import unnamed.AppSettings

class RepeatedRefreshTokenReceiver : BroadcastReceiver() {



    private var context: Context? = null
    private var alarmManager: AlarmManager? = null
    private var pendingIntent: PendingIntent? = null

    private var tokenExpiredTime: Long = 0

    /**
     * Reads the expiry time once, so a later change in preferences is only picked up by calling
     * `setup` again.
     */
    fun setup(context: Context) {
        this.context = context
        this.tokenExpiredTime = AppPreferences.getInstance().getLong("token_expired_time", 0L)
        this.alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val serviceIntent = Intent(context, RepeatedRefreshTokenReceiver::class.java)
        this.pendingIntent = PendingIntent.getBroadcast(context, 0, serviceIntent,
                PendingIntent.FLAG_MUTABLE)
    }

    fun startRepeating() {
        val pendingIntent = this.pendingIntent
        val alarmManager = this.alarmManager
        // A stored expiry of 0 schedules nothing. The interval is fixed when this is called: with
        // expiry 10 minutes from now, the first alarm fires at expiry and then repeats every 10
        // minutes.
        if (this.tokenExpiredTime != 0L && pendingIntent != null && alarmManager != null)
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, this.tokenExpiredTime,
                    this.tokenExpiredTime - System.currentTimeMillis(), pendingIntent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing setting counts as true, so a refresh is scheduled only when
        // `only_foreground_refresh_process` is explicitly false.
        if (!AppSettings.prefs().getBoolean("only_foreground_refresh_process", true)) {
            TokenStorage.scheduleRefresh(AnalyticsEvent.UserSessionRefreshTrace.RefreshSource.Local.key)
        }
    }

}
