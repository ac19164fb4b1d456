package ua.selnezo.feature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.Screens;
import ua.selnezo.data.Event;
import ua.selnezo.fragment.track.EWMovementActivity;
import unnamed.AppPreferences2;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class DocumentMovementTest {

    @Test
    public void movementShowsTheRouteEventsAndTheSortReversesThem() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        Activity screen = Screens.open(new Intent(context, EWMovementActivity.class).putExtra("DocNumber", "20450000000001"));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).contains("Прибуло у відділення №1, Київ"), 5000));
        String shown = FeatureScreens.texts(screen);
        assertTrue(shown, shown.replace(" ", "").contains("20450000000001"));
        assertTrue(shown.indexOf("Прийнято у відділенні") < shown.indexOf("Прибуло у відділення"));

        Ui.click(screen.findViewById(ua.selnezo.R.id.btn_movements_sort));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).indexOf("Прибуло у відділення") < FeatureScreens.texts(screen).indexOf("Прийнято у відділенні"), 5000));
        assertTrue(!AppPreferences2.isEwMovementsSortWay());
    }

    /** An event's time is read as UTC, whatever the device's zone. */
    @Test
    public void eventTimeIsReadAsUtc() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Kiev"));
        try {
            assertEquals(1709370600000L, new Event("", "2024-03-02T09:10:00Z", "", "").getTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
