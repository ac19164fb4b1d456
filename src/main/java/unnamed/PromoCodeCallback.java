/*
 * Gives every outcome an empty default, so a subclass overrides only those its PromoCodeHolder
 * call can report. Which method fires depends on the request: for example, fetch reports a
 * reserved code through onPromoCodeReceived, while requestPromoCode reports it through
 * onActivated.
 */
package unnamed;

import ua.selnezo.data.PromoCode;

/**
 * Outcome of a {@link PromoCodeHolder} request; callers override the outcomes they handle.
 */
public abstract class PromoCodeCallback {

    public void onStart() {
    }

    public void onPromoCodeReceived(PromoCode promoCode) {
    }

    public void onPromoReceived(PromoCode promoCode) {
    }

    public void onActivated(PromoCode promoCode) {
    }

    public void onNoPromo() {
    }

    public void onNetworkError() {
    }

    public void onServiceUnavailable() {
    }

    public void onRequestError() {
    }

    public void onCheckError() {
    }

    public void onActivationError() {
    }

    public void onError() {
    }
}
