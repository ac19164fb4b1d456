/*
 * Scans QR codes with the camera and opens any http or https result in DeepLinkActivity.
 * onCreateView sets up the toolbar and then the scanner. The scanner asks for the camera
 * permission and starts continuous decoding only once it is granted. If the permission is refused,
 * a dialog is shown whose Continue button opens the app's system settings page. The scanner view
 * is paused and resumed with the fragment, so barcodeView must already be set by onCreateView
 * before onPause or onResume runs.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.activity.DeepLinkActivity;
import ua.selnezo.view.np.NPToolBar;

public class BarcodeScannerFragment extends BaseFragment {

    private DecoratedBarcodeView barcodeView;
    /**
     * Receives each decoded code while continuous decoding runs; the candidate result points are
     * ignored.
     */
    private BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            Result decoded = result.getResult();
            Logger3.error("handleResult", decoded.getText());

            // Only text starting with "https:" or "http:" is treated as a link. Anything else,
            // such as plain text or a "mailto:" code, only shows the wrong-code toast, and
            // scanning goes on.
            if (decoded.getText().startsWith("https:") || decoded.getText().startsWith("http:")) {
                setLoadingVisible(false);
                // The scanned text becomes the intent data with ACTION_VIEW, so DeepLinkActivity
                // receives it as an ordinary view link.
                final Intent intent = new Intent(getContext(), DeepLinkActivity.class);
                intent.setData(Uri.parse(decoded.getText()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                startTimer();
            } else {
                ToastHelper.showMessage(ua.selnezo.R.string.library_barcode_scanner_wrong_message);
            }
        }

    };

    private void initToolbar(@NonNull View v) {
        final NPToolBar toolBar = v.findViewById(R.id.toolbar);
        toolBar.setTitleAndBack(
                getParentActivity(),
                ResourceStrings.getString(R.string.library_orm_activities_qr_fragment_toolbarTitle),
                true
        );
    }

    private void initScanner(@NonNull View v) {
        barcodeView = v.findViewById(R.id.barcode_scanner);

        // Restricting the decoder to QR_CODE means other barcode formats in view are never
        // reported to scanCallback.
        List<BarcodeFormat> barcodeFormatList = Arrays.asList(BarcodeFormat.QR_CODE);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(barcodeFormatList));
        // A null status text clears the default hint shown over the preview.
        barcodeView.setStatusText(null);

        PermissionHelper.request(Manifest.permission.CAMERA, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                startDecoding();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // When no rationale should be shown and the stored flag says the permission was
                // asked before, the dialog is shown at once without asking again. Otherwise the
                // permission is requested again, and the dialog is shown once that request
                // returns, whatever its result.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), deniedPermissions[0])
                        && AppPreferences2.wasLocationPermissionRequested()) {
                    showPermissionDeniedDialog(null);
                } else {
                    requestPermissions(this::showPermissionDeniedDialog, deniedPermissions);
                }
            }

            private void showPermissionDeniedDialog(Map result) {
                showDialog(
                        ResourceStrings.getString(R.string.multiple_address_permission_denied_alert_title),
                        ResourceStrings.getString(R.string.multiple_address_permission_denied_alert_body),
                        null,
                        null
                );
            }
        });
    }


    public void showDialog(String title,
                           String content,
                           MaterialDialog.SingleButtonCallback positiveCallback,
                           MaterialDialog.SingleButtonCallback negativeCallback
    ) {
        // Skipped when the fragment is not attached, since requireActivity would throw then.
        if (!isAttached()) return;

        new MaterialDialog.Builder(requireActivity())
                .title(title)
                .content(content)
                .positiveText(R.string.app_continue)
                .negativeText(R.string.app_cancel)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive((dialog, which) -> {
                    handleDialogAction(positiveCallback, dialog, which);
                })
                .onNegative(negativeCallback)
                .build()
                .show();
    }

    /**
     * The optional positive callback runs first. The settings screen opens in every case,
     * including when the callback is null, as in the permission-denied dialog.
     */
    private void handleDialogAction(MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog dialog, DialogAction which) {
        if (positiveCallback != null) {
            positiveCallback.onClick(dialog, which);
        }

        openAppSettings();
    }

    void startDecoding() {
        // Keeps calling scanCallback for each code found until the view is paused.
        barcodeView.decodeContinuous(scanCallback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the XML root are not applied.
        final View v = inflater.inflate(R.layout.library_orm_fragment_scanner, null);

        initToolbar(v);
        initScanner(v);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    public void openAppSettings() {
        // The "package:" URI selects this app's own details page in system settings.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + requireActivity().getPackageName())
        );
        startActivity(intent);
    }

}
