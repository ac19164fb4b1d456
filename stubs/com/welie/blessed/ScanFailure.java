// Stand-in for com.welie.blessed.ScanFailure (the blessed-android Bluetooth LE library, which no registry
// serves). Reasons a scan could not run.
package com.welie.blessed;

public enum ScanFailure {
    BLUETOOTH_NOT_AVAILABLE
}
