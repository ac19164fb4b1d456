package unnamed

import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import ua.selnezo.R

/**
 * Upper limits of the declared value and of the redelivery amount of a new parcel, from the
 * limits Constants loads from the settings, and the notices shown when a typed amount was cut
 * to them.
 */
object PriceHelper {

    /**
     * The assessed (declared) value limit: postomat, pick-up point, or office; heavier parcels
     * than Constants.cargoWeightLimit take the cargo office limit.
     */
    @JvmStatic
    fun maxAssessedValue(isPostomat: Boolean, isDropOff: Boolean, weight: Float): Int = when {
        isPostomat -> Constants.postomatLimit
        isDropOff -> Constants.pudoLimit
        weight > Constants.cargoWeightLimit -> Constants.cargoBranchLimit
        else -> Constants.branchLimit
    }

    /**
     * The redelivery amount limit: a payout to a card is capped by the document value limit,
     * other amounts by the assessed value limit of the parcel.
     */
    @JvmStatic
    fun getMaxAmount(isPostomat: Boolean, onCard: Boolean, weight: Float): Int =
        if (onCard && !isPostomat) Constants.documentValueLimit else maxAssessedValue(isPostomat, false, weight)

    @JvmStatic
    fun getMaxDeclaredCost(isPostomat: Boolean, onCard: Boolean, weight: Float): Int =
        getMaxAmount(isPostomat, onCard, weight)

    @JvmStatic
    fun notifyMaxCost(fragment: Fragment, max: Int) {
        showLimit(fragment, max, null)
    }

    @JvmStatic
    fun showPostmatLimitWarning(fragment: Fragment, max: Int) {
        showLimit(fragment, max, null)
    }

    @JvmStatic
    fun showLimitWarning(fragment: Fragment, max: Int) {
        showLimit(fragment, max, null)
    }

    @JvmStatic
    fun showPostmatLimitDialog(fragment: Fragment, max: Int, onDismiss: () -> Unit) {
        showLimit(fragment, max, onDismiss)
    }

    @JvmStatic
    fun showCardLimitDialog(fragment: Fragment, max: Int, onDismiss: () -> Unit) {
        showLimit(fragment, max, onDismiss)
    }

    private fun showLimit(fragment: Fragment, max: Int, onDismiss: (() -> Unit)?) {
        val context = fragment.context ?: return
        MaterialDialog.Builder(context)
            .content(context.getString(R.string.info_amount_limit, max.toString()))
            .positiveText(android.R.string.ok)
            .dismissListener { onDismiss?.invoke() }
            .show()
    }
}
