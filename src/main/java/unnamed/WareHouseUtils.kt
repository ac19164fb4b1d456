package unnamed


import ua.selnezo.R
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse

public object WareHouseUtils {

    @JvmStatic
    public fun getWarehouseDisplayName(wareHouse: WareHouse): String {
        // A null or empty index falls back to the bare description, which must then be non-null or
        // this throws.
        return if (wareHouse.warehouseIndex.isNullOrEmpty()) {
            wareHouse.description!!
        } else {
            ResourceStrings.format(
                R.string.warehouse_index_and_description,
                wareHouse.warehouseIndex,
                wareHouse.description
            )!!
        }
    }

    @JvmStatic
    fun getSendStatusText(wareHouse: WareHouse): String {
        // The text is picked by denyToSelect; both keys are read from the warehouse_status section
        // of app settings.
        return if (wareHouse.denyToSelect()) {
            AppSettings.getInstance().getString(
                "warehouse_status",
                "send_disabled", ""
            )!!
        } else {
            AppSettings.getInstance().getString(
                "warehouse_status",
                "send_enabled", ""
            )!!
        }
    }

    /**
     * Проверяет, есть ли валидные координаты у отделения.
     * Координаты 0,0 считаются невалидными.
     */
    @JvmStatic
    fun hasValidLocation(wareHouse: WareHouse?): Boolean {
        // A null warehouse or a null location gives false.
        if (wareHouse?.location != null) {
            val location = wareHouse.location
            // Only exactly 0,0 is rejected: (0.0, 30.5) still counts as a valid location.
            return !(location.latitude == 0.0 && location.longitude == 0.0)
                    && location != LatLng(0.0, 0.0)
        }
        return false
    }

    /**
     * Определяет, является ли отделение пунктом DropOff.
     *
     * @param categoryOfWarehouse Категория отделения (categoryOfWarehouse)
     * @return true, если категория отделения равна DropOff
     */
    @JvmStatic
    fun isDropOff(categoryOfWarehouse: String?): Boolean {
        // Exact, case-sensitive match: "dropoff" or "DROPOFF" gives false.
        return !categoryOfWarehouse.isNullOrEmpty() && "DropOff" == categoryOfWarehouse
    }

    /**
     * Проверяет, является ли отделение пунктом DropOff по его Ref.
     *
     * @param realm Экземпляр Realm для работы с БД
     * @param warehouseRef Ref отделения для проверки
     * @return true, если отделение является пунктом DropOff, false в противном случае
     */
    @JvmStatic
    fun isDropOffByRef(realm: Realm?, warehouseRef: String?): Boolean {
        // A ref that fails validation returns false before any database lookup.
        if (!RefValidator.isValidRef(warehouseRef)) {
            return false
        }
        val wareHouse = DBHelper.findWareHouseByRef(realm, warehouseRef)
        // A valid ref with no stored warehouse also gives false.
        return if (wareHouse != null) {
            isDropOff(wareHouse.categoryOfWarehouse)
        } else false
    }

    /**
     * Определяет, является ли отделение специальным.
     *
     * @param wareHouse Отделение для проверки
     * @return true, если отделение является специальным
     */
    fun isSpecialWarehouse(wareHouse: WareHouse): Boolean {
        return isSpecialWarehouseType(wareHouse.typeOfWarehouse)
    }

    /**
     * Проверяет, является ли отделение специальным по его Ref.
     *
     * @param realm Экземпляр Realm для работы с БД
     * @param warehouseRef Ref отделения для проверки
     * @return true, если отделение является специальным, false в противном случае
     */
    @JvmStatic
    fun isSpecialWarehouseByRef(realm: Realm, warehouseRef: String?): Boolean {
        // Invalid refs are rejected before querying the given Realm.
        if (!RefValidator.isValidRef(warehouseRef)) {
            return false
        }
        val wareHouse = DBHelper.findWareHouseByRef(realm, warehouseRef)
        return if (wareHouse != null) {
            isSpecialWarehouseType(wareHouse.typeOfWarehouse)
        } else false
    }

    /**
     * Проверяет, является ли отделение специальным по его Ref.
     *
     * @param warehouseRef Ref отделения для проверки
     * @return true, если отделение является специальным, false в противном случае
     */
    fun checkSpecialWarehouse(warehouseRef: String?): Boolean {
        if (!RefValidator.isValidRef(warehouseRef)) {
            return false
        }
        // Opens its own Realm, so the caller needs none; throws if no instance is returned.
        val realm = DBHelper.getRealmInstance()!!
        val result = isSpecialWarehouseByRef(realm, warehouseRef)
        // Closed before returning so this check leaves no open Realm behind.
        DBHelper.closeRealmInstance(realm)
        return result
    }

    /**
     * Проверяет, является ли тип отделения специальным.
     * Специальные типы отделений:
     * - f9316480-5f2d-425d-bc2c-ac7cd29decf0
     * - cab18137-df1b-472d-8737-22dd1d18b51d
     * - 95dc212d-479c-4ffb-a8ab-8c1b9073d0bc
     *
     * @param typeOfWarehouse Тип отделения
     * @return true, если тип отделения является специальным
     */
    @JvmStatic
    fun isSpecialWarehouseType(typeOfWarehouse: String?): Boolean {
        // Null or invalid type refs give false before any comparison.
        if (!RefValidator.isValidRef(typeOfWarehouse)) {
            return false
        }
        // Exact string match against the three listed type refs; any other value gives false.
        return (("f9316480-5f2d-425d-bc2c-ac7cd29decf0" == typeOfWarehouse)
                || ("cab18137-df1b-472d-8737-22dd1d18b51d" == typeOfWarehouse)
                || ("95dc212d-479c-4ffb-a8ab-8c1b9073d0bc" == typeOfWarehouse))
    }
}
