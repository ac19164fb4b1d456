/*
 * Signs a phone in, starts the app on a tablet, and follows a support link carrying a document
 * number through SupportLinkActivity to SupportCenterTabletActivity. It checks that the number
 * arrives as the DocNumber extra and that the opened screen does not finish.
 */
package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.activity.SupportLinkActivity;
import unnamed.SupportCenterTabletActivity;
import ua.selnezo.links.Phone;

/** A support link (SupportLinkActivity) on a tablet opens the tablet support centre with the document. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletSupportTest {

    @Test
    public void supportLinkOpensTheTabletSupportCentreWithTheDocument() throws Exception {
        Tablet.signedInAndStarted("380671238021");
        Context context = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/support?document_number=20450000000002"))
                .setClass(context, SupportLinkActivity.class);

        // Phone.follow stops at the intent for SupportCenterTabletActivity; the number from the
        // link's query must reach it unchanged.
        Intent support = Phone.follow(link, SupportCenterTabletActivity.class);
        assertEquals("20450000000002", support.getStringExtra("DocNumber"));
        Activity screen = Phone.open(support).get();
        assertFalse(screen.isFinishing());
    }
}
