// Stand-in for the NovoBox locker's Bluetooth transport (a device link the tree does not hold).
// No radio is driven: connecting reports an error to the callback, so the connection never opens
// and nothing written reaches a locker.
package ua.selnezo.postomat.novobox

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper

class BleConnection(context: Context, private val device: BluetoothDevice, private val transportMode: Int) {

    var connected = false
        private set

    var closing = false
        private set

    var responseCallback: ResultCallback? = null

    fun connect(callback: ResultCallback) {
        callback.onStart()
        Handler(Looper.getMainLooper()).post {
            callback.onError(IllegalStateException("Bluetooth not available: ${device.address}"))
        }
    }

    fun write(bytes: ByteArray) {
        responseCallback?.onError(IllegalStateException("not connected"))
    }

    fun close() {
        closing = true
        connected = false
    }
}
