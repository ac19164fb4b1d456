/*
 * Runs one BLE exchange with a device through the blessed library: it connects to an address,
 * turns on notifications for one characteristic, writes a text command in 20-byte chunks and takes
 * the first notification as the reply. The central manager callback reports the link and calls
 * subscribe(). peripheralCallback then writes pendingCommand once notifications are on, and it
 * ends the exchange on the reply, on a failed setup or on a remote-config timeout. The public
 * calls, both callback objects and the timeout timer share the mutable fields. Each callback is
 * set to null after it fires, so it reports only once.
 */
package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welie.blessed.BluetoothCentralManager
import com.welie.blessed.BluetoothCentralManagerCallback
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.BluetoothPeripheralCallback
import com.welie.blessed.ConnectionPriority
import com.welie.blessed.GattStatus
import com.welie.blessed.HciStatus
import com.welie.blessed.ScanFailure
import com.welie.blessed.WriteType
import unnamed.LogTools.appendBleLog
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.min
import ua.selnezo.feature.postomat.blessed.BlessedControllerClientException

class BluetoothControllerClient(context: Context) {

    /**
     * Commands are written to this service and characteristic, and replies come back from them as
     * notifications.
     */
    private val SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")


    private val CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    /**
     * Set by subscribe(). onNotificationStateUpdate ignores updates for any other characteristic.
     */
    var currentCharacteristic: BluetoothGattCharacteristic? = null
        private set
    /**
     * Set to true once setNotify is accepted. connect, startConnection, disconnect and each end of
     * an exchange reset it. While it is false, subscribe() asks for notifications instead of
     * writing.
     */
    var notificationsEnabled = false
    /**
     * Stored by startConnection and written once notifications are on. Nothing here clears it, and
     * connect() leaves it as it is, so a later connect() writes the same command again.
     */
    var pendingCommand: String? = null
        private set
    /**
     * Once this is true, disconnect() does nothing. Nothing in this class sets it back to false.
     */
    var disconnectRequested = false

    /**
     * True from sendCommand or writeCommandBytes until a reply, a timeout, a failed connection, a
     * disconnect or a failed notification setup.
     */
    var isCommandPending = false

    /**
     * Callbacks are posted on a main-looper handler. The command timeout posts to the same thread,
     * so the two paths never run at the same time.
     */
    val centralManager = BluetoothCentralManager(
        context.applicationContext,
        object : BluetoothCentralManagerCallback() {

            // Success is reported here, at link level, and connectionCallback is cleared before
            // notifications are set up.
            override fun onConnectedPeripheral(peripheral: BluetoothPeripheral) {
                connectionCallback?.onSuccess()
                connectionCallback = null
                connectedPeripheral = peripheral

                subscribe(connectedPeripheral)
            }

            // Fails both the pending connection and the pending command and clears them, so
            // neither one reports twice.
            override fun onConnectionFailed(
                peripheral: BluetoothPeripheral,
                status: HciStatus
            ) {
                synchronized(this) {
                    connectionCallback?.onError(BlessedControllerClientException("BluetoothCentralManager.onConnectionFailed status=${status.name}"))
                    connectionCallback = null

                    commandCallback?.onError(BlessedControllerClientException("BluetoothCentralManager.onDisconnectedPeripheral status=${status.name}"))
                    commandCallback = null
                    isCommandPending = false
                }
            }

            // A dropped link is handled like a failed connection.
            override fun onDisconnectedPeripheral(
                peripheral: BluetoothPeripheral,
                status: HciStatus
            ) {
                synchronized(this) {
                    connectionCallback?.onError(BlessedControllerClientException("BluetoothCentralManager.onDisconnectedPeripheral status=${status.name}"))
                    connectionCallback = null

                    commandCallback?.onError(BlessedControllerClientException("BluetoothCentralManager.onDisconnectedPeripheral status=${status.name}"))
                    commandCallback = null
                    isCommandPending = false
                }
            }

            override fun onDiscoveredPeripheral(
                peripheral: BluetoothPeripheral,
                scanResult: ScanResult
            ) {
                // Every scan result is forwarded. The peripheral is kept only when its address matches
                // scanAddress, so a later connect reuses it without calling getPeripheral().
                scanCallback?.onDeviceFound(scanResult)

                if (peripheral.address == scanAddress) {
                    connectedPeripheral = peripheral
                }
            }

            // A failed scan is reported as finished, the same way as a scan that threw in
            // startScan().
            override fun onScanFailed(scanFailure: ScanFailure) {
                scanCallback?.onScanFinished()
            }

        }, Handler(Looper.getMainLooper())
    )

    /**
     * Kept across calls. The connect paths look up a new peripheral only when this is null.
     */
    var connectedPeripheral: BluetoothPeripheral? = null
    var scanCallback: BleScanCallback? = null
        private set
    var scanAddress: String? = null
        private set
    var connectionCallback: ResultCallback2? = null
    var commandCallback: CommandCallback? = null

