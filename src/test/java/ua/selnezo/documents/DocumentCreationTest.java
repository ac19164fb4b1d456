package ua.selnezo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import unnamed.ExtraKeys;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class DocumentCreationTest {

    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";
    private static final String LVIV = "db5c88f5-391c-11dd-90d9-001a92567626";

    @Test
    public void documentsParcelFromOfficeToOfficeIsPricedAndSaved() throws Exception {
        Context context = Device.prepare();
        Ui.logIn("380501112201");
        Device.startApp();
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        main.findViewById(R.id.btnCalcDelivery).performClick();
        Intent create = Screens.nextStarted(3000);
        assertEquals(ConsignmentActivity.class.getName(), create.getComponent().getClassName());
        ConsignmentActivity screen = Screens.open(create);
        Device.waitFor(500, () -> false);

        // Step 1: the sender's office, the recipient's office and the recipient, each from the screen the form starts.
        screen.findViewById(R.id.id_x07e5).performClick();
        answer(screen, office("1ec09d88-e1c2-11e3-8c4a-0050568002cf", KYIV, "Київ, Відділення №1", 1));
        screen.findViewById(R.id.id_x06ea).performClick(); // the recipient gets it at an office
        screen.findViewById(R.id.id_x07e4).performClick();
        answer(screen, office("5a39e4cc-e1c2-11e3-8c4a-0050568002cf", LVIV, "Львів, Відділення №1", 1));
        screen.findViewById(R.id.id_x07cf).performClick();
        InputNamePhoneHolder recipient = new InputNamePhoneHolder("380671234567", "Франко", "Іван", "Якович");
        answer(screen, new Intent().putExtra(ExtraKeys.PHONE_HOLDER_KEY, recipient));
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue("the cargo step opens", Device.waitFor(3000, () -> screen.findViewById(R.id.rbDocuments) != null
                && screen.findViewById(R.id.rbDocuments).isShown()));

        // Step 2: documents; the first press prices the parcel, the second saves it.
        screen.findViewById(R.id.rbDocuments).performClick();
        Device.waitFor(500, () -> false);
        EditText cost = screen.findViewById(R.id.estimatedPrice);
        cost.setText("300");
        screen.findViewById(R.id.rvBtCreateDocument).performClick();
        TextView button = screen.findViewById(R.id.tvCreateDocument);
        assertTrue("once priced the button creates", Device.waitFor(5000,
                () -> context.getString(R.string.create_new_order).equals(button.getText().toString())));
        assertTrue(Device.methodsReceived().contains("getDocumentPrice"));
        Device.waitFor(1100, () -> false); // the button ignores a second tap within a second
        screen.findViewById(R.id.rvBtCreateDocument).performClick();
        assertTrue("saved", Device.waitFor(5000, () -> Device.methodsReceived().contains("save")));

        JsonObject saved = Device.lastRequest("save");
        assertEquals("Documents", saved.get("CargoType").getAsString());
        assertEquals(KYIV, saved.get("CitySender").getAsString());
        assertEquals(LVIV, saved.get("CityRecipient").getAsString());
        assertEquals("380671234567", saved.get("RecipientsPhone").getAsString());
    }

    private static Intent office(String ref, String cityRef, String description, int number) {
        return new Intent().putExtra("getWarehouseRef", ref).putExtra("gteCityRefKey", cityRef)
                .putExtra("gteCityDescriptionKey", description).putExtra("getWarehouseDescriptionKey", description)
                .putExtra("getWarehouseNumber", number).putExtra("onActivityEndActionKey", 9811);
    }

    /** Gives the screen the form started the result the picker would give. */
    private static void answer(Activity screen, Intent result) throws Exception {
        Intent started = Screens.nextStarted(3000);
        assertNotNull("a picker is started", started);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        Device.waitFor(300, () -> false);
    }
}
