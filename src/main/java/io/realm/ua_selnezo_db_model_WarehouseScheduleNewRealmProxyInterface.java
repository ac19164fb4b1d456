/*
 * Declares accessors for a schedule record holding an int internalKey and one
 * WarehouseScheduleDayTime link for each weekday, Monday through Sunday. Every day has a getter
 * and setter of the same shape taking or returning a WarehouseScheduleDayTime. A class
 * implementing it must supply all sixteen methods.
 */
package io.realm;

import ua.selnezo.db.model.WarehouseScheduleDayTime;

public interface ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface {
    public int realmGet$internalKey();
    public void realmSet$internalKey(int value);
    public WarehouseScheduleDayTime realmGet$monday();
    public void realmSet$monday(WarehouseScheduleDayTime value);
    public WarehouseScheduleDayTime realmGet$tuesday();
    public void realmSet$tuesday(WarehouseScheduleDayTime value);
    public WarehouseScheduleDayTime realmGet$wednesday();
    public void realmSet$wednesday(WarehouseScheduleDayTime value);
    public WarehouseScheduleDayTime realmGet$thursday();
    public void realmSet$thursday(WarehouseScheduleDayTime value);
    public WarehouseScheduleDayTime realmGet$friday();
    public void realmSet$friday(WarehouseScheduleDayTime value);
    public WarehouseScheduleDayTime realmGet$saturday();
    public void realmSet$saturday(WarehouseScheduleDayTime value);
    public WarehouseScheduleDayTime realmGet$sunday();
    public void realmSet$sunday(WarehouseScheduleDayTime value);
}
