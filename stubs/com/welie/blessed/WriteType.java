// Stand-in for com.welie.blessed.WriteType (the blessed-android Bluetooth LE library, which no registry
// serves). Characteristic write modes.
package com.welie.blessed;

public enum WriteType {
    WITH_RESPONSE,
    WITHOUT_RESPONSE
}
