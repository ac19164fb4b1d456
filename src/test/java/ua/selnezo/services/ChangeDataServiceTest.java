/*
 * A Robolectric test that opens the document data edit screen directly. It passes a document
 * number and a PossibilityChangeDataEWOrder parsed from JSON through GsonUtils. The sender's
 * contact person is a single word, while the recipient's has three parts. The test waits until the
 * single-word name is shown and checks that the three-part name is shown too. After a pause, the
 * screen must still be open, so a one-word name neither fails to display nor closes the form.
 */
package ua.selnezo.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.Screens;
import ua.selnezo.activity.ChangeDataServiceActivity;
import ua.selnezo.data.PossibilityChangeDataEWOrder;
import ua.selnezo.services2.Ui;
import unnamed.GsonUtils;

@RunWith(RobolectricTestRunner.class)
public class ChangeDataServiceTest {

    /** The edit form of a document's data (opened by a plain intent: only its own screen opens it) takes a contact person the server gives as one word. */
    @Test
    public void oneWordContactPersonIsShownForEditing() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Signs in before the screen opens, so the form starts with a signed-in user.
        Ui.logIn("380671230504");
        PossibilityChangeDataEWOrder order = GsonUtils.fromJsonElement(JsonParser.parseString("{\"CanChangeSender\": true,"
                + " \"CanChangeRecipient\": true, \"ContactPersonSender\": \"Шевченко\", \"SenderPhone\": \"380671230504\","
                + " \"ContactPersonRecipient\": \"Франко Іван Якович\", \"RecipientPhone\": \"380501234567\", \"PayerType\": \"Sender\"}"),
                PossibilityChangeDataEWOrder.class);
        Activity screen = Screens.open(new Intent(context, ChangeDataServiceActivity.class)
                .putExtra("CHANGE_EW_SERVICE_DOCUMENT_NUMBER_BUNDLE_KEY", "20450000000000")
                .putExtra("CHANGE_EW_SERVICE_DATA_BUNDLE_KEY", order));
        // The waited-for text is the one-word name, since that is the case under test.
        assertNotNull(Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "Шевченко")));
        assertNotNull(Ui.text(screen.getWindow().getDecorView(), "Франко Іван Якович"));
        Ui.idle(300);
        // Checked after idling, so a close scheduled once the data was bound would still be
        // caught.
        assertFalse(screen.isFinishing());
    }
}
