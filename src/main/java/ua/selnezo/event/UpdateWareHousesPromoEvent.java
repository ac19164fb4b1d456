/*
 * Field-less message, posted after warehouse beacon or promo flags are refreshed.
 */
package ua.selnezo.event;

public class UpdateWareHousesPromoEvent {
    public UpdateWareHousesPromoEvent() {}
}
