/*
 * Drives the API URL settings screen: it opens the screen's settings menu, picks the first host
 * option and the stage option, and saves. It then checks the endpoint settings, which are read
 * through static calls, and how the screen answers back. Saving leaves the screen open on its
 * menu, and only back from there finishes it.
 */
package ua.selnezo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ChangeApiUrlActivity;
import ua.selnezo.services2.Ui;
import unnamed.ApiEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlTest {

    /** The API URL screen: a host saved in its settings is used, the screen returns to its menu, and back then leaves it. */
    @Test
    public void savedApiHostIsUsedAndBackReturnsToTheMenu() throws Exception {
        Context context = Accounts.phone();
        ChangeApiUrlActivity screen = Screens.open(new Intent(context, ChangeApiUrlActivity.class));
        Ui.click(Accounts.withText(screen.getWindow().getDecorView(), "Settings: API hosts"));
        // The host radio group exists only after the menu item is clicked, so the looper runs
        // until findViewById finds it; clicking it earlier would get null.
        Accounts.waitFor(() -> screen.findViewById(R.id.rgHost) != null);
        Ui.click(((RadioGroup) screen.findViewById(R.id.rgHost)).getChildAt(0));
        Ui.click(screen.findViewById(R.id.rbStage));
        Ui.click(Accounts.withText(screen.getWindow().getDecorView(), "Save"));
        // Half a second of looper and wall time lets the save finish before the asserts read the
        // endpoint settings.
        Accounts.idle(500);

        assertTrue(ApiEndpoints.EndpointSettings.getHasCustomHost());
        // The host is passed as the failure message, so a wrong host shows in the test output.
        assertTrue(ApiEndpoints.getApiHost(), ApiEndpoints.getApiHost().contains("stage"));
        assertNotNull("the menu is not shown again", Accounts.withText(screen.getWindow().getDecorView(), "Settings: API hosts"));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
