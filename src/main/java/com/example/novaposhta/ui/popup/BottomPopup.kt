/*
 * Shows a bottom sheet dialog whose content and buttons come from a BottomPopupData passed in the
 * fragment arguments under the key "data". In onCreateView the data picks one of two layouts, goes
 * to the generated binding together with the listener, and five views get click handlers. Each
 * handler forwards the click to PopupListener and then may dismiss the sheet. After the view
 * exists, a posted call expands the sheet, turns off dragging and applies the cancelable flag from
 * the data. A listener set before the view is created reaches both the binding and the handlers;
 * one set later reaches only the handlers.
 */
package com.example.novaposhta.ui.popup

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.novaposhta.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.PopupActionBinding
import unnamed.PopupBindingBase

class BottomPopup : BottomSheetDialogFragment() {

    // -------------------------------------------------------------------------
    // DATA
    // -------------------------------------------------------------------------
    data class BottomPopupData(
        val shortForm: Boolean,
        val bgResId: Int,
        val imgResId: Int,
        val imgWidth: Int,
        val imgHeight: Int,
        val title: String,
        val text: String,
        val isGravityCenter: Boolean,

        val greenButtonText: String,
        val whiteButtonText: String,
        val grayButtonText: String,
        val transparentButtonText: CharSequence,

        val isCancelable: Boolean = true,

        val dismissAfterAction: Boolean = true
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Fields are written in a fixed order, and createFromParcel must read them back in exactly
         * this order. Booleans are stored as ints, 1 for true and 0 for false.
         */
        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) = with(parcel) {
            writeInt(if (shortForm) 1 else 0)
            writeInt(bgResId)
            writeInt(imgResId)
            writeInt(imgWidth)
            writeInt(imgHeight)
            writeString(title)
            writeString(text)
            writeInt(if (isGravityCenter) 1 else 0)
            writeString(greenButtonText)
            writeString(whiteButtonText)
            writeString(grayButtonText)
            // TextUtils is used instead of writeString so that the CharSequence keeps its styling
            // spans when it crosses a parcel.
            TextUtils.writeToParcel(transparentButtonText, parcel, flags)
            writeInt(if (isCancelable) 1 else 0)
            writeInt(if (dismissAfterAction) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<BottomPopupData> {
            /**
             * Reads mirror writeToParcel field by field, and any non-zero int becomes true. The !!
             * calls hold because writeToParcel only writes non-null strings.
             */
            override fun createFromParcel(parcel: android.os.Parcel): BottomPopupData =
                BottomPopupData(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<BottomPopupData?> =
                arrayOfNulls(size)
        }
    }

    // -------------------------------------------------------------------------
    // LISTENER
    // -------------------------------------------------------------------------
    interface PopupListener {
        fun onCloseClick()
        fun onGreenButtonClick()
        fun onWhiteButtonClick()
        fun onGrayButtonClick()
        fun onTransparentButtonClick()
    }

    /**
     * Assigned in onCreateView and read later by the click handlers and configureSheet, so it must
     * not be touched before the view is created.
     */
    private lateinit var data: BottomPopupData
    private var listener: PopupListener? = null

    /**
     * The binding gets the listener only inside onCreateView. A listener set after that is used by
     * the manual click handlers but never reaches the binding.
     */
    fun setListener(listener: PopupListener?) {
        this.listener = listener
    }

    // -------------------------------------------------------------------------
    // CREATE VIEW
    // -------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Throws if the arguments lack a BottomPopupData under "data", so callers must always
        // supply one.
        data = requireArguments().getParcelable("data")!!

        // shortForm true selects dialog_bottom_popup_short. Both layouts must contain all five
        // button ids, because the findViewById!! calls below throw when one is missing.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            if (data.shortForm) R.layout.dialog_bottom_popup_short
            else R.layout.dialog_bottom_popup,
            container,
            false
        )

        // Lets LiveData referenced in the layout update the views while the fragment's view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // ---------------- DATA BINDING ----------------
        if (binding is PopupBindingBase) binding.setData(data)
        // The two binding types are checked separately, so a binding that matches both receives
        // data and listener twice.
        if (binding is PopupBindingBase) binding.setListener(listener)

        if (binding is PopupActionBinding) binding.setData(data)
        if (binding is PopupActionBinding) binding.setHandler(listener)

        val root = binding.root

        // ---------------- MANUAL LISTENERS ----------------
        root.findViewById<View>(R.id.item_bottom_popup_close)!!
            .setOnClickListener { handleCloseClick(it) }

        root.findViewById<View>(R.id.item_bottom_popup_btn_green)!!
            .setOnClickListener { handleGreenClick(it) }

        root.findViewById<View>(R.id.item_bottom_popup_btn_white)!!
            .setOnClickListener { handleWhiteClick(it) }

        root.findViewById<View>(R.id.item_bottom_popup_btn_invisible)!!
            .setOnClickListener { handleTransparentClick(it) }

        root.findViewById<View>(R.id.item_bottom_popup_btn_gray)!!
            .setOnClickListener { handleGrayClick(it) }

        return root
    }

    // =============================================================
    // MANUAL CLICK HANDLERS
    // =============================================================
    private fun handleCloseClick(v: View) {
        // Close always dismisses, whatever dismissAfterAction says.
        listener?.onCloseClick()
        dismiss()
    }

    private fun handleGreenClick(v: View) {
        listener?.onGreenButtonClick()
        // Only the green and gray buttons honour dismissAfterAction. For example, with
        // dismissAfterAction false, a green click calls the listener and the sheet stays open.
        if (data.dismissAfterAction) dismiss()
    }

    private fun handleWhiteClick(v: View) {
        // White and transparent clicks always dismiss after notifying the listener.
        listener?.onWhiteButtonClick()
        dismiss()
    }

    private fun handleTransparentClick(v: View) {
        listener?.onTransparentButtonClick()
        dismiss()
    }

    private fun handleGrayClick(v: View) {
        listener?.onGrayButtonClick()
        if (data.dismissAfterAction) dismiss()
    }

    // =============================================================
    // SHEET CONFIG
    // =============================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting delays configureSheet until after the current view setup finishes, when the
        // dialog's behavior can be changed.
        view.post {
            configureSheet()
        }
    }

    private fun configureSheet() {
        // Does nothing if the dialog is not a BottomSheetDialog.
        val dialog = dialog as? BottomSheetDialog ?: return
        val behavior = dialog.behavior ?: return

        // With collapsed skipped and the state set to expanded, the sheet opens fully and never
        // stops at a partial height.
        behavior.setSkipCollapsed(true)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Data is only set once the view has been created; fall back to cancelable
        isCancelable = if (::data.isInitialized) data.isCancelable else true

        // Dragging is off, so the sheet cannot be swiped away. It closes through the buttons or,
        // when cancelable, through back or an outside tap.
        behavior.setDraggable(false)
        // With peek height 0 and fitToContents false, no collapsed strip remains.
        behavior.setPeekHeight(0)
        behavior.setFitToContents(false)
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
