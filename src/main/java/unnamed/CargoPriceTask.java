/*
 * Holds the cargo form values captured when a price is asked for. When run on the fragment's
 * single-thread executor, it sends one cargo price request. The same object is passed to its
 * callback as the retry action, so a failed attempt runs run() again with the same snapshot and a
 * fresh callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.api.APIHelper;
import com.google.gson.JsonObject;

class CargoPriceTask implements Runnable {
    final PriceCalculatorFragment fragment;
    final String floors;
    /**
     * Shared with the DeliveryDateTask of the same calculation, starting at 2. The fragment
     * redraws the price table once it reaches zero.
     */
    final AtomicInteger pending;
    /**
     * Also decides how the result is shown. True means the first calculation from the calculate
     * button; false means a refresh from the spinning progress icon.
     */
    final boolean scrollToTop;
    final float weight;
    final int declaredValue;
    final String cargoType;
    final String deliveryDate;
    final int seats;
    final double width;
    final double length;
    final double height;
    final JsonObject packaging;

    CargoPriceTask(PriceCalculatorFragment fragment, String floors, AtomicInteger pending, boolean scrollToTop, float weight, int declaredValue, String cargoType, String deliveryDate, int seats, double width, double length, double height, JsonObject packaging) {
        this.fragment = fragment;
        this.floors = floors;
        this.pending = pending;
        this.scrollToTop = scrollToTop;
        this.weight = weight;
        this.declaredValue = declaredValue;
        this.cargoType = cargoType;
        this.deliveryDate = deliveryDate;
        this.seats = seats;
        this.width = width;
        this.length = length;
        this.height = height;
        this.packaging = packaging;
    }

    @Override
    public void run() {
        // Sender and recipient city, redelivery choice, warehouse-only flag and elevator state are
        // read from the fragment when the request is sent, not from the snapshot, so a retry uses
        // their current values. The remaining literal arguments are the same for every cargo
        // request.
        APIHelper.getDocumentPriceCargo(new CargoPriceCallback(this, this), PriceCalculatorFragment.getSenderCityRef(fragment), PriceCalculatorFragment.getRecipientCityRef(fragment),
                weight, declaredValue, "", cargoType, deliveryDate, seats, width, length, height,
                packaging, PriceCalculatorFragment.getRedeliveryHolder(fragment), 0, PriceCalculatorFragment.isWarehouseServiceOnly(fragment), floors, PriceCalculatorFragment.getElevatorCheck(fragment).isChecked(), "Recipient", null, null, null, null, null, null);
    }
}
