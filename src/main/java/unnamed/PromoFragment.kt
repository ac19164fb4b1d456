/*
 * Shows a promo screen to an authorized user and closes at once for anyone else. Accepting shows
 * progress and starts a foreground token refresh. The TokenRefreshEvent or AuthCompleteEvent that
 * follows calls the push-subscription API, which starts the timer on either result and closes the
 * screen on success. Closing goes back on phones; on tablets it dismisses the dialog found under
 * this class's simple name.
 */
package unnamed

import org.greenrobot.eventbus.Subscribe


import ua.selnezo.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.api.APICallbackEU
import ua.selnezo.api.APIErrorEU
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponseEU
import ua.selnezo.data.UserProfile
import ua.selnezo.oauth.refresh.TokenStorage

class PromoFragment : BaseFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated, so the view methods can use it.
     */
    private lateinit var binding: ContentBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (UserProfile.isAuthorized()) {
            setupHeader()
            bindClickListeners()
        } else {
            dismiss()
        }
    }

    private fun setupHeader() {
        binding.toolBar.setTitleResAndBack(parentActivity, R.string.text_subcatalog_menu_promo, !DeviceUtils.isTablet())
    }

    private fun bindClickListeners() {
        binding.iconView.setOnClickListener {
            dismiss()
        }
        binding.secondaryText.setOnClickListener {
            dismiss()
        }
        binding.rippleView.setOnClickListener {
            acceptPromo()
        }
        binding.messageView.setOnClickListener {
            openPrivacyPolicy()
        }

    }

    /**
     * On tablets nothing happens if no fragment carries the tag.
     */
    private fun dismiss() {
        if (DeviceUtils.isTablet()) {
            parentActivity?.let { activity ->
                val fragment: Fragment? = activity.supportFragmentManager?.findFragmentByTag(PromoFragment::class.java.simpleName)
                if (fragment != null) {
                    (fragment as DialogFragment).dismiss()
                }
            }
        } else {
            parentActivity?.navigateBack()
        }
    }

    /**
     * No API call is made here. The subscription waits for the refresh events handled below.
     */
    private fun acceptPromo() {
        showProgress()
        TokenStorage.refreshInForeground(AnalyticsEvent.UserSessionRefreshTrace.RefreshSource.Promo.key)
    }

    private fun subscribeToPromoPushes() {
        APIHelper.subscribeToPromoPushes(object : APICallbackEU<APIResponseEU>() {

            override fun onSuccess(apiResponse: APIResponseEU) {
                startTimer()
                dismiss()
            }

            // Errors are shown only while the fragment is attached. The success path dismisses
            // without that check.
            override fun onFailure(error: APIErrorEU) {
                if (isAttached) {
                    startTimer()
                    handleApiError(error)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * The activity's finishListener is read before super.onStart() and put back after it, so
     * whatever the base class does there leaves it unchanged.
     */
    override fun onStart() {
        val listener = parentActivity?.finishListener
        super.onStart()
        parentActivity?.finishListener = listener
    }

    private fun openPrivacyPolicy() {
        val browseIntent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://postal-service.example/uploads/misc/doc/Privacy_policy.pdf")
        )
        try {
            startActivity(browseIntent)
        } catch (e: SecurityException) {
            ErrorLogger.log(e)
            // A SecurityException is logged and also posted on the event bus. Any other failure to
            // open the document is only logged.
            EventBus2.getDefault().post(ErrorEvent(e, 3))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * The refresh event and the auth-complete event both start the same subscription call, so each
     * event that arrives makes one request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TokenRefreshEvent) {
        subscribeToPromoPushes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AuthCompleteEvent) {
        subscribeToPromoPushes()
    }
}
