/*
 * Manages one BLE link to a controller through BleConnection. connectTo checks the adapter and the
 * current state, then connectWithAttempt retries connectDevice up to maxAttempts times. Each
 * attempt is bounded by a ConnectCallback timer. sendCommand installs a ResponseCallback that
 * gathers incoming bytes and writes a CRLF-terminated command. After commandTimeout, whatever
 * arrived is handed to the completion. sendAndReceive chains connecting, sending and
 * disconnecting, and the connection field is the state all of these share.
 */
package ua.selnezo.postomat.novobox

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import java.util.Timer
import java.util.TimerTask

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class NBControllerClient(private val context: Context) {

    private val bluetoothManager = context.getSystemService( Context.BLUETOOTH_SERVICE ) as BluetoothManager
    private val bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter

    /**
     * Replaced on each attempt and set to null by disconnect or by exhausted retries; the
     * connected property reads it.
     */
    private var connection: BleConnection? = null

    interface Logger {
        fun logMessage(message: String)
        fun logError(error: Exception)
    }
    var logger: Logger? = null


    /**
     * Passed unchanged to each new BleConnection.
     */
    var transportMode = 1

    /**
     * Fixed wait after a write; the reply is whatever arrived within this window.
     */
    var commandTimeout : Long = 2000

    /**
     * Applies to each attempt separately, so with the defaults, failing attempts can take up to
     * about 10 × 15000 ms = 150 s in total.
     */
    var connectTimeout : Long = 15000

    private fun connectDevice(device: BluetoothDevice, completion: (Boolean, Exception?) -> Unit) {
        // Closes the previous link, so each attempt starts from a fresh BleConnection.
        connection?.close()

        connection = BleConnection(context, bluetoothAdapter.getRemoteDevice( device.address ), transportMode)
        val callback = ConnectCallback(completion, connectTimeout)
        try {
            connection!!.connect(callback)
        }
        catch (e: Exception) {
            // A synchronous throw from connect goes through the same callback, so it stops the
            // timer and counts as a failed attempt.
            callback.onError(e)
        }
    }

    /**
     * attempts counts finished attempts of the current connectTo; the attempt parameter, not this
     * field, drives the loop.
     */
    var attempts = 0
    var maxAttempts = 10

    private fun connectWithAttempt(device: BluetoothDevice, attempt: Int, completion: (Boolean, Exception?) -> Unit) {
        if (attempt == 0)
            attempts = 0
        // With the default of 10, attempts 0 to 9 run before notConnected is reported. With
        // maxAttempts 0, the first call fails at once.
        if (attempt == maxAttempts) {
            connection?.close()
            connection = null
            completion( false, NBControllerClientException.ErrorFactory.notConnected() )
            return
        }

        logger?.logMessage("connectWithAttempt to ${device.address} attempt $attempt start")

        connectDevice(bluetoothAdapter.getRemoteDevice(device.address)) { success, error ->
            attempts += 1

            if (success) {
                logger?.logMessage("connectWithAttempt to ${device.address} connected on $attempt attempt")
                completion(true, null)
            } else {
                logger?.logMessage("connectWithAttempt to ${device.address} connection fail on $attempt attempt")

                if (error != null) {
                    logger?.logError( error )
                }

                // The retry starts inside the previous attempt's completion, which runs on the
                // Timer thread when that attempt timed out.
                connectWithAttempt(device, attempt + 1, completion)
            }
        }
    }

    /**
     * All four conditions must hold; a link that is closing counts as not connected.
     */
    private val connected
        get() = bluetoothAdapter.isEnabled && connection != null && connection!!.connected && !connection!!.closing

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun connectTo(macAddress: String, completion: (Boolean, Exception?) -> Unit) {

        logger?.logMessage("connectTo $macAddress")

        if (!bluetoothAdapter.isEnabled) {
            logger?.logMessage("connectTo $macAddress fail")
            logger?.logError( NBControllerClientException.ErrorFactory.bluetoothDisabled() )
            completion( false, NBControllerClientException.ErrorFactory.bluetoothDisabled() )
            return
        }

        // A live link is not reused; the caller must call disconnect first.
        if (connected) {
            logger?.logMessage("connectTo $macAddress fail")
            logger?.logError( NBControllerClientException.ErrorFactory.alreadyConnected() )
            completion(false, NBControllerClientException.ErrorFactory.alreadyConnected())
            return
        }

        var bluetoothDevice: BluetoothDevice? = null
        // getRemoteDevice throws on a malformed address. The exception goes to completion, and the
        // null device ends the call below.
        try {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress)
        } catch (e: Exception) {
            logger?.logMessage("connectionTo $macAddress fail")
            logger?.logError(e)
            completion(false, e)
        }

        if (bluetoothDevice == null) return

        connectWithAttempt(bluetoothDevice, 0, completion)
    }

    fun disconnect() {

        connection?.close()
        connection = null
    }

    fun sendCommand(command: String, completion: (String?, Exception?) -> Unit) {
        logger?.logMessage("send command $command with timeout ${commandTimeout}ms")
        if (!connected) {
            logger?.logMessage("send command $command fail")
            logger?.logError( NBControllerClientException.ErrorFactory.notConnected() )
            completion(null, NBControllerClientException.ErrorFactory.notConnected())
            return
        }

        // The callback is installed before the write, so reply bytes that arrive early are
        // captured.
        val callback = ResponseCallback( completion, commandTimeout )
        connection?.responseCallback = callback
        connection?.write((command + "\r\n").toByteArray())
    }

    /**
     * Turns ResultCallback events into a one-shot completion: whichever of onSuccess, onError or
     * the timeout comes first reports the result.
     */
    class ConnectCallback(completion: ((Boolean, Exception?) -> Unit)?, timeout: Long) : ResultCallback {
        var completion: ((Boolean, Exception?) -> Unit)? = completion
        private val timer = Timer()

        init {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    finish(false, NBControllerClientException.ErrorFactory.connectionTimeout())
                }
            }, timeout)
        }

        private fun finish(success: Boolean, e: Exception?) {
            timer.cancel()
            // Takes and clears completion under the lock, so only the first finish call, from the
            // timer or from BLE, receives it.
            val pendingCompletion = synchronized(this) { completion.also { completion = null } }
            pendingCompletion?.invoke(success, e)
        }

        override fun onStart() {
        }

        override fun onData(bytes: ByteArray?) {

        }

        open override fun onSuccess() {
            finish(true, null)
        }

        open override fun onCancel() {
        }

        open override fun onError(e: Exception?) {
            finish(false, e)
        }

        open override fun onWarning(w: Exception?) {
        }
    }

    /**
     * No end-of-reply detection: completion runs only when the timer fires, with every byte
     * received by then.
     */
    class ResponseCallback(completion: (String?, Exception?) -> Unit, timeout: Long) : ResultCallback {
        var completion: ((String?, Exception?) -> Unit)? = completion
        var buffer: ByteArray? = null
        private val timer = Timer()

        init {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // For example, chunks "O" and "K\r\n" give completion("OK\r\n", null). If
                    // nothing arrived, the result is completion(null, null), with no error.
                    if (buffer != null)
                        this@ResponseCallback.completion?.let { it(buffer!!.toString(Charsets.UTF_8), null) }
                    else
                        this@ResponseCallback.completion?.let { it(null, null) }
                    this@ResponseCallback.completion = null
                    timer.cancel()
                }
            }, timeout)
        }

        override fun onStart() {
        }

        /**
         * Chunks are concatenated in arrival order, and null chunks are skipped.
         */
        override fun onData(bytes: ByteArray?) {
            if (bytes != null) {
                if (buffer != null) {
                    buffer = buffer!! + bytes!!
                } else {
                    buffer = bytes
                }
            }
        }

        open override fun onSuccess() {
        }

        open override fun onCancel() {
        }

        open override fun onError(e: Exception?) {
        }

        open override fun onWarning(w: Exception?) {

        }
    }

    /**
     * The link is closed after the response timer fires and before completion runs, so each call
     * uses its own connection.
     */
    fun sendAndReceive(
        toMacAddress: String,
        command: String,
        completion: (response: String?, error: Exception?) -> Unit
    ) {
        connectTo(toMacAddress) { success, error ->
            if (error != null) {
                completion(null, error)
                return@connectTo
            } else if (!success) {
                completion(null, NBControllerClientException.ErrorFactory.notConnected())
                return@connectTo
            }

            sendCommand(command) { response, commandError ->
                disconnect()

                logger?.logMessage("command: $command. response: $response")

                completion(response, commandError)
            }
        }
    }

    class NBControllerClientException(message: String) : Exception(message) {
        /**
         * Each call builds a new exception, and only the message tells them apart.
         */
        companion object ErrorFactory {
            fun notConnected(): NBControllerClientException {
                return NBControllerClientException("not connected")
            }

            fun alreadyConnected(): NBControllerClientException {
                return NBControllerClientException("Already connected")
            }

            fun connectionTimeout(): NBControllerClientException {
                return NBControllerClientException("Connection attempt timeout")
            }

            fun bluetoothDisabled(): NBControllerClientException {
                return NBControllerClientException("Bluetooth disabled")
            }
        }
    }
}
