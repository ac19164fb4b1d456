package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import com.journeyapps.barcodescanner.ScanOptions;

/**
 * Starts the barcode scanner for a card number: one-dimensional codes only, no beep, the scanned
 * text returned at once.
 */
public final class ScanLauncherHelper {

    private ScanLauncherHelper() {
    }

    public static void launch(ActivityResultLauncher<ScanOptions> launcher) {
        ScanOptions options = new ScanOptions()
                .setDesiredBarcodeFormats(ScanOptions.ONE_D_CODE_TYPES)
                .setBeepEnabled(false)
                .setOrientationLocked(false);
        launcher.launch(options);
    }
}
