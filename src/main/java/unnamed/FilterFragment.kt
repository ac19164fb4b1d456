/*
 * Shows remote config entries as a searchable key/value list with a progress bar and result
 * toasts. The fragment forwards each search edit to the view model, which keeps the full entry
 * list and the filter text and recomputes the visible list whenever either changes. Loading
 * fetches and activates remote config, then stores the entries sorted by key, clears the loading
 * state, and raises either the success or the error flag. Observers set up in onViewCreated push
 * these values into the adapter, the progress bar and toasts.
 */
package unnamed


import ua.selnezo.R
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import ua.selnezo.activity.NovaPoshtaActivity
import java.util.Locale

class FilterFragment: BaseFragment() {

    private lateinit var binding: ToolbarListBinding
    private val viewModel by viewModels<FilterViewModel>()

    private var rvAdapter: PairListAdapter? = null

    /**
     * Runs before the observers are attached, so the first filtered list already has an adapter to
     * go to.
     */
    private fun setupAdapter() {
        rvAdapter = PairListAdapter()
        binding.recyclerView.adapter = rvAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remote_config, parent, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bindModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Sends the whole current text on every edit, not just the changed part.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setFilterText(s.toString())
            }
        })
        viewModel.apply {
            filteredItems.observe(viewLifecycleOwner) {
                rvAdapter?.replaceItems(it)
            }
            loading.observe(viewLifecycleOwner) {
                binding.progressBar.visibility = if(it) View.VISIBLE else View.GONE
            }
            // The flags start as false, so a toast appears only after a load sets a flag to true.
            successFlag.observe(viewLifecycleOwner) {
                if(it == true) ToastUtils.show(getString(R.string.remote_config_loaded))
            }
            errorFlag.observe(viewLifecycleOwner) {
                if(it == true) ToastUtils.show(getString(R.string.error_unknown))
            }
        }
        // The first load passes no flag, so success shows no toast and only a failure is reported.
        viewModel.loadRemoteConfig(requireActivity())
    }

    fun attachToActivity() {
        (requireActivity() as NovaPoshtaActivity).replaceTopFragment(this)
    }

    fun refresh() {
        // Passing true makes a successful reload show the loaded toast.
        viewModel.loadRemoteConfig(requireActivity(), true)
    }

    class FilterViewModel: ViewModel() {

        private val filterText = MutableLiveData("")
        private val allItems = MutableLiveData<List<Pair<String, String>>>(emptyList())

        /**
         * Recomputes the filtered list whenever the full entries or the filter text change.
         */
        val filteredItems = MediatorLiveData<List<Pair<String, String>>>().apply {
            addSource(filterText) { applyFilter() }
            addSource(allItems) { applyFilter() }
        }
        val loading = MutableLiveData(true)
        val successFlag = MutableLiveData(false)
        val errorFlag = MutableLiveData(false)

        // Keeps the entries whose key or value contains the filter text, ignoring case
        private fun applyFilter() {
            // An empty query keeps every entry, because any string contains the empty string; for
            // example, "Abc" becomes "abc" and matches the key "my_ABC_flag".
            val query = filterText.value?.lowercase(Locale.ROOT).orEmpty()
            allItems.value?.filter { (key, value) ->
                key.lowercase(Locale.ROOT).contains(query) || value.lowercase(Locale.ROOT).contains(query)
            }.let {
                // postValue delivers the list on the main thread, so this works from any thread.
                filteredItems.postValue(it)
            }
        }

        fun setFilterText(filterText: String) {
            this.filterText.postValue(filterText)
        }

        fun loadRemoteConfig(activity: Activity, loadedFlag: Boolean = false) {
            // The coroutine only registers the listener; the result arrives later through the
            // callback.
            viewModelScope.launch {
                FirebaseRemoteConfig.getInstance().run {
                    fetchAndActivate()
                        .addOnCompleteListener(activity) { task ->
                            onFetchComplete(this, loadedFlag, task)
                        }
                }
            }
        }

        private fun onFetchComplete(
            remoteConfig: FirebaseRemoteConfig,
            loadedFlag: Boolean,
            task: Task<Boolean>
        ) {
            if (task.isSuccessful) {
                // Turns each config value into a string pair and sorts the pairs by key, so the
                // list order is stable.
                remoteConfig.all.entries.map { entry ->
                    Pair(entry.key, entry.value.asString())
                }.sortedBy {
                    it.first
                }.let {
                    allItems.value = it
                }
                if (loadedFlag) {
                    successFlag.value = true
                }
            } else {
                errorFlag.value = true
            }
            // Cleared after both success and failure, so the progress bar always hides once the
            // fetch ends.
            loading.value = false
        }
    }
}
