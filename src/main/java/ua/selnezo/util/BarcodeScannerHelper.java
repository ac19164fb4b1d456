/*
 * Starts a ZXing scan limited to one-dimensional barcode types, in the wide layout and with a zero
 * result display time; the result comes back to the activity's onActivityResult.
 */
package ua.selnezo.util;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

public class BarcodeScannerHelper {

    public static void initiateScanActivity(Activity activity){
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        intentIntegrator.setResultDisplayDuration(0);
        intentIntegrator.setWide();
        intentIntegrator.initiateScan();
    }
}
