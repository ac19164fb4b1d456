package unnamed;

import android.bluetooth.le.ScanResult;

/**
 * Used to notify about peripheral device found and finished callback.
 */
public interface BleScanCallback {
    void onDeviceFound(ScanResult result);
    /**
     * Marks the end of a scan; found devices arrive through onDeviceFound.
     */
    void onScanFinished();
}
