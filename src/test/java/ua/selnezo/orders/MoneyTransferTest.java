/*
 * Covers two linked screens for a signed-in user. The money-transfer page loads the link it is
 * given, and the first finished load sets the seen flag. The tracked list's counter then shows the
 * server's two transfers, requested with the user's phone, and a tap on it opens their list. That
 * list shows amount, method and status per row, leaves out the international document and hides
 * its empty and progress views.
 */
package ua.selnezo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MoneyTransferActivity;
import ua.selnezo.activity.MoneyTransferDocumentsActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;
import unnamed.AppPreferences2;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {

    /**
     * The main screen's money-transfer item opens the page its remote label names; the tracked list counts the
     * user's money transfers from the server (not its international documents) and its counter opens their list, each
     * row with amount, method, status.
     */
    @Test
    public void transferPageLoadsItsLinkAndTheCounterListsTheUsersTransfers() throws Exception {
        Context context = Phone.signedInAndStarted("380501180001");

        // as MainActivity.openMoneyTransfer: the remote label (a link) under "money_transfer_key"
        String link = "https://parcels.example/money-transfer";
        Activity page = Screens.open(new Intent(context, MoneyTransferActivity.class).putExtra("money_transfer_key", link));
        WebView web = page.findViewById(R.id.mt_web_view);
        // The page loads exactly the passed link, unchanged.
        assertEquals(link, Shadows.shadowOf(web).getLastLoadedUrl());
        // Cleared first, so the assertion proves the finish call sets the flag rather than a value
        // left over from earlier.
        AppPreferences2.setMoneyTransferSeen(false);
        // Called directly on the installed client, with no real load.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, link);
        assertTrue("the first finished load marks money transfers as seen", AppPreferences2.isMoneyTransferSeen());

        Activity list = Screens.open(new Intent(context, TrackDeliveryActivity.class));
        Ui.dismissTrackHint(list);
        // the list's pull-to-refresh animates while it syncs: the screen is run frame by frame
        View counter = list.findViewById(R.id.statusTwoCounter);
        // Steps frames until the supplier returns non-null; isShown needs the counter and every
        // parent to be visible.
        Ui.waitFrames(() -> counter.isShown() ? counter : null);
        // Two transfers, matching the two numbers checked on the list below.
        assertEquals("2", Ui.text(counter, "2").getText().toString());
        // The recorded getMoneyTransferDocuments request carries the signed-in phone under
        // methodProperties.
        assertEquals("380501180001", Ui.request("getMoneyTransferDocuments").getAsJsonObject("methodProperties").get("Phone").getAsString());

        Ui.click(counter);
        Intent next = Ui.waitFrames(() -> Shadows.shadowOf(list.getApplication()).getNextStartedActivity());
        assertEquals(MoneyTransferDocumentsActivity.class.getName(), next.getComponent().getClassName());
        Activity transfers = Screens.open(next);
        View row = Ui.waitFrames(() -> Ui.text(transfers.getWindow().getDecorView(), "20450000000001"));
        assertNotNull(row);
        View root = transfers.getWindow().getDecorView();
        // 1500 with no decimal part.
        assertNotNull("amount shown whole", Ui.text(root, "1500"));
        assertNotNull(Ui.text(root, context.getString(R.string.send_form_by_card)));
        assertNotNull(Ui.text(root, context.getString(R.string.money_transfer_status_in_transit)));
        assertNotNull(Ui.text(root, "20450000000003"));
        assertNotNull(Ui.text(root, context.getString(R.string.send_form_by_cash)));
        assertNotNull(Ui.text(root, context.getString(R.string.order_status_delivered_yes)));
        // The international document's number must appear nowhere in the list.
        assertNull("the international document is left out", Ui.text(root, "NP0000654321UA"));
        // Hidden because the list has rows to show.
        assertEquals(View.GONE, transfers.findViewById(R.id.emptyText).getVisibility());
        // Hidden because loading has ended.
        assertEquals(View.GONE, transfers.findViewById(R.id.progress_layout).getVisibility());
    }
}
