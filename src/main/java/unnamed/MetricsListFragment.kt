/*
 * Shows a searchable list of metrics kept as JSON strings under the "PerformanceStorage"
 * preference key. The fragment wires the search box to the view model's query and observes two
 * LiveData streams. The filtered list is mapped into adapter entries, whose callback copies the
 * given text to the clipboard. The loading flag toggles the loader. In the view model, a
 * MediatorLiveData reruns the filter whenever either the query or the full list changes, and
 * refresh deletes the stored key before reading it again.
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.selnezo.activity.BaseActivity
import com.google.gson.Gson

class MetricsListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMetricsBinding
    private val viewModel: MetricsViewModel by viewModels()
    /**
     * Created in bindAdapter, and the observer uses a safe call, so an update arriving without an
     * adapter is skipped.
     */
    private var rvAdapter: ItemAdapter? = null

    private fun bindAdapter() {
        rvAdapter = ItemAdapter { text -> ClipboardUtils.copyToClipboard(requireContext(), text) }
        binding.recyclerView.adapter = rvAdapter
    }

    /**
     * Takes a View so that it matches the function reference passed to setRightButtonIcon.
     */
    private fun onRefreshClick(view: View) = refreshData()

    fun refreshData() = viewModel.refresh()

    /**
     * The hosting activity must be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    fun registerFragment() =
        (requireActivity() as BaseActivity).replaceTopFragment(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_network_logs,
            container,
            false
        )
        // Lets LiveData bound in the layout update only while the fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Фильтрация списка при вводе текста
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Each keystroke posts the query, with null turned into "", and returning false leaves
            // default handling to the SearchView.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.onQueryChanged(newText.orEmpty())
                return false
            }
        })


        // Стилизация текста поиска
        binding.searchView.findViewById<TextView>(com.google.android.libraries.places.R.id.search_src_text)?.let {
            // findViewById returns null when the id is absent, and then the styling is skipped.
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_dark))
        }

        bindAdapter()

        // Наблюдаем отфильтрованный список
        viewModel.filteredMetrics.observe(viewLifecycleOwner) { list ->
            list?.let {
                // Each metric becomes an entry of name, description and an empty third field, so a
                // metric ("fps", null) gives ("fps", "", "").
                rvAdapter?.replaceItems(it.map { metric -> DebugLogEntry(metric.name, metric.description ?: "", "") })
                binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        // Лоадер
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loader.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Runs on every view creation, so coming back from the back stack reads storage again.
        viewModel.loadMetrics()
        binding.button.setRightButtonIcon(R.drawable.refresh, ::onRefreshClick)
    }

    class MetricsViewModel : ViewModel() {

        val gson = Gson()
        /**
         * Starts as "", which every name contains, so the first filter keeps all metrics.
         */
        private val queryText = MutableLiveData("")
        private val allMetrics = MutableLiveData<List<MetricEntity>?>(emptyList())
        val filteredMetrics = MediatorLiveData<List<MetricEntity>?>()

        /**
         * Starts true, so the loader shows until the first load sets it false.
         */
        val loading = MutableLiveData(true)

        /**
         * Either trigger filters from the latest values of both sources, so the order in which the
         * query and the data arrive does not matter.
         */
        init {
            filteredMetrics.addSource(queryText) { filterMetrics() }
            filteredMetrics.addSource(allMetrics) { filterMetrics() }
        }

        private fun filterMetrics() {
            val q = queryText.value?.lowercase() ?: ""
            // For example, the query "CPU" becomes "cpu", which matches the name "App CPU time". A
            // metric with a null description is kept only through its name. A null list posts
            // null, which the observer ignores. postValue is asynchronous, so quick successive
            // posts deliver only the last one.
            filteredMetrics.postValue(allMetrics.value?.filter {
                it.name.lowercase()
                    .contains(q) || it.description?.lowercase()?.contains(q) == true
            })
        }

        fun refresh() {
            PreferenceStore.getInstance().remove("PerformanceStorage")

            loadMetrics()
        }

        fun loadMetrics() {
            // viewModelScope runs on the main dispatcher, which allows the direct value
            // assignments below.
            viewModelScope.launch {
                val cached = PreferenceStore.getInstance().getListString("PerformanceStorage").map {
                    gson.fromJson(
                        it,
                        MetricEntity::class.java
                    )
                }
                // This assignment triggers filterMetrics through the mediator, which updates the
                // visible list.
                allMetrics.value = cached
                loading.value = false
            }
        }

        fun onQueryChanged(filterText: String) {
            // postValue can be called from any thread, and the value lands on the main thread
            // later.
            queryText.postValue(filterText)
        }
    }
}
