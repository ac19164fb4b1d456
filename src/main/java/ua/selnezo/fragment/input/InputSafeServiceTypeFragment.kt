/*
 * Collects a payout card and an amount, then hands them back to the calling activity. The args
 * arrive parcelled in the fragment arguments under ARGS, may be replaced by saved state, and are
 * saved under the same key. The payout button calls initPayout, stores the returned doc number and
 * id, and opens a web view at the returned URL. The web view's result arrives as an
 * ActivityResultEvent on the main thread and fills in the card alias and PAN. Confirm is enabled
 * only once PAN, doc number and id are all set; it finishes with RESULT_OK and the args in the
 * result intent.
 */
package ua.selnezo.fragment.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.R
import ua.selnezo.activity.WebViewActivity
import ua.selnezo.activity.WebViewTabletActivity
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.InitPayoutResponse
import unnamed.ActivityResultEvent
import unnamed.BaseFragment
import unnamed.DefaultTransition
import unnamed.InputHelper
import unnamed.InputLimits
import unnamed.InputSafeServiceTypeBinding
import unnamed.JsonUtils
import unnamed.RequestCodes
import unnamed.ResourceUtils

class InputSafeServiceTypeFragment: BaseFragment() {

    /**
     * Every field defaults to an empty string, and the code tests emptiness rather than null to
     * mean "not set yet".
     */
    data class InputSafeServiceTypeArgs(
        var phone: String = "",
        var cardAlias: String = "",
        var cardPAN: String = "",
        var cardIntDocNumber: String = "",
        var intDocNumber: String = "",
        var id: String = "",
        var amount: String = ""
    ): Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InputSafeServiceTypeArgs> = ArgsCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * The write order must match the read order in createFromParcel; reordering either side
         * shifts every field.
         */
        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeString(phone)
            out.writeString(cardAlias)
            out.writeString(cardPAN)
            out.writeString(cardIntDocNumber)
            out.writeString(intDocNumber)
            out.writeString(id)
            out.writeString(amount)
        }

        class ArgsCreator : Parcelable.Creator<InputSafeServiceTypeArgs> {
            /**
             * Each readString is forced non-null, which holds because writeToParcel only writes
             * non-null strings.
             */
            override fun createFromParcel(inParcel: Parcel) = InputSafeServiceTypeArgs(
                phone = inParcel.readString()!!,
                cardAlias = inParcel.readString()!!,
                cardPAN = inParcel.readString()!!,
                cardIntDocNumber = inParcel.readString()!!,
                intDocNumber = inParcel.readString()!!,
                id = inParcel.readString()!!,
                amount = inParcel.readString()!!
            )

            override fun newArray(i: Int): Array<InputSafeServiceTypeArgs?> = arrayOfNulls(i)
        }
    }

    companion object {
        const val ARGS = "safeServiceArgs"
    }

    private lateinit var binding: InputSafeServiceTypeBinding
    /**
     * Starts empty and is replaced in onCreateView. It is then changed in place by the payout
     * callback, the result event and the confirm click.
     */
    private var args = InputSafeServiceTypeArgs()

    /**
     * Does nothing when the phone is empty. Only the first element of a successful, non-empty
     * response is parsed. An unsuccessful or empty response is ignored, and failures go to
     * handleApiError.
     */
    private fun requestPayout(phone: String, intDocNumber: String) {
        if (phone.isEmpty()) return

        // An empty intDocNumber is sent as null rather than as an empty string.
        APIHelper.initPayout(
            object : APICallback<APIResponse>() {
                override fun onSuccess(data: APIResponse) {
                    if (data.success && data.data.size() != 0) {
                        val response = JsonUtils.fromJson(data.data[0], InitPayoutResponse::class.java)
                        // The doc number and id are stored before the liveness check, so they are
                        // kept in args even when navigation is skipped.
                        args.cardIntDocNumber = response.intDocNumber
                        args.id = response.id

                        val bundle = Bundle()
                        bundle.putString("url", response.url)
                        bundle.putString("title", ResourceUtils.getString(R.string.requestPayout))

                        // Navigation needs a live fragment with its activity, so the URL is
                        // dropped if the fragment has gone.
                        if (!isAlive) return

                        baseActivity.navigateTo(
                            if (NovaPoshtaApp.isTablet()) WebViewTabletActivity::class.java else WebViewActivity::class.java,
                            DefaultTransition(),
                            bundle
                        )
                    }
                }

                override fun onFailure(error: APIError) {
                    handleApiError(error)
                }
            },
            phone,
            if (intDocNumber.isEmpty()) null else intDocNumber
        )
    }

    /**
     * This is re-run after each change to args. The click listener is reassigned on every call,
     * replacing the previous one.
     */
    private fun updateConfirmButton() {
        binding.confirmButton.isEnabled = args.cardPAN.isNotEmpty()
                && args.cardIntDocNumber.isNotEmpty()
                && args.id.isNotEmpty()

        binding.confirmButton.setOnClickListener {
            // The amount is read from the field at click time, so the typed text wins over the
            // value loaded from args.
            args.amount = binding.amountInput.text.toString()
            baseActivity.setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra(ARGS, args) }
            )
            onFinish()
        }
    }

    private fun bindViews() {
        binding.requestPayoutButton.setOnClickListener {
            requestPayout(args.phone, args.intDocNumber)
        }

        // With no alias, the text view is hidden rather than left blank. This runs again after the
        // web view result so the new card data shows.
        if (args.cardAlias.isEmpty()) {
            binding.cardAliasText.visibility = View.GONE
        } else {
            binding.cardAliasText.text = args.cardAlias
            binding.cardAliasText.visibility = View.VISIBLE
        }

        binding.cardPanText.text = args.cardPAN
    }

    /**
     * Shows the error popup titled with the request-payout string, unless the fragment is no
     * longer alive.
     */
    private fun showError() {
        if (!isAlive) return
        binding.errorPopup.show(
            baseActivity,
            ResourceUtils.getString(R.string.requestPayout),
            true
        )
    }

    /**
     * The same filter, with the arguments 1 and InputLimits.MAX_LENGTH, is applied both before and
     * after the stored amount is put into the field.
     */
    private fun bindCardField() {
        InputHelper.applyInputFilter(
            binding.amountInput,
            1,
            InputLimits.MAX_LENGTH
        )

        binding.amountInput.setText(args.amount)

        InputHelper.applyInputFilter(
            binding.amountInput,
            1,
            InputLimits.MAX_LENGTH
        )
    }

    /**
     * Runs after onCreateView, so binding and args are already set. The popup comes first, then
     * the card views, the amount field and the confirm button are bound from args.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showError()
        bindViews()
        bindCardField()
        updateConfirmButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing parcel under ARGS falls back to empty args. With no arguments at all, the
        // field keeps its default.
        arguments?.let {
            args = it.getParcelable(ARGS) ?: InputSafeServiceTypeArgs()
        }

        // Saved state wins only when it holds a doc number and id (the PAN may still be pending)
        // and the arguments hold no card data
        savedInstanceState?.let {
            val el = it.getParcelable<InputSafeServiceTypeArgs>(ARGS) ?: InputSafeServiceTypeArgs()
            // Example: the arguments hold no card fields, and the saved state holds a doc number
            // and id from an earlier payout request. The saved args then replace them, so that
            // progress survives recreation.
            if (el.cardIntDocNumber.isNotEmpty()
                && el.id.isNotEmpty()
                && args.cardPAN.isEmpty()
                && args.cardIntDocNumber.isEmpty()
                && args.id.isEmpty()
            ) {
                args = el
            }
        }

        // The binding must exist before onViewCreated and the event handler touch its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.input_safe_service_type, container, false)
        return binding.root
    }

    /**
     * Receives activity results as bus events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: ActivityResultEvent) {
        if (!isAlive) return

        // Only results for WebViewActivity's request code that end with RESULT_OK update the card.
        if (e.requestCode == RequestCodes.requestCodeOf(WebViewActivity::class.java)
            && e.resultCode == Activity.RESULT_OK
        ) {
            // A null data intent is ignored, but both extras are forced non-null, so a missing
            // alias or PAN throws.
            e.data?.let { data ->
                args.cardAlias = data.getStringExtra("Cash2CardAlias")!!
                args.cardPAN = data.getStringExtra("Cash2CardPAN")!!
                bindViews()
                updateConfirmButton()
            }
        }
    }

    /**
     * The saved amount is the one in args, which changes only on confirm, not with the live field
     * text.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARGS, args)
    }
}
