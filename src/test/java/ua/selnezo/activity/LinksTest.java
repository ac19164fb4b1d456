/*
 * Follows a support link for a user who signed in before. Each screen the link starts is opened in
 * turn until the main screen starts, whose extras must name the support centre and the document
 * number taken from the link's query.
 */
package ua.selnezo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Test
    public void supportLinkOpensSupportCentreWithTheDocument() throws Exception {
        Context context = Device.phone();
        // a user who signed in before (links of users without a profile go through LoginFirstActivity: see notes)
        Ui.logIn("380671237101");
        // Starting the app first leaves its database open before the link is handled.
        Device.startApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/support?document_number=20450000000002"))
                .setClass(context, SupportLinkActivity.class);
        // follow gives up after opening six screens.
        Intent main = Device.follow(link, MainActivity.class);
        assertEquals(SupportCenterActivity.class, main.getSerializableExtra("targetActivity"));
        assertEquals("20450000000002", main.getStringExtra("DocNumber"));
    }
}
