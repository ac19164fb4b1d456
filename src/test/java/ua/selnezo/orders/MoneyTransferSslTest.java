/*
 * Opens the money-transfer page and feeds its WebView client an expired-certificate error, using a
 * handler that only records cancel. It then checks that the load was cancelled and the expiry
 * dialog is shown, and that the dialog's negative button closes it.
 */
package ua.selnezo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MoneyTransferActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferSslTest {

    /** A page whose certificate has expired is not loaded: the load is cancelled and the user told why. */
    @Test
    public void expiredCertificateCancelsTheLoadAndSaysSo() throws Exception {
        Context context = Ui.phone();
        String link = "https://parcels.example/money-transfer";
        Activity page = Screens.open(new Intent(context, MoneyTransferActivity.class).putExtra("money_transfer_key", link));
        WebView web = page.findViewById(R.id.mt_web_view);
        // A one-element array, so the anonymous handler can set it.
        boolean[] cancelled = {false};
        // Only cancel is overridden; a call to proceed would go to the base class and leave the
        // flag false.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // Valid from epoch 0 to one second after it, so long expired.
        SslCertificate certificate = new SslCertificate("parcels.example", "CA", new Date(0), new Date(1000));
        // Called directly on the client the page installed; no network is involved.
        Shadows.shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_EXPIRED, certificate, link));
        Ui.idle(100);

        assertTrue(cancelled[0]);
        // The newest dialog must be a MaterialDialog, or this cast fails the test.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.ssl_cert_has_expired), dialog.getContentView().getText().toString());
        Ui.click(dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE));
        Ui.idle(100);
        // The dialog object is kept, so its state can still be read after dismissal.
        assertTrue("the dialog's button closes it", !dialog.isShowing());
    }
}
