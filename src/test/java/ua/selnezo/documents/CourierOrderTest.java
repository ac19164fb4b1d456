package ua.selnezo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputDateTimeHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import unnamed.AddressInputFragment2;
import unnamed.ExtraKeys;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class CourierOrderTest {

    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";

    /** An order for documents (the form's first choice), then one for pallets: the cargo types come from the bundled database. */
    @Test
    public void courierIsOrderedForThePickedContactAddressTimeAndCargoType() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Ui.logIn("380501112203");
        Device.startApp();
        order(context, R.id.cargoDocumentsRadio);
        JsonObject order = Device.lastRequest("sendConsolidateOrder");
        assertEquals("address-1", order.get("AddressRef").getAsString());
        assertEquals("contact-1", order.get("ContactSender").getAsString());
        assertEquals("Documents", order.get("CargoType").getAsString());
        assertEquals(KYIV, order.get("city_id").getAsString());
        assertTrue("the order's number is shown", Device.waitFor(3000, () -> ShadowDialog.getLatestDialog() != null
                && Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("2045")));

        order(context, R.id.cargoPalletRadio);
        assertEquals("Cargo", Device.lastRequest("sendConsolidateOrder").get("CargoType").getAsString());
    }

    /** Opens the courier form from the main screen, fills it, picks the cargo type and sends it. */
    private static void order(Context context, int cargoRadio) throws Exception {
        int sent = Device.methodsReceived().lastIndexOf("sendConsolidateOrder");
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        Ui.click(main.findViewById(R.id.courier_item));
        Intent courier = Screens.nextStarted(3000);
        assertEquals(CourierActivity.class.getName(), courier.getComponent().getClassName());
        CourierActivity screen = Screens.open(courier);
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
        Ui.click(screen.findViewById(R.id.dateTimePicker));
        long tomorrow = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        InputDateTimeHolder slot = new InputDateTimeHolder(tomorrow, KYIV, "10:00", "14:00");
        slot.setFormatDateTime();
        answer(screen, new Intent().putExtra("date_time_result", slot));
        Ui.click(screen.findViewById(cargoRadio));

        Ui.click(screen.findViewById(R.id.weightHintLayout));
        assertTrue("the order is sent", Device.waitFor(5000, () -> Device.methodsReceived().lastIndexOf("sendConsolidateOrder") > sent));
    }

    /** Gives the screen the form started the result the picker would give. */
    private static void answer(Activity screen, Intent result) throws Exception {
        Intent started = Screens.nextStarted(3000);
        assertNotNull("a picker is started", started);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        Device.waitFor(300, () -> false);
    }
}
