package unnamed

import android.text.InputType
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import ua.selnezo.R

/**
 * Asks for a promo code in a dialog and hands the entered code to the parcel page.
 */
object PromocodeInput {
    fun <T> open(page: T) where T : Fragment, T : ParcelConfigPage {
        MaterialDialog.Builder(page.requireContext())
            .title(R.string.promocode_input_title)
            .inputType(InputType.TYPE_CLASS_TEXT)
            .input("", "", false) { _, input -> page.applyPromocode(input.toString().trim()) }
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .show()
    }
}
