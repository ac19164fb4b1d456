/*
 * Connects as a BLE central to a peripheral given by MAC address and subscribes to notifications
 * on one characteristic. It can write a text command and reports the first notified value, or a
 * failure, through a callback. connectAndSend builds a fresh central manager and a peripheral
 * callback. Service discovery and connection updates lead to enableNotifications, and a successful
 * subscription stores the peripheral and calls writeCommand. The first characteristic update drops
 * the link and hands the UTF-8 text to completion. State shared across these steps lives in
 * wasWritten, characteristic, peripheral, central and a per-call finished flag that most callbacks
 * check before calling completion.
 */
package ua.selnezo.postomat.blessed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.annotation.RequiresApi

import java.util.UUID

import com.welie.blessed.BluetoothCentralManager
import com.welie.blessed.BluetoothCentralManagerCallback
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.BluetoothPeripheralCallback
import com.welie.blessed.ConnectionPriority
import com.welie.blessed.GattStatus
import com.welie.blessed.HciStatus
import com.welie.blessed.WriteType

/**
 * Holds the state of one connection at a time: each connectAndSend resets wasWritten and replaces
 * central.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BlessedControllerClient(private val context: Context) {

    /**
     * enableNotifications looks up this service and characteristic pair and writeCommand writes to
     * it; if the peripheral lacks either, no subscription is made.
     */
    private val serviceUUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    private val characteristicUUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    /**
     * Set once setNotify is accepted, so that a later enableNotifications call does not repeat the
     * MTU, priority and subscription requests.
     */
    private var wasWritten = false

    // Peripheral that writeCommand sends to
    private var peripheral: BluetoothPeripheral? = null

    /**
     * Compared by onNotificationStateUpdate so that only the subscription on this characteristic
     * triggers the command write.
     */
    var characteristic: BluetoothGattCharacteristic? = null
        private set

    /**
     * Called after service discovery and after every successful connection update, so it can run
     * several times on one connection.
     */
    private fun enableNotifications(peripheral: BluetoothPeripheral) {
        characteristic = peripheral.getCharacteristic(serviceUUID, characteristicUUID)

        // Without the characteristic, nothing is requested and no completion is called from here.
        characteristic ?: return

        if (wasWritten) return

        peripheral.requestMtu(185)
        peripheral.requestConnectionPriority(ConnectionPriority.HIGH)

        // wasWritten flips only when the library accepts the request; a refused request leaves it
        // false, so the next call retries the whole sequence.
        if (peripheral.setNotify(characteristic!!, true)) {
            wasWritten = true
        }
    }

    /**
     * Replaced on every connectAndSend. Reading it before the first call would throw, which is why
     * the code checks isInitialized first.
     */
    lateinit var central: BluetoothCentralManager

    // Connects to the peripheral, enables notifications and reports the first notified value (or the first failure) through completion
    private fun connectAndSend(
            toMacAddress: String,
            command: String?,
            completion: (String?, Exception?) -> Unit,
            connectionCompletion: ((Boolean?, Exception?) -> Unit)?
    ) {
        // Reset so that the new connection subscribes even if an earlier one already did.
        wasWritten = false

        // Captured by both callbacks and set before completion runs, so that later events such as
        // the disconnect after a reply skip the second report.
        var finished = false

        // A new central manager is built on every call and replaces the previous one; the handler
        // passed to it is bound to the main looper. The previous manager is closed first.
        if (::central.isInitialized) {
            try {
                central.close()
            } catch (e: Exception) {}
        }
        central = BluetoothCentralManager(
                context.applicationContext,
                object : BluetoothCentralManagerCallback() {

                    // Closes this manager and reports the HCI status name as the error message.
                    override fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {
                        super.onConnectionFailed(peripheral, status)

                        try {
                            central.close()
                        } catch (e: Exception) {}

                        finished = true
                        completion(null, BlessedControllerClientException("BluetoothCentralManager.onConnectionFailed status=${status.name}"))
                    }

                    // When the disconnect follows a finished exchange, only the close runs.
                    override fun onDisconnectedPeripheral(peripheral: BluetoothPeripheral, status: HciStatus) {
                        super.onDisconnectedPeripheral(peripheral, status)

                        try {
                            central.close()
                        } catch (e: Exception) {}

                        if (!finished) {
                            finished = true
                            completion(null, BlessedControllerClientException("BluetoothCentralManager.onDisconnectedPeripheral status=${status.name}"))
                        }
                    }
                },
                Handler(Looper.getMainLooper())
        )

        // Drives the exchange: discovery, subscription, optional write, then the first notified
        // value.
        val callback = object : BluetoothPeripheralCallback() {

            override fun onBondLost(peripheral: BluetoothPeripheral) {
                super.onBondLost(peripheral)

                if (!finished) {
                    finished = true
                    completion(null, BlessedControllerClientException("BluetoothPeripheralCallback.onBondLost"))
                }
            }

            override fun onBondingFailed(peripheral: BluetoothPeripheral) {
                super.onBondingFailed(peripheral)

                try {
                    peripheral.cancelConnection()
                    central.close()
                } catch (e: Exception) {}

                if (!finished) {
                    finished = true
                    completion(null, BlessedControllerClientException("BluetoothPeripheralCallback.onBondingFailed"))
                }
            }

            // Ends the exchange on the first notified value. For example, the bytes 4F 4B reach
            // completion as "OK".
            override fun onCharacteristicUpdate(peripheral: BluetoothPeripheral, value: ByteArray, characteristic: BluetoothGattCharacteristic, status: GattStatus) {
                super.onCharacteristicUpdate(peripheral, value, characteristic, status)

                try {
                    peripheral.cancelConnection()
                    central.close()
                } catch (e: Exception) {}

                value.toString(Charsets.UTF_8)

                if (!finished) {
                    finished = true
                    completion(value.toString(Charsets.UTF_8), null)
                }
            }

            // A failed update aborts the exchange. A successful one re-runs enableNotifications,
            // which does nothing once wasWritten is true.
            override fun onConnectionUpdated(peripheral: BluetoothPeripheral, interval: Int, latency: Int, timeout: Int, status: GattStatus) {
                super.onConnectionUpdated(peripheral, interval, latency, timeout, status)

                if (status == GattStatus.SUCCESS) {
                    enableNotifications(peripheral)
                } else {
                    try {
                        peripheral.cancelConnection()
                        central.close()
                    } catch (e: Exception) {}

                    if (!finished) {
                        finished = true
                        completion(null, BlessedControllerClientException("BluetoothPeripheralCallback.onConnectionUpdated status=${status.name}"))
                    }
                }
            }

            override fun onDescriptorWrite(peripheral: BluetoothPeripheral, value: ByteArray, descriptor: BluetoothGattDescriptor, status: GattStatus) {
                super.onDescriptorWrite(peripheral, value, descriptor, status)
            }

            override fun onNotificationStateUpdate(peripheral: BluetoothPeripheral, characteristic: BluetoothGattCharacteristic, status: GattStatus) {
                super.onNotificationStateUpdate(peripheral, characteristic, status)

                if (status == GattStatus.SUCCESS) {
                    // Successful subscriptions on other characteristics are ignored.
                    if (characteristic == this@BlessedControllerClient.characteristic) {
                        // Stored so that writeCommand has a target, both here and when a connect()
                        // caller writes later.
                        setPeripheral(peripheral)

                        try {
                            // command is null for connect(), so nothing is written here in that
                            // case.
                            command?.let { writeCommand(it) }
                        } catch (e: Exception) {
                            val error = BlessedControllerClientException("BlessedControllerClient.writeCommand error=${e.message}")
                            // When connectionCompletion is present, the write error goes there
                            // only and completion stays pending.
                            if (connectionCompletion != null) {
                                connectionCompletion(false, error)
                            } else if (!finished) {
                                finished = true
                                completion(null, error)
                            }
                            return
                        }

                        // Tells connect() callers that the link is ready for writeCommand;
                        // completion still receives the first notified value later.
                        connectionCompletion?.let { it(true, null) }
                    }
                } else {
                    try {
                        peripheral.cancelConnection()
                        central.close()
                    } catch (e: Exception) {}

                    if (!finished) {
                        finished = true
                        completion(null, BlessedControllerClientException("BluetoothPeripheralCallback.onNotificationStateUpdate status=${status.name}"))
                    }
                }
            }

            override fun onServicesDiscovered(peripheral: BluetoothPeripheral) {
                super.onServicesDiscovered(peripheral)

                enableNotifications(peripheral)
            }
        }

        // connectPeripheral starts the asynchronous sequence, and this method returns before any
        // callback runs.
        val peripheral = central.getPeripheral(toMacAddress)
        central.stopScan()
        central.connectPeripheral(peripheral, callback)
    }

    /**
     * One-shot exchange: the command is written once the subscription succeeds, and completion
     * gets the reply or the first failure.
     */
    fun sendCommand(toMacAddress: String, command: String, completion: (String?, Exception?) -> Unit) {
        connectAndSend(toMacAddress, command, completion, null)
    }

    /**
     * Connects and subscribes without writing. connectionCompletion reports readiness, after which
     * the caller sends with writeCommand.
     */
    fun connect(toMacAddress: String, completion: (String?, Exception?) -> Unit, connectionCompletion: (Boolean?, Exception?) -> Unit) {
        connectAndSend(toMacAddress, null, completion, connectionCompletion)
    }

    fun setPeripheral(peripheral: BluetoothPeripheral?) {
        this.peripheral = peripheral
    }

    // Sends the command in chunks of 20 bytes; a chunk whose write is not accepted ends the send
    fun writeCommand(command: String) {
        // CRLF is appended and the string is encoded as UTF-8. "OPEN" gives 6 bytes and one chunk;
        // 45 bytes give chunks 0–19, 20–39 and 40–44.
        val data = "$command\r\n".toByteArray()
        var chunkIndex = 0
        do {
            val sub = data.copyOfRange(chunkIndex * 20, Math.min(chunkIndex * 20 + 20, data.size))
            // With no stored peripheral, the ?. call yields null rather than true, so the loop
            // stops before sending anything.
            if (peripheral?.writeCharacteristic(serviceUUID, characteristicUUID, sub, WriteType.WITHOUT_RESPONSE) == true) {
                chunkIndex++
            } else {
                break
            }
        } while (chunkIndex * 20 < data.size)
    }

    /**
     * Carries the failing callback name and status as its message.
     */
    class BlessedControllerClientException(message: String) : Exception(message)
}
