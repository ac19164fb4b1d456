/*
 * Shows a list of strings from a view model in a RecyclerView and copies an item to the clipboard
 * on long click. onCreateView inflates and binds the layout. onViewCreated then builds the
 * adapter, observes the items and only after that triggers loading, so the observer receives the
 * loaded list. An empty list shows the title view.
 */
package unnamed


import ua.selnezo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ua.selnezo.activity.BaseActivity

class ListFragment : BaseFragment() {
    private lateinit var binding: AddressListBinding
    private val viewModel: ListViewModel by viewModels()
    private lateinit var rvAdapter: TextAdapter

    private fun setupRecyclerView() {
        rvAdapter = TextAdapter(
            onItemLongClick = { item ->
                ClipboardUtils.copyToClipboard(requireContext(), item)
            }
        )

        binding.recyclerView.adapter = rvAdapter
    }

    fun bindToActivity() {
        (requireActivity() as BaseActivity).replaceTopFragment(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ble_logs, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        viewModel.items.observe(viewLifecycleOwner) { items ->
            items?.let {
                // The adapter is set up just before observing, and this check keeps replaceItems
                // from touching an uninitialized lateinit.
                if (::rvAdapter.isInitialized) {
                    rvAdapter.replaceItems(it)
                }
                // A null value skips this block; an empty list shows titleView, and any other list
                // hides it.
                binding.titleView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        viewModel.loadItems()
    }

    class ListViewModel : ViewModel() {
        /**
         * Starts as null, so the observer's first callback does nothing until loadItems sets a
         * value.
         */
        val items: LiveData<List<String>?> = MutableLiveData<List<String>?>(null)

        fun loadItems() {
            (items as MutableLiveData<List<String>?>).value = LogTools.getBleLogs()
        }
    }
}
