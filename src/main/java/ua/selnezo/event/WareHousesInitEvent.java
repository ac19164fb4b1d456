/*
 * Message wrapping a warehouse list. The no-argument constructor leaves it null, so getWareHouses
 * may return null.
 */
package ua.selnezo.event;

import java.util.List;

import ua.selnezo.db.model.WareHouse;

public class WareHousesInitEvent {
    private List<WareHouse> wareHouses;

    public WareHousesInitEvent() {
    }

    public WareHousesInitEvent(List<WareHouse> wareHouses) {
        this.wareHouses = wareHouses;
    }

    public List<WareHouse> getWareHouses() {
        return wareHouses;
    }
}
