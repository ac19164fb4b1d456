/*
 * Declares realmGet$ and realmSet$ pairs for four string properties: date, dayOfWeekDescription,
 * dayDescription and schedule, each read and set as a whole string.
 */
package io.realm;

public interface ua_selnezo_db_model_WarehouseScheduleRealmProxyInterface {
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$dayOfWeekDescription();
    public void realmSet$dayOfWeekDescription(String value);
    public String realmGet$dayDescription();
    public void realmSet$dayDescription(String value);
    public String realmGet$schedule();
    public void realmSet$schedule(String value);
}
