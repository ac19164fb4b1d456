/*
 * Signs a user in, opens the profile edit screen, switches delivery control off through its toggle
 * and option, then waits until the screen's label shows the "off" text. It also checks the stored
 * profile flag, so the choice must reach both the view and UserProfile.
 */
package ua.selnezo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.CabinetEditActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void deliveryControlChosenInTheProfileIsKeptAndShown() throws Exception {
        Context context = Device.prepare();
        Device.logIn("380671230101");
        CabinetEditActivity screen = Screens.open(new Intent(context, CabinetEditActivity.class));
        TextView mode = screen.findViewById(R.id.track_delivery_mode_text_view);

        Ui.click(screen.findViewById(R.id.delivery_mode_toggle));
        // The condition never holds, so this runs the main looper for the full second and lets the
        // options the toggle opens appear before one is clicked.
        Device.waitFor(1000, () -> false);
        Ui.click(screen.findViewById(R.id.delivery_option_off));

        String off = context.getString(R.string.delivery_control_off);
        // The current label text is the failure message, so a timeout shows what the screen showed
        // instead.
        assertTrue(mode.getText().toString(), Device.waitFor(3000, () -> off.contentEquals(mode.getText())));
        assertEquals(Boolean.FALSE, UserProfile.getInstance().trackDeliveryMode);
    }
}
