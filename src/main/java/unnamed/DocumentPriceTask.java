/*
 * Captures the document form values when a price is asked for. When run on the fragment's
 * single-thread executor, it sends one document price request whose callback gets this task as its
 * retry action. Unlike the cargo task, it carries no seat count or dimensions.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.api.APIHelper;
import com.google.gson.JsonObject;

class DocumentPriceTask implements Runnable {
    final PriceCalculatorFragment fragment;
    final String floors;
    /**
     * Shared with the delivery date task of the same calculation; the fragment redraws once both
     * have finished.
     */
    final AtomicInteger pending;
    final boolean scrollToTop;
    final float weight;
    final int declaredValue;
    final String cargoType;
    final String deliveryDate;
    final JsonObject packaging;

    DocumentPriceTask(PriceCalculatorFragment fragment, String floors, AtomicInteger pending, boolean scrollToTop, float weight, int declaredValue, String cargoType, String deliveryDate, JsonObject packaging) {
        this.fragment = fragment;
        this.floors = floors;
        this.pending = pending;
        this.scrollToTop = scrollToTop;
        this.weight = weight;
        this.declaredValue = declaredValue;
        this.cargoType = cargoType;
        this.deliveryDate = deliveryDate;
        this.packaging = packaging;
    }

    @Override
    public void run() {
        // City refs, redelivery choice, warehouse-only flag and elevator state come from the
        // fragment when the request is sent, so a retry picks up their current values. The other
        // literal arguments are fixed.
        APIHelper.getDocumentPriceDocument(new DocumentPriceCallback(this, this), PriceCalculatorFragment.getSenderCityRef(fragment), PriceCalculatorFragment.getRecipientCityRef(fragment),
                weight, declaredValue, "", cargoType, deliveryDate,
                packaging, PriceCalculatorFragment.getRedeliveryHolder(fragment), 0, PriceCalculatorFragment.isWarehouseServiceOnly(fragment), floors, PriceCalculatorFragment.getElevatorCheck(fragment).isChecked(), "Recipient", null, null, null, null, null, null);
    }
}
