/*
 * Checks that a registration VIEW link, opened after UserProfile data is cleared, ends on
 * RegisterActivity with its register button shown. It skips Phone.signedInAndStarted. Instead,
 * Phone.follow walks up to six started screens from RegisterLinkActivity, and the form intent
 * reached is opened with Screens.open.
 */
package ua.selnezo.links;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.RegisterActivity;
import ua.selnezo.activity.RegisterLinkActivity;
import ua.selnezo.data.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class RegisterLinkTest {

    /** On a cold start the link goes through the splash and the first login, which hand it on to the main screen. */
    @Test
    public void registrationLinkSendsANewUserToRegistration() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        UserProfile.getInstance().clearUserData();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/register?utm_campaign=registration_request"))
                .setClass(context, RegisterLinkActivity.class);
        Intent form = Phone.follow(link, RegisterActivity.class);

        // isShown is true only if the button and all of its ancestors are visible and attached.
        assertTrue(Screens.open(form).findViewById(R.id.register_b_register).isShown());
    }
}
