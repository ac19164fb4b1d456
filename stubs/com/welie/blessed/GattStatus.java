// Stand-in for com.welie.blessed.GattStatus (the blessed-android Bluetooth LE library, which no registry
// serves). Results of GATT operations.
package com.welie.blessed;

public enum GattStatus {
    SUCCESS,
    FAILURE
}
