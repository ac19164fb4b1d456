/*
 * Logs in the user whose loyalty card has scores, opens the transaction history and waits frame by
 * frame until its score list has rows. The application's showDiscountCardActivity must then start
 * the card screen. That screen must show the card number from the login answer, the user's full
 * name, and a phone whose digits end in the login number. The history's right header button must
 * start the loyalty program page, which shows its about-program text and finishes on back.
 */
package ua.selnezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.LoyaltyProgramActivity;
import ua.selnezo.activity.ShowDiscountCardActivity;
import ua.selnezo.activity.TransactionHistoryActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardTest {

    /**
     * A shake over a shown screen (NovaPoshtaApp.showDiscountCardActivity) opens the loyalty card with the user's
     * name, phone and card number; the card history's info button opens the loyalty program page, which back closes.
     */
    @Test
    public void cardShowsTheUserAndHistoryLeadsToTheProgram() throws Exception {
        Context context = Ui.phone();
        JsonObject user = Ui.logIn("380501127701"); // the card with scores in the data file
        Activity history = Screens.open(new Intent(context, TransactionHistoryActivity.class));
        // the history's pull-to-refresh animates until its list is loaded: wait frame by frame (Ui.waitFrames)
        ListView scores = history.findViewById(R.id.my_score_list);
        // The adapter is null until loaded, so both it and a count above zero are required before
        // the wait ends.
        Ui.waitFrames(() -> scores.getAdapter() != null && scores.getAdapter().getCount() > 0 ? scores : null);

        NovaPoshtaApp app = ApplicationProvider.getApplicationContext();
        app.showDiscountCardActivity(true, true);
        // The card is started from the application, so its intent is taken from the application's
        // shadow, not an activity's.
        Intent cardIntent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("no card opened", cardIntent);
        assertEquals(ShowDiscountCardActivity.class.getName(), cardIntent.getComponent().getClassName());
        Activity card = Screens.open(cardIntent);
        TextView number = card.findViewById(R.id.cardNumber);
        // The number is filled in after the screen opens, so frames run until its text is
        // non-empty.
        Ui.waitFrames(() -> number.getText().length() > 0 ? number : null);
        assertEquals(user.get("LoyaltyCardNumber").getAsString(), number.getText().toString());
        assertEquals("Шевченко Тарас Григорович", ((TextView) card.findViewById(R.id.fullNameText)).getText().toString());
        // Non-digits are stripped before comparing, so grouping or a missing 380 prefix does not
        // matter: login phone 380501127701 must end in 501127701.
        assertTrue(((TextView) card.findViewById(R.id.phoneText)).getText().toString().replaceAll("\\D", "").endsWith("501127701"));

        Ui.click(history.findViewById(R.id.button_right_wrapper));
        // The button belongs to the history screen, so the program page's intent is read from that
        // activity's shadow.
        Intent programIntent = Shadows.shadowOf(history).getNextStartedActivity();
        assertNotNull("no program page opened", programIntent);
        assertEquals(LoyaltyProgramActivity.class.getName(), programIntent.getComponent().getClassName());
        Activity program = Screens.open(programIntent);
        assertNotNull(Ui.text(program.getWindow().getDecorView(), context.getString(R.string.txt_about_program)));
        program.onBackPressed();
        // Back must finish the page; frames run until isFinishing reports it.
        Ui.waitFrames(() -> program.isFinishing() ? program : null);
    }
}
