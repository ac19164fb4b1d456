/*
 * Captures the chosen send date. When run on the fragment's executor, it requests the delivery
 * date between the current sender and recipient cities, and it passes itself to its callback as
 * the retry action.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.api.APIHelper;

class DeliveryDateTask implements Runnable {
    final PriceCalculatorFragment fragment;
    final AtomicInteger pending;
    final boolean scrollToTop;
    final String deliveryDate;

    DeliveryDateTask(PriceCalculatorFragment fragment, AtomicInteger pending, boolean scrollToTop, String deliveryDate) {
        this.fragment = fragment;
        this.pending = pending;
        this.scrollToTop = scrollToTop;
        this.deliveryDate = deliveryDate;
    }

    @Override
    public void run() {
        // Cities are read from the fragment at send time, so a retry uses the current pair. The
        // service type is fixed to WarehouseWarehouse for this request.
        APIHelper.getDocumentDeliveryDate(new DeliveryDateCallback(this, this), PriceCalculatorFragment.getSenderCityRef(fragment),
                PriceCalculatorFragment.getRecipientCityRef(fragment), "WarehouseWarehouse",
                deliveryDate);
    }
}
