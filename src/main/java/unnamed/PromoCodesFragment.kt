/*
 * Displays promo codes in a list, taking them from a JSON string passed under EXTRA_PROMO_CODES in
 * the arguments or, when that is absent, from an API request. Both sources are parsed into
 * PromoCodeItem lists with the same Gson type token and handed to showPromoCodes, which rebuilds
 * the adapter contents in grouped order. The binding created in onCreateView is used by
 * onViewCreated and by the API callbacks, so those must run only after inflation. Pull-to-refresh
 * reuses the fetch path but is throttled by lastRefreshTime, which each fetch resets.
 */
package unnamed


import ua.selnezo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.selnezo.adapter.LinearLayoutManagerWorkaround
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.view.np.NPToolBar
import com.google.gson.reflect.TypeToken

class PromoCodesFragment : BaseFragment() {
    private lateinit var binding: FragmentPromoCodesBinding

    /**
     * A single adapter instance is kept across refreshes; showPromoCodes clears and refills it
     * rather than replacing it.
     */
    private var adapter = PromoAdapter(false)

    /**
     * This starts at construction time, so a swipe within five minutes of creating the fragment is
     * cancelled even if no fetch has run yet.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()

    /**
     * Determines if the layout needs to be refreshed based on the time interval.
     *
     * @return `true` if more than five minutes passed since the last refresh, otherwise `false`.
     */
    private fun isRefreshStale(): Boolean =
        System.currentTimeMillis() - lastRefreshTime > 300000L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentPromoCodesBinding>(
            inflater, R.layout.activity_promocodes, container, false
        ).apply {
            applyTabletPadding(swipeRefresh)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<NPToolBar>(R.id.promo_header)!!
            .setTitleAndBack(parentActivity, ResourceStrings.getString(R.string.promotions_title), true)

        with(binding.list) {
            layoutManager = LinearLayoutManagerWorkaround(this@PromoCodesFragment.context)
            adapter = this@PromoCodesFragment.adapter
        }

        // Promo codes passed in the arguments skip the network request, and lastRefreshTime then
        // stays at construction time.
        if (arguments?.getString(EXTRA_PROMO_CODES) != null) {
            val list =
                GsonUtils.apiGson.fromJson<List<PromoCodeItem>?>(
                    arguments?.getString(EXTRA_PROMO_CODES),
                    object : TypeToken<ArrayList<PromoCodeItem>>() {}.type
                )
            showPromoCodes(list!!)
        } else {
            fetchPromoCodes()
        }

        // Set up the SwipeRefreshLayout listener
        with(binding.swipeRefresh) {
            setOnRefreshListener {
                onRefreshTriggered(this)
            }
        }
    }

    private fun fetchPromoCodes() {
        showProgress() // Ensure loading indicator is shown
        // The time is stamped before the request returns, so further swipes are ignored for five
        // minutes whether the request succeeds or fails.
        lastRefreshTime = System.currentTimeMillis()

        APIHelper.getPromocodes(object : APICallback<APIResponse>() {
            override fun onFailure(error: APIError) {
                // Both callbacks stop the swipe spinner and hide the progress bar, so either
                // outcome ends the loading state.
                binding.swipeRefresh.isRefreshing = false
                binding.progressBar.visibility = View.GONE
                handleApiError(error)
            }

            override fun onSuccess(apiResponse: APIResponse) {
                binding.swipeRefresh.isRefreshing = false
                val list: List<PromoCodeItem>? = GsonUtils.apiGson.fromJson(
                    apiResponse.data,
                    object : TypeToken<ArrayList<PromoCodeItem>>() {}.type
                )
                showPromoCodes(list!!)
                binding.progressBar.visibility = View.GONE
            }
        })
    }

    private fun onRefreshTriggered(swipeRefresh: SwipeRefreshLayout) {
        // Example: with a fetch at minute 0, a swipe at minute 4 ends here, while a swipe at
        // minute 6 goes on to fetch.
        if (!isRefreshStale()) {
            swipeRefresh.isRefreshing = false // Cancel refreshing if not stale
            return
        }

        if (swipeRefresh.isRefreshing) {
            // The layout reports refreshing when it invokes the listener; a fetch already running is blocked by the stale check above
            binding.progressBar.visibility = View.VISIBLE
            fetchPromoCodes()
            swipeRefresh.isRefreshing = true // Show refreshing animation
        }
    }

    private fun createHeaderItem(): PromoCodeItem {
        val headerItem = PromoCodeItem()
        headerItem.viewType = 2048
        return headerItem
    }

    private fun createFooterItem(): PromoCodeItem {
        val footerItem = PromoCodeItem()
        footerItem.viewType = 3072
        return footerItem
    }

    /**
     * Example: input view types [1, 0, 1, 5] become [2048, 0, 3072, 1, 1]. Items of other types
     * are dropped, and a group with no items gets no marker row.
     */
    fun showPromoCodes(promoCodes: List<PromoCodeItem>) {
        // Clearing first makes each call replace the list instead of appending to it.
        adapter.clearItems()

        val elements = ArrayList<PromoCodeItem>()
        // Items of type 0 go under the first header
        val privatePromos = promoCodes
            .filter { p: PromoCodeItem -> p.viewType == 0 }

        if (!privatePromos.isEmpty()) {
            elements.add(createHeaderItem())
            elements.addAll(privatePromos)
        }
        // Items of type 1 go under the second header
        val publicPromos = promoCodes
            .filter { p: PromoCodeItem -> p.viewType == 1 }

        if (!publicPromos.isEmpty()) {
            elements.add(createFooterItem())
            elements.addAll(publicPromos)
        }
        adapter.addItems(elements)
    }

    companion object {
        const val EXTRA_PROMO_CODES = "PromoCodes"
    }
}
