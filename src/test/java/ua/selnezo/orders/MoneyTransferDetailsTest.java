package ua.selnezo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MoneyTransferDocumentsActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferDetailsTest {

    /** A transfer's button opens its parcel's details only when that parcel is tracked on the phone. */
    @Test
    public void onlyATransferOfATrackedParcelOpensItsDetails() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380501180001");
        // the login's sync tracks the user's transfer 20450000000001 (the server has its status), not 20450000000003

        // as the tracked list's counter opens it: no extras
        Activity transfers = Screens.open(new Intent(context, MoneyTransferDocumentsActivity.class));
        View root = transfers.getWindow().getDecorView();
        Ui.waitFor(() -> Ui.text(root, "20450000000003"));

        Ui.click(button(Ui.text(root, "20450000000003")));
        assertNull("an untracked parcel opens nothing", Screens.nextStarted(500));

        Ui.click(button(Ui.text(root, "20450000000001")));
        Intent details = Screens.nextStarted(2000);
        assertEquals(TrackDeliveryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("20450000000001", details.getStringExtra("DocNumber"));
        assertTrue(Screens.open(details) != null);
    }

    private static View button(View numberView) {
        return ((View) numberView.getParent()).findViewById(R.id.action_view);
    }
}
