/*
 * Checks that photographed ID card pages are uploaded, but only after the user agrees to the
 * terms. The test logs a user in and builds a credit order whose pages all have JPEG files and a
 * positive recognition result. The capture screen should then finish at once and start the upload
 * screen. On that screen, a tap without the agree box must show an error and send nothing. After
 * agreeing, every page must arrive as its own sendOnlineCreditPhoto request with the order's
 * number and the user's phone.
 */
package ua.selnezo.services2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.credit.CreditDocumentScanTypeActivity;
import ua.selnezo.activity.credit.CreditDocumentTypeUploadActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.CreditOrder;
import ua.selnezo.data.PredictionHelper;

@RunWith(RobolectricTestRunner.class)
public class CreditUploadTest {

    /**
     * The ID card's three pages taken (the camera is a device: the photo files and the recognition's verdict stand
     * for it), the capture screen hands the order to the upload screen; it sends each page once the terms are agreed.
     */
    @Test
    public void capturedPagesAreUploadedAfterTheTermsAreAgreed() throws Exception {
        // Ui.phone gives the app free storage and a restored database before anything else runs.
        Context context = Ui.phone();
        Ui.logIn("380501127702");
        CreditOrder order = new CreditOrder();
        order.documentNumber = "20450000000001";
        // The pages to photograph are the keys of documentsPicturesEntries, which the loop below
        // reads.
        order.prepareNewPassportFlow(0, 1, 2);
        // The keys are copied first, so the loop does not walk the map's live key set while onDone
        // is called for each page.
        for (String page : new ArrayList<>(order.documentsPicturesEntries.keySet())) {
            File photo = File.createTempFile(page, ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A small 64×40 bitmap saved as JPEG at quality 60 gives each page a real image
                // file, so the sent ImageSource is not empty.
                Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            order.onDone(page, photo);
            // Each photo's absolute path gets a TRUE recognition result in the shared
            // PredictionHelper map, so the capture screen finds every page accepted.
            PredictionHelper.getInstance().predictionResult.put(photo.getAbsolutePath(), Boolean.TRUE);
        }

        // Only create() runs: with every page done and accepted, onCreate alone is enough for the
        // screen to finish itself and start the next one.
        Activity capture = Robolectric.buildActivity(CreditDocumentScanTypeActivity.class,
                new Intent(context, CreditDocumentScanTypeActivity.class).putExtra("BUNDLE_KEY_CREDIT_ORDER", order)).create().get();
        assertTrue("all pages taken: the capture screen closes", capture.isFinishing());
        // The intent the capture screen started is checked for its target and then opened as a
        // real screen.
        Intent next = Screens.nextStarted(2000);
        assertEquals(CreditDocumentTypeUploadActivity.class.getName(), next.getComponent().getClassName());
        Activity upload = Screens.open(next);

        Ui.click(upload.findViewById(R.id.upload_button));
        Ui.idle(100);
        // message() reads the newest showing MaterialDialog, which is the error raised by tapping
        // upload while the box is unchecked.
        assertEquals(context.getString(R.string.error_agree_with_its_necessary_to_check), message());
        // Ui.request returns null when no request of that method has arrived.
        assertNull("nothing sent before the terms are agreed", Ui.request("sendOnlineCreditPhoto"));

        // The agree box is tapped like a finger would, so the upload button below is tapped with
        // the terms agreed.
        Ui.click(upload.findViewById(R.id.agree_checkbox));
        Ui.click(upload.findViewById(R.id.upload_button));
        // The upload is taken as done when the newest dialog shows the success message; until then
        // message() differs and waitFor keeps idling.
        Ui.waitFor(() -> context.getString(R.string.credit_document_type_upload_msg).equals(message()) ? upload : null);
        List<String> pages = new ArrayList<>();
        // Each page is a separate request, and Ui.request would return only the last one, so every
        // received request is scanned.
        for (JsonObject request : TestNovaPoshtaApp.server().received()) {
            if ("sendOnlineCreditPhoto".equals(request.get("calledMethod").getAsString())) {
                JsonObject photo = request.getAsJsonObject("methodProperties");
                assertEquals("20450000000001", photo.get("DocumentNumber").getAsString());
                // the profile's phone as the login stores it ("+380 50 112 77 02"), spaces taken out
                assertEquals("+380501127702", photo.get("RecipientsPhone").getAsString());
                assertFalse(photo.get("ImageSource").getAsString().isEmpty());
                pages.add(photo.get("ImageName").getAsString());
            }
        }
        pages.sort(null);
        assertEquals(List.of("IdCardBackSide", "IdCardFrontSide", "IdCardIdentificationDocument"), pages);
    }

    /**
     * Returns null when the newest dialog is not a MaterialDialog, is not showing, or has no
     * content view, so a waitFor comparison stays false until the wanted text shows.
     */
    private static String message() {
        if (!(ShadowDialog.getLatestDialog() instanceof MaterialDialog)) return null;
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        return dialog.isShowing() && dialog.getContentView() != null ? dialog.getContentView().getText().toString() : null;
    }
}
