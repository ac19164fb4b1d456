package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import ua.selnezo.R;
import ua.selnezo.activity.CameraActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.db.DBHelper;

/**
 * The queue report's first step when no office is known yet (MainActivity, ScanQRCodeActivity):
 * scans the office's QR code, whose text is the office ref, and goes on to the queue photo
 * (CameraActivity) for an office where the user has parcels. A cancelled scan closes the screen.
 */
public class ScanQrFragment extends BaseFragment {

    private final ActivityResultLauncher<ScanOptions> scanLauncher =
            registerForActivityResult(new ScanContract(), this::onScanResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_qr, container, false);
        if (savedInstanceState == null) {
            scanLauncher.launch(new ScanOptions()
                    .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    .setBeepEnabled(false)
                    .setOrientationLocked(false));
        }
        return view;
    }

    private void onScanResult(ScanIntentResult result) {
        if (!isAttached()) {
            return;
        }
        final String warehouseRef = result.getContents();
        if (TextUtils.isEmpty(warehouseRef)) {
            onFinish();
        } else if (DBHelper.checkIfUserHasDeliveriesInWarehouse(warehouseRef)) {
            startActivity(new Intent(getParentActivity2(), CameraActivity.class)
                    .putExtra(MainActivity.WAREHOUSE_REF_EXTRA_KEY, warehouseRef));
            onFinish();
        } else {
            getParentActivity2().showSimpleDialogWithTitle("", ResourceStrings.getString(2131890479),
                    (dialog, which) -> onFinish());
        }
    }
}
