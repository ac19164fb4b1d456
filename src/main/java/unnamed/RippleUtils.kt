/*
 * Toggles a RippleView between disabled and enabled: it turns off clicks and the enabled state,
 * and swaps the ripple to gray.
 */
package unnamed


import ua.selnezo.R
import androidx.core.content.ContextCompat
import com.andexert.library.RippleView

fun RippleView.setRippleDisabled(disabled: Boolean) {
    isClickable = !disabled
    isEnabled = !disabled

    setRippleColor(
        if (disabled) ContextCompat.getColor(context, R.color.ripple_gray)
        else ContextCompat.getColor(context, R.color.ripple)
    )
}
