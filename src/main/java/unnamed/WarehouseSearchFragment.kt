/*
 * Shows a searchable, paged list of warehouses read from the Realm database. Each query change
 * goes to WarehouseSearchViewModel.search, whose background task finds WareHouse records with the
 * text in description or shortAddress and posts a slice of up to 10 results to pageResults. The
 * fragment observes pageResults and calls mergePage, which replaces or extends warehouses. The
 * warehouses list drives the adapter and the empty label, and loading drives the progress bar.
 * Scrolling near the end calls loadNextPage, and tapping a row opens DocumentDetailsFragment with
 * type "division" and the clicked item as id.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.activity.BaseActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse

class WarehouseSearchFragment : Fragment() {

    private val viewModel: WarehouseSearchViewModel by viewModels()
    private lateinit var rvAdapter: OfficeListAdapter2
    private lateinit var binding: BaseBinding

    /**
     * Initializes the RecyclerView and search functionality.
     */
    private fun setupViews() {
        // The host activity must be a BaseActivity, or this cast throws when a row is tapped.
        rvAdapter = OfficeListAdapter2 { item ->
            val baseActivity = requireActivity() as BaseActivity
            val documentDetailsFragment = DocumentDetailsFragment().apply {
                arguments = bundleOf(
                    "type" to "division",
                    "id" to item
                )
            }
            baseActivity.showFragment(documentDetailsFragment)
        }

        binding.recyclerView.apply {
            adapter = rvAdapter
            addItemDecoration(
                DividerDecoration(requireContext(), R.drawable.line_divider, 16, 0.5f)
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                    // Prefetch threshold: with 25 items loaded, any fully visible position of 15
                    // or more calls loadNextPage. Repeated scroll events are filtered by the
                    // guards in loadNextPage.
                    if (lastVisible >= layoutManager.itemCount - 10) {
                        viewModel.loadNextPage()
                    }
                }
            })
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            // Every text change starts a search. Returning false leaves the SearchView's default
            // handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.search(newText.orEmpty())
                return false
            }
        })

        // Set search text color
        val searchEditText =
            binding.searchView.findViewById<TextView>(com.google.android.libraries.places.R.id.search_src_text)
        // Safe call because findViewById returns null when the id is absent from this SearchView's
        // layout.
        searchEditText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))

        // pageResults is posted from the background task, so merging here keeps writes to
        // warehouses on the main thread. mergePage resets pageResults to null, which fires this
        // observer again, but a null value is ignored.
        viewModel.pageResults.observe(viewLifecycleOwner, Observer {
            viewModel.mergePage()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, because setupViews in onViewCreated reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_warehouses_content, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Registered after setupViews, so rvAdapter is already initialized when the first list
        // arrives.
        viewModel.warehouses.observe(viewLifecycleOwner, Observer { list ->
            Logger3.d("Found ${list.size} WareHouses")
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            rvAdapter.submitList(list)
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    companion object

    /**
     * ViewModel that manages warehouse search by query with pagination.
     */
    class WarehouseSearchViewModel : ViewModel() {

        /**
         * Holds only the latest page from the task until mergePage consumes it and clears it to
         * null.
         */
        val pageResults = MutableLiveData<List<WarehouseInfo>>()
        val warehouses = MutableLiveData<List<WarehouseInfo>>()
        val loading = MutableLiveData(false)

        private var query: String? = null
        private var page = 0
        var endReached = false

        /**
         * Runs off the main thread, so it uses postValue. It reads the current page and opens its
         * own Realm instance, which it closes at the end.
         */
        private val searchTask = object : BackgroundTask() {
            override fun run() {
                val argument = argument as String?
                val realm = DBHelper.getRealmInstance()
                val results = realm.where(WareHouse::class.java)
                    .contains("description", argument)
                    .or()
                    .contains("shortAddress", argument)
                    .findAll()

                if (results.isValid) {
                    // Example: page 2 with 23 matches gives start 20 and end min(30, 23) = 23, so
                    // endReached becomes true and 3 items are posted.
                    val start = page * 10
                    val end = (start + 10).coerceAtMost(results.size)
                    endReached = end >= results.size

                    if (start < end) {
                        pageResults.postValue(results.subList(start, end).map {
                            WarehouseInfo(it, 0.0, true)
                        })
                    } else pageResults.postValue(emptyList())
                } else {
                    pageResults.postValue(emptyList())
                }
                // Cleared only after the page is posted, so loadNextPage stays blocked until
                // results are out.
                loading.postValue(false)
                DBHelper.closeRealmInstance(realm)
            }
        }

        init {
            // query starts as null, so the empty-text search here passes the equality check and
            // runs.
            search()
        }

        /**
         * Starts a new search if the query has changed.
         */
        fun search(searchText: String = "") {
            // Removes every space, so "Kyiv 5" and "Kyiv5" become the same query, "Kyiv5".
            val cleanQuery = searchText.replace(" ", "").trim()
            // An unchanged cleaned query returns early, so typing an extra space does not rerun
            // the task.
            if (cleanQuery == this.query) return
            this.query = cleanQuery
            loading.value = true
            searchTask.cancel()
            // Resetting page to 0 makes the task read the first slice and makes mergePage replace
            // the list instead of appending to it.
            page = 0
            searchTask.execute(cleanQuery)
        }

        /**
         * Loads the next page of results if available.
         */
        fun loadNextPage() {
            // Guards: nothing is loading, the previous page has been merged (size at least
            // page*10), and the end is not reached. Example: page 1 with 20 merged items passes
            // because 20 >= 10, so page becomes 2.
            if (loading.value != true && (warehouses.value?.size ?: 0) >= (page * 10) && !endReached) {
                page++
                loading.value = true
                searchTask.execute(query)
            }
        }

        /**
         * Merges new page results into the full result list.
         */
        fun mergePage() {
            val result = pageResults.value
            if (result != null) {
                // The first page replaces the list. Later pages are appended to a copy, so
                // warehouses emits a new list instance.
                if (page == 0)
                    warehouses.value = result
                else
                    warehouses.value = ArrayList<WarehouseInfo>().apply {
                        addAll(warehouses.value ?: emptyList())
                        addAll(result)
                    }.toList()
                // Clearing the value stops the same page from being merged twice.
                pageResults.value = null
            }
        }
    }
}
