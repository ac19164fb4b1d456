/*
 * Shows a bottom sheet that sends a text command to a Bluetooth device, chosen by MAC address, and
 * logs the outcome. When the view is created, it opens the sheet fully, builds a
 * BluetoothControllerClient, asks for the Bluetooth permissions that fit the API level and then
 * asks to turn Bluetooth on. sendCommand checks both input fields, clears the log and counter, and
 * passes the two strings to the client with one callback for the command and one for the
 * connection. Each callback adds a line through postStatus, and the client is disconnected when
 * the view is destroyed.
 */
package unnamed


import ua.selnezo.R
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.UnsupportedEncodingException
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.app.NovaPoshtaApp

class BluetoothCommandSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BluetoothCommandBinding
    private var bluetoothClient: BluetoothControllerClient? = null
    /**
     * Counts status lines since the last send. Only postStatus increments it, and sendCommand
     * resets it.
     */
    private var statusCount = 0

    companion object {
        /**
         * One connection line plus one command line. When postStatus reaches this count, it hides
         * the progress bar.
         */
        private const val TOTAL_STATUS = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_debug_bluetooth_popup, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The fragment itself is the binding's view model, so the layout's expressions resolve
        // against this object.
        binding.setViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so that it runs after the dialog is attached and its behavior exists. These
        // settings keep the sheet fully expanded, with no collapsed state, and stop it from being
        // swiped away.
        view.post {
            (dialog as? BottomSheetDialog)?.apply {
                behavior?.let { behavior ->
                    behavior.apply {
                        skipCollapsed = true
                        halfExpandedRatio = 0.9999F
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = 0
                        expandedOffset = 0
                        isHideable = false
                    }
                }
            }
        }
        // Created before the permission check. If no adapter is found, the client still exists but
        // Bluetooth is never requested.
        bluetoothClient = BluetoothControllerClient(NovaPoshtaApp.getAppContext())
        requestBluetoothAccess()
    }

    override fun onDestroyView() {
        // The client made for this view is let go with it, whether or not an answer came.
        bluetoothClient?.disconnect()
        super.onDestroyView()
    }

    private fun requestBluetoothAccess() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return
        }

        // API 31 and later use the single runtime permission BLUETOOTH_CONNECT. Older levels use
        // the legacy BLUETOOTH and BLUETOOTH_ADMIN pair.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
            }

        PermissionHelper.request(
            object : PermissionHelper.PermissionCallback {
                override fun onPermissionsGranted() {
                    // The result can arrive after the fragment is detached. Returning early keeps
                    // requireActivity from throwing.
                    if (!isAdded) return
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                        BluetoothAdapter.getDefaultAdapter().enable()
                    }
                    enableBluetoothAfterPermission()
                }

                override fun onPermissionsDenied(permissionsDelta: Array<String>) {
                    // hasPermission returns the activity's rationale flag for the first denied
                    // permission. When it is true, the request is asked again. Otherwise, the user
                    // is told to grant it in settings.
                    if (hasPermission(permissionsDelta[0])) {
                        requestPermissionsWith(
                            PermissionHelper.PermissionRequest { },
                            permissionsDelta
                        )
                    } else {
                        (requireActivity() as NovaPoshtaActivity).showDelayedActionDialog("BlueTooth",
                            "permissions denied... U go2 settings and manually grant it! Now!") { }
                    }
                }

            },
            *permissions,
        )
    }

    /**
     * Turn the bluetooth on
     */

    private fun enableBluetoothAfterPermission() {
        // Asks the system to turn Bluetooth on. The result lambda ignores the outcome.
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        (requireActivity() as NovaPoshtaActivity).startActivityForCallback(enableIntent) { result: ActivityResult -> }
    }

    fun closeDialog() {
        dismiss()
    }

    fun sendCommand() {
        // Both fields must contain non-blank text. Otherwise nothing is sent and the progress bar
        // stays hidden.
        if (binding.macAddress.text.toString().isBlank() || binding.command.text.toString().isBlank()) {
            ToastHelper.show("Mac address and command must be not empty")
            binding.progress.visibility = View.GONE
            return
        }
        binding.macAddress.clearFocus()
        binding.command.clearFocus()
        // Starts a fresh tally and log for this send, so that lines from an earlier command do not
        // count towards hiding the progress bar.
        statusCount = 0
        binding.statusLog.text = ""
        binding.progress.visibility = View.VISIBLE
        try {
            // The MAC address is uppercased before it is passed, so "aa:bb" and "AA:BB" reach the
            // client alike. The catch below handles only exceptions thrown during this call
            // itself. Later failures come back through onError.
            bluetoothClient?.connectAndSendCommand(
                binding.macAddress.text.toString().uppercase(),
                binding.command.text.toString(),
                object : CommandCallback {
                    override fun onSuccess(response: ByteArray) {
                        val responseString = try {
                            // Removes every CRLF pair, so a reply of "OK\r\n" is logged as
                            // "command success: OK".
                            val utfResponse = String(response, Charsets.UTF_8).replace("\r\n", "")
                            utfResponse
                        } catch (e: UnsupportedEncodingException) {
                            Base64.encodeToString(response, Base64.NO_WRAP)
                        }
                        postStatus("command success: $responseString")
                    }

                    override fun onError(error: Exception) {
                        postStatus("command failed")
                    }

                    override fun onTimeout() {
                        postStatus("command failed timeout")
                    }
                },
                object : ResultCallback2 {
                    override fun onSuccess() {
                        postStatus("connection success")
                    }

                    override fun onError(error: Exception) {
                        postStatus("connection failed")
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastHelper.show(ex.message ?: ex.toString())
            binding.progress.visibility = View.GONE
        }
    }

    fun requestPermissionsWith(onPermissionResult: PermissionHelper.PermissionRequest, permissions: Array<String>) {
        (requireActivity() as NovaPoshtaActivity).requestPermissionsWithCallback(onPermissionResult, permissions)
    }

    fun hasPermission(permission: String): Boolean {
        return (requireActivity() as NovaPoshtaActivity).shouldShowPermissionRationale(permission)
    }

    private fun postStatus(msg: String) {
        // Appends on a new line, or sets the text when the log is empty. For example, "connection
        // success" followed by "command success: OK" gives two lines and a count of 2, which hides
        // the progress bar.
        binding.statusLog.text = if (binding.statusLog.text.isNotEmpty()) "${binding.statusLog.text}\n$msg" else msg
        statusCount++
        if (statusCount == TOTAL_STATUS) {
            binding.progress.visibility = View.GONE
        }
    }
}
