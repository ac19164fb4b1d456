/*
 * Shows a searchable, paged list of StatusDocuments whose number contains the typed text. Each
 * text change goes to SearchViewModel.search, which cancels SearchRunnable, resets page to 0 and
 * reruns it. The runnable queries Realm, posts one slice of at most 10 items to allResults and
 * clears loading. The fragment's allResults observer calls mergeResults, which replaces or extends
 * pagedResults, and that list feeds the adapter and the empty label. Scrolling near the end calls
 * loadNextPage, which advances page and reruns the stored query.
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
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.realm.Case
import ua.selnezo.activity.BaseActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.StatusDocuments

class SearchFragment : BaseFragment() {

    companion object

    private lateinit var binding: FragmentSearchBinding
    private lateinit var rvAdapter: StatusDocumentAdapter
    private val searchViewModel: SearchViewModel by viewModels()

    private fun setupViews() {
        rvAdapter = StatusDocumentAdapter {
            (requireActivity() as BaseActivity).showFragment(
                DocumentDetailsFragment().apply {
                    // The clicked item's id, with type "parcel", goes to DocumentDetailsFragment
                    // as its arguments.
                    arguments = bundleOf(Pair("type", "parcel"), Pair("id", it))
                }
            )
        }

        binding.recyclerView.let { list ->
            list.adapter = rvAdapter
            list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    R.drawable.divider,
                    16,
                    0.5f
                )
            )
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Ask for the next page once the end of the list comes into view
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        // With 30 items, this fires once position 20 is fully visible. With 10 or
                        // fewer, every scroll fires it, so the checks in loadNextPage decide
                        // whether a page is actually fetched.
                        if (it.findLastCompletelyVisibleItemPosition() >= it.itemCount - 10) {
                            searchViewModel.loadNextPage()
                        }
                    }
                }
            })
        }

        binding.searchView.let {
            it.setOnQueryTextListener(object :
                SearchView.OnQueryTextListener,
                android.widget.SearchView.OnQueryTextListener {
                // Returning false leaves submit handling to SearchView; a search already runs on
                // every text change.
                override fun onQueryTextSubmit(newText: String?) = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Null text is searched as the empty string.
                    searchViewModel.search(newText ?: "")
                    return false
                }
            })


            // The SearchView's inner text field is looked up by id; if it is not found, the colour
            // step is skipped.
            val textView =
                it.findViewById<TextView>(com.google.android.libraries.places.R.id.search_src_text)
            textView?.let { tv ->
                tv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryText
                    )
                )
            }
        }

        searchViewModel.allResults.observe(viewLifecycleOwner) {
            // The observed value is not used here; mergeResults reads allResults itself.
            searchViewModel.mergeResults()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parcels_content, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        searchViewModel.let { vm ->
            vm.pagedResults.observe(viewLifecycleOwner) {
                binding.tvEmpty.isVisible = it.isEmpty()
                rvAdapter.submitList(it)
            }

            vm.loading.observe(viewLifecycleOwner) {
                binding.progress.isVisible = it
            }
        }
    }

    class SearchViewModel : ViewModel() {
        private var page: Int = 0

        /**
         * The runnable sets this to true once a slice reaches the end of the results, and that
         * stops loadNextPage.
         */
        private var hasMore: Boolean = false
        /**
         * Holds the filtered text of the last completed run; loadNextPage reruns it for later
         * pages.
         */
        private var query: String? = null

        private val searchTask = SearchRunnable()
        val loading = MutableLiveData(false)
        /**
         * Holds only the newest slice of at most 10 items, not the accumulated list.
         */
        val allResults = MutableLiveData<List<StatusDocuments>?>()
        val pagedResults = MutableLiveData<List<StatusDocuments>>()

        init {
            // Runs the first query, with empty text, as soon as the view model is created.
            search()
        }

        fun search(searchText: String = "") {
            // The raw text is compared with query, which holds the filtered form stored by the
            // last run.
            if (searchText == query)
                return

            val searchTextFiltered = searchText
                .replace(" ", "")
                .uppercase()
                .trim()

            loading.value = true
            // The running task is cancelled and page is reset before the new run, so the run reads
            // page 0 and mergeResults replaces the list instead of appending to it.
            searchTask.cancel()
            page = 0
            searchTask.execute(searchTextFiltered)
        }

        fun loadNextPage() {
            val size = pagedResults.value?.size ?: 0
            // Advances the page only when no query is running, the shown list holds at least
            // page * 10 items and hasMore is false; it then runs the query for that page.
            if (loading.value != true && size >= page * 10 && !hasMore) {
                // Example with 25 results: page 0 covers items 0 to 10 and page 1 covers 10 to 20,
                // both leaving hasMore false. Page 2 covers 20 to 25, which sets hasMore to true
                // and ends paging.
                page++
                loading.value = true
                searchTask.execute(query ?: "")
            }
        }

        fun mergeResults() {
            val results = allResults.value ?: return
            // Page 0 follows a new search, so its slice replaces the old list.
            if (page == 0)
                pagedResults.value = results
            else {
                // Append the latest page to the results already shown
                pagedResults.value = buildList<StatusDocuments> {
                    addAll(pagedResults.value ?: listOf())
                    addAll(results)
                }
            }
        }

        private inner class SearchRunnable : BackgroundTask() {
            override fun run() {
                val searchText = argument as String?
                val realm = DBHelper.getRealmInstance()
                val results =
                    realm.where(StatusDocuments::class.java)
                        .contains("number", searchText, Case.INSENSITIVE)
                        .findAll()
                // An invalid result set is treated as no matches.
                if (results.isValid) {
                    query = searchText

                    // For page 2 of 25 results, from is 20 and to is 25. A page past the end gives
                    // from >= to and an empty list.
                    val from = page * 10
                    val to = (from + 10).coerceAtMost(results.size)
                    hasMore = to >= results.size
                    if (from < to)
                        // copyFromRealm makes unmanaged copies, so the items stay usable after the
                        // Realm is closed below. postValue can be called from any thread.
                        allResults.postValue(realm.copyFromRealm(results.subList(from, to)))
                    else
                        allResults.postValue(listOf())
                } else
                    allResults.postValue(listOf())

                // Posted after the slice, so observers receive the results before loading turns
                // false.
                loading.postValue(false)
                DBHelper.closeRealmInstance(realm)
            }
        }
    }
}
