/*
 * Runs with a 720dp smallest-width landscape configuration, so DeviceUtils.isTablet reports true.
 * It checks that the tablet card restore screen starts the tablet e-mail screen and hands over the
 * typed card number. Only the handoff between the two screens is checked here.
 */
package ua.selnezo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.RestorePasswordUsingCardTabletActivity;
import ua.selnezo.activity.RestorePasswordUsingEmailTabletActivity;
import ua.selnezo.services2.Ui;
import unnamed.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class TabletRestoreTest {

    /** On a tablet the restore screens are the *Tablet* ones (DeviceUtils.isTablet: smallest width 600dp and more). */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletCardScreenLeadsToTheTabletEmailScreen() throws Exception {
        Context context = Accounts.phone();
        // Fails early if the qualifiers do not make isTablet true, since the tablet screens are
        // opened directly and would otherwise run under a phone configuration.
        assertTrue(DeviceUtils.isTablet());
        RestorePasswordUsingCardTabletActivity cardScreen = Screens.open(new Intent(context, RestorePasswordUsingCardTabletActivity.class));
        ((EditText) cardScreen.findViewById(R.id.number_card)).setText("937770105");
        Ui.click(cardScreen.findViewById(R.id.send_to_mail));

        Intent next = Screens.nextStarted(3000);
        assertNotNull(next);
        assertEquals(RestorePasswordUsingEmailTabletActivity.class.getName(), next.getComponent().getClassName());
        RestorePasswordUsingEmailTabletActivity emailScreen = Screens.open(next);
        // The nine digits typed on the card screen must arrive unchanged in the e-mail screen's
        // card field.
        assertEquals("937770105", ((EditText) emailScreen.findViewById(R.id.number_of_card)).getText().toString());
    }
}
