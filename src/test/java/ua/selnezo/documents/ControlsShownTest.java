package ua.selnezo.documents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class ControlsShownTest {

    /**
     * The main screen's entries, the controls of the document form's first step that the main screen's entry opens
     * and the tracked list's sort rows show a word and are at least 48dp high, so a user can see and tap them.
     */
    @Test
    public void mainScreenEntriesAndTheFormsFirstStepShowAWordAndRoomToTap() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Ui.logIn("380501112203");
        Device.startApp();
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        Ui.idle(1000);
        showsEach(main, R.id.btnTopLink, R.id.btnTrackDelivery, R.id.btnCalcDelivery, R.id.btnCallCourier,
                R.id.btnFindOffice, R.id.id_x05ff, R.id.about_company_item, R.id.calculate_item, R.id.courier_item,
                R.id.feedback_item, R.id.id_x0783, R.id.btn_main_menu_next_page);

        Ui.click(main.findViewById(R.id.btnCalcDelivery));
        Activity form = Screens.open(Screens.nextStarted(3000));
        Ui.idle(500);
        // next; the recipient's door, office and locker, the sender's door and office; the rules, the recipient,
        // the recipient's and the sender's place, the sender's phone
        showsEach(form, R.id.btn_next, R.id.id_x06e9, R.id.id_x06ea, R.id.id_x06eb, R.id.id_x06ed, R.id.id_x06ee,
                R.id.id_x07b6, R.id.id_x07cf, R.id.id_x07e4, R.id.id_x07e5, R.id.id_x07e8);

        // the tracked list's sort rows
        Ui.click(main.findViewById(R.id.btnTrackDelivery));
        Activity list = Screens.open(Screens.nextStarted(3000));
        Ui.idle(500);
        showsEach(list, R.id.dateAddedRow, R.id.sendDateRow);
    }

    private static void showsEach(Activity screen, int... ids) {
        float minimum = 48 * screen.getResources().getDisplayMetrics().density;
        for (int id : ids) {
            View control = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            assertTrue(name + " shows", control.isShown() && control.getWidth() > 0);
            assertTrue(name + " is 48dp high", control.getHeight() >= minimum);
            assertFalse(name + " shows a word", Device.texts(control).isEmpty());
        }
    }
}
