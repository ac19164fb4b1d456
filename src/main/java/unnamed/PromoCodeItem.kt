package unnamed

/**
 * One row of the promo code list: viewType 0 and 1 are the two sections, 2048 and 3072 their
 * headers. The rows are the promo codes that ProfileFragment2 reads from the same JSON.
 */
class PromoCodeItem : ua.selnezo.data.PromoCode() {
    var viewType: Int = 0
}
