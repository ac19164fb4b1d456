// Stand-in for com.welie.blessed.BluetoothPeripheral (the blessed-android Bluetooth LE library,
// which no registry serves): a device known by its address. No radio is driven, so the device has
// no services: lookups find nothing and requests are refused.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class BluetoothPeripheral {

    private final String address;

    BluetoothPeripheral(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void cancelConnection() {
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        return null;
    }

    public boolean requestMtu(int mtu) {
        return false;
    }

    public boolean requestConnectionPriority(ConnectionPriority priority) {
        return false;
    }

    public boolean setNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        return false;
    }

    public boolean isNotifying(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    public boolean writeCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] value, WriteType writeType) {
        return false;
    }
}
