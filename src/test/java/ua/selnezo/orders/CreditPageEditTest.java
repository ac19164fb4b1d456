/*
 * Checks the credit document flow from upload screen to page viewer and back to capture. It fills
 * a CreditOrder's pages with small real JPEGs and seeds a TRUE prediction for each. The capture
 * screen, only created, then hands the order to the upload screen. A tap on the second page opens
 * the viewer at that page, and its retake control sends the order back to capture for step 1. The
 * capture screen, opened with a camera allowed, must show the page's number, header and hint
 * unclipped.
 */
package ua.selnezo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.credit.CreditDocumentScanTypeActivity;
import ua.selnezo.activity.credit.CreditDocumentTypeEditActivity;
import ua.selnezo.data.CreditOrder;
import ua.selnezo.data.PredictionHelper;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.np.NPToolBar;

@RunWith(RobolectricTestRunner.class)
public class CreditPageEditTest {

    /**
     * On the credit upload screen a tap on a page's photo opens it in the page viewer, titled with its number;
     * "retake" sends the order back to the capture screen for that page's step and closes the viewer; that screen shows
     * the page's number, title and hint in full beside its capture button.
     */
    @Test
    public void tappedPageOpensAtItsNumberAndRetakeRecapturesItsStep() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380501180002");
        CreditOrder order = new CreditOrder();
        order.documentNumber = "20450000000001";
        // Sets up three steps; the size check further down confirms the order ends with three page
        // entries.
        order.prepareNewPassportFlow(0, 1, 2);
        // Walks a copy of the keys, so onDone changing the map cannot break the loop.
        for (String page : new ArrayList<>(order.documentsPicturesEntries.keySet())) {
            File photo = File.createTempFile(page, ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A blank 64×40 bitmap at JPEG quality 60 gives each page a real, small image
                // file.
                Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            order.onDone(page, photo);
            // Seeds a TRUE result keyed by the photo's absolute path.
            PredictionHelper.getInstance().predictionResult.put(photo.getAbsolutePath(), Boolean.TRUE);
        }
        // all pages taken: the capture screen hands the order to the upload screen
        Robolectric.buildActivity(CreditDocumentScanTypeActivity.class,
                new Intent(context, CreditDocumentScanTypeActivity.class).putExtra("BUNDLE_KEY_CREDIT_ORDER", order)).create();
        Activity upload = Screens.open(Screens.nextStarted(2000));

        RecyclerView photos = upload.findViewById(R.id.recycler_view);
        // Waits until adapter position 1, the second page, is bound.
        Ui.waitFor(() -> photos.findViewHolderForAdapterPosition(1));
        // The tag is the Integer 1, matched by equality and equal to the position.
        Ui.click(photos.findViewHolderForAdapterPosition(1).itemView.findViewWithTag(1));
        Intent next = Screens.nextStarted(2000);
        assertEquals(CreditDocumentTypeEditActivity.class.getName(), next.getComponent().getClassName());
        Activity viewer = Screens.open(next);

        NPToolBar toolbar = viewer.findViewById(R.id.toolBar);
        // Pager item 1 shows as page 2 of 3 in the title, since the title counts from one.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(context.getString(R.string.activity_capture_page_number, 2, 3), toolbar.titleText.getText().toString());

        // The toolbar's notification text acts as the retake control.
        Ui.touch(toolbar.notificationText);
        Intent retake = Screens.nextStarted(2000);
        assertEquals(CreditDocumentScanTypeActivity.class.getName(), retake.getComponent().getClassName());
        CreditOrder sent = retake.getParcelableExtra("BUNDLE_KEY_CREDIT_ORDER");
        // Step 1 is the page at position 1, the one tapped.
        assertEquals("the back side's step", 1, sent.recaptureStep);
        assertEquals(3, sent.documentsPicturesEntries.size());
        // The viewer finishes itself as it sends the order on.
        assertTrue(viewer.isFinishing());

        // the capture screen tells which page to photograph: its number and title shown, the capture button in reach
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        // The permission and the camera feature together let the capture screen open as on a
        // device with a usable camera.
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Activity capture = Screens.open(retake);
        View window = capture.getWindow().getDecorView();
        // Each of the three texts is checked in turn: the page counter, the reverse-side header
        // and its hint.
        for (String shown : new String[]{context.getString(R.string.activity_capture_page_number, 2, 3),
                context.getString(R.string.cred_add_header_reverse_side_passport),
                context.getString(R.string.cred_add_reverse_side_passport_hint)}) {
            TextView label = Ui.waitFor(() -> Ui.text(window, shown));
            Rect onScreen = new Rect();
            // A visible rectangle as tall as the view means nothing is clipped. A zero height
            // would also satisfy that equality, so it is ruled out separately.
            assertTrue("cut off: " + shown, label.getGlobalVisibleRect(onScreen) && onScreen.height() == label.getHeight() && label.getHeight() > 0);
            Ui.assertReadable(label);
        }
        Ui.assertWorded(capture.findViewById(R.id.captureButton));
    }
}
