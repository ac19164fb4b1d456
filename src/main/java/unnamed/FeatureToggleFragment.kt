/*
 * Shows feature toggles in a filterable list and lets the user flip override values before saving
 * them. The fragment inflates a data-bound layout, forwards filter text and item taps to its
 * nested view model, and observes filteredItems and loading to drive the list and loader. The view
 * model loads toggles once when it is created and keeps the full list in items. It recomputes
 * filteredItems whenever items or the filter text changes. saveFeatures reads the full items list,
 * not the filtered one.
 */
package unnamed


import ua.selnezo.R
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.selnezo.activity.NovaPoshtaActivity

/**
 * Screen for viewing and overriding feature toggles; edits stay in the view model until
 * saveFeatures hands the full list to FeatureFlags.
 */
class FeatureToggleFragment : BaseFragment() {

    private lateinit var binding: FeatureToggleBinding
    private lateinit var rvAdapter: ToggleAdapter
    private val viewModel by viewModels<FeatureToggleViewModel>()

    private fun setupAdapter() {
        // A tap only changes the view model's items; the list redraws when filteredItems
        // republishes the recomputed list.
        rvAdapter = ToggleAdapter { viewModel.toggleItem(it) }
        binding.rvToggles.adapter = rvAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feature_toggles, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes the fragment to the layout's binding expressions.
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        binding.etFilter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setFilterText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        });
        with(viewModel) {
            filteredItems.observe(viewLifecycleOwner, { if (::rvAdapter.isInitialized) rvAdapter.submitList(it) })
            loading.observe(viewLifecycleOwner) {
                binding.loader.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateStatusBarColor() {
        requireActivity().window.statusBarColor =
            ResourceHelper.resolveColor(resources, R.color.color_primary, true)
    }

    fun registerWithActivity() {
        (requireActivity() as NovaPoshtaActivity).replaceTopFragment(this)
    }

    fun saveFeatures() {
        // The whole unfiltered list is applied, so toggles hidden by the current filter are saved
        // as well; nothing runs while items holds null.
        viewModel.items.value?.let { featureToggles ->
            FeatureFlags.instance.applyOverrides(featureToggles)
            ToastHelper.show(getString(R.string.apply_successfully))
            updateStatusBarColor()
        }
    }

    class FeatureToggleViewModel : ViewModel() {

        /**
         * Exposed as read-only LiveData and cast to MutableLiveData inside the view model for
         * writes; it stays empty until loadFeatures completes.
         */
        val items: LiveData<List<FeatureFlags.FeatureToggle>> = MutableLiveData(emptyList())
        val filteredItems = MediatorLiveData<List<FeatureFlags.FeatureToggle>>()
        private val filterText = MutableLiveData("")
        val loading = MutableLiveData(true)

        init {
            // Both sources trigger the same recompute, so a change to either one filters the
            // latest items with the latest filter text.
            filteredItems.addSource(filterText) { applyFilter() }
            filteredItems.addSource(items) { applyFilter() }
            loadFeatures()
        }

        /**
         * postValue dispatches the write to the main thread, so filteredItems updates after that
         * dispatch, not inside this call.
         */
        fun setFilterText(filterText: String) = this.filterText.postValue(filterText)

        fun toggleItem(item: FeatureFlags.FeatureToggle) {
            items.value?.let { featureToggles ->
                (items as MutableLiveData<List<FeatureFlags.FeatureToggle>>).value = featureToggles.map {
                    // Matches by key and flips only valueOverride. For example, toggling key A
                    // while its valueOverride is false yields a new list where A is true and every
                    // other element is unchanged.
                    if (it.key == item.key) it.copy(valueOverride = !it.valueOverride)
                    else it
                }
            }
        }

        private fun applyFilter() {
            // Case-insensitive substring match on key or description. An empty filter keeps every
            // item, and a filter of "Pay" keeps a toggle whose key is "new_payment".
            val filterText = filterText.value?.lowercase() ?: ""
            filteredItems.postValue(items.value?.filter {
                it.key.lowercase().contains(filterText) ||
                        it.description.lowercase().contains(filterText)
            })
        }

        fun loadFeatures() {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here; loading stays true until loadToggles returns.
            viewModelScope.launch {
                (items as MutableLiveData<List<FeatureFlags.FeatureToggle>>).value =
                    FeatureFlags.instance.loadToggles()
                loading.value = false
            }
        }
    }
}
