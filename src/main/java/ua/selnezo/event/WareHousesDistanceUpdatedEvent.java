/*
 * Message holding the caller's map of Double keys to warehouses by reference, not as a copy.
 */
package ua.selnezo.event;

import java.util.HashMap;

import ua.selnezo.db.model.WareHouse;

public class WareHousesDistanceUpdatedEvent {
    public final HashMap<Double, WareHouse> currentNearestOffices;

    public WareHousesDistanceUpdatedEvent(HashMap<Double, WareHouse> current) {
        currentNearestOffices = current;
    }

}
