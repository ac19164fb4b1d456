package ua.selnezo.data;

import io.realm.RealmList;

import ua.selnezo.db.model.WarehouseSchedule;

import unnamed.ApiFieldName;

/**
 * API holder for a warehouse holiday record. It maps Ref, Warehouse and a RealmList of
 * WarehouseSchedule entries, all null until set.
 */
public class WarehouseHolidays {

    @ApiFieldName("Ref")
    private String ref;
    @ApiFieldName("Warehouse")
    private String warehouse;
    @ApiFieldName("WarehouseSchedule")
    private RealmList<WarehouseSchedule> warehouseSchedule;

    public String getRef() {
        return ref;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public RealmList<WarehouseSchedule> getWarehouseSchedule() {
        return warehouseSchedule;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setWarehouseSchedule(RealmList<WarehouseSchedule> warehouseSchedule) {
        this.warehouseSchedule = warehouseSchedule;
    }

}
