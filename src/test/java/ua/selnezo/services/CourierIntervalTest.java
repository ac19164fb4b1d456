package ua.selnezo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.CourierTimeIntervalActivity;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputDateTimeHolder;
import ua.selnezo.documents.Device;
import unnamed.AppPreferences2;
import unnamed.LimitsConfig;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class CourierIntervalTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The courier form's time row opens the interval screen for the address's city; the picked interval comes back to the form. */
    @Test
    public void intervalOfTheCityIsPickedForTheCourierForm() throws Exception {
        // Only intervals that have not begun can be picked today: the phone's clock is put at late
        // morning, so the evening one is open whenever the test runs.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", ((11 - hour) % 24 + 36) % 24 - 12)));
        Context context = ApplicationProvider.getApplicationContext();
        Ui.logIn("380671230501");
        InputAddressHolder address = new InputAddressHolder();
        address.cityRef = "8d5a980d-391c-11dd-90d9-001a92567626";
        address.streetDescription = "Хрещатик";
        address.building = "22";
        AppPreferences2.saveCourierCallForm(address, null, null, null, null, "");
        // a fresh install: the splash restores the bundled database, which holds the cargo types
        Device.startApp();
        Activity courier = Screens.open(new Intent(context, CourierActivity.class));
        assertFalse("no time yet", courier.findViewById(R.id.weightHintLayout).isEnabled());

        Ui.click(courier.findViewById(R.id.dateTimePicker));
        Intent pick = Screens.nextStarted(5000);
        assertEquals(CourierTimeIntervalActivity.class.getName(), pick.getComponent().getClassName());
        Activity intervals = Screens.open(pick);
        ListView list = Ui.waitFor(() -> {
            ListView view = intervals.findViewById(R.id.courier_interval_listview);
            return view.getAdapter() != null && view.getAdapter().getCount() > 0 ? view : null;
        });
        JsonObject asked = Ui.request("getTimeIntervals").getAsJsonObject("methodProperties");
        assertEquals(address.cityRef, asked.get("CityRecipient").getAsString());
        assertEquals(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date()), asked.get("DateTime").getAsString());
        int last = list.getAdapter().getCount() - 1;
        list.setSelection(last); // scrolled to the last slot
        Ui.idle(100);
        Ui.click(list.getChildAt(last - list.getFirstVisiblePosition()));
        // each row reads on its colour (begun, open, picked); the confirm shows its word
        for (int i = 0; i < list.getChildCount(); i++) Ui.assertReadable(list.getChildAt(i).findViewById(R.id.label));
        Ui.click(Ui.text(intervals.getWindow().getDecorView(), "Confirm"));

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(intervals).getResultCode());
        Intent result = Shadows.shadowOf(intervals).getResultIntent();
        InputDateTimeHolder slot = (InputDateTimeHolder) result.getSerializableExtra("date_time_result");
        assertEquals("18:00", slot.getStartTime());
        // The city takes no couriers on Sundays: the server offers nothing and the screen falls back to its own intervals.
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        assertEquals(sunday ? "21:00" : "20:00", slot.getEndTime());
        Shadows.shadowOf(courier).receiveResult(pick, Activity.RESULT_OK, result);
        Ui.idle(200);
        assertTrue("the form can be sent", courier.findViewById(R.id.weightHintLayout).isEnabled());
    }

    /** The slot picked earlier today has ended and the town's couriers offer no intervals: the screen shows its own. */
    @Test
    public void endedSlotInATownWithoutIntervalsGetsTheDefaultOnes() throws Exception {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", ((11 - hour) % 24 + 36) % 24 - 12)));
        Context context = Ui.phone();
        String town = "db5c88e0-391c-11dd-90d9-001a92567626";
        InputDateTimeHolder picked = new InputDateTimeHolder(System.currentTimeMillis(), town, "08:00", "09:00");
        Activity intervals = Screens.open(new Intent(context, CourierTimeIntervalActivity.class)
                .putExtra("Selected_city", town).putExtra("date_time_result", picked));
        ListView list = Ui.waitFor(() -> {
            ListView view = intervals.findViewById(R.id.courier_interval_listview);
            return view.getAdapter() != null && view.getAdapter().getCount() > 0 ? view : null;
        });
        assertEquals(town, Ui.request("getTimeIntervals").getAsJsonObject("methodProperties").get("CityRecipient").getAsString());
        assertEquals(LimitsConfig.timeIntervals.size(), list.getAdapter().getCount());
    }
}
