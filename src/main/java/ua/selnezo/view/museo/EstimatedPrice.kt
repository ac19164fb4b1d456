/*
 * Price input field that hands its recalculation to a PriceFieldController built by setup from the
 * given fragment, callbacks and view model. Once setup has run, every setText calls recalculate,
 * while state restore sets skipRecalc only for the span of the framework restore.
 */
package ua.selnezo.view.museo

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import unnamed.ParcelConfigViewModel
import unnamed.PriceFieldController

class EstimatedPrice @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        EditTextMuseo300(context, attrs) {

    /**
     * Null until setup is called, so earlier text changes trigger no recalculation.
     */
    var sumHandler: PriceFieldController? = null

    fun setup(fragment: Fragment,
              isActualTab: () -> Boolean,
              resetCalculations: () -> Unit,
              isOnCard: () -> Boolean,
              isPostomat: () -> Boolean,
              isDropOff: () -> Boolean,
              parcelCfgViewModel: ParcelConfigViewModel?,
              actualWeight: () -> Number,
              setBackwardDeliveryInfo: (String) -> Boolean,
              showSafeServiceCardWrapper: () -> Unit,
              doDisplayFeeWarning: () -> Boolean,
              onDisplayedFeeWarning: (Boolean) -> Unit,
              noFeeValue: () -> Number) {
        sumHandler =
            PriceFieldController(fragment, this, isActualTab, resetCalculations, isOnCard, isPostomat,
                    isDropOff, parcelCfgViewModel, actualWeight, setBackwardDeliveryInfo, showSafeServiceCardWrapper,
                    doDisplayFeeWarning, onDisplayedFeeWarning, noFeeValue)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The flag is raised before and cleared after super, which restores the saved text through
        // setText and so through recalculate.
        sumHandler?.skipRecalc = true
        super.onRestoreInstanceState(state)
        sumHandler?.skipRecalc = false
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        sumHandler?.recalculate()
    }


}
