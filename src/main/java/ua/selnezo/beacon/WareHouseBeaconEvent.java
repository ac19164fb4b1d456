/*
 * Immutable holder carrying one warehouse ref, fixed at construction.
 */
package ua.selnezo.beacon;

public class WareHouseBeaconEvent {

    public final String wareHouseRef;

    public WareHouseBeaconEvent(String wareHouseRef) {
        this.wareHouseRef = wareHouseRef;
    }
}
