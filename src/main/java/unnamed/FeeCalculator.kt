package unnamed

import ua.selnezo.R

/**
 * Tells the user that the redelivery sum they typed was cut to the limit (the postomat limit or
 * the branch limit).
 */
object FeeCalculator {

    @JvmStatic
    fun showMaxValue(fragment: BaseFragment, maxValue: Int) {
        show(fragment, R.string.redelivery_max_value, maxValue)
    }

    @JvmStatic
    fun showPostomatMaxValue(fragment: BaseFragment, maxValue: Int) {
        show(fragment, R.string.redelivery_postomat_max_value, maxValue)
    }

    private fun show(fragment: BaseFragment, textRes: Int, maxValue: Int) {
        if (!fragment.isAttached()) return
        ToastHelper.showToast(fragment.getString(textRes, maxValue))
    }
}
