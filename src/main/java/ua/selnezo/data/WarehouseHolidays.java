/*
 * Gson-mapped holiday record linking its Ref to a Warehouse value and a RealmList of
 * WarehouseSchedule items. Its getters and setters only pass the fields through, and the list is
 * held as given rather than copied.
 */
package ua.selnezo.data;

import io.realm.RealmList;

import ua.selnezo.db.model.WarehouseSchedule;
import com.google.gson.annotations.SerializedName;


public class WarehouseHolidays {

    @SerializedName("Ref")
    private String ref;
    @SerializedName("Warehouse")
    private String warehouse;
    /**
     * Gson leaves this list null when the JSON has no WarehouseSchedule key, so callers of
     * getWarehouseSchedule may receive null.
     */
    @SerializedName("WarehouseSchedule")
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
