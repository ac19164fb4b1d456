// Stand-in for com.welie.blessed.HciStatus (the blessed-android Bluetooth LE library, which no registry
// serves). Connection and disconnection result codes.
package com.welie.blessed;

public enum HciStatus {
    SUCCESS,
    ERROR
}
