/*
 * Checks that the QR scanner opens only links. Camera permission is granted so the scanner screen
 * can start. scan() then feeds decoded text straight to the callback the scanner view holds,
 * standing in for the decoder finding a code. Plain parcel text must start nothing. A web address
 * must start the deep link screen with ACTION_VIEW and the same address as its data.
 */
package ua.selnezo.services2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ContactlessScanQRActivity;
import ua.selnezo.activity.DeepLinkActivity;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /** The contactless info screen's "scan" button opens the scanner; a scanned link goes to the deep link handler. */
    @Test
    public void scannedLinkIsOpenedAndOtherTextIsRefused() throws Exception {
        Context context = Ui.phone();
        // Without the camera permission granted on the application, the scanner screen would not
        // get to decoding.
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Screens.open(new Intent(context, ContactlessScanQRActivity.class));
        // The decoding callback lives on the inner BarcodeView, not on the decorated wrapper.
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_scanner)).getBarcodeView();

        scan(camera, "ЕН 20450000000077");
        // A null from nextStarted(500) means no screen was started for text that is not a link.
        assertNull("not a link: nothing opens", Screens.nextStarted(500));

        scan(camera, "https://parcels.example/tracking/20450000000077");
        Intent link = Screens.nextStarted(2000);
        assertEquals(DeepLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://parcels.example/tracking/20450000000077", link.getDataString());
    }

    /** Hands the text to the callback the scanner was given (decodeContinuous), as the decoder does for a found code. */
    private static void scan(BarcodeView camera, String text) throws Exception {
        // The callback field is private, so it is read by reflection; getDeclaredField throws
        // NoSuchFieldException if BarcodeView has no field of that name.
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        BarcodeCallback callback = (BarcodeCallback) field.get(camera);
        // The zxing Result carries only the text and the QR_CODE format, with no raw bytes or
        // result points, and the BarcodeResult has no source data.
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // The screen's reaction may be posted to the main looper, so it is idled before the caller
        // checks what started.
        Ui.idle(100);
    }
}
