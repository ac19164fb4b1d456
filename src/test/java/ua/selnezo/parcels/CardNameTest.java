/*
 * Signs in, builds a CreditCard from JSON and opens its edit screen directly. Saving an empty name
 * must send no editCard request. Saving a real name must send one with the card's Ref and the new
 * Description, after which the screen finishes.
 */
package ua.selnezo.parcels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.EditCreditCardActivity;
import ua.selnezo.data.CreditCard;
import ua.selnezo.services2.Ui;
import unnamed.GsonUtils;

@RunWith(RobolectricTestRunner.class)
public class CardNameTest {

    /** A card's edit screen (opened by a plain intent: nothing in the app opens it) refuses an empty name and saves "Картка для посилок". */
    @Test
    public void cardNameIsSavedAndAnEmptyOneRefused() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Ui.logIn("380501127274");
        // Parsed through GsonUtils from JSON, so the card's fields are filled as the Gson mapping
        // sets them.
        CreditCard card = GsonUtils.fromJsonElement(JsonParser.parseString("{\"Ref\": \"c1d2e3f4-0000-4000-8000-000000000001\","
                + " \"Description\": \"Visa\", \"MaskedNumber\": \"414949******1234\", \"ExpiresAt\": \"2030-12\", \"Status\": \"active\"}"),
                CreditCard.class);
        Activity screen = Screens.open(new Intent(context, EditCreditCardActivity.class).putExtra("BUNDLE_KEY_CREDIT_CARD", card));
        // Waits until the name field exists before it is used.
        EditText name = Ui.waitFor(() -> screen.<EditText>findViewById(R.id.Edit_Description));
        View save = screen.findViewById(R.id.TextView_Save);

        name.setText("");
        Ui.click(save);
        // The empty name produced no recorded editCard request.
        assertEquals(0, Ui.count("editCard"));

        name.setText("Картка для посилок");
        Ui.click(save);
        // Waits for the recorded request, then reads its methodProperties.
        JsonObject sent = Ui.waitFor(() -> Ui.request("editCard")).getAsJsonObject("methodProperties");
        assertEquals("c1d2e3f4-0000-4000-8000-000000000001", sent.get("Ref").getAsString());
        assertEquals("Картка для посилок", sent.get("Description").getAsString());
        // Passes once the screen is finishing after the save.
        Ui.waitFor(() -> screen.isFinishing() ? screen : null);
    }
}
