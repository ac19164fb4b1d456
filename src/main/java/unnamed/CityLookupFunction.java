/*
 * Wraps a city lookup as a java.util.function.Function, so that each CityModel maps to the value
 * that SelectionListFragment.getCityCollationKeyBackup derives from the shared cityMap.
 */
package unnamed;

import java.util.HashMap;

import ua.selnezo.db.model.CityModel;

public final class CityLookupFunction implements java.util.function.Function {
    public final HashMap cityMap;

    public CityLookupFunction(HashMap cityMap) {
        this.cityMap = cityMap;
    }

    /**
     * andThen and compose delegate to the interface defaults.
     */
    public java.util.function.Function andThen(java.util.function.Function after) {
        return java.util.function.Function.super.andThen(after);
    }

    @Override // java.util.function.Function
    public final Object apply(Object city) {
        // The cast throws ClassCastException for any argument that is not a CityModel.
        return SelectionListFragment.getCityCollationKeyBackup(cityMap, (CityModel) city);
    }

    public java.util.function.Function compose(java.util.function.Function before) {
        return java.util.function.Function.super.compose(before);
    }
}
