/*
 * Shows the archived status documents from Realm in a paged, swipeable list. onCreateView takes
 * the results from the activity-scoped ArchiveViewModel and wraps them in a
 * TrackingDocumentsAdapter. While a swipe menu is open, the adapter's swipe listener puts a
 * delete-all action on the toolbar's right button. onViewCreated sets up the RecyclerView, starts
 * observing the view model's (page, lastPage) state and calls reset. Each page that arrives is
 * appended to the adapter, and a scroll listener asks for the next page near the end.
 * mParentToolbar must be set, by setToolBar or from the activity, before a swipe menu opens and
 * before onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tubb.smrv.SwipeMenuLayout
import io.realm.RealmResults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.R
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.adapter.LinearLayoutManagerWorkaround
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.view.np.NPToolBar

class ArchiveListFragment : BaseFragment(), DocumentsAdapter3.DocumentsAdapterCallback, BackPressHandler {
    private lateinit var _binding: SwipeListBinding
    private val binding get() = _binding
    private lateinit var mArchiveListAdapter: TrackingDocumentsAdapter
    private lateinit var mArchivedDocumentsRealmResults: RealmResults<StatusDocuments>
    private lateinit var mParentToolbar: NPToolBar
    /**
     * Counted from the last visible position. For example, with 40 items and item 32 visible, 40
     * <= 32 + 8, so the next page is requested.
     */
    private val prefetchDistance = 8 // Pre-fetch next page when 8 items left to scroll
    /**
     * Holds what loadNextPage returned and blocks repeat requests; it is cleared again when the
     * next non-zero page state arrives.
     */
    private var loadingMore = false
    private val viewModel: ArchiveViewModel by activityViewModels()
    /**
     * Tied to the current view's RecyclerView, so onDestroyView clears it and a new view gets its
     * own listener.
     */
    private var scrollListenerAttached = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SwipeListBinding.inflate(inflater, container, false)

        // Get archived documents from Realm
        mArchivedDocumentsRealmResults = viewModel.getArchivedDocuments()

        // Initialize the adapter with the Realm results
        mArchiveListAdapter =
            TrackingDocumentsAdapter(
                requireActivity() as NovaPoshtaActivity,
                mArchivedDocumentsRealmResults
            ).apply {
                setArchiveActionListener(
                    this@ArchiveListFragment
                )
                setSwipeListener(object : SwipeListener {
                    override fun onMenuOpening(swipeMenuLayout: SwipeMenuLayout) {
                    }

                    override fun onMenuClosing(swipeMenuLayout: SwipeMenuLayout) {
                    }

                    // While a row's menu is open, the toolbar's right button becomes "delete all",
                    // which archives everything archivable.
                    override fun onMenuOpened(swipeMenuLayout: SwipeMenuLayout) {
                        val buttonText: String =
                            mParentToolbar.getResources().getString(R.string.delete_all)
                        mParentToolbar.setRightButtonText(buttonText, View.OnClickListener {
                            clearArchive()
                        })
                    }

                    override fun onMenuClosed(swipeMenuLayout: SwipeMenuLayout) {
                        mParentToolbar.setRightButtonText(null, null)
                    }
                })
            }
        // If there is no parent activity, or it has no main_actionbar, mParentToolbar keeps
        // whatever setToolBar assigned.
        var activity = parentActivity2
        if (activity != null) {
            // Phone screens hold no main action bar: the toolbar set by setToolBar stays.
            activity.findViewById<NPToolBar>(R.id.main_actionbar)?.let { mParentToolbar = it }
        }


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view inflates a new RecyclerView, so both flags must be reset or the adapter and
        // scroll listener would never be attached to it.
        adapterAttached = false
        scrollListenerAttached = false
        // Removes the delete-all button so it cannot act on a list that is gone.
        mParentToolbar.setRightButtonText(null, null)

        // Posted with true when the view goes away; onResume posts false.
        EventBus2.getDefault().post(ArchiveTrackingEvent(true))

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(updateArchiveDocumentTracking: ValueHolder4?) {
        Logger3.debugMessage("UpdateArchiveDocumentTrackingEvent")
        // Any such event restarts paging from scratch through reset.
        reloadDocuments()
    }

    override fun onResume() {
        super.onResume()
        // Registers this fragment as the back handler each time it returns to the foreground.
        parentActivity2?.setBackPressHandler(this)
        EventBus2.getDefault().post(ArchiveTrackingEvent(false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the RecyclerView with a layout manager
        setupRecyclerView(savedInstanceState)

        reloadDocuments()
    }

    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(-1)
            layoutManager = LinearLayoutManagerWorkaround(requireContext())
            itemAnimator = DefaultItemAnimator()

            // Attach adapter first time
            if (!adapterAttached) {
                adapterAttached = true
                // Skips the assignment if some adapter is already set on this RecyclerView.
                if (adapter == null) adapter = mArchiveListAdapter
            }
        }

        observeArchiveData()
    }

    private var adapterAttached = false

    /** Triggered by SwipeRefreshLayout */
    private fun onRefreshRequested() {
        if (viewModel.isNotLoading) {
            binding.container.visibility = View.VISIBLE
            viewModel.reset()
            // The spinner is turned on here so that the next page state turns it off.
            binding.refreshLayout.isRefreshing = true
        }
    }

    private fun reloadDocuments() {
        viewModel.reset()
    }

    private fun observeArchiveData() {
        // page 0 means paging was reset and the first page has not arrived yet.
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { (page, lastPage) ->
            if (page == 0) {
                binding.container.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                return@observe
            }
            loadingMore = false
            val refreshing = binding.refreshLayout.isRefreshing
            if (refreshing) {
                binding.refreshLayout.isRefreshing = false
            }

            binding.container.visibility = View.GONE
            binding.progressBar.visibility = View.GONE

            // How many items to append to the adapter
            val itemsCountAddedToList = if (lastPage) {
                // On the last page, the count is whatever remains after the earlier full pages.
                // For example, 45 results with a page size of 20 on page 3 gives 45 - 40 = 5.
                mArchivedDocumentsRealmResults.size - (viewModel.getPageSize() * (page - 1))
            } else {
                viewModel.getPageSize()
            }

            // Only an empty first page that is also the last page shows the empty text; any other
            // page is appended.
            if (page == 1 && lastPage && itemsCountAddedToList == 0) {
                // Empty view
                binding.emptyText.visibility = View.VISIBLE
                return@observe
            } else {
                binding.emptyText.visibility = View.GONE
                // Append items to the adapter
                mArchiveListAdapter.appendPage(page, viewModel.getPageSize(), itemsCountAddedToList)
            }

            // If this is the first page and more pages follow, attach the scroll listener once
            if (page == 1 && !lastPage && !scrollListenerAttached) {
                scrollListenerAttached = true
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val layoutManager =
                            recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val totalItemCount = layoutManager.itemCount
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                        if (!loadingMore && totalItemCount <= (lastVisibleItem + prefetchDistance)) {
                            loadingMore = viewModel.loadNextPage()
                        }
                    }
                })
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ArchiveChangedEvent?) {
        // This only shows the empty text; it never hides it when items remain.
        if (mArchivedDocumentsRealmResults.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
        }
        onDocumentsUpdated()
    }

    private fun onDocumentsUpdated() {
    }

    fun clearArchive() {
        // Clears the toolbar button afterwards, because the swipe menu it belonged to no longer
        // applies.
        mArchiveListAdapter.archiveAllArchivable()
        mParentToolbar.setRightButtonText(null, null)
    }

    override fun onBackPressed() {
        // Back presses go to the toolbar's left button, whatever it is wired to do.
        mParentToolbar.clickLeftButton()
    }

    fun setToolBar(toolBar: NPToolBar) {
        mParentToolbar = toolBar
    }

    override fun beforeChange() {
        // Any open swipe menu is closed both before and after an adapter change, so no row is left
        // half-open over changed data.
        binding.recyclerView.closeOpenedItems()
    }

    override fun afterChange() {
        binding.recyclerView.closeOpenedItems()
    }
}