    /**
     * The address is stored before the scan starts, so onDiscoveredPeripheral can pick out the
     * matching peripheral.
     */
    fun startScan(macAddress: String, completion: BleScanCallback) {
        scanAddress = macAddress
        scanCallback = completion
        try {
            centralManager.scanForPeripherals()
        } catch (e: Exception) {
            scanCallback?.onScanFinished()
            appendBleLog("💙 | BlessedControllerClient | scan | Exception=${e.message}")
        }
    }

    /**
     * Clearing the callback stops further results from being forwarded. A matching peripheral can
     * still be stored, because scanAddress is kept.
     */
    fun stopScan() {
        scanCallback = null
        centralManager.stopScan()
    }

    /**
     * Marks the command as pending before connecting. With no connection callback, every outcome
     * is reported through completion.
     */
    fun sendCommand(
        toMacAddress: String,
        command: String,
        completion: CommandCallback
    ) {
        isCommandPending = true
        startConnection(
            toMacAddress = toMacAddress,
            command = command,
            commandCompletion = completion,
            connectionCompletion = null
        )
    }

    /**
     * Unlike sendCommand, this leaves isCommandPending alone until the command is written. command
     * may be null, which only connects and subscribes.
     */
    fun connectAndSendCommand(
        toMacAddress: String,
        command: String?,
        commandCompletion: CommandCallback,
        connectionCompletion: ResultCallback2
    ) {
        startConnection(
            toMacAddress = toMacAddress,
            command = command,
            commandCompletion = commandCompletion,
            connectionCompletion = connectionCompletion
        )
    }

    /**
     * Resets only the connection callback and the notification flag. pendingCommand and
     * commandCallback keep their earlier values.
     */
    fun connect(
        toMacAddress: String,
        connectionCompletion: ResultCallback2
    ) {
        connectionCallback = connectionCompletion
        notificationsEnabled = false

        // getPeripheral() is called only when no peripheral is stored, so a stored one is reused as is.
        if (connectedPeripheral == null) {
            connectedPeripheral = centralManager.getPeripheral(toMacAddress)
        }
        centralManager.stopScan()
        centralManager.connectPeripheral(connectedPeripheral!!, peripheralCallback)
    }

    /**
     * Writes on the current link without connecting. The callback is stored before writing, so the
     * timeout timer captures this callback.
     */
    fun writeCommand(
        command: String,
        commandCompletion: CommandCallback
    ) {
        commandCallback = commandCompletion
        try {
            writeCommandBytes(command)
        } catch (e: Exception) {
            appendBleLog("💙 | onNotificationStateUpdate | writeCommand Exception=${e.message} ")
            commandCompletion.onError(BlessedControllerClientException("writeCommand Exception=${e.message} "))
        }
    }

