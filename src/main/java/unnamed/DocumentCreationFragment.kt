package unnamed

import android.app.Dialog
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIResponse
import ua.selnezo.data.DonateData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DocumentCreationFragment : Fragment() {

    /**
     * Both view models are scoped to the parent fragment, so sibling fragments share the same
     * instances.
     */
    val viewModel: DocumentViewModel2 by viewModels(ownerProducer = { requireParentFragment() })
    private val orderViewModel: OrderViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val halfRatio: Float by lazy { 0.5f }
    private val defaultValue: Int by lazy { AppConstants.DEFAULT_VALUE }

    private fun observeNextStep(documentViewModel: DocumentViewModel2, nextStepReady: LiveData<Boolean>) {
        // Proceeds only on the SECOND screen state with a true value; a null value counts as not
        // ready.
        nextStepReady.observe(viewLifecycleOwner) { isReady ->
            if (documentViewModel.getScreenState().value == DocumentViewModel2.ScreenState.SECOND &&
                isReady == true
            ) {
                proceedToNextStep()
            }
        }
    }

    /**
     * Disabling the clicked view first blocks repeat taps while the dialog closes.
     */
    private fun dismissAndReset(dialog: Dialog): (View) -> Unit = {
        it.isEnabled = false
        dialog.dismiss()
        setActiveDialog(null)
        resetState()
    }

    /**
     * Same steps as dismissAndReset, but the screen is closed instead of reset.
     */
    private fun dismissAndClose(dialog: Dialog): (View) -> Unit = {
        it.isEnabled = false
        dialog.dismiss()
        setActiveDialog(null)
        closeScreen(true)
    }

    // Opens the link from the response, or the donation's own link when none is returned.
    private fun createDonateCallback(customTabsIntent: CustomTabsIntent, donateData: DonateData): APICallback<APIResponse> =
        object : APICallback<APIResponse>() {
            override fun onFailure(error: APIError) {
                context?.let { context ->
                    customTabsIntent.launchUrl(context, Uri.parse(donateData.url))
                }
            }

            override fun onSuccess(apiResponse: APIResponse) {
                // Nothing launches once the fragment is detached, since context is null then.
                context?.let { context ->
                    val type = object : TypeToken<ArrayList<ApiModels.DonateLink>>() {}.type
                    val list: List<ApiModels.DonateLink>? = Gson().fromJson(apiResponse.data, type)
                    // Falls back to donateData.url when the list is null, empty, or its first url
                    // is empty.
                    if (list != null && list.isNotEmpty() && !TextUtils.isEmpty(list[0].url)) {
                        customTabsIntent.launchUrl(context, Uri.parse(list[0].url))
                    } else {
                        customTabsIntent.launchUrl(context, Uri.parse(donateData.url))
                    }
                }
            }
        }
}
