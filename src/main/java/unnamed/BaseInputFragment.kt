/*
 * Launches the input screens for packing lists, dimensions, redelivery and the safe-service option
 * from a base fragment that joins the app event bus between onCreate and onDetach. Subclasses
 * supply restoreState and setupViews, which onViewCreated runs in that order. Each launcher picks
 * a PopUpActivity with a fragment-type extra on tablets, or a dedicated activity on phones. It
 * fills the intent extras and starts it through the host BaseActivity with a fixed request code,
 * so results go to that activity. The safe-service launcher differs: on phones it navigates to a
 * fragment instead of starting an activity.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import ua.selnezo.R
import ua.selnezo.activity.PopUpActivity
import ua.selnezo.activity.BaseActivity
import ua.selnezo.activity.input.InputDimensionsActivity
import ua.selnezo.activity.input.InputUsingListActivity
import ua.selnezo.api.EN.CreateDocumentModel
import ua.selnezo.data.InputDimensionsHolder
import ua.selnezo.data.InputRedeliveryTypeHolder
import ua.selnezo.data.UserProfile
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeActivity
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeIE3Fragment
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeNewActivity
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeActivity
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeFragment

abstract class BaseInputFragment : Fragment, ActivityResultListener {

    private var layoutId = 0
    /**
     * Read once, when the fragment is constructed; bindMessageView uses it to get the info
     * message.
     */
    private val preferences = AppSettings.getInstance()

    constructor(layoutId: Int) : super() {
        this.layoutId = layoutId
    }

    /**
     * Empty hook for the event bus; subclasses override it to react to GenericEvent posts while
     * registered.
     */
    @EventSubscriber
    open fun onEvent(event: GenericEvent) {

    }

    /**
     * Checks registration first, so calling this again after onDetach has already unregistered
     * does nothing.
     */
    open fun unregisterEventBus() {
        val eventBus = EventBus2.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventBus = EventBus2.getDefault()
        // A second register call is not made; if the fragment is already registered, the case is
        // logged and reported as an exception and the existing registration stays.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        } else {
            Logger3.d(javaClass.simpleName + " is already registered EventBus in onCreate()")
            ErrorLogger.logException(Exception(javaClass.simpleName + " is already registered EventBus in onCreate()"))
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onCreate, so a detached fragment stops receiving events.
        unregisterEventBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is restored before setupViews so views can be built from it; savedInstanceState is
        // null on first creation.
        restoreState(savedInstanceState)
        setupViews()
    }

    abstract fun restoreState(savedInstanceState: Bundle?)

    abstract fun setupViews()

    fun startInputUsingListActivity(packagingList: ArrayList<Parcelable>) {
        val listActivity = if (DeviceUtils.isTablet()) {
            Intent(requireActivity() as? BaseActivity, PopUpActivity::class.java).apply {
                putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT)
            }
        } else {
            Intent(requireActivity() as? BaseActivity, InputUsingListActivity::class.java)
        }

        // The boolean flag and the full list are sent together; the result comes back to the host
        // activity under request code 607.
        listActivity.putExtra("packing_list", true)
        listActivity.putParcelableArrayListExtra("all_packing_list", packagingList)

        (requireActivity() as? BaseActivity)?.startActivityForResult(listActivity, 607)
    }

    fun startInputDimensionsActivity(isPostmat: Boolean, inputDimensionsHolder: InputDimensionsHolder?) {
        val intent = if (DeviceUtils.isTablet()) {
            Intent(requireActivity() as? BaseActivity, PopUpActivity::class.java).apply {
                putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_DIMENSIONS_FRAGMENT)
            }
        } else {
            Intent(requireActivity() as? BaseActivity, InputDimensionsActivity::class.java)
        }

        intent.putExtra("BUNDLE_KEY_IS_POSTMAT", isPostmat)
        // The holder is added only when present, so the screen receives no "dimensions_result"
        // extra on first entry; results use request code 401.
        if (inputDimensionsHolder != null) {
            intent.putExtra("dimensions_result", inputDimensionsHolder)
        }

        (requireActivity() as? BaseActivity)?.startActivityForResult(intent, 401)
    }

    fun bindMessageView(view: View) {
        val message = preferences.getInfoMessage()
        // The view is only made visible here, never hidden, so with a null or empty message it
        // keeps whatever visibility the layout gave it.
        if (message != null && message.isNotEmpty()) {
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                message.let {
                    (requireActivity() as? BaseActivity)?.showDialogWithMessage(it, null)
                }
            }
        }
    }

    fun startInputRedeliveryTypeActivity(redeliveryString: String?, inputHolder: InputRedeliveryTypeHolder?,
                                         createDocumentModel: CreateDocumentModel,
                                         userProfile: UserProfile, cargoType: String,
                                         isPostmat: Boolean, actualWeight: Float) {
        // The parameter is shadowed by a var so the amount sent in redeliveryArgs can be replaced
        // below without changing the extra built from the original value.
        var redeliveryString = redeliveryString

        // False when the host is not a BaseActivity or has no settings. True selects
        // InputRedeliveryTypeActivity or INPUT_REDELIVERY_TYPE_FRAGMENT; false selects the New
        // variants.
        val isIE3Design = (requireActivity() as? BaseActivity)?.settings?.isEnabled(ResourceStrings.getString(R.string.enabled)) ?: false

        val redeliveryArgs = InputRedeliveryTypeIE3Fragment.InputRedeliveryTypeArgs()

        val redeliveryActivity: Intent
        if (DeviceUtils.isTablet()) {
            redeliveryActivity = Intent(requireActivity() as? BaseActivity, PopUpActivity::class.java)
            if (!isIE3Design) {
                redeliveryActivity.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_REDELIVERY_TYPE_NEW_FRAGMENT)
            } else {
                redeliveryActivity.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_REDELIVERY_TYPE_FRAGMENT)
            }
        } else {
            redeliveryActivity = Intent(requireActivity() as? BaseActivity, if (!isIE3Design) InputRedeliveryTypeNewActivity::class.java else InputRedeliveryTypeActivity::class.java)
        }

        // The holder extra is set only for a non-empty string. With no holder, a "Money" holder is
        // built from the string; with a holder, it is passed on and its type is copied into the
        // args.
        if (redeliveryString != null && !redeliveryString.isEmpty()) {
            if (inputHolder == null) {
                redeliveryActivity.putExtra(RedeliveryInputFragment.TAG, InputRedeliveryTypeHolder("Money", "", redeliveryString))
                redeliveryArgs.type = "Money"
            } else {
                redeliveryActivity.putExtra(RedeliveryInputFragment.TAG, inputHolder)
                redeliveryArgs.type = inputHolder.type.toString()
            }
        }

        val phone = userProfile.onlyDigitsPhoneNumberInInternationalFormat
        redeliveryArgs.phone = phone

        // Amount precedence: the holder's amount (or ""), then the first backwardDeliveryData
        // entry, then "" for null. Example: string "150", no holder, backwardDeliveryData [200]
        // gives a "Money"/"150" holder extra but args amount "200".
        if (inputHolder != null) {
            redeliveryString = inputHolder.amount ?: ""
        } else {
            if (createDocumentModel.backwardDeliveryData != null && createDocumentModel.backwardDeliveryData.isNotEmpty()) {
                redeliveryString = createDocumentModel.backwardDeliveryData[0].redeliveryString
            } else if (redeliveryString == null) {
                redeliveryString = ""
            }
        }
        redeliveryArgs.amount = redeliveryString

        redeliveryArgs.actualWeight = actualWeight

        var number = createDocumentModel.number
        // Null and empty document numbers both become null, so intDocNumber is "" in either case
        // and the number itself otherwise.
        number = if (number != null) {
                when {
                    number.isEmpty() -> null
                    else -> number
                }
            } else {
                null
            }
        redeliveryArgs.intDocNumber = number ?: ""

        // Card fields are set only when a payment card exists. The payout id is taken from the
        // first backward-delivery entry, then overwritten by the holder's id and card document
        // number when a holder is given.
        createDocumentModel.redeliveryPaymentCard?.let {
            redeliveryArgs.cardAlias = it.cardDescription
            redeliveryArgs.cardPAN = it.cardMaskedNumber

            createDocumentModel.backwardDeliveryData?.let {
                if (it.isNotEmpty()) {
                    redeliveryArgs.id = it[0].cash2CardPayoutId
                }
            }

            inputHolder?.let {
                redeliveryArgs.id = it.cash2CardPayoutId
                redeliveryArgs.cardIntDocNumber = it.intDocNumber
            }
        }

        // The args object is built even when the string was empty, so the screen always gets
        // phone, weight and document number; the result uses request code 666.
        redeliveryActivity.putExtra("redeliveryArgs", redeliveryArgs)

        redeliveryActivity.putExtra("selected_cargo_type", cargoType)
        redeliveryActivity.putExtra("BUNDLE_KEY_IS_POSTMAT", isPostmat)

        (requireActivity() as? BaseActivity)?.startActivityForResult(redeliveryActivity, 666)
    }

    fun startInputSafeServiceTypeActivity(inputSafeServiceTypeArgs: InputSafeServiceTypeFragment.InputSafeServiceTypeArgs,
                                          createDocumentModel: CreateDocumentModel,
                                          userProfile: UserProfile,
                                          defaultAmountValue: String,
                                          isPostmat: Boolean = false,
                                          actualWeight: Float = 0f) {
        // Writes into the caller's args object. intDocNumber is always replaced, but
        // cardIntDocNumber is filled from the document number only when it is still empty.
        inputSafeServiceTypeArgs.intDocNumber = createDocumentModel.number ?: ""
        if (inputSafeServiceTypeArgs.cardIntDocNumber.isEmpty()) {
            inputSafeServiceTypeArgs.cardIntDocNumber = createDocumentModel.number ?: ""
        }
        // Uses the raw phoneNumber here, while the redelivery launcher uses the digits-only
        // international form.
        val userPhone = userProfile.phoneNumber
        inputSafeServiceTypeArgs.phone = userPhone

        // Any amount already in the args is overwritten by defaultAmountValue.
        inputSafeServiceTypeArgs.amount = defaultAmountValue
        inputSafeServiceTypeArgs.actualWeight = actualWeight

        // The tablet path starts a pop-up with a request code derived from the activity class. The
        // phone path passes the same args and flag in a Bundle and navigates forward to a new
        // InputSafeServiceTypeFragment.
        if (DeviceUtils.isTablet()) {
            val response = Intent(requireActivity() as? BaseActivity, PopUpActivity::class.java)
            response.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_SAFE_SERVICE_TYPE_FRAGMENT)
            response.putExtra("safeServiceArgs", inputSafeServiceTypeArgs)
            response.putExtra("BUNDLE_KEY_IS_POSTMAT", isPostmat)
            (requireActivity() as? BaseActivity)?.startActivityForResult(response, RequestCodes.forActivity(InputSafeServiceTypeActivity::class.java))
        } else {
            val fragment = InputSafeServiceTypeFragment()
            val bundle = Bundle()
            bundle.putParcelable("safeServiceArgs", inputSafeServiceTypeArgs)
            bundle.putBoolean("BUNDLE_KEY_IS_POSTMAT", isPostmat)
            BaseFragment.navigateForward(this@BaseInputFragment, InputSafeServiceTypeActivity::class.java, fragment, bundle)
        }
    }
}
