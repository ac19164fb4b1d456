package ua.selnezo.contactless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ua.selnezo.Screens;
import ua.selnezo.activity.CameraActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.ScanQRCodeActivity;
import ua.selnezo.api.APIHelper;
import ua.selnezo.data.StatusDocResponseWrapper;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class OfficeQrScanTest {

    private static final String OFFICE = "1ec09d88-e1c2-11e3-8c4a-0050568002cf";
    private static final String OTHER_OFFICE = "7b422fba-e1b8-11e3-8c4a-0050568002cf";

    /**
     * The queue report without a known office (MainActivity opens ScanQRCodeActivity): the screen launches the
     * barcode library's CaptureActivity for a QR code; the office ref it hands back, an office where the user has
     * a parcel, leads on to the queue photo (CameraActivity) for that office.
     */
    @Test
    public void scannedOfficeWithAParcelOpensTheQueuePhoto() throws Exception {
        Context context = prepare();
        Activity screen = Screens.open(new Intent(context, ScanQRCodeActivity.class));
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals("QR_CODE", capture.intent.getStringExtra(Intents.Scan.FORMATS));

        Shadows.shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, OFFICE));
        Intent camera = cameraStarted();
        assertEquals(OFFICE, camera.getStringExtra(MainActivity.WAREHOUSE_REF_EXTRA_KEY));
        assertTrue(screen.isFinishing());
    }

    /** A cancelled scan closes the screen; an office where the user has no parcel gets a notice, whose button closes it. */
    @Test
    public void cancelledScanOrOfficeWithoutParcelsOpensNoCamera() throws Exception {
        Context context = prepare();
        Activity cancelled = Screens.open(new Intent(context, ScanQRCodeActivity.class));
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(cancelled).getNextStartedActivityForResult();
        Shadows.shadowOf(cancelled).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        Ui.idle(100);
        assertTrue(cancelled.isFinishing());

        Activity other = Screens.open(new Intent(context, ScanQRCodeActivity.class));
        capture = Shadows.shadowOf(other).getNextStartedActivityForResult();
        Shadows.shadowOf(other).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, OTHER_OFFICE));
        MaterialDialog notice = Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        assertNull("no queue photo", cameraStarted());
        Ui.click(notice.getActionButton(DialogAction.POSITIVE));
        Ui.idle(100);
        assertTrue(other.isFinishing());
    }

    /** The queue photo screen started since the last call, or null (the scanner's own launches are skipped). */
    private static Intent cameraStarted() throws InterruptedException {
        for (Intent next; (next = Screens.nextStarted(500)) != null; ) {
            if (CameraActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** A parcel waiting at OFFICE tracked as the app's sync stores it. */
    private static Context prepare() throws Exception {
        Context context = Ui.phone();
        StatusDocResponseWrapper tracked = new StatusDocResponseWrapper();
        tracked.docsUA = APIHelper.getStatusDocumentsSync(List.of("20450000000071"), "UA", null).data;
        assertTrue(tracked.storeDocs(false));
        return context;
    }
}
