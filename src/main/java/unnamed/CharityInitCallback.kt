package unnamed

import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIResponse
import ua.selnezo.data.DonateData

/**
 * The initCharity answer: opens the link it returns, or the donation's own link when it returns
 * none or fails. Nothing opens once the fragment is detached.
 */
class CharityInitCallback(
    private val fragment: Fragment,
    private val customTabsIntent: CustomTabsIntent,
    private val donateData: DonateData
) : APICallback<APIResponse>() {

    override fun onFailure(error: APIError?) {
        fragment.context?.let { customTabsIntent.launchUrl(it, Uri.parse(donateData.url)) }
    }

    override fun onSuccess(apiResponse: APIResponse?) {
        val context = fragment.context ?: return
        val type = object : TypeToken<ArrayList<ApiModels.DonateLink>>() {}.type
        val list: List<ApiModels.DonateLink>? = apiResponse?.data?.let { Gson().fromJson<List<ApiModels.DonateLink>>(it, type) }
        val url = list?.firstOrNull()?.url
        customTabsIntent.launchUrl(context, Uri.parse(if (!TextUtils.isEmpty(url)) url else donateData.url))
    }
}
