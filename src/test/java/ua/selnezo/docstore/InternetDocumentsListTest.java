/*
 * Checks that a document the signed-in user created on the server is loaded, listed and opened. It
 * is saved through InternetDocumentGeneral.save before the app starts, then pulled into the local
 * database by DocumentUpdater.updateRegisteredDocs. The track screen's created-documents page then
 * lists it, and tapping its card opens the details screen. Back on the list, the swiped card's
 * buttons are checked for readable text. The save and the update both run before the screen opens,
 * so the list has something to show.
 */
package ua.selnezo.docstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import unnamed.DocumentUpdater;
import ua.selnezo.documents.Device;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class InternetDocumentsListTest {

    @Test
    public void theUsersCreatedDocumentIsLoadedListedAndOpensItsDetails() throws Exception {
        Context context = Device.prepare();
        // The profile supplies the ApiKey that saves the document as this user.
        JsonObject profile = Ui.logIn("380501113301");
        JsonObject props = new JsonObject();
        props.addProperty("CitySender", "8d5a980d-391c-11dd-90d9-001a92567626");
        props.addProperty("CityRecipient", "db5c88f5-391c-11dd-90d9-001a92567626");
        props.addProperty("ServiceType", "WarehouseWarehouse");
        props.addProperty("Weight", "1");
        props.addProperty("Cost", "500");
        props.addProperty("Description", "Книги");
        // The number comes from the save's answer, and every later check looks for it.
        String number = Ui.post("InternetDocumentGeneral", "save", profile.get("ApiKey").getAsString(), props)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("IntDocNumber").getAsString();
        Device.startApp();

        // As the login does once the user is signed in.
        DocumentUpdater.updateRegisteredDocs();
        // Exactly one stored row shows that the update stored the document only once.
        assertTrue("the document is stored", Device.waitFor(10000, () ->
                DBHelper.getRealmInstance().where(InternetDocument.class).equalTo("number", number).count() == 1));

        TrackDeliveryActivity screen = Screens.open(new Intent(context, TrackDeliveryActivity.class));
        Ui.dismissTrackHint(screen);
        // The track list's "created documents" counter opens page 2 of the documents screen.
        Ui.touch(screen.findViewById(R.id.statusOneCounter));
        View decor = screen.getWindow().getDecorView();
        // The page loads asynchronously, so its texts are polled until the number appears.
        assertTrue("the document is listed", Device.waitFor(5000, () -> Device.texts(decor).contains(number)));
        // The card's address lines show the document's cities.
        assertEquals("Київ - Львів",
                ((TextView) decor.findViewById(R.id.id_x0991)).getText() + " - " + ((TextView) decor.findViewById(R.id.id_x096d)).getText());

        // A finger's tap on the document's card (main_content).
        Ui.touch(decor.findViewById(2131363110));
        // The tap only starts the details screen; the test opens it from the captured intent.
        Intent details = Screens.nextStarted(5000);
        assertEquals(InternetDocumentDetailsActivity.class.getName(), details.getComponent().getClassName());
        InternetDocumentDetailsActivity page = Screens.open(details);
        assertTrue("the details show the number", Device.waitFor(5000,
                () -> Device.texts(page.getWindow().getDecorView()).contains(number)));

        // Back on the list, the card swiped open shows its delete and edit buttons, their words light on their dark colours.
        page.onBackPressed();
        View row = decor.findViewById(R.id.id_x087c);
        TextView edit = row.findViewById(R.id.restoreButton);
        Ui.swipeLeft(row);
        int[] at = new int[2];
        // Waits frame by frame until the edit button's right edge lies within the window, meaning
        // the swipe has fully revealed it.
        Ui.waitFrames(() -> {
            edit.getLocationInWindow(at);
            return at[0] + edit.getWidth() <= decor.getWidth() ? edit : null;
        });
        Ui.assertReadable(row.findViewById(R.id.deleteButton));
        Ui.assertReadable(edit);
    }
}
