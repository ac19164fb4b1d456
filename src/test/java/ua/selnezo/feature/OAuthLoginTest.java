/*
 * Opens the OAuth login screen with the same flags and phone extra used in real navigation, then
 * checks that when the authorization server cannot be reached, the screen shows the no-internet
 * error and its error container. It also checks that the screen stays open so the user can retry.
 */
package ua.selnezo.feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.Screens;
import ua.selnezo.oauth.login.OAuthLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class OAuthLoginTest {

    @Test
    public void loginWithTheAuthorizationServerOutOfReachShowsTheErrorToRetry() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        // as OAuthLoginActivity.start sends it from the phone entry
        Activity screen = Screens.open(new Intent(context, OAuthLoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("Phone", "380501110001"));
        // no discovery document can be fetched: the screen offers the retry with the error
        String error = context.getString(ua.selnezo.R.string.registration_error_no_internet);
        // The error resource is looked up rather than hard-coded, so the check follows its current
        // wording.
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).contains(error), 10000));
        // isShown is true only if the container and each of its ancestors are visible.
        assertTrue(screen.findViewById(ua.selnezo.R.id.oauth_error_container).isShown());
        // The screen must not close itself on this error; it stays open for the retry.
        assertFalse(screen.isFinishing());
    }
}
