/*
 * Drives the courier order flow through its screens and checks the requests the test server
 * receives. The test shifts the JVM's default time zone so the local clock reads late morning,
 * then calls order twice, once for each cargo radio. order opens the courier form from the main
 * screen, feeds it a contact and an address as picker results, picks an interval through
 * pickFirstInterval, and waits for a new sendConsolidateOrder request. Each picker's result is
 * handed back by hand, so each hand-back must follow the tap that started that picker.
 */
package ua.selnezo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.CourierTimeIntervalActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import unnamed.AddressInputFragment2;
import unnamed.ExtraKeys;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class CourierOrderTest {

    /**
     * City reference carried by the address result; the order must send it back as city_id.
     */
    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";

    /**
     * The default zone as it was when the test instance was made, since the test replaces it for
     * the whole JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * An order for documents (the form's first choice), then one for pallets: the cargo types come from the bundled
     * database; the time is the first interval of the day after tomorrow, picked in the interval screen's date picker.
     */
    @Test
    public void courierIsOrderedForThePickedContactAddressTimeAndCargoType() throws Exception {
        // The phone's clock is put at late morning: today's morning interval is over, the later day's is not.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset makes local time 11 o'clock: UTC hour 3 gives ((8 % 24) + 36) % 24 - 12 = +8,
        // and hour 20 gives ((-9 % 24) + 36) % 24 - 12 = -9, so 20 - 9 = 11; adding 36 keeps the
        // value positive before the second remainder, holding offsets in -12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", ((11 - hour) % 24 + 36) % 24 - 12)));
        // Taken after the zone change, so the day after tomorrow is counted by the shifted local
        // date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        Context context = ApplicationProvider.getApplicationContext();
        Ui.logIn("380501112203");
        Device.startApp();
        order(context, R.id.cargoDocumentsRadio, day);
        JsonObject order = Device.lastRequest("sendConsolidateOrder");
        assertEquals("address-1", order.get("AddressRef").getAsString());
        assertEquals("contact-1", order.get("ContactSender").getAsString());
        assertEquals("Documents", order.get("CargoType").getAsString());
        assertEquals(KYIV, order.get("city_id").getAsString());
        // The first interval runs 09:00 to 12:00: its start goes in Date and its end in
        // TimeInterval.
        assertEquals(date + "T09:00", order.get("Date").getAsString());
        assertEquals(date + "T12:00", order.get("TimeInterval").getAsString());
        assertTrue("the order's number is shown", Device.waitFor(3000, () -> ShadowDialog.getLatestDialog() != null
                && Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("2045")));

        // A second order in the same run; order takes its own count of earlier requests, so it
        // waits for this one and not the first.
        order(context, R.id.cargoPalletRadio, day);
        assertEquals("Cargo", Device.lastRequest("sendConsolidateOrder").get("CargoType").getAsString());
    }

    /** Opens the courier form from the main screen, fills it, picks the cargo type and sends it. */
    private static void order(Context context, int cargoRadio, Calendar day) throws Exception {
        // Index of the latest order request so far, or -1 before the first; the closing wait
        // passes only once a later one appears.
        int sent = Device.methodsReceived().lastIndexOf("sendConsolidateOrder");
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        Ui.click(main.findViewById(R.id.courier_item));
        Intent courier = Screens.nextStarted(3000);
        assertEquals(CourierActivity.class.getName(), courier.getComponent().getClassName());
        CourierActivity screen = Screens.open(courier);
        // A condition that never holds just runs the main looper for about half a second so the
        // screen can load.
        Device.waitFor(500, () -> false);

        Ui.click(screen.findViewById(R.id.senderNamePhonePicker));
        InputNamePhoneHolder contact = new InputNamePhoneHolder("380501112203", "Шевченко", "Тарас", "Григорович");
        contact.contactRef = "contact-1";
        answer(screen, new Intent().putExtra(ExtraKeys.NAME_PHONE_KEY, contact));
        Ui.click(screen.findViewById(R.id.courier_city_picker));
        InputAddressHolder address = new InputAddressHolder();
        address.cityRef = KYIV;
        address.cityDescription = "Київ";
        address.streetDescription = "Хрещатик";
        address.building = "22";
        address.addressRef = "address-1";
        answer(screen, new Intent().putExtra(AddressInputFragment2.INPUT_ADDRESS_KEY, address));
        pickFirstInterval(screen, day);
        Ui.click(screen.findViewById(cargoRadio));

        // This tap is what sends the order, as the wait below checks.
        Ui.click(screen.findViewById(R.id.weightHintLayout));
        assertTrue("the order is sent", Device.waitFor(5000, () -> Device.methodsReceived().lastIndexOf("sendConsolidateOrder") > sent));
    }

    /**
     * The form's time row opens the interval screen (on today); its date picker takes the day, whose intervals are
     * asked again, and the first one, drawn takeable, is tapped and confirmed: the screen's answer goes to the form.
     */
    private static void pickFirstInterval(Activity form, Calendar day) throws Exception {
        Ui.click(form.findViewById(R.id.dateTimePicker));
        Intent started = Screens.nextStarted(3000);
        assertEquals(CourierTimeIntervalActivity.class.getName(), started.getComponent().getClassName());
        Activity intervals = Screens.open(started);
        ListView list = intervals.findViewById(R.id.courier_interval_listview);
        // Today's adapter is kept so a new adapter can be told apart once the picked day's
        // intervals arrive.
        ListAdapter today = Ui.waitFor(list::getAdapter);
        Ui.click(intervals.findViewById(R.id.courier_date_view));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Ui.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitFor(() -> list.getAdapter() != today ? list : null);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(day.getTime()),
                Device.lastRequest("getTimeIntervals").get("DateTime").getAsString());
        // The text view found sits inside its row; the loop climbs to the list's direct child, the
        // row that takes the tap.
        View row = Ui.waitFor(() -> Ui.text(list, "09:00"));
        while (row.getParent() != list) row = (View) row.getParent();
        assertTrue("the interval is drawn takeable", row.findViewById(R.id.container).isEnabled());
        Ui.click(row);
        Ui.click(intervals.findViewById(R.id.courier_confirm_button));
        assertEquals("the interval is refused", Activity.RESULT_OK, shadowOf(intervals).getResultCode());
        // The interval screen's answer is delivered to the form by hand.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(intervals).getResultIntent());
        Device.waitFor(300, () -> false);
    }

    /** Gives the screen the form started the result the picker would give. */
    private static void answer(Activity screen, Intent result) throws Exception {
        // Takes the intent that the previous tap started, so each call must follow the tap that
        // starts a picker.
        Intent started = Screens.nextStarted(3000);
        assertNotNull("a picker is started", started);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        Device.waitFor(300, () -> false);
    }
}
