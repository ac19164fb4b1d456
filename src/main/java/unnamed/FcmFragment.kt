/*
 * Shows a searchable, paged list of Fcm records read from Realm. The view model's background task
 * filters records whose messageId contains the query and takes a slice of 10. It copies that slice
 * out of Realm and posts it to pageResults. The fragment observes pageResults and calls
 * publishPage, which either replaces items or appends to them. Typing in the search view restarts
 * at page 0, scrolling near the bottom requests the next page, and tapping an item opens a details
 * fragment with type "fcm" and the value the adapter passes.
 */
package unnamed


import ua.selnezo.R
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.Fcm

class FcmFragment : BaseFragment() {
    private lateinit var binding: FragmentFcmBinding
    private val viewModel: FcmViewModel by viewModels()
    private lateinit var rvAdapter: FcmAdapter

    companion object

    class FcmViewModel : ViewModel() {

        /**
         * Zero-based page index; the task reads it to compute offset = page * 10, and publishPage
         * reads it to choose between replacing and appending.
         */
        private var page = 0
        /**
         * Receives each raw page from the background thread through postValue, while items holds
         * the accumulated list that the adapter shows.
         */
        val pageResults = MutableLiveData<List<Fcm>>()
        val items = MutableLiveData<List<Fcm>>()
        val loading = MutableLiveData(false)
        /**
         * Set by the task once a slice reaches the last result, and checked by loadNextPage so
         * that no further pages are requested.
         */
        var endReached = false
        private var searchQuery: String? = null

        // Loads one page of 10 messages whose id contains the query
        private val searchTask = object : BackgroundTask() {
            override fun run() {
                val realm = DBHelper.getRealmInstance()
                val realmQuery = realm.where(Fcm::class.java)
                realmQuery.contains("messageId", getArgument() as String?).findAll().let {
                    if (it.isValid) {
                        val results = it
                        // Example: page 2 with 25 results gives offset 20 and end min(30, 25) =
                        // 25, so endReached becomes true and rows 20 to 24 are posted.
                        val offset = page * 10
                        val end = (offset + 10).coerceAtMost(results.size)
                        endReached = end >= results.size
                        if (offset < end) {
                            // The slice is copied out of Realm because the realm instance is
                            // closed at the end of run.
                            pageResults.postValue(realm.copyFromRealm(results.subList(offset, end)))
                        } else {
                            pageResults.postValue(emptyList())
                        }
                    } else {
                        pageResults.postValue(emptyList())
                    }
                }
                // Loading is cleared after whichever page result was posted, including the empty
                // ones.
                loading.postValue(false)
                DBHelper.closeRealmInstance(realm)
            }
        }

        init {
            search()
        }

        fun search(searchText: String = "") {
            // searchQuery is set when a search starts and starts null, so the first call from
            // init always queries.
            // Example: " ab 12 " becomes "AB12" before matching messageId.
            val queryText = searchText.replace(" ", "").uppercase().trim()
            if (queryText == searchQuery) return
            searchQuery = queryText
            loading.value = true
            searchTask.cancel()
            page = 0
            searchTask.execute(queryText)
        }

        fun loadNextPage() {
            val lastIndex = (items.value?.size ?: 0)
            // This advances the page counter and queries the next page, only while no search is
            // running, the shown list has at least page*10 items and the end is not reached.
            if (loading.value != true && lastIndex >= page.times(10) && !endReached) {
                page++
                loading.value = true
                searchTask.execute(searchQuery)
            }
        }

        /**
         * Uses the page value at the time the result arrives, so page 0 discards the old list and
         * any later page is added after it.
         */
        fun publishPage() {
            pageResults.value?.let { data ->
                if (page == 0) {
                    items.value = data
                } else {
                    val list = mutableListOf<Fcm>()
                    list.addAll(items.value ?: listOf())
                    list.addAll(data)
                    items.value = list.toList()
                }
            }
        }

    }

    private fun setupViews() {
        rvAdapter = FcmAdapter {
            (requireActivity() as NovaPoshtaActivity).showFragment(DocumentDetailsFragment().apply {
                arguments = bundleOf("type" to "fcm", "id" to it)
            })
        }
        binding.recyclerView.apply {
            adapter = rvAdapter
            addItemDecoration(DividerDecoration(
                    requireContext(),
                    R.drawable.divider_grey,
                    16,
                    0.5f
            ))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                        if (manager.findLastCompletelyVisibleItemPosition() >= (manager.itemCount - 10)) viewModel.loadNextPage()
                    }
                }
            })
        }
        binding.searchView.let { searchWidget ->
            searchWidget.setOnQueryTextListener(object: SearchView.OnQueryTextListener, android.widget.SearchView.OnQueryTextListener{
                // Submitting does nothing extra because each text change has already started a
                // search.
                override fun onQueryTextSubmit(query: String?) = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.search(newText ?: "")
                    return false
                }
            })
            // Recolours the widget's inner query text field when that field is found.
            searchWidget.findViewById<TextView>(R.id.search_src_text)?.let {
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorMain4))
            }
        }
        // Each page posted from the background task is merged into items here, which in turn
        // updates the list.
        viewModel.pageResults.observe(viewLifecycleOwner, {
            viewModel.publishPage()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fcms_content, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModel.items.observe(viewLifecycleOwner, {
            // An empty result shows tvEmpty in place of the list.
            binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            rvAdapter.submitList(it)
        })
        viewModel.loading.observe(viewLifecycleOwner, {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
        })
    }
}
