/*
 * Checks two links handled by DeepLinkNovaPostActivity in one signed-in session. A departments
 * link must start FindOfficeActivity. A user-profile link must start WebViewActivity with a "url"
 * containing "/profile#" and "system=mobile_app". Each link is opened with Screens.open and only
 * the next started intent is checked, each within 10 seconds. The second check relies on the first
 * link's started screen having been consumed already.
 */
package ua.selnezo.links2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.Screens;
import ua.selnezo.activity.DeepLinkNovaPostActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.links.Phone;

@RunWith(RobolectricTestRunner.class)
public class NovaPostLinksTest {

    @Test
    public void departmentsLinkOpensTheOfficeSearchAndProfileLinkTheProfilePage() throws Exception {
        Context context = Phone.signedInAndStarted("380671238002");

        Screens.open(link(context, "https://parcels-intl.example/mobileapp/uk-pl/departments/warszawa"));
        assertEquals(FindOfficeActivity.class.getName(), Screens.nextStarted(10000).getComponent().getClassName());

        Screens.open(link(context, "https://parcels-intl.example/user_profile/contact-data"));
        Intent page = Screens.nextStarted(10000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL doubles as the assertion message, so a failure prints it.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/profile#") && page.getStringExtra("url").contains("system=mobile_app"));
    }

    /**
     * Sets the class explicitly, so the intent goes to DeepLinkNovaPostActivity whatever filters
     * are declared.
     */
    private static Intent link(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, DeepLinkNovaPostActivity.class);
    }
}
