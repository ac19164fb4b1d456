/*
 * Names the stages of the pickup flow: location and Bluetooth checks, scanning, connecting,
 * opening a cell, and exit.
 */
package ua.selnezo.feature.postomat;

enum PostomatStage {
    START,
    CHECK,
    CHECK_LOCATION,
    TURN_ON_LOCATION,
    NO_LOCATION,
    TURN_ON_BT,
    BT_TURNED_ON,
    SCAN,
    SCAN_FOUND,
    CLICK,
    DIALOG_RETRY_CLICK,
    REQUEST_BIGGER_CELL,
    OPEN_CELL,
    OPEN_CELL_ANSWER,
    ESTABLISH_CONNECTION,
    CONNECT, RECONNECT, CONNECT_FAIL, EXIT
}
