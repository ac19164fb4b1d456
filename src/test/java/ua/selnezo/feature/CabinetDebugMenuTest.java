/*
 * Covers two screens. The first test signs in a known phone and checks that the cabinet's visible
 * texts hold that phone, formatted, and the card number the profile singleton keeps. The second
 * test opens the debug menu's API hosts section, picks the first host radio and the rbDev option,
 * saves, and reads the result back from ApiEndpoints.
 */
package ua.selnezo.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.feature.debugmenu.DebugMenuActivity;
import ua.selnezo.services2.Ui;
import unnamed.ApiEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CabinetDebugMenuTest {

    @Test
    public void cabinetShowsTheSignedInUsersPhoneAndCard() throws Exception {
        FeatureScreens.startApp();
        FeatureScreens.signIn("380501110002");
        Context context = ApplicationProvider.getApplicationContext();
        CabinetActivity cabinet = Screens.open(new Intent(context, CabinetActivity.class));
        // The condition is never true, so this simply runs 16 ms frames for the full second,
        // letting the cabinet finish loading before its texts are read.
        FeatureScreens.waitFor(() -> false, 1000);
        String texts = FeatureScreens.texts(cabinet);
        // The texts are also the failure message; the phone 380501110002 is expected grouped as
        // +380 50 111 00 02.
        assertTrue(texts, texts.contains("+380 50 111 00 02"));
        // The expected card number comes from the signed-in profile itself, so the test does not
        // depend on a fixed card value.
        assertTrue(texts, texts.contains(UserProfile.getInstance().loyaltyCardNumber));
    }

    @Test
    public void apiHostSettingSavesTheChosenBranch() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        DebugMenuActivity menu = Screens.open(new Intent(context, DebugMenuActivity.class));
        Ui.click(FeatureScreens.viewWithText(menu, "Settings: API hosts"));
        // The section's views appear only after the click is handled, so the test waits until
        // rgHost can be found.
        FeatureScreens.waitFor(() -> menu.findViewById(R.id.rgHost) != null, 3000);
        RadioGroup hosts = menu.findViewById(R.id.rgHost);
        Ui.click(hosts.getChildAt(0));
        Ui.click(menu.findViewById(R.id.rbDev));
        Ui.click(FeatureScreens.viewWithText(menu, "Save"));
        // Always-false condition again: 500 ms of frames so the save completes before ApiEndpoints
        // is read.
        FeatureScreens.waitFor(() -> false, 500);
        assertEquals("https://api1.dev.parcel.example/v2.0/json/", ApiEndpoints.getApiHost());
        // Saving must also record that a non-default host is in use, not only change the URL.
        assertTrue(ApiEndpoints.EndpointSettings.getHasCustomHost());
    }
}
