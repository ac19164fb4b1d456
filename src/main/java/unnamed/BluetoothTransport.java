/*
 * Maps integer transport codes to enum constants through each constant's value field.
 */
package unnamed;

public enum BluetoothTransport {
    AUTO(0),

    BR_EDR(1),

    LE(2);

    public final int value;

    BluetoothTransport(int value) {
        this.value = value;
    }

    public static BluetoothTransport fromValue(int code) {
        for (BluetoothTransport transport : BluetoothTransport.values()) {
            if (transport.value == code) {
                return transport;
            }
        }
        // Unknown codes, such as 5, fall back to AUTO rather than null.
        return BluetoothTransport.AUTO;
    }
}
