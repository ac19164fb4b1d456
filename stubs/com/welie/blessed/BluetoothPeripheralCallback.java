// Stand-in for com.welie.blessed.BluetoothPeripheralCallback (the blessed-android Bluetooth LE
// library, which no registry serves): the events of one connected peripheral; each does nothing
// unless overridden.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BluetoothPeripheralCallback {

    public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic,
                                          GattStatus status) {
    }

    public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value,
                                       BluetoothGattCharacteristic characteristic, GattStatus status) {
    }
}
