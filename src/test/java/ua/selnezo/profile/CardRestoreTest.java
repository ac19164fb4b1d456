package ua.selnezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.RestoreCardNumberActivity;
import ua.selnezo.activity.RestorePasswordUsingCardActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class CardRestoreTest {

    /**
     * "I don't remember the card number" (RestorePasswordUsingCardActivity) opens the card restore: the phone typed
     * there goes to the server, which sends the card by SMS; the screen says so.
     */
    @Test
    public void cardNumberIsAskedForTheTypedPhone() throws Exception {
        Context context = Ui.phone();
        Ui.register("380671230301");
        RestorePasswordUsingCardActivity restore = Screens.open(new Intent(context, RestorePasswordUsingCardActivity.class));
        Ui.click(restore.findViewById(R.id.row_iot_send_card));
        Intent next = Screens.nextStarted(3000);
        assertNotNull(next);
        assertEquals(RestoreCardNumberActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Screens.open(next);
        EditText phone = screen.findViewById(R.id.input_card_number);

        phone.setText("0671230301");
        Ui.idle(200);
        Ui.click(screen.findViewById(R.id.submitBtn));
        String done = context.getString(R.string.card_recovery_message);
        Ui.waitFor(() -> Ui.text(Profiles.dialogRoot(), done));
        // the field's text as shown (grouped), as the screen sends it
        assertEquals("0671230301", Ui.request("forgotCard").getAsJsonObject("methodProperties").get("Phone").getAsString().replace(" ", ""));
    }
}
