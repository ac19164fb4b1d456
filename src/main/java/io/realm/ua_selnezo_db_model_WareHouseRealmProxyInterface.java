/*
 * Declares the accessor contract for a warehouse record held in Realm, with every property exposed
 * as a realmGet$ method paired with a realmSet$ method of the same type. The properties are
 * strings, ints, booleans, doubles and one long, plus schedule data held as a RealmList of
 * WarehouseSchedule and three single WarehouseScheduleNew links. No shared state or call order is
 * imposed here; implementing classes decide how values are read and stored.
 */
package io.realm;

import ua.selnezo.db.model.WarehouseScheduleNew;

/**
 * Each getter's return type matches its setter's parameter type, so changing a property means
 * editing both signatures together.
 */
public interface ua_selnezo_db_model_WareHouseRealmProxyInterface {
    public String realmGet$beaconCode();
    public void realmSet$beaconCode(String value);
    /**
     * bicycleParking, generatorEnabled, internationalShipping, posTerminal, postFinance, number
     * and siteKey are typed int, while cocaColaPromo, customPromo and iBeacon are boolean, so
     * values must not be swapped between the two groups.
     */
    public int realmGet$bicycleParking();
    public void realmSet$bicycleParking(int value);
    public String realmGet$categoryOfWarehouse();
    public void realmSet$categoryOfWarehouse(String value);
    public String realmGet$changeStatus();
    public void realmSet$changeStatus(String value);
    public String realmGet$cityDescription();
    public void realmSet$cityDescription(String value);
    public String realmGet$cityDescriptionRu();
    public void realmSet$cityDescriptionRu(String value);
    public String realmGet$cityRef();
    public void realmSet$cityRef(String value);
    public boolean realmGet$cocaColaPromo();
    public void realmSet$cocaColaPromo(boolean value);
    public boolean realmGet$customPromo();
    public void realmSet$customPromo(boolean value);
    public String realmGet$denyToSelect();
    public void realmSet$denyToSelect(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$descriptionRu();
    public void realmSet$descriptionRu(String value);
    public int realmGet$generatorEnabled();
    public void realmSet$generatorEnabled(int value);
    public boolean realmGet$iBeacon();
    public void realmSet$iBeacon(boolean value);
    public int realmGet$internationalShipping();
    public void realmSet$internationalShipping(int value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public int realmGet$number();
    public void realmSet$number(int value);
    /**
     * Both weight limits, here and totalMaxWeightAllowed, are Strings rather than numbers, so any
     * arithmetic needs parsing first.
     */
    public String realmGet$placeMaxWeightAllowed();
    public void realmSet$placeMaxWeightAllowed(String value);
    public int realmGet$posTerminal();
    public void realmSet$posTerminal(int value);
    public int realmGet$postFinance();
    public void realmSet$postFinance(int value);
    public String realmGet$postomatFor();
    public void realmSet$postomatFor(String value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$shortAddress();
    public void realmSet$shortAddress(String value);
    public String realmGet$shortAddressRu();
    public void realmSet$shortAddressRu(String value);
    public int realmGet$siteKey();
    public void realmSet$siteKey(int value);
    public String realmGet$totalMaxWeightAllowed();
    public void realmSet$totalMaxWeightAllowed(String value);
    public String realmGet$typeOfWarehouse();
    public void realmSet$typeOfWarehouse(String value);
    public String realmGet$warehouseIndex();
    public void realmSet$warehouseIndex(String value);
    /**
     * This is the only to-many property; the list element type is written fully qualified, unlike
     * the imported WarehouseScheduleNew.
     */
    public RealmList<ua.selnezo.db.model.WarehouseSchedule> realmGet$warehouseSchedules();
    public void realmSet$warehouseSchedules(RealmList<ua.selnezo.db.model.WarehouseSchedule> value);
    /**
     * schedule, delivery and reception are separate single links that share one type.
     */
    public WarehouseScheduleNew realmGet$schedule();
    public void realmSet$schedule(WarehouseScheduleNew value);
    public WarehouseScheduleNew realmGet$delivery();
    public void realmSet$delivery(WarehouseScheduleNew value);
    public WarehouseScheduleNew realmGet$reception();
    public void realmSet$reception(WarehouseScheduleNew value);
    /**
     * The only long property on the record.
     */
    public long realmGet$holidaysLastUpdate();
    public void realmSet$holidaysLastUpdate(long value);
}
