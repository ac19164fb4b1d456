/*
 * Tests VIEW links and selected or shared text that should end on a parcel's details or a web
 * page. Each test signs in with its own phone number through Phone.signedInAndStarted and builds
 * an intent aimed explicitly at DeepLinkActivity or TrackLinkActivity. Phone.follow then opens
 * each started screen in turn until the wanted class starts. The cold-start chain passes through
 * the splash, login and main screens, which uses several of follow's six hops. Tests check the
 * handed-on extras; some also open the details screen and check that it stays open.
 */
package ua.selnezo.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.DeepLinkActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.TrackLinkActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class TrackingLinkTest {

    @Test
    public void trackingLinkLoadsTheParcelAndEndsOnItsDetails() throws Exception {
        Context context = Phone.signedInAndStarted("380671237001");
        String number = "20450000000002"; // a parcel the server knows
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/tracking/?cargo_number=" + number))
                .setClass(context, DeepLinkActivity.class);

        // DeepLinkActivity -> StarterActivity -> LoginActivity -> MainActivity -> the details
        Intent details = Phone.follow(link, TrackDeliveryDetailsActivity.class);

        assertEquals(number, details.getStringExtra("DocNumber"));
        // The link must also store the parcel as tracked, not only show it.
        assertTrue(DBHelper.isDocNumberTracked(number));
    }

    /** A claim-refund link opened while the main screen runs shows the link's page in the web view. */
    @Test
    public void claimRefundLinkOpensItsPageInTheWebView() throws Exception {
        Context context = Phone.signedInAndStarted("380671237011");
        // The main screen is opened first so the link arrives while it runs.
        Screens.open(new Intent(context, MainActivity.class));
        String address = "https://parcels.example/mobileapp/claim_refund?document_number=20450000000002";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(address)).setClass(context, DeepLinkActivity.class);

        // This is the webview package's WebViewActivity, not the one in ua.selnezo.activity. Its
        // "url" must be the link unchanged, query included.
        Intent page = Phone.follow(link, ua.selnezo.webview.WebViewActivity.class);
        assertEquals(address, page.getStringExtra("url"));
    }

    @Test
    public void linkThroughTrackLinkActivityLoadsTheParcelAndShowsIt() throws Exception {
        Context context = Phone.signedInAndStarted("380671237006");
        String number = "20450000000002"; // a parcel the server knows, not stored yet
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://novaposhta.ua/tracking/?cargo_number=" + number + "&from_sharing=1"))
                .setClass(context, TrackLinkActivity.class);

        // TrackLinkActivity ("loading") -> StarterActivity -> LoginActivity -> MainActivity -> the details
        Intent details = Phone.follow(link, TrackDeliveryDetailsActivity.class);
        // The expected toast is deep_link_document_is_loading formatted with the number. Changing
        // the string's wording or placeholders breaks the match.
        assertTrue(ShadowToast.showedToast(context.getString(R.string.deep_link_document_is_loading, number)));
        assertEquals(number, details.getStringExtra("DocNumber"));
        // Opens the details screen itself. It must not finish at once, and must show the expected
        // text from the parcel's data within Ui.waitFor.
        Activity screen = Phone.open(details).get();
        assertFalse(screen.isFinishing());
        assertNotNull(Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "Балківська")));
    }

    @Test
    public void selectedNumberOfAStoredParcelShowsItsDetails() throws Exception {
        Context context = Phone.signedInAndStarted("380671237005");
        String number = "20450000000001";
        // Stores the parcel before the selection arrives, so this path covers a parcel that is
        // already tracked.
        Ui.track(number);
        // ACTION_PROCESS_TEXT with EXTRA_PROCESS_TEXT is the intent Android sends when selected
        // text is handed to an app. Here the selected text is the bare number.
        Intent selected = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, number).setClass(context, TrackLinkActivity.class);

        Intent details = Phone.follow(selected, TrackDeliveryDetailsActivity.class);
        Activity screen = Phone.open(details).get();

        // the details screen closes at once ("incorrect number") when the number is not handed on
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sharedTextWithATrackingLinkShowsTheParcel() throws Exception {
        Context context = Phone.signedInAndStarted("380671237007");
        String number = "20450000000002";
        // Here the text is a whole tracking link. The number must be taken from its cargo_number
        // parameter.
        Intent shared = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "https://parcels.example/tracking/?cargo_number=" + number)
                .setClass(context, DeepLinkActivity.class);

        Intent details = Phone.follow(shared, TrackDeliveryDetailsActivity.class);
        assertEquals(number, details.getStringExtra("DocNumber"));
    }
}
