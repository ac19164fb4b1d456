/*
 * Plays a fixed vibration pattern once through the system vibrator, obtained from the application
 * context.
 */
package ua.selnezo.util;

import android.content.Context;
import android.os.Vibrator;

import ua.selnezo.app.NovaPoshtaApp;

public class VibratorHelper {
    public static void vibrate(){
        Vibrator vibrator = (Vibrator) NovaPoshtaApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Alternating off and on durations in milliseconds; the repeat index -1 plays them once.
        long[] vibrationPattern = { 100, 250, 100, 250 };
        vibrator.vibrate(vibrationPattern,-1);
    }
}