    /**
     * Writes go to connectedPeripheral. If it is null, the first write result is null, the loop
     * breaks and nothing is sent.
     */
    fun writeCommandBytes(command: String) {
        isCommandPending = true
        // Read as milliseconds, which is what Timer.schedule takes. Zero or a negative value means
        // no timeout.
        val ttl = FirebaseRemoteConfig.getInstance().getLong("timeout_postomat_confirmation_dialog")

        ttl.takeIf { it > 0 }?.let {
            // A null callback hashes to 0. When the timer fires, a different hash means the
            // command already finished or was replaced.
            val previousCallbackHashCode = commandCallback.hashCode()
            val timer = Timer()
            // Example: a ttl of 9000 gives a 9000 ms timeout, or 3000 ms when
            // FeatureFlags.isFastPmHelper is set. The task cancels its own Timer and moves to the
            // main thread before it touches shared state.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    Handler(Looper.getMainLooper()).post {
                        if (commandCallback.hashCode() == previousCallbackHashCode){
                            commandCallback?.onTimeout()
                            commandCallback = null
                            isCommandPending = false
                        }
                    }
                }
            }, if (FeatureFlags.isFastPmHelper) it / 3 else it)
        }
        // An empty command still sends the two line-ending bytes.
        val dataToWrite = "$command\r\n".toByteArray()

        // 20 bytes is the payload of the default 23-byte ATT MTU, so each chunk fits even if the
        // 185 request in subscribe() is not granted.
        val mtu = 20
        var sent = 0
        // Example: 45 bytes go out as the ranges 0-20, 20-40 and 40-45. After the third write,
        // sent is 3 and 60 is not below 45, so the loop stops. The do-while always makes at least
        // one write.
        do {
            val offset = sent * mtu
            val dataChunk = dataToWrite.copyOfRange(offset, min(offset + mtu, dataToWrite.size))
            // sent advances only when the write returns true; a chunk that is not accepted ends the
            // send.
            if (connectedPeripheral?.writeCharacteristic(
                    SERVICE_UUID,
                    CHARACTERISTIC_UUID,
                    dataChunk,
                    WriteType.WITHOUT_RESPONSE
                ) == true
            ) sent++ else break
        } while (sent * mtu < dataToWrite.size)
    }

    /**
     * Clearing notificationsEnabled makes subscribe() ask for notifications again. Any running
     * scan is stopped before connecting.
     */
    private fun startConnection(
        toMacAddress: String,
        command: String?,
        commandCompletion: CommandCallback?,
        connectionCompletion: ResultCallback2?
    ) {
        pendingCommand = command
        commandCallback = commandCompletion
        connectionCallback = connectionCompletion
        notificationsEnabled = false

        if (connectedPeripheral == null) {
            connectedPeripheral = centralManager.getPeripheral(toMacAddress)
        }
        centralManager.stopScan()
        centralManager.connectPeripheral(connectedPeripheral!!, peripheralCallback)
    }


    /**
     * If cancelConnection or close throws, the exception is swallowed and the flag stays false, so
     * a later call tries again.
     */
    fun disconnect() {
        try {
            if (!disconnectRequested) {
                connectedPeripheral?.cancelConnection()
                centralManager.close()
                disconnectRequested = true
                notificationsEnabled = false
            }
        } catch (_: Exception) {}
    }

    /**
     * Called from onConnectedPeripheral. Without the characteristic it logs and returns. Pending
     * callbacks then keep waiting, and no timeout has been started.
     */
    private fun subscribe(peripheral: BluetoothPeripheral?) {
        currentCharacteristic =
            peripheral?.getCharacteristic(
                SERVICE_UUID,
                CHARACTERISTIC_UUID
            )
        if (currentCharacteristic == null) {
            appendBleLog("💙 | subscribe | currentCharacteristic == null")
            return
        }
        if (!notificationsEnabled) {
            // The MTU and priority requests are sent without waiting for their results.
            peripheral?.requestMtu(
                185
            )

            peripheral?.requestConnectionPriority(
                ConnectionPriority.HIGH
            )
            if (peripheral?.setNotify( //wait for peripheralCallback onNotificationStateUpdate
                    currentCharacteristic!!,
                    true
                ) == true
            ){
                // This is set as soon as setNotify returns true, before the callback confirms the new
                // state.
                notificationsEnabled = true
                appendBleLog("💙 | subscribe | peripheral.setNotify true")
            }else{
                appendBleLog("💙 | subscribe | peripheral.setNotify false")
            }
        }else{
            // With notifications already marked on, the pending command is written at once,
            // without waiting for onNotificationStateUpdate.
            try {
                pendingCommand?.let { writeCommandBytes(it) }
            } catch (e: Exception){
                appendBleLog("💙 | onNotificationStateUpdate | writeCommand Exception=${e.message} ")
                commandCallback?.onError(BlessedControllerClientException("writeCommand Exception=${e.message} "))
            }
        }
    }

    private val peripheralCallback: BluetoothPeripheralCallback =
        object : BluetoothPeripheralCallback() {

            // A confirmed setup writes the pending command and then reports connection success.
            // Any other status, or notifications left off, ends the link.
            override fun onNotificationStateUpdate(
                peripheral: BluetoothPeripheral,
                characteristic: BluetoothGattCharacteristic,
                status: GattStatus
            ) {
                super.onNotificationStateUpdate(peripheral, characteristic, status)
                appendBleLog("💙 | peripheralCallback | onNotificationStateUpdate status=${status.name} ")
                if (characteristic != currentCharacteristic) {

                } else if (status == GattStatus.SUCCESS && peripheral.isNotifying(characteristic)) {
                    connectedPeripheral = peripheral
                    try {
                        pendingCommand?.let {
                            appendBleLog("💙 | onNotificationStateUpdate | writeCommand: ${it.take(10)} ")
                            writeCommandBytes(it)
                        }
                    } catch (e: Exception){
                        appendBleLog("💙 | onNotificationStateUpdate | writeCommand Exception=${e.message} ")
                        commandCallback?.onError(BlessedControllerClientException("writeCommand Exception=${e.message} "))
                    }

                    //connection success
                    connectionCallback?.onSuccess()
                    connectionCallback = null

                } else {
                    //connection error
                    connectionCallback?.onError(BlessedControllerClientException("BluetoothPeripheralCallback.onNotificationStateUpdate status=${status.name}"))
                    // Only the connection callback is failed here. commandCallback stays set,
                    // while isCommandPending is cleared and the link is closed.
                    connectionCallback = null
                    isCommandPending = false
                    try {
                        peripheral.cancelConnection()
                        centralManager.close()
                    } catch (_: Exception){}
                    disconnectRequested = true
                    notificationsEnabled = false
                }
            }

            // Any update, whatever its status, completes the command with its bytes and then
            // closes the link, so each connection carries a single reply.
            override fun onCharacteristicUpdate(
                peripheral: BluetoothPeripheral,
                value: ByteArray,
                characteristic: BluetoothGattCharacteristic,
                status: GattStatus
            ) {
                appendBleLog("💙 | peripheralCallback | onCharacteristicUpdate status=${status.name}")
                commandCallback?.onSuccess(value)
                commandCallback = null
                isCommandPending = false
                try {
                    peripheral.cancelConnection()
                    centralManager.close()
                } catch (e: Exception){}
                disconnectRequested = true
                notificationsEnabled = false
            }


        }

}
