package unnamed

/**
 * A page of the parcel configuration (documents or parcel): it shows and hides the progress,
 * takes a promo code and resets its form.
 */
interface ParcelConfigPage {
    fun isFormActive(): Boolean
    fun hideProgress()
    fun showProgress()
    fun applyPromocode(promocode: String?)
    fun resetForm(saveCost: Boolean)
}
