/*
 * Robolectric tests of the screen that adds a parcel number to tracking. The first test types a
 * full number, waits for the add control to become enabled and taps it. It then checks that the
 * app called getStatusDocuments and that the stored record for that number holds the server's
 * status text and code. The second test stores a number beforehand. It checks that both a short
 * prefix and that already-stored number leave the add control disabled, and that the stored number
 * also raises a toast.
 */
package ua.selnezo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.services2.Ui;
import unnamed.DocumentDb;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void addedNumberIsTrackedWithTheServersStatus() throws Exception {
        Context context = Device.prepare();
        AddTtnActivity screen = Screens.open(new Intent(context, AddTtnActivity.class));
        ((EditText) screen.findViewById(R.id.add_ttn_number_value)).setText("20450000000001");
        // The enabled state is waited for, not read at once, so a change that lands after the text
        // is set still passes.
        assertTrue("the complete number joins the list",
                Device.waitFor(2000, () -> screen.findViewById(R.id.add_ttn_number_btn_wrapper).isEnabled()));

        Ui.click(screen.findViewById(R.id.add_ttn_number_btn_wrapper));

        assertTrue("the screen closes once the number is added", Device.waitFor(10000, screen::isFinishing));
        // Proves the status came from a server request, not only from local data.
        assertTrue(Device.methodsReceived().contains("getStatusDocuments"));
        // If no record was stored for the number, this returns what the lookup gives for a miss,
        // and the next line fails on it.
        StatusDocuments tracked = DBHelper.findStatusDocumentByNumber(DBHelper.getRealmInstance(), "20450000000001");
        assertEquals("Прибув у відділення", tracked.getStatus());
        assertEquals("7", tracked.getStatusCode());
    }

    @Test
    public void incompleteAndAlreadyTrackedNumbersStayOutOfTheList() throws Exception {
        Context context = Device.prepare();
        // Saved before the screen opens, so this number already counts as tracked when it is
        // typed.
        DocumentDb.saveNumber("20450000000002");
        AddTtnActivity screen = Screens.open(new Intent(context, AddTtnActivity.class));
        EditText number = screen.findViewById(R.id.add_ttn_number_value);

        number.setText("2045000");
        // The condition never holds, so the whole wait elapses and pending work can run; the
        // result is ignored.
        Device.waitFor(500, () -> false);
        assertFalse(screen.findViewById(R.id.add_ttn_number_btn_wrapper).isEnabled());

        number.setText("20450000000002");
        Device.waitFor(500, () -> false);
        // Only the latest toast is read, so this passes only if the duplicate warning was the last
        // toast shown.
        assertEquals(context.getString(R.string.already_tracked_ttn), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.add_ttn_number_btn_wrapper).isEnabled());
    }
}
