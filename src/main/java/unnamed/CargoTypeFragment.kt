/*
 * Lets the user choose between a parcel and a documents cargo type with two radio buttons,
 * switching which of two child fragments is visible in one container. Two view models are resolved
 * from the same owner: a fragment found by tag in the activity's fragment manager, or else the
 * parent fragment. This lets sibling screens share their state. restoreState registers this
 * fragment as back handler, adds or reuses the child fragments, then applies the saved document
 * model's cargo type. setupViews ties the button label to the cargo view model's state, and
 * onBackPressed resets that shared state and removes the children.
 */
package unnamed


import ua.selnezo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import ua.selnezo.activity.BaseActivity

class CargoTypeFragment : BaseInputFragment(R.layout.fragment_cargo_type),
    CompoundButton.OnCheckedChangeListener, BackPressHandler {

    private var binding: FragmentCargoTypeBinding? = null
    /**
     * Non-null access to binding; valid only between onCreateView and onDestroyView, and throws
     * outside that window.
     */
    private val bi: FragmentCargoTypeBinding get() = binding!!

    /**
     * Replaced in restoreState by any instance the fragment manager already holds under this
     * class's tag, so later show and hide calls act on the attached fragment rather than a
     * detached new one.
     */
    private var documentCreationFragment = DocumentCreationFragment()
    private var parcelConfigureFragment = PostomatParcelConfigureFragment()

    /**
     * Resolved once, on first access; needs the fragment attached, since requireActivity and
     * requireParentFragment throw otherwise.
     */
    private val shareOwner by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().supportFragmentManager
            .findFragmentByTag(CreateDocumentFragment::class.simpleName)
            ?: requireParentFragment()
    }

    /**
     * Store, extras and factory all come from shareOwner, so every fragment resolving the same
     * owner gets the same DocumentViewModel2; if the owner offers no default factory, this
     * fragment's own factory is used.
     */
    private val shareVm by createViewModelLazy(
        DocumentViewModel2::class,
        { shareOwner.viewModelStore },
        { (shareOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty },
        { (shareOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory }
    )

    /**
     * Resolved the same way as shareOwner, so both view models live in the same owner's store.
     */
    private val cargoOwner by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().supportFragmentManager
            .findFragmentByTag(CreateDocumentFragment::class.simpleName)
            ?: requireParentFragment()
    }

    private val cargoVm by createViewModelLazy(
        ParcelConfigViewModel::class,
        { cargoOwner.viewModelStore },
        { (cargoOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty },
        { (cargoOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory }
    )

    fun isSwipeEnabled() = true
    fun closeHost() { (requireActivity() as? BaseActivity)?.hideProgressOnUi() }

    /**
     * Resets the shared screen state and cargo button and progress, then removes both children and
     * this fragment in one transaction. It pops back to the DeliveryFormFragment entry, which is
     * kept because the flag is 0. Clearing the activity's finish listener and back handler
     * afterwards stops further back presses reaching this fragment.
     */
    override fun onBackPressed() {
        shareVm.setScreenState(DocumentViewModel2.ScreenState.FIRST)
        cargoVm.clearButtonState()
        cargoVm.clearProgress()
        activity?.supportFragmentManager?.run {
            beginTransaction().run {
                remove(documentCreationFragment)
                remove(parcelConfigureFragment)
                remove(this@CargoTypeFragment)

                commit()
                popBackStack(DeliveryFormFragment::class.simpleName, 0)
            }
        }
        (activity as? BaseActivity)?.setFinishListener(null)
        (activity as? BaseActivity)?.setBackPressHandler(null)
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking the other button in each branch fires this listener again with isChecked
        // false, and this early return ignores that second call.
        if (!isChecked) return
        cargoVm.clearButtonState()

        // Each branch unchecks the other button, shows its own child and hides the other, then
        // sets the matching tab: parcel gives PACK, documents gives DOC.
        bi.run {
            when (button) {
                rbParcel -> { // Parcel
                    rbDocuments.isChecked = false
                    activity?.supportFragmentManager?.run {
                        beginTransaction().run {
                            setCustomAnimations(2130772024, 2130772027)
                            show(parcelConfigureFragment)
                            hide(documentCreationFragment)
                            commit()
                        }
                    }
                    cargoVm.setTab(ParcelConfigViewModel.Tab.PACK)
                }
                rbDocuments -> { // Document
                    rbParcel.isChecked = false
                    activity?.supportFragmentManager?.run {
                        beginTransaction().run {
                            setCustomAnimations(2130772025, 2130772026)
                            show(documentCreationFragment)
                            hide(parcelConfigureFragment)
                            commit()
                        }
                    }
                    cargoVm.setTab(ParcelConfigViewModel.Tab.DOC)
                }
            }
        }
    }

    fun onPromoCodeChanged(promocode: String?) { /* no-op */ }

    // Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCargoTypeBinding.inflate(inflater, container, false)
        return bi.root
    }

    /**
     * Dropping the binding here means any later use of bi throws instead of touching a destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun resetToolbar() {
        (requireActivity() as? BaseActivity)?.setProgressVisibility(false)
    }
    override fun restoreState(savedInstanceState: Bundle?) {
        (requireActivity() as? BaseActivity)?.setBackPressHandler(this)

        bi.run {
            // Marketplace orders lock the cargo type: both buttons are disabled and get no
            // listener. Later isChecked changes in this method then switch fragments only through
            // the explicit transactions below.
            if (!cargoVm.isMarketplaceOrder()) {
                rbParcel.setOnCheckedChangeListener(this@CargoTypeFragment)
                rbDocuments.setOnCheckedChangeListener(this@CargoTypeFragment)

            } else {
                rbParcel.isEnabled = false
                rbDocuments.isEnabled = false
            }
            // Adds each child under its class-name tag, with its own back stack entry, only when
            // the tag is absent, and otherwise adopts the existing instance. This keeps a
            // recreated view from adding duplicates. The transaction ends with documents shown and
            // parcel hidden.
            activity?.supportFragmentManager?.run {
                beginTransaction().run {
                    val findDocFrag = activity
                        ?.supportFragmentManager
                        ?.findFragmentByTag(DocumentCreationFragment::class.simpleName)
                    if (findDocFrag == null) {
                        add(flContainer.id, documentCreationFragment, DocumentCreationFragment::class.simpleName).also{
                            addToBackStack(DocumentCreationFragment::class.simpleName)
                        }
                    } else {
                        (findDocFrag as? DocumentCreationFragment)
                            ?.let { documentCreationFragment = it }
                    }

                    val findConfigFrag = activity
                        ?.supportFragmentManager
                        ?.findFragmentByTag(PostomatParcelConfigureFragment::class.simpleName)
                    if (findConfigFrag == null) {
                        add(flContainer.id, parcelConfigureFragment, PostomatParcelConfigureFragment::class.simpleName).also{
                            addToBackStack(PostomatParcelConfigureFragment::class.simpleName)
                        }
                    } else {
                        (findConfigFrag as? PostomatParcelConfigureFragment)
                            ?.let { parcelConfigureFragment = it }
                    }

                    show(documentCreationFragment)
                    hide(parcelConfigureFragment)
                    commit()

                }
            }

            rvBtCreateDocument.setDebouncedClick(1000L) {
                // The create button only asks cargoVm to show progress; the actual work is driven
                // by whoever observes that state.
                cargoVm.showProgress()
            }

            // Default is parcel with PACK; when listeners are attached and rbParcel was unchecked,
            // checking it also runs onCheckedChanged, which shows the parcel fragment.
            cargoVm.setTab(ParcelConfigViewModel.Tab.PACK)
            rbParcel.isChecked = true

            // With no saved document model the parcel default stands. A model whose cargoType
            // equals "Documents" exactly switches to the documents fragment and DOC tab, and any
            // other value re-applies parcel.
            shareVm.getDocumentModel()
                ?.let { model ->
                    if (model.cargoType == "Documents") {
                        rbParcel.isChecked = false
                        rbDocuments.isChecked = true
                        activity?.supportFragmentManager?.run {
                            beginTransaction().run {
                                setCustomAnimations(2130772025, 2130772026)
                                show(documentCreationFragment)
                                hide(parcelConfigureFragment)
                                commit()
                            }
                        }
                        cargoVm.setTab(ParcelConfigViewModel.Tab.DOC)
                        rbDocuments.isChecked = true
                    } else {
                        rbParcel.isChecked = true
                        rbDocuments.isChecked = false
                        activity?.supportFragmentManager?.run {
                            beginTransaction().run {
                                setCustomAnimations(2130772024, 2130772027)
                                show(parcelConfigureFragment)
                                hide(documentCreationFragment)
                                commit()
                            }
                        }
                        cargoVm.setTab(ParcelConfigViewModel.Tab.PACK)
                        rbParcel.isChecked = true
                    }
                }
        }
    }
    override fun setupViews() {
        cargoVm.getButtonStateLiveData()
            .observe(viewLifecycleOwner) { state ->
                bi.tvCreateDocument.text = if (state == null || state == ParcelConfigViewModel.ButtonState.CALCULATE)
                    ResourceStrings.getString(R.string.calculate)
                else if (shareVm.getDocumentModel() == null) {
                    ResourceStrings.getString(R.string.create_new_order)
                } else {
                    ResourceStrings.getString(R.string.save_changes)
                }
            }
    }
}
