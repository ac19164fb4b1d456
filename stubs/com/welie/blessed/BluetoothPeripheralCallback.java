// Stand-in for com.welie.blessed.BluetoothPeripheralCallback (the blessed-android Bluetooth LE
// library, which no registry serves): the events of one connected peripheral; each does nothing
// unless overridden.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Only some of the library's events are declared here; blessed also has others, such as
 * onMtuChanged and onCharacteristicWrite, which a subclass cannot override against this stub.
 */
public abstract class BluetoothPeripheralCallback {

    public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic,
                                          GattStatus status) {
    }

    public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value,
                                       BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onServicesDiscovered(BluetoothPeripheral peripheral) {
    }

    public void onDescriptorWrite(BluetoothPeripheral peripheral, byte[] value,
                                  BluetoothGattDescriptor descriptor, GattStatus status) {
    }

    public void onConnectionUpdated(BluetoothPeripheral peripheral, int interval, int latency, int timeout,
                                    GattStatus status) {
    }

    public void onBondLost(BluetoothPeripheral peripheral) {
    }

    public void onBondingFailed(BluetoothPeripheral peripheral) {
    }
}
