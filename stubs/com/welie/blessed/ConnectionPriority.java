// Stand-in for com.welie.blessed.ConnectionPriority (the blessed-android Bluetooth LE library, which no registry
// serves). Connection interval requests.
package com.welie.blessed;

public enum ConnectionPriority {
    BALANCED,
    HIGH,
    LOW_POWER
}
