/*
 * Schedules a token refresh for the stored expiry time in two ways at once. setupAlarm sets an
 * RTC_WAKEUP alarm whose broadcast comes back to onReceive, and it also enqueues
 * RefreshTokenWorker with the time left until expiry. The alarm time is saved in AppPreferences2,
 * so a repeat call for the same expiry is a no-op. cancelAlarm undoes both: it cancels the alarm,
 * clears the saved time and cancels the worker by its fixed id. Setting and cancelling build
 * identical PendingIntents, which is what lets the cancel match the alarm.
 */
package ua.selnezo.oauth.refresh

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.text.SimpleDateFormat
import java.util.Locale
import ua.selnezo.app.NovaPoshtaApp
import unnamed.AnalyticsEvent
import unnamed.AppPreferences2
import unnamed.AppSettings
import unnamed.ErrorLogger

/**
 * Регистрируется на время жизни токена. При сработке получаем PendingIntent обновляем токен.
 */
class RefreshTokenReceiver : BroadcastReceiver() {
    /**
     * Устанавливает будильник на время истечения токена.
     */
    fun setupAlarm(context: Context): Long {
        // Epoch milliseconds; zero is read as "no token".
        val expireTime = AppPreferences2.getTokenExpiredTime()
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(expireTime)
        "setupAlarm token Expire on: $expireTime $dateFormat"

        // With no token, the alarm and any queued worker are cancelled. The return value 1 below
        // means "already scheduled" rather than a delay, and in that case the worker is not
        // rescheduled either.
        if (expireTime == 0L) {
            // токена нет - будильник не ставим, работа сервиса не нужна
            cancelAlarm()
            return 0L
        } else {
            // будильник уже установлен на нужное время - ничего не делаем
            if(expireTime == AppPreferences2.getTokenRefreshAlarmTime()) return 1L
        }

        // The cast is nullable, so a missing AlarmManager skips only the alarm; the worker below
        // is still scheduled.
        context.applicationContext.getSystemService(Context.ALARM_SERVICE).let<Any?, Unit> { alarmMgr: Any? ->
            (alarmMgr as AlarmManager?)?.let { am ->
                cancelAlarm(context.applicationContext)
                with(createPendingIntent(context.applicationContext)) {
                    try {
                        am.set(AlarmManager.RTC_WAKEUP, expireTime, this)
                        // The time is saved only after set succeeds, so a SecurityException leaves
                        // it cleared and the next call tries again.
                        AppPreferences2.setTokenRefreshAlarmTime(expireTime)
                    } catch (e: SecurityException) {
                        ErrorLogger.logException(e)
                    }
                }
            }
        }

        // For example, expiry 1_000_000 and now 940_000 give 60_000 ms. An already passed expiry
        // gives a non-positive value, and the worker then runs without delay.
        val diffInMillis = expireTime - System.currentTimeMillis()
        val refreshSource = AnalyticsEvent.UserSessionRefreshTrace.RefreshSource.Local.key
        RefreshTokenWorker.scheduleRefresh(NovaPoshtaApp.getAppContext(), diffInMillis, refreshSource)

        return diffInMillis
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Defaults to true, so the alarm starts nothing unless the setting is stored as false; the
        // worker path does not depend on it.
        val onlyForegroundRefreshTokenIsEnabled = AppSettings.prefs().getBoolean("only_foreground_refresh_process", true)
        if (!onlyForegroundRefreshTokenIsEnabled) {
            TokenStorage.scheduleRefresh(AnalyticsEvent.UserSessionRefreshTrace.RefreshSource.Local.key)
        }
    }


    companion object {
        @JvmStatic
        fun cancelAlarm() {
            val applicationContext = NovaPoshtaApp.getAppContext()
            cancelAlarm(applicationContext)
        }

        fun cancelAlarm(context: Context) {
            val applicationContext = context.applicationContext
            val systemService: Any? = applicationContext.getSystemService(Context.ALARM_SERVICE)
            val alarmMgr = systemService as AlarmManager?
            if (alarmMgr != null) {
                val requestPendingIntent = createPendingIntent(applicationContext)
                try {
                    alarmMgr.cancel(requestPendingIntent)
                    AppPreferences2.clearTokenRefreshAlarmTime()
                } catch (e: SecurityException) {
                    ErrorLogger.logException(e)
                }
            }
            // Runs even when AlarmManager is unavailable.
            RefreshTokenWorker.cancelRefreshWork(applicationContext)
        }

        private fun createPendingIntent(context: Context): PendingIntent {
            val alarmIntent = Intent(context, RefreshTokenReceiver::class.java)
            // The same request code, target and flags are used on every call, so getBroadcast
            // yields a matching PendingIntent that cancel can find.
            return PendingIntent.getBroadcast(context, 96, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
