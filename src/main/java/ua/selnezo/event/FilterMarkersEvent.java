/*
 * Immutable message pairing an int filter type with a list of warehouse models from the db.model
 * package. The list reference is kept as passed, so later changes by the sender show through.
 */
package ua.selnezo.event;

import java.util.ArrayList;

import ua.selnezo.db.model.WareHouse;

public class FilterMarkersEvent {
    public final int markersFilterType;
    public final ArrayList<WareHouse> filteredCollection;

    public FilterMarkersEvent(int markersFilterType, ArrayList<WareHouse> filteredCollection) {
        this.markersFilterType = markersFilterType;
        this.filteredCollection = filteredCollection;
    }
}
