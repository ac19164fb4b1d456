package unnamed

/**
 * One row of the promo code list: viewType 0 and 1 are the two sections, 2048 and 3072 their
 * headers.
 */
class PromoCodeItem {
    var viewType: Int = 0
}
