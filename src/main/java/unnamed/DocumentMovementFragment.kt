/*
 * Shows the movement events of one document as a list. On resume it reads the document number from
 * the arguments and looks up a stored status document for its status code and service type. It
 * then loads the movement from the API, unless a load finished less than three minutes ago. The
 * passed, now and future events are flattened into one shared list that the adapter is given, and
 * backgrounds, scroll position and sort header are then redrawn together. A lock drops overlapping
 * loads, so every callback path must release it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.databinding.DataBindingUtil
import io.realm.Sort
import java.util.concurrent.TimeUnit
import ua.selnezo.R
import ua.selnezo.adapter.LinearLayoutManagerWorkaround
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.data.EWMovement
import ua.selnezo.data.EventForView
import ua.selnezo.data.Type
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.view.np.NPToolBar

class DocumentMovementFragment : BaseFragment() {

    private lateinit var binding: FragmentRouteDetailsBinding2
    /**
     * Stays empty until onResume reads it from the arguments; onResume closes the screen before
     * anything can load with an empty number.
     */
    private var docNumber: String = ""

    /**
     * Changed in place (clear, addAll, reverse), with a matching notify call to the adapter after
     * each change, so RouteEventsAdapter keeps being given this one list object.
     */
    private val events = ArrayList<EventForView>()

    /**
     * tryAcquire and release are always called inside synchronized on this object; a load that
     * finds it held is dropped, not queued.
     */
    private val loadLock = BackgroundLock()
    /**
     * Zero until the first load that yields a movement. Zero makes refreshIfStale load, and makes
     * onSuccess apply the stored sort preference.
     */
    private var lastLoadTime: Long = 0
    /**
     * 3 minutes, which is 180000 ms.
     */
    private val refreshInterval = TimeUnit.MINUTES.toMillis(3)

    /**
     * True while events keep the order built from the response (passed, now, future); each toggle
     * reverses the list and flips this flag.
     */
    private var descending = true

    private fun setupToolbar() {
        if (!isAttached()) return

        activity?.findViewById<NPToolBar>(R.id.toolbar_selnezo_main)?.setTitleAndBack(
            parentActivity, AppConfigHolder.getConfigString("route_details_link", "route_details_link_name", ""), true
        )
        activity?.findViewById<NPToolBar>(R.id.toolbar_selnezo_main)?.setBackButton(requireActivity())
    }

    /**
     * When descending, each event takes the type of the next event as its background. Otherwise
     * each event uses its own type. The last event always gets EMPTY. Example: [PASSED, NOW,
     * FUTURE] descending gives backgrounds NOW, FUTURE, EMPTY; the reversed [FUTURE, NOW, PASSED]
     * gives FUTURE, NOW, EMPTY.
     */
    private fun updateEventBackgrounds() {
        if (descending) {
            var last: EventForView? = null
            for (event in events) {
                if (last != null) {
                    last.bgType = event.type
                }
                last = event
            }
        } else {
            for (event in events) {
                event.bgType = event.type
            }
        }

        // last() throws on an empty list; the catch covers that case.
        try {
            events.last().bgType = Type.EMPTY
        } catch (e: Throwable) {
            e.nonNullThrowable()
        }
    }

    private fun updateOrderTitle() {
        if (descending) {
            binding.sortHeader.setOrderTitle(Sort.DESCENDING)
        } else {
            binding.sortHeader.setOrderTitle(Sort.ASCENDING)
        }
    }

    private fun scrollToNow() {
        // Both branches pick the same event: the last NOW in response order becomes the first NOW
        // once the list is reversed. With no NOW event there is no scroll.
        val now = if (descending) {
            events.findLast { it.type == Type.NOW }
        } else {
            events.find { it.type == Type.NOW }
        }
        if (now != null) {
            binding.recyclerView.smoothScrollToPosition(events.indexOf(now))
        }
    }

    /**
     * Both are set once in onResume from the stored document. statusCode stays null when the
     * stored code is not an integer, and it is copied into every event built from a response.
     */
    private var statusCode: Int? = null
    private var documents: StatusDocuments? = null

    private fun addAdBannerFragment() {
        val transaction = childFragmentManager.beginTransaction()
        val fragment = AdsBannerFragment.newInstance(CampaignType.ROUTE_DETAILS)
        transaction.replace(R.id.ad_banner, fragment, "ad_banner_fragment")
        // commitNow applies the replace at once; replace with a tag keeps only one banner in the
        // container when the view is recreated.
        transaction.commitNow()
    }

    /* - - - - - - - - - - Listeners - - - - - - - - - - */

    private fun onSortClicked(view: View?) {
        // Only a user tap asks for the accessibility announcement; the automatic toggle after the
        // first load does not.
        toggleSortOrder(true)
    }

    private fun onBackClicked(view: View?) {
        binding.errorView.visibility = View.GONE
        parentActivity?.onBackPressed()
    }

    private fun onRetryClicked(view: View?) {
        binding.errorView.visibility = View.GONE
        // Reads the number from the arguments again rather than using docNumber.
        arguments?.getString("DocNumber")?.let {
            loadDocument(it)
        }
    }

    private fun onRefreshRequested() {
        binding.swipeRefresh.isRefreshing = true
        // The spinner is set first; refreshIfStale turns it off right away when the data is fresh
        // and events exist, and otherwise the load's callbacks turn it off.
        refreshIfStale()
    }

    /* - - - - - - - - - - Methods - - - - - - - - - - */

    private fun loadDocument(documentNumber: String?) {
        if (documentNumber == null) {
            return
        }

        // The check and the acquire run under one monitor, so two callers cannot both get through.
        // A call that loses returns without touching the spinner.
        synchronized(loadLock) {
            if (!loadLock.tryAcquire()) {
                return
            }
        }

        binding.swipeRefresh.isRefreshing = true

        APIHelper.getDocumentsEWMovement(object : APICallback<APIResponse>() {

            override fun onFailure(error: APIError) {
                // Released before the attachment check, so a failure after the view is gone still
                // frees the lock.
                synchronized(loadLock) {
                    loadLock.release()
                }

                if (!isAttached()) return

                binding.swipeRefresh.isRefreshing = false
                binding.errorView.visibility = View.VISIBLE
            }

            override fun onSuccess(apiResponse: APIResponse) {
                if (!isAttached()) {
                    // The detached path releases the lock itself because it returns before the
                    // release at the end.
                    synchronized(loadLock) {
                        loadLock.release()
                    }
                    return
                }

                binding.swipeRefresh.isRefreshing = false

                // Proceeds only for a successful response whose first data element exists and
                // is a JSON object. Otherwise only the spinner is stopped.
                if (apiResponse.success && apiResponse.data.size() != 0 && apiResponse.data.get(0) != null && apiResponse.data.get(
                        0
                    )
                        .isJsonObject()
                ) {
                    // Parses the "movement" object of the first data element with the nullable
                    // EWMovement token, so an absent movement gives null rather than an exception.
                    val movement = GsonUtils.fromJsonElement<EWMovement>(
                        apiResponse.data.get(0).asJsonObject.getAsJsonObject("movement"), EWMovementTypeToken().type
                    )

                    // Nothing new to show: cached events are kept, or with none the screen is left.
                    if (movement == null) {
                        if (events.isEmpty()) {
                            parentActivity?.onBackPressed()
                        }
                        synchronized(loadLock) {
                            loadLock.release()
                        }
                        return
                    }

                    // Events are built in response order: all passed, then now, then future. Each
                    // event gets the document's statusCode.
                    val eventsForView = ArrayList<EventForView>().apply {
                        movement!!.passed?.forEach {
                            this.add(
                                element = EventForView(
                                    description = it.description,
                                    date = it.time,
                                    type = Type.PASSED,
                                    statusCode = statusCode
                                )
                            )
                        }
                        movement.now?.forEach {
                            this.add(
                                element = EventForView(
                                    description = it.description,
                                    date = it.time,
                                    type = Type.NOW,
                                    statusCode = statusCode
                                )
                            )
                        }
                        // Computed before the future events are added, from the response itself.
                        val isFutureEmpty = movement.future.isNullOrEmpty()
                        movement.future?.forEach {
                            this.add(
                                element = EventForView(
                                    description = it.description,
                                    date = it.time,
                                    type = Type.FUTURE,
                                    statusCode = statusCode
                                )
                            )
                        }

                        if (!isFutureEmpty) {
                            if (RemoteFeatures.isFutureTimeHidingEnabled()) {
                                documents?.let { doc ->
                                    first().let {
                                        // first() is the whole list's first entry, so it is FUTURE
                                        // only when the response had no passed or now events.
                                        // Example: an empty passed and now list with two future
                                        // events and service type "DoorsDoors" hides the time of
                                        // the first future event only.
                                        if (it.type == Type.FUTURE) {
                                            if ((doc.serviceType == "WarehouseDoors") || (doc.serviceType == "DoorsDoors")) {
                                                it.doShowTime = false
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // Taken before clear so the removal notify covers the old count. Example: 5
                    // old and 7 new events give removed(0, 5) and then inserted(0, 7).
                    val previousSize = events.size
                    if (events.isNotEmpty()) {
                        events.clear()
                    }

                    // If has adapter
                    binding.recyclerView.adapter?.let {
                        // Prepare
                        it.notifyItemRangeRemoved(0, previousSize)
                        events.addAll(eventsForView)
                        it.notifyItemRangeInserted(0, eventsForView.size)
                    } ?: run {
                        // Or set adapter
                        events.addAll(eventsForView)
                        // Without a parent activity no adapter is set and the screen navigates
                        // back; the layout manager below is still assigned.
                        if (parentActivity != null) {
                            binding.recyclerView.adapter = RouteEventsAdapter(parentActivity!!, events)
                        } else {
                            navigateBack()
                        }
                        binding.recyclerView.layoutManager = LinearLayoutManagerWorkaround(requireContext())
                    }

                    // A new response always arrives in response order. On the first load the
                    // stored preference decides whether to flip it. Later loads reverse it only
                    // when ascending is the current choice.
                    if (lastLoadTime == 0L) {
                        // If first time entered the screen than
                        // Check if sort order needs to be modified
                        if (AppPreferences2.isEwMovementsSortWay() != descending) {
                            // toggleSortOrder reverses the list, redraws and saves the preference,
                            // so refreshViews is not needed here.
                            toggleSortOrder(false)
                        } else {
                            refreshViews()
                        }
                    } else {
                        // If sort order requested manually
                        // than use manually selected order
                        if (!descending) {
                            events.reverse()
                            binding.recyclerView.adapter?.notifyItemRangeChanged(0, events.size)
                        }
                        refreshViews()
                    }

                    // Set only after a parsed movement was shown. Failures, detached callbacks and
                    // a null movement leave it unchanged, so the next resume or refresh loads
                    // again.
                    lastLoadTime = System.currentTimeMillis()
                }

                // Also reached when the response fails the success check, so the lock is freed on
                // that path too.
                synchronized(loadLock) {
                    loadLock.release()
                }
            }
        }, documentNumber)
    }

    private fun toggleSortOrder(isAnnounce: Boolean) {
        // It does nothing with no events or no adapter, so neither the order nor the saved
        // preference changes in that case.
        if (events.isEmpty()) return

        binding.recyclerView.adapter?.let { adapter ->
            if (isAnnounce) {
                val event = AccessibilityEvent.obtain()
                // Указываем, что это событие сообщения однотипное нотифая
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                // Добавляем текст, который будет произнесен
                event.text.add(requireContext().getString(R.string.accessibility_order_changed))
                // Получаем экземпляр менеджера доступности и отправляем событие
                val manager =
                    requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // The announcement is sent only when accessibility is enabled.
                if (manager.isEnabled) {
                    manager.sendAccessibilityEvent(event)
                }
            }

            descending = !descending
            events.reverse()
            // Every row changes position after a reverse, so the whole range is marked changed.
            adapter.notifyItemRangeChanged(0, events.size)
            refreshViews()

            // Saved after each toggle; the next first load compares against this value.
            AppPreferences2.setEwMovementsSortWay(descending)
        }
    }

    private fun refreshIfStale() {
        // Example: after a load at time T, a resume at T plus 2 minutes only redraws existing
        // events, while one at T plus 4 minutes loads again.
        if (
            lastLoadTime == 0L || (System.currentTimeMillis() - lastLoadTime) > refreshInterval
        ) {
            // Load data if first time or over 3 minutes passed
            loadDocument(docNumber)
        } else if (events.isNotEmpty()) {
            // Hide refresh spinner if data will be still displayed
            binding.swipeRefresh.isRefreshing = false
            refreshViews()
        }
    }

    /**
     * Backgrounds and the NOW lookup depend on the current list order, so this must run after any
     * reverse.
     */
    fun refreshViews() {
        updateEventBackgrounds()
        scrollToNow()
        updateOrderTitle()
    }

    /* - - - - - - - - - - Lifecycle - - - - - - - - - - */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_ew_movement, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // docNumber is resolved from arguments once. Later resumes skip this block. An empty
        // number closes the screen.
        if (docNumber.isEmpty()) {
            // Runs only while docNumber is empty, so the arguments and the database are read once
            // per fragment instance.
            docNumber = arguments?.getString("DocNumber") ?: ""
            if (docNumber.isEmpty()) {
                parentActivity?.onBackPressed()
                return
            } else {
                documents = DBHelper.findStatusDocumentByNumber(realm, docNumber)
                statusCode = documents?.statusCode?.toIntOrNull()
            }
        }

        binding.docNumberText.text = docNumber
        // Listeners are attached on each resume and replace the previous ones.
        binding.sortButton.setOnClickListener { view ->
            onSortClicked(view)
        }
        // When the view is recreated but this instance still holds events, the new RecyclerView
        // gets an adapter over the kept list before any reload.
        if (events.isNotEmpty() && binding.recyclerView.adapter == null && parentActivity != null) {
            binding.recyclerView.adapter = RouteEventsAdapter(parentActivity!!, events)
            binding.recyclerView.layoutManager = LinearLayoutManagerWorkaround(requireContext())
        }

        // It runs last, so the number, the listeners and any restored adapter are in place before
        // a load starts.
        refreshIfStale()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The banner is added as a child fragment each time the view is created.
        addAdBannerFragment()

        binding.backButton.setOnClickListener { view ->
            onBackClicked(view)
        }

        binding.retryButton.setOnClickListener { view ->
            onRetryClicked(view)
        }

        // Pull-to-refresh goes through the same three-minute check, so it may redraw instead of
        // loading.
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshRequested()
        }
    }
}
