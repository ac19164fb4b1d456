/*
 * Checks that a courier-request VIEW link sent to DeepLinkNovaPostActivity, for a user signed in
 * and started through Phone, makes CourierActivity the next screen started.
 */
package ua.selnezo.links;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.Screens;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.DeepLinkNovaPostActivity;

@RunWith(RobolectricTestRunner.class)
public class CourierLinkTest {

    @Test
    public void courierRequestLinkOpensTheCourierFormForASignedInUser() throws Exception {
        Context context = Phone.signedInAndStarted("380671237006");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels-intl.example/mobileapp/courier_request"))
                .setClass(context, DeepLinkNovaPostActivity.class);
        Screens.open(link);
        // Only the started intent is checked, after waiting up to 10 seconds. The courier screen
        // itself is never opened.
        Intent next = Screens.nextStarted(10000);

        assertEquals(CourierActivity.class.getName(), next.getComponent().getClassName());
    }
}
