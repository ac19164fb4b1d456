/*
 * Declares the accessor contract for a stored warehouse record. Each field has a realmGet$ read
 * method and a realmSet$ write method of the same type, and an implementing class routes the
 * model's field access through these pairs.
 */
package io.realm;

import ua.selnezo.db.model.Delivery;
import ua.selnezo.db.Reception;
import ua.selnezo.db.Schedule;

public interface WareHouseRealmProxyInterface {
    public String realmGet$ref();
    public String realmGet$description();
    public String realmGet$descriptionRu();
    public String realmGet$cityRef();
    public String realmGet$cityDescription();
    public String realmGet$cityDescriptionRu();
    public String realmGet$typeOfWarehouse();
    public String realmGet$changeStatus();
    /**
     * Latitude and longitude are the only double fields, so coordinates keep their fractional
     * degrees.
     */
    public double realmGet$latitude();
    public double realmGet$longitude();
    /**
     * Both weight limits are held as String rather than as numbers, so any arithmetic or
     * comparison on them must parse them first.
     */
    public String realmGet$totalMaxWeightAllowed();
    public String realmGet$placeMaxWeightAllowed();
    /**
     * These three return linked model objects rather than plain values. Delivery comes from the
     * db.model package, while Reception and Schedule come from db.
     */
    public Reception realmGet$reception();
    public Delivery realmGet$delivery();
    public Schedule realmGet$schedule();
    public int realmGet$number();
    public int realmGet$posTerminal();
    public int realmGet$bicycleParking();
    public int realmGet$siteKey();
    public int realmGet$postFinance();
    /**
     * These flags are boolean, while posTerminal, bicycleParking and postFinance above are int.
     */
    public boolean realmGet$iBeacon();
    public boolean realmGet$customPromo();
    public boolean realmGet$cocaColaPromo();
    public void realmSet$ref(String value);
    public void realmSet$description(String value);
    public void realmSet$descriptionRu(String value);
    public void realmSet$cityRef(String value);
    public void realmSet$cityDescription(String value);
    public void realmSet$cityDescriptionRu(String value);
    public void realmSet$typeOfWarehouse(String value);
    public void realmSet$changeStatus(String value);
    public void realmSet$latitude(double value);
    public void realmSet$longitude(double value);
    public void realmSet$totalMaxWeightAllowed(String value);
    public void realmSet$placeMaxWeightAllowed(String value);
    public void realmSet$reception(Reception value);
    public void realmSet$delivery(Delivery value);
    public void realmSet$schedule(Schedule value);
    public void realmSet$number(int value);
    public void realmSet$posTerminal(int value);
    public void realmSet$bicycleParking(int value);
    public void realmSet$siteKey(int value);
    public void realmSet$postFinance(int value);
    public void realmSet$iBeacon(boolean value);
    public void realmSet$customPromo(boolean value);
    public void realmSet$cocaColaPromo(boolean value);
}
