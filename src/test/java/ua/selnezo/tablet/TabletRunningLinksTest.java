/*
 * Each test brings the app up to a running tablet main screen with Tablet.running and builds a
 * link intent aimed straight at a link activity. It passes that intent to bringBack, which follows
 * it back to MainTabletActivity, checks the clear-top and single-top flags, and delivers it with
 * newIntent. The test then checks the fragment shown in the main screen's container, by its
 * arguments and, where there is parcel or office data, by a text in its view. The last test sends
 * two unknown numbers, one as selected text and one as a tracking link, and expects the
 * invalid-number toast and the parcels list after each.
 */
package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ua.selnezo.R;
import ua.selnezo.activity.DeepLinkActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.PaymentLinkActivity;
import ua.selnezo.activity.TrackLinkActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.services2.Ui;
import unnamed.CargoSearchFragment;
import unnamed.DocumentListFragment;
import unnamed.ModernTrackDetailsActivity;
import unnamed.PaymentFragment;
import unnamed.WarehouseFragment2;

/**
 * Links opened on a tablet while the app's main screen runs: the page a link opens (a fragment on tablets) shows
 * in that main screen, which Android brings back with the link's intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletRunningLinksTest {

    /**
     * Office ref put in the path of both office links.
     */
    private static final String OFFICE = "1ec09d88-e1c2-11e3-8c4a-0050568002cf";

    @Test
    public void trackingLinkShowsTheParcelInTheRunningMainScreen() throws Exception {
        ActivityController<MainTabletActivity> main = Tablet.running("380671238031");
        String number = "20450000000002"; // a parcel the server knows, not stored yet

        Tablet.bringBack(main, link(DeepLinkActivity.class, "https://parcels.example/tracking/?cargo_number=" + number));
        // ModernTrackDetailsActivity is matched as the fragment in the main screen's container;
        // shown() gives null until it is there and laid out, so waitFor keeps trying until then.
        Fragment details = Ui.waitFor(() -> Tablet.shown(main.get(), ModernTrackDetailsActivity.class));
        assertEquals(number, details.getArguments().getString("DocNumber"));
        assertNotNull(Ui.waitFor(() -> Ui.text(details.getView(), "Балківська")));
    }

    @Test
    public void officeLinksShowTheOfficeAndItsSafeServiceInTheRunningMainScreen() throws Exception {
        ActivityController<MainTabletActivity> main = Tablet.running("380671238032");
        // The office must be in the local database before the first office link is brought back.
        Ui.waitFor(() -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), OFFICE));

        Tablet.bringBack(main, link(DeepLinkActivity.class, "https://parcels.example/office/view/id/" + OFFICE + "/city/Київ"));
        Fragment office = Ui.waitFor(() -> Tablet.shown(main.get(), WarehouseFragment2.class));
        assertNotNull(Ui.waitFor(() -> Ui.text(office.getView(), "Пирогівський шлях, 135")));

        // Same running main screen and same office: the safeservice query swaps the office page
        // for CargoSearchFragment, which carries the workplace as WORKPLACE.
        Tablet.bringBack(main, link(DeepLinkActivity.class, "https://parcels.example/office/view/id/" + OFFICE + "?type=safeservice&workplace=7"));
        Fragment search = Ui.waitFor(() -> Tablet.shown(main.get(), CargoSearchFragment.class));
        assertEquals("7", search.getArguments().getString("WORKPLACE"));
        // Ui.text looks for this exact title: the shipment_list_title string with 1 appended.
        assertNotNull("the office's number in the title", Ui.text(search.getView(), main.get().getString(R.string.shipment_list_title) + "1"));
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void paymentLinkShowsThePaymentInTheRunningMainScreen() throws Exception {
        ActivityController<MainTabletActivity> main = Tablet.running("380671238033");
        String number = "20450000000001"; // the recipient pays its delivery
        Ui.track(number);

        Tablet.bringBack(main, link(PaymentLinkActivity.class, "https://parcels.example/payment?document_number=" + number));
        Fragment payment = Ui.waitFor(() -> Tablet.shown(main.get(), PaymentFragment.class));
        assertEquals(number, payment.getArguments().getString("DOCUMENT_NUMBER_BUNDLE_KEY"));
        // The payer side reaches the fragment as the string Recipient.
        assertEquals("Recipient", payment.getArguments().getString("PAYER_TYPE_BUNDLE_KEY"));
    }

    @Test
    public void unknownNumberShowsTheToastAndLeavesTheUserOnTheList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<MainTabletActivity> main = Tablet.running("380671238034");
        String incorrect = context.getString(R.string.fragment_tracking_ttn_incorrect);

        // a selected number (TrackLinkActivity), then a tracking link (DeepLinkActivity)
        Intent selected = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "20459999999991").setClass(context, TrackLinkActivity.class);
        // Both intents go through bringBack into the same running main screen, one after the
        // other.
        for (Intent link : new Intent[] {selected,
                link(DeepLinkActivity.class, "https://parcels.example/tracking/?cargo_number=20459999999992")}) {
            // Clears the previous pass's toast, so the wait below cannot be met by the first
            // intent's message.
            ShadowToast.reset();
            Tablet.bringBack(main, link);
            Ui.waitFor(() -> incorrect.equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
            // After the toast, the user must be left on the parcels list in the container.
            Ui.waitFor(() -> Tablet.shown(main.get(), DocumentListFragment.class));
            assertFalse(main.get().isFinishing());
        }
    }

    private static Intent link(Class<?> activity, String url) {
        // setClass makes the view intent explicit to the given link activity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(ApplicationProvider.getApplicationContext(), activity);
    }
}
