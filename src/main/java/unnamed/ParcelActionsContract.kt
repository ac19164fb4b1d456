package unnamed

/**
 * What the parcel-locker configure page offers: whether it may act, hiding its progress, taking a
 * promo code and resetting its form (all of it, or keeping the cost).
 */
interface ParcelActionsContract {
    val isAttached: Boolean
    fun dismissProgress()
    fun hideProgress()
    fun applyPromocode(promocode: String?)
    fun resetForm(saveCost: Boolean = false)
}
