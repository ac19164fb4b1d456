/*
 * Shows a searchable, paged list of InternetDocument records read from Realm, and opens a details
 * screen when an item is tapped. Typing in the search view calls the view model's search, and
 * scrolling near the end of the list calls loadNextPage. Both rerun SearchTask for a page number,
 * and the task posts one page into resultsData. The fragment observes that page and passes it to
 * appendResults, which replaces or extends accumulatedData; that list drives the adapter and the
 * empty text. loadingData drives the progress bar and also blocks further page loads while a query
 * runs.
 */
package unnamed


import ua.selnezo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.activity.BaseActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.InternetDocument

class InternetDocumentsFragment : BaseFragment() {

    private val viewModelDelegate = viewModels<InternetDocumentsViewModel>()
    private val viewModel: InternetDocumentsViewModel
        get() = viewModelDelegate.value

    private lateinit var binding: FragmentSearchBinding
    private lateinit var rvAdapter: InternetDocumentAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parcels_content, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        with(viewModel) {
            accumulatedData.observe(viewLifecycleOwner) {
                binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                rvAdapter.submitList(it)
            }
            loadingData.observe(viewLifecycleOwner) {
                binding.progress.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupViews() {

        rvAdapter = InternetDocumentAdapter {
            (requireActivity() as BaseActivity).showFragment(
                DocumentDetailsFragment().apply {
                    arguments = bundleOf(
                        "type" to "internetDoc",
                        "id" to it
                    )
                }
            )
        }
        binding.recyclerView.apply {
            adapter = rvAdapter
            addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    R.drawable.ic_divider_drawable,
                    16,
                    0.5f
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // This fires on every scroll event once the last fully visible row is within
                    // 10 of the end, for example position 10 of 20 items, so loadNextPage's own
                    // checks must stop repeat loads.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount - 10) {
                        viewModel.loadNextPage()
                    }
                }
            })
        }

        with(binding.searchView) {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener,
                android.widget.SearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null text is searched as an empty query.
                    viewModel.search(newText ?: "")
                    // Returning false leaves the SearchView's default handling in place.
                    return false
                }

                override fun onQueryTextSubmit(query: String?) = false
            })
            findViewById<TextView>(R.id.search_src_text)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.primary900)
            )
        }

        // Results reach accumulatedData only through this observer, so each posted page is
        // appended on the main thread, where LiveData observers run.
        viewModel.resultsData.observe(viewLifecycleOwner) {
            viewModel.appendResults()
        }
    }

    class InternetDocumentsViewModel : ViewModel() {

        @Volatile
        private var searchText: String? = null

        @Volatile
        private var page = 0
        @Volatile
        private var lastPage = false

        /**
         * Carries one page from SearchTask and is set back to null once that page is appended.
         */
        val resultsData = MutableLiveData<List<InternetDocument>>()
        val loadingData = MutableLiveData(false)
        val accumulatedData = MutableLiveData<List<InternetDocument>>()

        private val searchTask = SearchTask()

        init {
            search()
        }

        fun search(query: String = "") {
            // The comparison is against the stored processed form, so a query short-circuits only
            // when it already equals that form.
            if (query == searchText) return

            // For example, "ab 12" becomes "AB12"; trim then only removes other leading or
            // trailing whitespace.
            val processedQuery = query
                .replace(" ", "")
                .uppercase()
                .trim()

            loadingData.value = true

            // Cancels any task in flight before starting over at page 0.
            searchTask.apply {
                cancel()
                page = 0
                execute(processedQuery)
            }
        }

        fun loadNextPage() {
            // The page advances only when the pages so far are full and more remain. At page 1
            // with 20 items, it goes to 2.
            if ((accumulatedData.value?.size ?: 0) >= (page + 1) * PAGE_SIZE && !lastPage && loadingData.value != true) {
                page++
                loadingData.value = true
                searchTask.apply {
                    cancel()
                    execute(searchText ?: "")
                }
            }
        }

        fun appendResults() {
            resultsData.value?.let {
                // Page 0 starts a new result set, so the list is replaced instead of extended.
                if (page == 0) {
                    accumulatedData.value = it
                } else {
                    accumulatedData.value = buildList {
                        addAll(accumulatedData.value ?: listOf())
                        addAll(it)
                    }
                }
                // Clearing keeps the same page from being appended twice: the observer fires again
                // with null, and let skips it.
                resultsData.value = null
            }
        }

        fun setLastPage(value: Boolean) {
            lastPage = value
        }

        private inner class SearchTask : BackgroundTask() {

            override fun run() {
                with(DBHelper.getRealmInstance()) {
                    val realmResults = where(InternetDocument::class.java)
                        .contains("number", (getArgument() as String?))
                        .findAll()

                    if (realmResults.isValid) {
                        // Recorded only once the query has produced valid results, which is what
                        // loadNextPage later reuses.
                        searchText = (getArgument() as String?)

                        // With 25 matches, page 2 gives start 20 and end 25 and marks the last
                        // page. Page 3 gives start 30 with end clamped to 25, so an empty list is
                        // posted.
                        val startIndex = page * PAGE_SIZE
                        val endIndex = (startIndex + PAGE_SIZE).coerceAtMost(realmResults.size)

                        setLastPage(endIndex >= realmResults.size)

                        if (startIndex < endIndex) {
                            // copyFromRealm detaches the objects, keeping them usable after the
                            // Realm instance is closed below.
                            resultsData.postValue(copyFromRealm(realmResults.subList(startIndex, endIndex)))
                        } else {
                            resultsData.postValue(listOf())
                        }
                    } else {
                        resultsData.postValue(listOf())
                    }

                    // Cleared after every run, valid or not, which lets loadNextPage proceed
                    // again.
                    loadingData.postValue(false)

                    DBHelper.closeRealmInstance(this)
                }
            }
        }
    }

    companion object {
        /**
         * Page size used both for slicing the Realm results and for the full-page check in
         * loadNextPage.
         */
        private const val PAGE_SIZE = 10
    }
}
