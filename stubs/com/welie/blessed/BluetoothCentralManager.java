// Stand-in for com.welie.blessed.BluetoothCentralManager (the blessed-android Bluetooth LE
// library, which no registry serves). No radio is driven: a scan reports that Bluetooth is not
// available and a connection attempt fails, both through the callback on the given handler.
package com.welie.blessed;

import android.content.Context;
import android.os.Handler;

public class BluetoothCentralManager {

    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public BluetoothPeripheral getPeripheral(String address) {
        return new BluetoothPeripheral(address);
    }

    public void scanForPeripherals() {
        handler.post(() -> callback.onScanFailed(ScanFailure.BLUETOOTH_NOT_AVAILABLE));
    }

    public void stopScan() {
    }

    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        handler.post(() -> callback.onConnectionFailed(peripheral, HciStatus.ERROR));
    }

    public void close() {
    }
}
