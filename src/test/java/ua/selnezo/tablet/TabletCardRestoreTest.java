package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.RestoreCardNumberTabletActivity;
import ua.selnezo.activity.RestorePasswordUsingCardTabletActivity;
import ua.selnezo.services2.Ui;

/** On a tablet the card restore screen's "forgot the card number" row opens the tablet card number screen, which asks the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletCardRestoreTest {

    @Test
    public void forgottenCardNumberIsAskedForByPhoneFromTheTabletScreen() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380671238031");
        // as BaseActivity's "restore password" opens it on a tablet
        RestorePasswordUsingCardTabletActivity card = Screens.open(new Intent(context, RestorePasswordUsingCardTabletActivity.class));
        Ui.click(card.findViewById(R.id.row_iot_send_card));
        Intent next = Screens.nextStarted(3000);
        assertNotNull(next);
        assertEquals(RestoreCardNumberTabletActivity.class.getName(), next.getComponent().getClassName());

        RestoreCardNumberTabletActivity screen = Screens.open(next);
        ((EditText) screen.findViewById(R.id.input_card_number)).setText("0671238031");
        Ui.click(screen.findViewById(R.id.submitBtn));
        JsonObject sent = Ui.waitFor(() -> Ui.request("forgotCard")).getAsJsonObject("methodProperties");
        // the field shows the number grouped ("067 123 8031"); the server matches its digits
        assertEquals("0671238031", sent.get("Phone").getAsString().replace(" ", ""));
    }
}
