/*
 * Signs a user in with the loyalty card marked expanded and an accelerometer present, then starts
 * the splash and a second screen. It sends screen off, on and off broadcasts in turn, checking the
 * count of sensor listeners after each. The count must fall to zero on off and return to one on
 * on, so the listener is removed and added again rather than stacked.
 */
package ua.selnezo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import ua.selnezo.Screens;
import ua.selnezo.activity.AboutCompanyActivity;
import ua.selnezo.activity.StarterActivity;
import unnamed.AppPreferences2;

/** NovaPoshtaApp's screen receiver: the loyalty card's shake listener follows the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStateTest {

    @Test
    public void screenOffDropsTheCardShakeListenerAndScreenOnRestoresIt() throws Exception {
        Context context = Device.prepare();
        Device.logIn("380501117733");
        AppPreferences2.setLoyaltyCardExpanded(true);
        ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // Without a registered accelerometer there would be no sensor for a shake listener, and
        // the count would stay zero even after screen on.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The splash registers the receiver while it starts the app.
        Robolectric.buildActivity(StarterActivity.class).setup();
        assertNotNull(Screens.nextStarted(10000));
        Robolectric.buildActivity(AboutCompanyActivity.class).setup();

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts reach their receivers through the main looper, so it is idled before each
        // count.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sensors.getListeners().size());

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Exactly one listener after screen on shows it is restored once, not doubled.
        assertEquals(1, sensors.getListeners().size());

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sensors.getListeners().size());
    }
}
