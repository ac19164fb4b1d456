/*
 * A debug screen whose layout is data-bound to the fragment itself, so layout click handlers call
 * its public methods directly. Most actions either push another fragment through the hosting
 * BaseActivity, start WebViewActivity, or pass work to DebugViewModel. Database clearing goes
 * through a confirmation bottom sheet. The sheet's green button asks the view model to wipe
 * storage, and the view model then emits a one-shot state that onViewCreated observes to show a
 * toast. The screen can also zero the stored warehouse update markers and start a new warehouse
 * update.
 */
package unnamed


import ua.selnezo.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.example.novaposhta.ui.popup.BottomPopup
import ua.selnezo.activity.BaseActivity
import ua.selnezo.data.WarehouseUpdateTrigger
import ua.selnezo.feature.debugmenu.database_content.DatabaseDebugFragment
import ua.selnezo.webview.WebViewActivity

class DebugMenuFragment : BaseFragment() {
    private lateinit var binding: DebugMenuBinding
    private val viewModel: DebugViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_menu, container, false)
        // Setting fragment on the binding lets layout expressions reach the methods below. Using
        // the view lifecycle owner keeps bound LiveData from updating a view that has already been
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The window belongs to the activity, so the colour is reapplied each time this fragment
        // comes back to the foreground.
        val window = requireActivity().window
        window.statusBarColor = ResourceHelper.getColor(resources, R.color.darkBlue, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hasOverrides = ApiEndpoints.hasCustomHost
        // The message is built but never logged
        "hasOverrides: $hasOverrides"
        // The observer is tied to viewLifecycleOwner, so it is dropped together with the view.
        // Only ClearedState shows a toast, and the IdleState emitted by logout is ignored here.
        viewModel.state
            .observe(viewLifecycleOwner, Observer<DebugViewModel.DatabaseState> {
                if (it == DebugViewModel.DatabaseState.ClearedState) ToastHelper.show("Database is cleared")
            })
    }

    fun openClaimForm() {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The extras are keyed by plain strings, so the keys must match the ones WebViewActivity
        // reads.
        intent.putExtra("url", "https://forms-dev.example/claim/form-31773-diia-document-type/#/?shipmentNumber=SHPL0000000000&source=external-md-ua")
        intent.putExtra("hide_title", true)
        intent.putExtra("no_auth_required", true)
        requireContext().startActivity(intent)
    }

    fun openFormB() {
        (requireActivity() as BaseActivity).showFragment(ListFragment())
    }

    fun openFormC() {
        (requireActivity() as BaseActivity).showFragment(FeatureToggleFragment())
    }

    fun showBottomPopup() {
        // Only the green button does anything: it asks the view model to delete all stored data.
        // The toast then follows through the observed state.
        val listener = object : BottomPopup.PopupListener {
            override fun onGreenButtonClick() {
                viewModel.clearDatabase()
            }

            override fun onWhiteButtonClick() {
            }

            override fun onGrayButtonClick() {
            }

            override fun onTransparentButtonClick() {
            }

            override fun onCloseClick() {
            }
        }
        // The popup content is passed as a Parcelable under "data" in the fragment arguments. The
        // listener is attached separately through setListener.
        val popup = BottomPopup.BottomPopupData(
            true,
            R.drawable.ic_logout,
            R.drawable.ic_close_round,
            2131166228,
            2131166228,
            getString(R.string.popupLogoutHeader),
            getString(R.string.popupLogoutText),
            true,
            getString(R.string.logout),
            getString(R.string.cancel),
            "",
            ""
        )
        val config = BottomPopup()
        config.setListener(listener)
        val bundle = Bundle()
        bundle.putParcelable("data", popup)
        config.setArguments(bundle)
        // Showing the sheet with childFragmentManager ties it to this fragment rather than to the
        // activity.
        config.show(childFragmentManager, "BottomPopup")
    }

    fun openDatabaseContent() {
        (requireActivity() as BaseActivity).showFragment(DatabaseDebugFragment())
    }

    fun resetWarehouseData() {
        // The recorded update time and version are both reset to 0 before the update starts, so
        // the update runs against cleared markers instead of the last recorded ones.
        AppPreferences2.setRecentRemoteDbUpdate(0L)
        AppPreferences2.setRecentRemoteDbVersion(0L)
        WarehouseUpdater.startUpdate2(WarehouseUpdateTrigger.EnvChange)
    }

    fun showConnectBlePanel() {
        val sheet = BluetoothCommandSheet()
        sheet.show(childFragmentManager, "ConnectToBlePanelDialog")
    }

    fun openSettingsScreen() {
        (requireActivity() as BaseActivity).showFragment(ApiHostSettingsFragment())
    }

    fun openAboutScreen() {
        (requireActivity() as BaseActivity).showFragment(ProfileSettingsFragment())
    }

    fun openSupportScreen() {
        (requireActivity() as BaseActivity).showFragment(SupportCenterFragment())
    }

    fun clearDatabase() {
        viewModel.logout()
    }

    fun openSecondaryScreen() {
        (requireActivity() as BaseActivity).showFragment(MetricsListFragment())
    }

    fun openTertiaryScreen() {
        (requireActivity() as BaseActivity).showFragment(FilterFragment())
    }

    fun noopAction() {}
    fun noopAction2() {}
    /**
     * Back navigation is delegated to the activity's own back handling.
     */
    fun goBack() {
        (requireActivity() as BaseActivity).onBackPressed()
    }
}
