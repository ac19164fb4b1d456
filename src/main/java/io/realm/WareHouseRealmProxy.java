/*
 * Maps WareHouse objects onto rows of the class_WareHouse table in a Realm database. Each proxy
 * instance reads and writes one bound row through its ProxyState, using column indices resolved
 * once per table in WareHouseColumnInfo. Static helpers build the table (initTable), check an
 * existing file's layout and return those indices (validateTable), and copy plain objects in
 * through copyOrUpdate, copy, update, insert and insertOrUpdate. createDetachedCopy copies managed
 * objects back out. The reception, delivery and schedule links recurse into the matching proxies
 * with one shared identity cache, so an object reached twice maps to a single row.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ua.selnezo.db.Delivery;
import ua.selnezo.db.Reception;
import ua.selnezo.db.Schedule;
import ua.selnezo.db.WareHouse;

/**
 * Subclass of the model whose realmGet$/realmSet$ accessors go to the bound database row instead
 * of inherited fields. The static helpers cast every WareHouse they receive to
 * WareHouseRealmProxyInterface and call these same accessors on it. That lets a plain object and a
 * managed one be read and written the same way, so any WareHouse passed in must support that cast.
 */
public class WareHouseRealmProxy extends WareHouse
    implements RealmObjectProxy, WareHouseRealmProxyInterface {

    /**
     * Holds the column index of each of the 23 persisted fields, resolved by name on one table.
     * The indices are final after construction, so an instance describes only the table layout it
     * was built from. After a schema change a new instance has to be built; reusing an old one
     * would point accessors at the wrong columns.
     */
    static final class WareHouseColumnInfo extends ColumnInfo {
        public final long refIndex;
        public final long descriptionIndex;
        public final long descriptionRuIndex;
        public final long typeOfWarehouseIndex;
        public final long numberIndex;
        public final long cityRefIndex;
        public final long cityDescriptionIndex;
        public final long cityDescriptionRuIndex;
        public final long totalMaxWeightAllowedIndex;
        public final long placeMaxWeightAllowedIndex;
        public final long longitudeIndex;
        public final long latitudeIndex;
        public final long receptionIndex;
        public final long deliveryIndex;
        public final long scheduleIndex;
        public final long changeStatusIndex;
        public final long postFinanceIndex;
        public final long posTerminalIndex;
        public final long bicycleParkingIndex;
        public final long cocaColaPromoIndex;
        public final long iBeaconIndex;
        public final long customPromoIndex;
        public final long siteKeyIndex;

        /**
         * Resolves each field name against the given table in the same order as FIELD_NAMES. Each
         * lookup is passed the file path and the class name "WareHouse" along with the field name.
         * Every resolved index is also recorded in a name-keyed map, pre-sized for the 23 entries.
         */
        WareHouseColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(23);
            // ref is resolved first; it is the primary key column that initTable creates and
            // validateTable checks.
            this.refIndex = getValidColumnIndex(path, table, "WareHouse", "ref");
            indicesMap.put("ref", this.refIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "WareHouse", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.descriptionRuIndex = getValidColumnIndex(path, table, "WareHouse", "descriptionRu");
            indicesMap.put("descriptionRu", this.descriptionRuIndex);
            this.typeOfWarehouseIndex = getValidColumnIndex(path, table, "WareHouse", "typeOfWarehouse");
            indicesMap.put("typeOfWarehouse", this.typeOfWarehouseIndex);
            this.numberIndex = getValidColumnIndex(path, table, "WareHouse", "number");
            indicesMap.put("number", this.numberIndex);
            this.cityRefIndex = getValidColumnIndex(path, table, "WareHouse", "cityRef");
            indicesMap.put("cityRef", this.cityRefIndex);
            this.cityDescriptionIndex = getValidColumnIndex(path, table, "WareHouse", "cityDescription");
            indicesMap.put("cityDescription", this.cityDescriptionIndex);
            this.cityDescriptionRuIndex = getValidColumnIndex(path, table, "WareHouse", "cityDescriptionRu");
            indicesMap.put("cityDescriptionRu", this.cityDescriptionRuIndex);
            this.totalMaxWeightAllowedIndex = getValidColumnIndex(path, table, "WareHouse", "totalMaxWeightAllowed");
            indicesMap.put("totalMaxWeightAllowed", this.totalMaxWeightAllowedIndex);
            this.placeMaxWeightAllowedIndex = getValidColumnIndex(path, table, "WareHouse", "placeMaxWeightAllowed");
            indicesMap.put("placeMaxWeightAllowed", this.placeMaxWeightAllowedIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "WareHouse", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "WareHouse", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            // The three link columns are resolved like plain columns; their target tables are
            // checked separately in validateTable.
            this.receptionIndex = getValidColumnIndex(path, table, "WareHouse", "reception");
            indicesMap.put("reception", this.receptionIndex);
            this.deliveryIndex = getValidColumnIndex(path, table, "WareHouse", "delivery");
            indicesMap.put("delivery", this.deliveryIndex);
            this.scheduleIndex = getValidColumnIndex(path, table, "WareHouse", "schedule");
            indicesMap.put("schedule", this.scheduleIndex);
            this.changeStatusIndex = getValidColumnIndex(path, table, "WareHouse", "changeStatus");
            indicesMap.put("changeStatus", this.changeStatusIndex);
            this.postFinanceIndex = getValidColumnIndex(path, table, "WareHouse", "postFinance");
            indicesMap.put("postFinance", this.postFinanceIndex);
            this.posTerminalIndex = getValidColumnIndex(path, table, "WareHouse", "posTerminal");
            indicesMap.put("posTerminal", this.posTerminalIndex);
            this.bicycleParkingIndex = getValidColumnIndex(path, table, "WareHouse", "bicycleParking");
            indicesMap.put("bicycleParking", this.bicycleParkingIndex);
            this.cocaColaPromoIndex = getValidColumnIndex(path, table, "WareHouse", "cocaColaPromo");
            indicesMap.put("cocaColaPromo", this.cocaColaPromoIndex);
            this.iBeaconIndex = getValidColumnIndex(path, table, "WareHouse", "iBeacon");
            indicesMap.put("iBeacon", this.iBeaconIndex);
            this.customPromoIndex = getValidColumnIndex(path, table, "WareHouse", "customPromo");
            indicesMap.put("customPromo", this.customPromoIndex);
            this.siteKeyIndex = getValidColumnIndex(path, table, "WareHouse", "siteKey");
            indicesMap.put("siteKey", this.siteKeyIndex);

            // The name-keyed map goes to the ColumnInfo base so indices can also be looked up by
            // field name. The typed fields and the map always agree, because each put stores the
            // value just assigned to the matching field.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column layout shared by all proxies of this table. It is cast from the generic ColumnInfo in
     * the constructor, so passing info built for another class fails there with a
     * ClassCastException rather than later in an accessor.
     */
    private final WareHouseColumnInfo columnInfo;
    /**
     * Carries the Realm and row this proxy is bound to. It is created unbound in the constructor.
     * copyOrUpdate sets both right after construction, and that must happen before any accessor,
     * hashCode or equals is called, since all of them dereference the Realm and row.
     */
    private final ProxyState proxyState;

    /**
     * The 23 persisted field names in schema order, wrapped unmodifiable so code that reads the
     * shared list cannot change it. The order matches the column order in initTable, with ref
     * first and siteKey last.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("ref");
        fieldNames.add("description");
        fieldNames.add("descriptionRu");
        fieldNames.add("typeOfWarehouse");
        fieldNames.add("number");
        fieldNames.add("cityRef");
        fieldNames.add("cityDescription");
        fieldNames.add("cityDescriptionRu");
        fieldNames.add("totalMaxWeightAllowed");
        fieldNames.add("placeMaxWeightAllowed");
        fieldNames.add("longitude");
        fieldNames.add("latitude");
        fieldNames.add("reception");
        fieldNames.add("delivery");
        fieldNames.add("schedule");
        fieldNames.add("changeStatus");
        fieldNames.add("postFinance");
        fieldNames.add("posTerminal");
        fieldNames.add("bicycleParking");
        fieldNames.add("cocaColaPromo");
        fieldNames.add("iBeacon");
        fieldNames.add("customPromo");
        fieldNames.add("siteKey");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the column info and creates an empty ProxyState typed to WareHouse. The caller
     * binds a Realm and row afterwards, as copyOrUpdate does for a row found by primary key.
     */
    WareHouseRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (WareHouseColumnInfo) columnInfo;
        this.proxyState = new ProxyState<WareHouse>(WareHouse.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ref() {
        // Every accessor calls checkIfValid on the owning Realm before touching the row, so a
        // proxy whose Realm can no longer be used fails at this call. The string is then read
        // straight from the cell at refIndex.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refIndex);
    }

    @Override
    public void realmSet$ref(String value) {
        // The validity check runs before the null check, so an unusable Realm is reported even
        // when the value is also null.
        proxyState.getRealm$realm().checkIfValid();
        // ref is the primary key and initTable creates its column as non-nullable. null is
        // therefore rejected with IllegalArgumentException before anything is written, and any
        // non-null string is stored as given.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ref' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.refIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the description cell after the same validity check that every accessor performs.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The description column is created non-nullable, so null throws here instead of being
        // stored. The same rule holds for descriptionRu, typeOfWarehouse, cityRef, cityDescription
        // and cityDescriptionRu, whose setters follow this pattern.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$descriptionRu() {
        proxyState.getRealm$realm().checkIfValid();
        // descriptionRu has its own column, separate from description, so each can be read and
        // changed without affecting the other.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionRuIndex);
    }

    @Override
    public void realmSet$descriptionRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'descriptionRu' to null.");
        }
        // A non-null value overwrites the current cell. There is no comparison with the stored
        // value, so writing the same string again still performs a write.
        proxyState.getRow$realm().setString(columnInfo.descriptionRuIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$typeOfWarehouse() {
        proxyState.getRealm$realm().checkIfValid();
        // typeOfWarehouse is a plain string column; nothing here restricts it to a set of values.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeOfWarehouseIndex);
    }

    @Override
    public void realmSet$typeOfWarehouse(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'typeOfWarehouse' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeOfWarehouseIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit long and the getter narrows it to int. Values written through
        // realmSet$number always fit. A wider stored value would keep only its low 32 bits:
        // 2147483648 would read back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberIndex);
    }

    @Override
    public void realmSet$number(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widening int to long loses nothing, so any int written here, such as -1 or 2147483647,
        // reads back unchanged through realmGet$number.
        proxyState.getRow$realm().setLong(columnInfo.numberIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$cityRef() {
        proxyState.getRealm$realm().checkIfValid();
        // cityRef is read like the other required strings. Nothing in this class links it to a
        // city table; it is plain text.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityRefIndex);
    }

    @Override
    public void realmSet$cityRef(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cityRef' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cityRefIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$cityDescription() {
        proxyState.getRealm$realm().checkIfValid();
        // Same validity check and direct string read as the other required string columns.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityDescriptionIndex);
    }

    @Override
    public void realmSet$cityDescription(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cityDescription' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cityDescriptionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$cityDescriptionRu() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads cityDescriptionRu from its own column, independent of cityDescription.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityDescriptionRuIndex);
    }

    @Override
    public void realmSet$cityDescriptionRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cityDescriptionRu' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cityDescriptionRuIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$totalMaxWeightAllowed() {
        proxyState.getRealm$realm().checkIfValid();
        // totalMaxWeightAllowed lives in a nullable column, so this getter can return null.
        // toString guards for that case, and validateTable requires the column to stay nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalMaxWeightAllowedIndex);
    }

    @Override
    public void realmSet$totalMaxWeightAllowed(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // For a nullable column, null clears the cell with setNull instead of throwing. The early
        // return keeps setString from ever receiving null. placeMaxWeightAllowed and changeStatus
        // follow the same rule.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalMaxWeightAllowedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalMaxWeightAllowedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$placeMaxWeightAllowed() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable like totalMaxWeightAllowed, so callers must expect null here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.placeMaxWeightAllowedIndex);
    }

    @Override
    public void realmSet$placeMaxWeightAllowed(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.placeMaxWeightAllowedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.placeMaxWeightAllowedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        // Coordinates are stored as raw doubles in non-nullable columns. A primitive has no null
        // case, and the value round-trips bit for bit.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(double value) {
        proxyState.getRealm$realm().checkIfValid();
        // Any double is written as given; this setter applies no range limit for coordinates.
        proxyState.getRow$realm().setDouble(columnInfo.longitudeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$latitude() {
        proxyState.getRealm$realm().checkIfValid();
        // latitude is read from its own column exactly like longitude; the two are never combined
        // in this class.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void realmSet$latitude(double value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.latitudeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Reception realmGet$reception() {
        proxyState.getRealm$realm().checkIfValid();
        // A link cell holds either a target row index or nothing. isNullLink is checked first so
        // getLink is asked only for a real index. The Realm then hands back that class_Reception
        // row as a managed Reception.
        if (proxyState.getRow$realm().isNullLink(columnInfo.receptionIndex)) {
            return null;
        }
        return (Reception) proxyState.getRealm$realm().get(Reception.class, proxyState.getRow$realm().getLink(columnInfo.receptionIndex));
    }

    @Override
    public void realmSet$reception(Reception value) {
        proxyState.getRealm$realm().checkIfValid();
        // null only clears this link. The Reception row it pointed to stays in its table.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.receptionIndex);
            return;
        }
        // The link stores a row index, so the value must be a valid managed object. A Reception
        // that is not managed cannot be linked directly. copy and update turn such objects into
        // managed ones through copyOrUpdate before calling this setter.
        if (!RealmObject.isValid((RealmModel) value))
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        // Row indices only have meaning inside one Realm, so a value owned by any other Realm
        // instance is refused. The check compares Realm instances by reference, not by file path.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        // The stored link is the target's current row index, read from the target's own
        // ProxyState.
        proxyState.getRow$realm().setLink(columnInfo.receptionIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public Delivery realmGet$delivery() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link check as reception, here against the class_Delivery link column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliveryIndex)) {
            return null;
        }
        return (Delivery) proxyState.getRealm$realm().get(Delivery.class, proxyState.getRow$realm().getLink(columnInfo.deliveryIndex));
    }

    @Override
    public void realmSet$delivery(Delivery value) {
        proxyState.getRealm$realm().checkIfValid();
        // Clearing the delivery link leaves the Delivery row itself in place.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.deliveryIndex);
            return;
        }
        // Same two checks as for reception: the Delivery must be a valid managed object, and it
        // must belong to this very Realm instance.
        if (!RealmObject.isValid((RealmModel) value))
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        proxyState.getRow$realm().setLink(columnInfo.deliveryIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public Schedule realmGet$schedule() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link check as reception, against the class_Schedule link column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.scheduleIndex)) {
            return null;
        }
        return (Schedule) proxyState.getRealm$realm().get(Schedule.class, proxyState.getRow$realm().getLink(columnInfo.scheduleIndex));
    }

    @Override
    public void realmSet$schedule(Schedule value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.scheduleIndex);
            return;
        }
        // Same checks as the other two link setters, applied to Schedule values before the row
        // index is stored.
        if (!RealmObject.isValid((RealmModel) value))
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        proxyState.getRow$realm().setLink(columnInfo.scheduleIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$changeStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // changeStatus is the third nullable string column, so the result may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.changeStatusIndex);
    }

    @Override
    public void realmSet$changeStatus(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // null clears the changeStatus cell instead of throwing, because its column is created
        // nullable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.changeStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.changeStatusIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$postFinance() {
        proxyState.getRealm$realm().checkIfValid();
        // postFinance is stored as a long and narrowed to int, like number. posTerminal,
        // bicycleParking and siteKey follow the same pattern.
        return (int) proxyState.getRow$realm().getLong(columnInfo.postFinanceIndex);
    }

    @Override
    public void realmSet$postFinance(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // The value is widened to long for storage, so every int, including negatives, reads back
        // exactly.
        proxyState.getRow$realm().setLong(columnInfo.postFinanceIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$posTerminal() {
        proxyState.getRealm$realm().checkIfValid();
        // posTerminal is an integer column, not a boolean, so any int value can be stored, not
        // just 0 and 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.posTerminalIndex);
    }

    @Override
    public void realmSet$posTerminal(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.posTerminalIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$bicycleParking() {
        proxyState.getRealm$realm().checkIfValid();
        // bicycleParking is likewise an int column, narrowed from the stored long when read.
        return (int) proxyState.getRow$realm().getLong(columnInfo.bicycleParkingIndex);
    }

    @Override
    public void realmSet$bicycleParking(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bicycleParkingIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$cocaColaPromo() {
        proxyState.getRealm$realm().checkIfValid();
        // The three flag columns are non-nullable booleans, so a read always yields true or false.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.cocaColaPromoIndex);
    }

    @Override
    public void realmSet$cocaColaPromo(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        // Booleans are stored directly with no conversion.
        proxyState.getRow$realm().setBoolean(columnInfo.cocaColaPromoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$iBeacon() {
        proxyState.getRealm$realm().checkIfValid();
        // Read from its own boolean column after the usual validity check.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.iBeaconIndex);
    }

    @Override
    public void realmSet$iBeacon(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.iBeaconIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$customPromo() {
        proxyState.getRealm$realm().checkIfValid();
        // customPromo is the last of the three boolean flag columns; each flag is stored
        // independently.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.customPromoIndex);
    }

    @Override
    public void realmSet$customPromo(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.customPromoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$siteKey() {
        proxyState.getRealm$realm().checkIfValid();
        // siteKey is an int column narrowed from long. Nothing in this class makes it unique; only
        // ref is the primary key.
        return (int) proxyState.getRow$realm().getLong(columnInfo.siteKeyIndex);
    }

    @Override
    public void realmSet$siteKey(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widened to long for storage, like the other int fields.
        proxyState.getRow$realm().setLong(columnInfo.siteKeyIndex, (long) value);
    }

    /**
     * Creates class_WareHouse with all 23 columns only when the table does not exist yet.
     * Otherwise it returns the existing table as it stands, without checking its columns; checking
     * the layout is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_WareHouse")) {
            // The code relies on getTable returning a table even though hasTable was false.
            // Columns are then appended in FIELD_NAMES order, so their positions follow that list.
            table = transaction.getTable("class_WareHouse");
            // The last argument is nullability. It is false for ref, the other required strings
            // and all primitives, and true only for totalMaxWeightAllowed, placeMaxWeightAllowed
            // and changeStatus, which are exactly the setters that accept null.
            table.addColumn(RealmFieldType.STRING, "ref", false);
            table.addColumn(RealmFieldType.STRING, "description", false);
            table.addColumn(RealmFieldType.STRING, "descriptionRu", false);
            table.addColumn(RealmFieldType.STRING, "typeOfWarehouse", false);
            table.addColumn(RealmFieldType.INTEGER, "number", false);
            table.addColumn(RealmFieldType.STRING, "cityRef", false);
            table.addColumn(RealmFieldType.STRING, "cityDescription", false);
            table.addColumn(RealmFieldType.STRING, "cityDescriptionRu", false);
            table.addColumn(RealmFieldType.STRING, "totalMaxWeightAllowed", true);
            table.addColumn(RealmFieldType.STRING, "placeMaxWeightAllowed", true);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", false);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", false);
            // A link column needs its target table when it is added, so the Reception table is
            // created first if it is missing. The same step precedes the delivery and schedule
            // links.
            if (!transaction.hasTable("class_Reception")) {
                ReceptionRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "reception", transaction.getTable("class_Reception"));
            if (!transaction.hasTable("class_Delivery")) {
                DeliveryRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "delivery", transaction.getTable("class_Delivery"));
            if (!transaction.hasTable("class_Schedule")) {
                ScheduleRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "schedule", transaction.getTable("class_Schedule"));
            table.addColumn(RealmFieldType.STRING, "changeStatus", true);
            table.addColumn(RealmFieldType.INTEGER, "postFinance", false);
            table.addColumn(RealmFieldType.INTEGER, "posTerminal", false);
            table.addColumn(RealmFieldType.INTEGER, "bicycleParking", false);
            table.addColumn(RealmFieldType.BOOLEAN, "cocaColaPromo", false);
            table.addColumn(RealmFieldType.BOOLEAN, "iBeacon", false);
            table.addColumn(RealmFieldType.BOOLEAN, "customPromo", false);
            table.addColumn(RealmFieldType.INTEGER, "siteKey", false);
            // ref gets a search index and becomes the primary key. copyOrUpdate, insert and
            // insertOrUpdate all locate existing rows through this key column.
            table.addSearchIndex(table.getColumnIndex("ref"));
            table.setPrimaryKey("ref");
        } else {
            // An existing table is returned untouched, even if its columns differ from what this
            // class expects.
            table = transaction.getTable("class_WareHouse");
        }
        return table;
    }

    /**
     * Checks that the file holds a WareHouse table matching this model and returns the resolved
     * column indices. Any mismatch throws RealmMigrationNeededException carrying the file path.
     * The one exception is a null stored in ref, which throws IllegalStateException. A missing
     * table also throws.
     */
    public static WareHouseColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_WareHouse")) {
            Table table = transaction.getTable("class_WareHouse");
            // The count check runs first, so an extra or missing column is reported as a count
            // mismatch before any single field is examined. For example, a table with 24 columns
            // fails here even if all 23 expected columns are intact.
            if (table.getColumnCount() != 23) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 23 but was " + table.getColumnCount());
            }
            // Types are gathered by name for positions 0 to 22, which the count check guarantees
            // exist. The checks below look fields up by name, so they do not depend on column
            // order.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < 23; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Column indices are resolved before the per-field checks, because the nullability and
            // link checks below read columns through these indices.
            final WareHouseColumnInfo columnInfo = new WareHouseColumnInfo(transaction.getPath(), table);

            // Each field is checked in turn for presence, then type, then nullability. The first
            // failure throws, so only one problem is reported per run.
            if (!columnTypes.containsKey("ref")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ref' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ref") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ref' in existing Realm file.");
            }
            // A nullable ref column is accepted only when no row holds null in it. findFirstNull
            // returns -1 when it finds no null row.
            if (table.isColumnNullable(columnInfo.refIndex) && table.findFirstNull(columnInfo.refIndex) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'ref'. Either maintain the same type for primary key field 'ref', or remove the object with null value before migration.");
            }
            // ref must be the table's primary key column and must carry a search index, matching
            // what initTable sets up.
            if (table.getPrimaryKey() != table.getColumnIndex("ref")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'ref' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("ref"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'ref' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("description")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("description") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
            }
            // A required string must sit in a non-nullable column. A nullable column here means
            // the file and the model disagree about whether null is allowed.
            if (table.isColumnNullable(columnInfo.descriptionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'description' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'description' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("descriptionRu")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'descriptionRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("descriptionRu") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'descriptionRu' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.descriptionRuIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'descriptionRu' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'descriptionRu' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("typeOfWarehouse")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeOfWarehouse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("typeOfWarehouse") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'typeOfWarehouse' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.typeOfWarehouseIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeOfWarehouse' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'typeOfWarehouse' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("number")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("number") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'number' in existing Realm file.");
            }
            // Java ints, doubles and booleans cannot hold null, so every column backing such a
            // field must be non-nullable.
            if (table.isColumnNullable(columnInfo.numberIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'number' does support null values in the existing Realm file. Use corresponding boxed type for field 'number' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("cityRef")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("cityRef") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityRef' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.cityRefIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityRef' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'cityRef' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("cityDescription")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("cityDescription") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityDescription' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.cityDescriptionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityDescription' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'cityDescription' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("cityDescriptionRu")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityDescriptionRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("cityDescriptionRu") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityDescriptionRu' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.cityDescriptionRuIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityDescriptionRu' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'cityDescriptionRu' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("totalMaxWeightAllowed")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalMaxWeightAllowed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("totalMaxWeightAllowed") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'totalMaxWeightAllowed' in existing Realm file.");
            }
            // Opposite rule for the optional strings: totalMaxWeightAllowed, placeMaxWeightAllowed
            // and changeStatus must sit in nullable columns, since their setters may store null.
            if (!table.isColumnNullable(columnInfo.totalMaxWeightAllowedIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'totalMaxWeightAllowed' is required. Either set @Required to field 'totalMaxWeightAllowed' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("placeMaxWeightAllowed")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'placeMaxWeightAllowed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("placeMaxWeightAllowed") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'placeMaxWeightAllowed' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.placeMaxWeightAllowedIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'placeMaxWeightAllowed' is required. Either set @Required to field 'placeMaxWeightAllowed' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("longitude")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'longitude' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.longitudeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("latitude")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'latitude' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.latitudeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("reception")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reception' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // A link field must have OBJECT type, and its target class table must exist. The
            // column's actual link target must also have the same schema as that table.
            if (columnTypes.get("reception") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Reception' for field 'reception'");
            }
            if (!transaction.hasTable("class_Reception")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Reception' for field 'reception'");
            }
            Table table_11 = transaction.getTable("class_Reception");
            // The link column's own target table is compared with the class_Reception table found
            // by name. This catches a link that points at some other table.
            if (!table.getLinkTarget(columnInfo.receptionIndex).hasSameSchema(table_11)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'reception': '" + table.getLinkTarget(columnInfo.receptionIndex).getName() + "' expected - was '" + table_11.getName() + "'");
            }
            if (!columnTypes.containsKey("delivery")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("delivery") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Delivery' for field 'delivery'");
            }
            if (!transaction.hasTable("class_Delivery")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Delivery' for field 'delivery'");
            }
            Table table_12 = transaction.getTable("class_Delivery");
            // Same target comparison for delivery against class_Delivery.
            if (!table.getLinkTarget(columnInfo.deliveryIndex).hasSameSchema(table_12)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'delivery': '" + table.getLinkTarget(columnInfo.deliveryIndex).getName() + "' expected - was '" + table_12.getName() + "'");
            }
            if (!columnTypes.containsKey("schedule")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'schedule' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("schedule") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Schedule' for field 'schedule'");
            }
            if (!transaction.hasTable("class_Schedule")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Schedule' for field 'schedule'");
            }
            Table table_13 = transaction.getTable("class_Schedule");
            // Same target comparison for schedule against class_Schedule.
            if (!table.getLinkTarget(columnInfo.scheduleIndex).hasSameSchema(table_13)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'schedule': '" + table.getLinkTarget(columnInfo.scheduleIndex).getName() + "' expected - was '" + table_13.getName() + "'");
            }
            if (!columnTypes.containsKey("changeStatus")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'changeStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("changeStatus") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'changeStatus' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.changeStatusIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'changeStatus' is required. Either set @Required to field 'changeStatus' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("postFinance")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postFinance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("postFinance") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'postFinance' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.postFinanceIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postFinance' does support null values in the existing Realm file. Use corresponding boxed type for field 'postFinance' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("posTerminal")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'posTerminal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("posTerminal") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'posTerminal' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.posTerminalIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'posTerminal' does support null values in the existing Realm file. Use corresponding boxed type for field 'posTerminal' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("bicycleParking")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bicycleParking' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("bicycleParking") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bicycleParking' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.bicycleParkingIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bicycleParking' does support null values in the existing Realm file. Use corresponding boxed type for field 'bicycleParking' or migrate using RealmObjectSchema.setNullable().");
            }
            // The three flag fields must be BOOLEAN columns and non-nullable, matching their
            // primitive boolean accessors.
            if (!columnTypes.containsKey("cocaColaPromo")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cocaColaPromo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("cocaColaPromo") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'cocaColaPromo' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.cocaColaPromoIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cocaColaPromo' does support null values in the existing Realm file. Use corresponding boxed type for field 'cocaColaPromo' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("iBeacon")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iBeacon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("iBeacon") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'iBeacon' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.iBeaconIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'iBeacon' does support null values in the existing Realm file. Use corresponding boxed type for field 'iBeacon' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("customPromo")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customPromo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("customPromo") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'customPromo' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.customPromoIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'customPromo' does support null values in the existing Realm file. Use corresponding boxed type for field 'customPromo' or migrate using RealmObjectSchema.setNullable().");
            }
            // siteKey is checked last, in FIELD_NAMES order. Passing this check means all 23
            // fields matched.
            if (!columnTypes.containsKey("siteKey")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'siteKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("siteKey") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'siteKey' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.siteKeyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'siteKey' does support null values in the existing Realm file. Use corresponding boxed type for field 'siteKey' or migrate using RealmObjectSchema.setNullable().");
            }
            // This column info is what proxies of this table are later built with, so its indices
            // are what every accessor uses.
            return columnInfo;
        } else {
            // The table itself is absent, so nothing else is checked.
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'WareHouse' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Internal table names carry the class_ prefix used throughout initTable and validateTable.
     */
    public static String getTableName() {
        return "class_WareHouse";
    }

    /**
     * Turns a WareHouse into a managed object of the given Realm. It refuses objects owned by
     * another thread, returns objects already in a Realm at the same path, and reuses cached
     * results. Otherwise it overwrites the row with the same ref when update is true and such a
     * row exists, or creates a new row through copy.
     */
    public static WareHouse copyOrUpdate(Realm realm, WareHouse object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Managed objects are tied to their Realm's thread. Comparing threadId catches an object
        // owned by a Realm on another thread; an object with no Realm passes this check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same file path needs no copy and is returned
        // as it stands. Because paths are compared, another instance of the same file also counts.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // For the whole operation, the cache maps each source object to its managed counterpart.
        // Shared or cyclic references through the link fields therefore resolve to one row instead
        // of being copied again.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WareHouse) cachedRealmObject;
        } else {
            WareHouse realmObject = null;
            boolean canUpdate = update;
            // With update requested, the row is looked up by ref. If none is found, canUpdate
            // drops to false and the object is copied as new. Example: with update true, a ref of
            // "A1" that is absent leads to copy, while one already stored leads to update of that
            // row.
            if (canUpdate) {
                Table table = realm.getTable(WareHouse.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstString(pkColumnIndex, ((WareHouseRealmProxyInterface) object).realmGet$ref());
                if (rowIndex != -1L) {
                    // The proxy for the found row is bound to this Realm and row and cached before
                    // update runs. Nested objects that link back to this WareHouse then reuse it.
                    realmObject = new WareHouseRealmProxy(realm.schema.getColumnInfo(WareHouse.class));
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // The update path never creates a row; it overwrites the row just found.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's ref and copies every field in through the managed
     * setters, so their rules apply. A null in a required string throws IllegalArgumentException
     * partway through the copy.
     */
    public static WareHouse copy(Realm realm, WareHouse newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WareHouse) cachedRealmObject;
        } else {
            // createObject receives the ref value as the primary key. The result is cached at
            // once, before the links are copied, so a nested object that links back here gets this
            // row rather than a second copy.
            WareHouse realmObject = realm.createObject(WareHouse.class, ((WareHouseRealmProxyInterface) newObject).realmGet$ref());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((WareHouseRealmProxyInterface) realmObject).realmSet$ref(((WareHouseRealmProxyInterface) newObject).realmGet$ref());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$description(((WareHouseRealmProxyInterface) newObject).realmGet$description());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$descriptionRu(((WareHouseRealmProxyInterface) newObject).realmGet$descriptionRu());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$typeOfWarehouse(((WareHouseRealmProxyInterface) newObject).realmGet$typeOfWarehouse());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$number(((WareHouseRealmProxyInterface) newObject).realmGet$number());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$cityRef(((WareHouseRealmProxyInterface) newObject).realmGet$cityRef());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$cityDescription(((WareHouseRealmProxyInterface) newObject).realmGet$cityDescription());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$cityDescriptionRu(((WareHouseRealmProxyInterface) newObject).realmGet$cityDescriptionRu());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$totalMaxWeightAllowed(((WareHouseRealmProxyInterface) newObject).realmGet$totalMaxWeightAllowed());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$placeMaxWeightAllowed(((WareHouseRealmProxyInterface) newObject).realmGet$placeMaxWeightAllowed());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$longitude(((WareHouseRealmProxyInterface) newObject).realmGet$longitude());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$latitude(((WareHouseRealmProxyInterface) newObject).realmGet$latitude());

            // Each link is resolved in one of three ways. A null source clears the link, and a
            // target already copied in this operation is taken from the cache. Anything else goes
            // recursively through copyOrUpdate with the same update flag and cache. Delivery and
            // schedule repeat these steps.
            Reception receptionObj = ((WareHouseRealmProxyInterface) newObject).realmGet$reception();
            if (receptionObj != null) {
                Reception cachereception = (Reception) cache.get(receptionObj);
                if (cachereception != null) {
                    ((WareHouseRealmProxyInterface) realmObject).realmSet$reception(cachereception);
                } else {
                    ((WareHouseRealmProxyInterface) realmObject).realmSet$reception(ReceptionRealmProxy.copyOrUpdate(realm, receptionObj, update, cache));
                }
            } else {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$reception(null);
            }

            Delivery deliveryObj = ((WareHouseRealmProxyInterface) newObject).realmGet$delivery();
            if (deliveryObj != null) {
                Delivery cachedelivery = (Delivery) cache.get(deliveryObj);
                if (cachedelivery != null) {
                    ((WareHouseRealmProxyInterface) realmObject).realmSet$delivery(cachedelivery);
                } else {
                    ((WareHouseRealmProxyInterface) realmObject).realmSet$delivery(DeliveryRealmProxy.copyOrUpdate(realm, deliveryObj, update, cache));
                }
            } else {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$delivery(null);
            }

            Schedule scheduleObj = ((WareHouseRealmProxyInterface) newObject).realmGet$schedule();
            if (scheduleObj != null) {
                Schedule cacheschedule = (Schedule) cache.get(scheduleObj);
                if (cacheschedule != null) {
                    ((WareHouseRealmProxyInterface) realmObject).realmSet$schedule(cacheschedule);
                } else {
                    ((WareHouseRealmProxyInterface) realmObject).realmSet$schedule(ScheduleRealmProxy.copyOrUpdate(realm, scheduleObj, update, cache));
                }
            } else {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$schedule(null);
            }

            ((WareHouseRealmProxyInterface) realmObject).realmSet$changeStatus(((WareHouseRealmProxyInterface) newObject).realmGet$changeStatus());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$postFinance(((WareHouseRealmProxyInterface) newObject).realmGet$postFinance());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$posTerminal(((WareHouseRealmProxyInterface) newObject).realmGet$posTerminal());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$bicycleParking(((WareHouseRealmProxyInterface) newObject).realmGet$bicycleParking());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$cocaColaPromo(((WareHouseRealmProxyInterface) newObject).realmGet$cocaColaPromo());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$iBeacon(((WareHouseRealmProxyInterface) newObject).realmGet$iBeacon());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$customPromo(((WareHouseRealmProxyInterface) newObject).realmGet$customPromo());
            ((WareHouseRealmProxyInterface) realmObject).realmSet$siteKey(((WareHouseRealmProxyInterface) newObject).realmGet$siteKey());
            // The returned object is the managed copy; the source object is left unchanged.
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the native table without building a proxy and returns its
     * row index. Unlike insertOrUpdate, it throws when a row with the same ref already exists. It
     * also skips null strings and null links instead of clearing them, which works because the row
     * was just added.
     */
    public static long insert(Realm realm, WareHouse object, Map<RealmModel, Long> cache) {
        // An object already managed in a Realm at the same path is not written again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WareHouse.class);
        // The native table pointer and column info are fetched once and reused for every cell
        // write below.
        long tableNativePtr = table.getNativeTablePointer();
        WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.schema.getColumnInfo(WareHouse.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((WareHouseRealmProxyInterface) object).realmGet$ref();
        // For a null ref the key lookup is skipped, so rowIndex stays -1 and a new row is added
        // with the key left unwritten.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row holds this ref, so one empty row is appended and the key is written
        // first. A match is a duplicate, and throwDuplicatePrimaryKeyException is called with that
        // ref.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before any links are written. An object graph that refers back
        // to this WareHouse then resolves to this row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$description = ((WareHouseRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description);
        }
        String realmGet$descriptionRu = ((WareHouseRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex, realmGet$descriptionRu);
        }
        String realmGet$typeOfWarehouse = ((WareHouseRealmProxyInterface) object).realmGet$typeOfWarehouse();
        if (realmGet$typeOfWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeOfWarehouseIndex, rowIndex, realmGet$typeOfWarehouse);
        }
        // Primitive fields have no null case and are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$number());
        String realmGet$cityRef = ((WareHouseRealmProxyInterface) object).realmGet$cityRef();
        if (realmGet$cityRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityRefIndex, rowIndex, realmGet$cityRef);
        }
        String realmGet$cityDescription = ((WareHouseRealmProxyInterface) object).realmGet$cityDescription();
        if (realmGet$cityDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionIndex, rowIndex, realmGet$cityDescription);
        }
        String realmGet$cityDescriptionRu = ((WareHouseRealmProxyInterface) object).realmGet$cityDescriptionRu();
        if (realmGet$cityDescriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionRuIndex, rowIndex, realmGet$cityDescriptionRu);
        }
        String realmGet$totalMaxWeightAllowed = ((WareHouseRealmProxyInterface) object).realmGet$totalMaxWeightAllowed();
        if (realmGet$totalMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalMaxWeightAllowedIndex, rowIndex, realmGet$totalMaxWeightAllowed);
        }
        String realmGet$placeMaxWeightAllowed = ((WareHouseRealmProxyInterface) object).realmGet$placeMaxWeightAllowed();
        if (realmGet$placeMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeMaxWeightAllowedIndex, rowIndex, realmGet$placeMaxWeightAllowed);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$longitude());
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$latitude());

        // For each non-null link, a row index already in the cache is reused. Otherwise the target
        // is inserted first and its returned index becomes the link. Delivery and schedule follow
        // the same steps.
        Reception receptionObj = ((WareHouseRealmProxyInterface) object).realmGet$reception();
        if (receptionObj != null) {
            Long cachereception = cache.get(receptionObj);
            if (cachereception == null) {
                cachereception = ReceptionRealmProxy.insert(realm, receptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.receptionIndex, rowIndex, cachereception);
        }

        Delivery deliveryObj = ((WareHouseRealmProxyInterface) object).realmGet$delivery();
        if (deliveryObj != null) {
            Long cachedelivery = cache.get(deliveryObj);
            if (cachedelivery == null) {
                cachedelivery = DeliveryRealmProxy.insert(realm, deliveryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryIndex, rowIndex, cachedelivery);
        }

        Schedule scheduleObj = ((WareHouseRealmProxyInterface) object).realmGet$schedule();
        if (scheduleObj != null) {
            Long cacheschedule = cache.get(scheduleObj);
            if (cacheschedule == null) {
                cacheschedule = ScheduleRealmProxy.insert(realm, scheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scheduleIndex, rowIndex, cacheschedule);
        }

        // changeStatus is written only when non-null, like the other strings in this method.
        String realmGet$changeStatus = ((WareHouseRealmProxyInterface) object).realmGet$changeStatus();
        if (realmGet$changeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.changeStatusIndex, rowIndex, realmGet$changeStatus);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.postFinanceIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$postFinance());
        Table.nativeSetLong(tableNativePtr, columnInfo.posTerminalIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$posTerminal());
        Table.nativeSetLong(tableNativePtr, columnInfo.bicycleParkingIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$bicycleParking());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cocaColaPromoIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$cocaColaPromo());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.iBeaconIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$iBeacon());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.customPromoIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$customPromo());
        Table.nativeSetLong(tableNativePtr, columnInfo.siteKeyIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$siteKey());
        // The caller receives the row index, not a managed object.
        return rowIndex;
    }

    /**
     * Like insert, but a row with the same ref is overwritten instead of rejected, and every
     * column is written. Null strings become null cells and null links are cleared, so none of the
     * row's earlier values survive in any column.
     */
    public static long insertOrUpdate(Realm realm, WareHouse object, Map<RealmModel, Long> cache) {
        // Same early return as insert for an object already managed at this path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WareHouse.class);
        long tableNativePtr = table.getNativeTablePointer();
        WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.schema.getColumnInfo(WareHouse.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((WareHouseRealmProxyInterface) object).realmGet$ref();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only when no row matches is a new row appended and keyed; otherwise the found row is
        // reused. Example: if ref "B7" is already at row 4, all the writes that follow go to row
        // 4.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        // Cached before the links are processed, for the same cycle reason as in insert.
        cache.put(object, rowIndex);
        String realmGet$description = ((WareHouseRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex);
        }
        String realmGet$descriptionRu = ((WareHouseRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex, realmGet$descriptionRu);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex);
        }
        String realmGet$typeOfWarehouse = ((WareHouseRealmProxyInterface) object).realmGet$typeOfWarehouse();
        if (realmGet$typeOfWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeOfWarehouseIndex, rowIndex, realmGet$typeOfWarehouse);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeOfWarehouseIndex, rowIndex);
        }
        // Primitives overwrite the old value unconditionally, just as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$number());
        String realmGet$cityRef = ((WareHouseRealmProxyInterface) object).realmGet$cityRef();
        if (realmGet$cityRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityRefIndex, rowIndex, realmGet$cityRef);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityRefIndex, rowIndex);
        }
        String realmGet$cityDescription = ((WareHouseRealmProxyInterface) object).realmGet$cityDescription();
        if (realmGet$cityDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionIndex, rowIndex, realmGet$cityDescription);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionIndex, rowIndex);
        }
        String realmGet$cityDescriptionRu = ((WareHouseRealmProxyInterface) object).realmGet$cityDescriptionRu();
        if (realmGet$cityDescriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionRuIndex, rowIndex, realmGet$cityDescriptionRu);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionRuIndex, rowIndex);
        }
        String realmGet$totalMaxWeightAllowed = ((WareHouseRealmProxyInterface) object).realmGet$totalMaxWeightAllowed();
        if (realmGet$totalMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalMaxWeightAllowedIndex, rowIndex, realmGet$totalMaxWeightAllowed);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalMaxWeightAllowedIndex, rowIndex);
        }
        String realmGet$placeMaxWeightAllowed = ((WareHouseRealmProxyInterface) object).realmGet$placeMaxWeightAllowed();
        if (realmGet$placeMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeMaxWeightAllowedIndex, rowIndex, realmGet$placeMaxWeightAllowed);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.placeMaxWeightAllowedIndex, rowIndex);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$longitude());
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$latitude());

        // Nested objects also go through insertOrUpdate, so a linked Reception whose key matches
        // an existing row updates that row.
        Reception receptionObj = ((WareHouseRealmProxyInterface) object).realmGet$reception();
        if (receptionObj != null) {
            Long cachereception = cache.get(receptionObj);
            if (cachereception == null) {
                cachereception = ReceptionRealmProxy.insertOrUpdate(realm, receptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.receptionIndex, rowIndex, cachereception);
        } else {
            // A null link is cleared explicitly with nativeNullifyLink, because an existing row
            // may still carry an old link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.receptionIndex, rowIndex);
        }

        Delivery deliveryObj = ((WareHouseRealmProxyInterface) object).realmGet$delivery();
        if (deliveryObj != null) {
            Long cachedelivery = cache.get(deliveryObj);
            if (cachedelivery == null) {
                cachedelivery = DeliveryRealmProxy.insertOrUpdate(realm, deliveryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryIndex, rowIndex, cachedelivery);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryIndex, rowIndex);
        }

        Schedule scheduleObj = ((WareHouseRealmProxyInterface) object).realmGet$schedule();
        if (scheduleObj != null) {
            Long cacheschedule = cache.get(scheduleObj);
            if (cacheschedule == null) {
                cacheschedule = ScheduleRealmProxy.insertOrUpdate(realm, scheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scheduleIndex, rowIndex, cacheschedule);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.scheduleIndex, rowIndex);
        }

        // changeStatus may hold a value from before, so null clears it here too.
        String realmGet$changeStatus = ((WareHouseRealmProxyInterface) object).realmGet$changeStatus();
        if (realmGet$changeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.changeStatusIndex, rowIndex, realmGet$changeStatus);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.changeStatusIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.postFinanceIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$postFinance());
        Table.nativeSetLong(tableNativePtr, columnInfo.posTerminalIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$posTerminal());
        Table.nativeSetLong(tableNativePtr, columnInfo.bicycleParkingIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$bicycleParking());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cocaColaPromoIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$cocaColaPromo());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.iBeaconIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$iBeacon());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.customPromoIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$customPromo());
        Table.nativeSetLong(tableNativePtr, columnInfo.siteKeyIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$siteKey());
        // The row index is returned whether the row was new or updated; callers cannot tell the
        // two apart from the result.
        return rowIndex;
    }

    /**
     * Applies the same per-object logic as the single insertOrUpdate to a sequence of objects. The
     * table pointer, column info and key column are read once for the whole batch. Nothing is
     * returned; each row index is left in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WareHouse.class);
        long tableNativePtr = table.getNativeTablePointer();
        WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.schema.getColumnInfo(WareHouse.class);
        long pkColumnIndex = table.getPrimaryKey();
        WareHouse object = null;
        while (objects.hasNext()) {
            // Each element is cast to WareHouse, so the iterator must yield only WareHouse
            // objects. Any other type throws ClassCastException and ends the batch with earlier
            // rows already written.
            object = (WareHouse) objects.next();
            // Objects already in the cache are skipped. This drops repeats within the batch and
            // objects already written as link targets of earlier elements.
            if(!cache.containsKey(object)) {
                // A managed object from a Realm at the same path is only recorded in the cache
                // with its own row index and then skipped.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                String primaryKeyValue = ((WareHouseRealmProxyInterface) object).realmGet$ref();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                }
                // Caching happens before the links, as in the single-object version, so cycles
                // within the batch resolve to one row.
                cache.put(object, rowIndex);
                String realmGet$description = ((WareHouseRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex);
                }
                String realmGet$descriptionRu = ((WareHouseRealmProxyInterface) object).realmGet$descriptionRu();
                if (realmGet$descriptionRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex, realmGet$descriptionRu);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex);
                }
                String realmGet$typeOfWarehouse = ((WareHouseRealmProxyInterface) object).realmGet$typeOfWarehouse();
                if (realmGet$typeOfWarehouse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeOfWarehouseIndex, rowIndex, realmGet$typeOfWarehouse);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeOfWarehouseIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$number());
                String realmGet$cityRef = ((WareHouseRealmProxyInterface) object).realmGet$cityRef();
                if (realmGet$cityRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityRefIndex, rowIndex, realmGet$cityRef);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityRefIndex, rowIndex);
                }
                String realmGet$cityDescription = ((WareHouseRealmProxyInterface) object).realmGet$cityDescription();
                if (realmGet$cityDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionIndex, rowIndex, realmGet$cityDescription);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionIndex, rowIndex);
                }
                String realmGet$cityDescriptionRu = ((WareHouseRealmProxyInterface) object).realmGet$cityDescriptionRu();
                if (realmGet$cityDescriptionRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionRuIndex, rowIndex, realmGet$cityDescriptionRu);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionRuIndex, rowIndex);
                }
                String realmGet$totalMaxWeightAllowed = ((WareHouseRealmProxyInterface) object).realmGet$totalMaxWeightAllowed();
                if (realmGet$totalMaxWeightAllowed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalMaxWeightAllowedIndex, rowIndex, realmGet$totalMaxWeightAllowed);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalMaxWeightAllowedIndex, rowIndex);
                }
                String realmGet$placeMaxWeightAllowed = ((WareHouseRealmProxyInterface) object).realmGet$placeMaxWeightAllowed();
                if (realmGet$placeMaxWeightAllowed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.placeMaxWeightAllowedIndex, rowIndex, realmGet$placeMaxWeightAllowed);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.placeMaxWeightAllowedIndex, rowIndex);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$longitude());
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$latitude());

                // Links follow the single-object rules: reuse a cached index, otherwise write the
                // target first, and clear the link when the source has none.
                Reception receptionObj = ((WareHouseRealmProxyInterface) object).realmGet$reception();
                if (receptionObj != null) {
                    Long cachereception = cache.get(receptionObj);
                    if (cachereception == null) {
                        cachereception = ReceptionRealmProxy.insertOrUpdate(realm, receptionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.receptionIndex, rowIndex, cachereception);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.receptionIndex, rowIndex);
                }

                Delivery deliveryObj = ((WareHouseRealmProxyInterface) object).realmGet$delivery();
                if (deliveryObj != null) {
                    Long cachedelivery = cache.get(deliveryObj);
                    if (cachedelivery == null) {
                        cachedelivery = DeliveryRealmProxy.insertOrUpdate(realm, deliveryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.deliveryIndex, rowIndex, cachedelivery);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryIndex, rowIndex);
                }

                Schedule scheduleObj = ((WareHouseRealmProxyInterface) object).realmGet$schedule();
                if (scheduleObj != null) {
                    Long cacheschedule = cache.get(scheduleObj);
                    if (cacheschedule == null) {
                        cacheschedule = ScheduleRealmProxy.insertOrUpdate(realm, scheduleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.scheduleIndex, rowIndex, cacheschedule);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.scheduleIndex, rowIndex);
                }

                String realmGet$changeStatus = ((WareHouseRealmProxyInterface) object).realmGet$changeStatus();
                if (realmGet$changeStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.changeStatusIndex, rowIndex, realmGet$changeStatus);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.changeStatusIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.postFinanceIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$postFinance());
                Table.nativeSetLong(tableNativePtr, columnInfo.posTerminalIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$posTerminal());
                Table.nativeSetLong(tableNativePtr, columnInfo.bicycleParkingIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$bicycleParking());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cocaColaPromoIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$cocaColaPromo());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.iBeaconIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$iBeacon());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.customPromoIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$customPromo());
                Table.nativeSetLong(tableNativePtr, columnInfo.siteKeyIndex, rowIndex, ((WareHouseRealmProxyInterface) object).realmGet$siteKey());
            }
        }
    }

    /**
     * Builds an unmanaged WareHouse holding the current values of a managed one, following links
     * up to maxDepth levels. A null input, or a link beyond that depth, becomes null. Example:
     * with maxDepth 0 the fields are copied, but reception, delivery and schedule stay null,
     * because they are requested at depth 1.
     */
    public static WareHouse createDetachedCopy(WareHouse realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        WareHouse standaloneObject;
        // The cache records the shallowest depth at which each object was copied. Met again at the
        // same or a deeper level, the cached copy is returned. Met at a shallower level, the copy
        // is refilled from here, because its links now have more depth left to follow.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (WareHouse)cachedObject.object;
            } else {
                standaloneObject = (WareHouse)cachedObject.object;
                // The cached entry is updated to the new shallower depth, so later visits at this
                // depth return it without refilling.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new copy is cached before its fields are filled. A link cycle back to this object
            // then returns the same instance instead of recursing forever.
            standaloneObject = new WareHouse();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$ref(((WareHouseRealmProxyInterface) realmObject).realmGet$ref());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$description(((WareHouseRealmProxyInterface) realmObject).realmGet$description());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$descriptionRu(((WareHouseRealmProxyInterface) realmObject).realmGet$descriptionRu());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$typeOfWarehouse(((WareHouseRealmProxyInterface) realmObject).realmGet$typeOfWarehouse());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$number(((WareHouseRealmProxyInterface) realmObject).realmGet$number());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$cityRef(((WareHouseRealmProxyInterface) realmObject).realmGet$cityRef());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$cityDescription(((WareHouseRealmProxyInterface) realmObject).realmGet$cityDescription());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$cityDescriptionRu(((WareHouseRealmProxyInterface) realmObject).realmGet$cityDescriptionRu());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$totalMaxWeightAllowed(((WareHouseRealmProxyInterface) realmObject).realmGet$totalMaxWeightAllowed());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$placeMaxWeightAllowed(((WareHouseRealmProxyInterface) realmObject).realmGet$placeMaxWeightAllowed());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$longitude(((WareHouseRealmProxyInterface) realmObject).realmGet$longitude());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$latitude(((WareHouseRealmProxyInterface) realmObject).realmGet$latitude());

        // Deep copy of reception
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$reception(ReceptionRealmProxy.createDetachedCopy(((WareHouseRealmProxyInterface) realmObject).realmGet$reception(), currentDepth + 1, maxDepth, cache));

        // Deep copy of delivery
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$delivery(DeliveryRealmProxy.createDetachedCopy(((WareHouseRealmProxyInterface) realmObject).realmGet$delivery(), currentDepth + 1, maxDepth, cache));

        // Deep copy of schedule
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$schedule(ScheduleRealmProxy.createDetachedCopy(((WareHouseRealmProxyInterface) realmObject).realmGet$schedule(), currentDepth + 1, maxDepth, cache));
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$changeStatus(((WareHouseRealmProxyInterface) realmObject).realmGet$changeStatus());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$postFinance(((WareHouseRealmProxyInterface) realmObject).realmGet$postFinance());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$posTerminal(((WareHouseRealmProxyInterface) realmObject).realmGet$posTerminal());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$bicycleParking(((WareHouseRealmProxyInterface) realmObject).realmGet$bicycleParking());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$cocaColaPromo(((WareHouseRealmProxyInterface) realmObject).realmGet$cocaColaPromo());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$iBeacon(((WareHouseRealmProxyInterface) realmObject).realmGet$iBeacon());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$customPromo(((WareHouseRealmProxyInterface) realmObject).realmGet$customPromo());
        ((WareHouseRealmProxyInterface) standaloneObject).realmSet$siteKey(((WareHouseRealmProxyInterface) realmObject).realmGet$siteKey());
        // The copy keeps no tie to the Realm; later row changes do not reach it, and changes to it
        // are not written back.
        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with the values of newObject through the managed setters,
     * so null checks apply. ref is not copied, since the row was found by that key. Links are
     * resolved as in copy, but nested objects always go to copyOrUpdate with update set to true.
     */
    static WareHouse update(Realm realm, WareHouse realmObject, WareHouse newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((WareHouseRealmProxyInterface) realmObject).realmSet$description(((WareHouseRealmProxyInterface) newObject).realmGet$description());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$descriptionRu(((WareHouseRealmProxyInterface) newObject).realmGet$descriptionRu());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$typeOfWarehouse(((WareHouseRealmProxyInterface) newObject).realmGet$typeOfWarehouse());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$number(((WareHouseRealmProxyInterface) newObject).realmGet$number());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$cityRef(((WareHouseRealmProxyInterface) newObject).realmGet$cityRef());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$cityDescription(((WareHouseRealmProxyInterface) newObject).realmGet$cityDescription());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$cityDescriptionRu(((WareHouseRealmProxyInterface) newObject).realmGet$cityDescriptionRu());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$totalMaxWeightAllowed(((WareHouseRealmProxyInterface) newObject).realmGet$totalMaxWeightAllowed());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$placeMaxWeightAllowed(((WareHouseRealmProxyInterface) newObject).realmGet$placeMaxWeightAllowed());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$longitude(((WareHouseRealmProxyInterface) newObject).realmGet$longitude());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$latitude(((WareHouseRealmProxyInterface) newObject).realmGet$latitude());
        // A null link in the source clears the link on the row, so update leaves nothing from the
        // previous link in place.
        Reception receptionObj = ((WareHouseRealmProxyInterface) newObject).realmGet$reception();
        if (receptionObj != null) {
            Reception cachereception = (Reception) cache.get(receptionObj);
            if (cachereception != null) {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$reception(cachereception);
            } else {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$reception(ReceptionRealmProxy.copyOrUpdate(realm, receptionObj, true, cache));
            }
        } else {
            ((WareHouseRealmProxyInterface) realmObject).realmSet$reception(null);
        }
        Delivery deliveryObj = ((WareHouseRealmProxyInterface) newObject).realmGet$delivery();
        if (deliveryObj != null) {
            Delivery cachedelivery = (Delivery) cache.get(deliveryObj);
            if (cachedelivery != null) {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$delivery(cachedelivery);
            } else {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$delivery(DeliveryRealmProxy.copyOrUpdate(realm, deliveryObj, true, cache));
            }
        } else {
            ((WareHouseRealmProxyInterface) realmObject).realmSet$delivery(null);
        }
        Schedule scheduleObj = ((WareHouseRealmProxyInterface) newObject).realmGet$schedule();
        if (scheduleObj != null) {
            Schedule cacheschedule = (Schedule) cache.get(scheduleObj);
            if (cacheschedule != null) {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$schedule(cacheschedule);
            } else {
                ((WareHouseRealmProxyInterface) realmObject).realmSet$schedule(ScheduleRealmProxy.copyOrUpdate(realm, scheduleObj, true, cache));
            }
        } else {
            ((WareHouseRealmProxyInterface) realmObject).realmSet$schedule(null);
        }
        ((WareHouseRealmProxyInterface) realmObject).realmSet$changeStatus(((WareHouseRealmProxyInterface) newObject).realmGet$changeStatus());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$postFinance(((WareHouseRealmProxyInterface) newObject).realmGet$postFinance());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$posTerminal(((WareHouseRealmProxyInterface) newObject).realmGet$posTerminal());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$bicycleParking(((WareHouseRealmProxyInterface) newObject).realmGet$bicycleParking());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$cocaColaPromo(((WareHouseRealmProxyInterface) newObject).realmGet$cocaColaPromo());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$iBeacon(((WareHouseRealmProxyInterface) newObject).realmGet$iBeacon());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$customPromo(((WareHouseRealmProxyInterface) newObject).realmGet$customPromo());
        ((WareHouseRealmProxyInterface) realmObject).realmSet$siteKey(((WareHouseRealmProxyInterface) newObject).realmGet$siteKey());
        // The same managed object that was passed in is returned, now holding the new values.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints a fixed text instead of touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like WareHouse = [{ref:A1},{description:...},...], with one brace pair per
        // field in FIELD_NAMES order.
        StringBuilder stringBuilder = new StringBuilder("WareHouse = [");
        stringBuilder.append("{ref:");
        stringBuilder.append(realmGet$ref());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionRu:");
        stringBuilder.append(realmGet$descriptionRu());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeOfWarehouse:");
        stringBuilder.append(realmGet$typeOfWarehouse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityRef:");
        stringBuilder.append(realmGet$cityRef());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityDescription:");
        stringBuilder.append(realmGet$cityDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityDescriptionRu:");
        stringBuilder.append(realmGet$cityDescriptionRu());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalMaxWeightAllowed:");
        // Nullable strings print the word null when empty of a value.
        stringBuilder.append(realmGet$totalMaxWeightAllowed() != null ? realmGet$totalMaxWeightAllowed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{placeMaxWeightAllowed:");
        stringBuilder.append(realmGet$placeMaxWeightAllowed() != null ? realmGet$placeMaxWeightAllowed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reception:");
        // Links print only the target class name or null, not their contents. The output therefore
        // stays flat even when links form a cycle.
        stringBuilder.append(realmGet$reception() != null ? "Reception" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery:");
        stringBuilder.append(realmGet$delivery() != null ? "Delivery" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schedule:");
        stringBuilder.append(realmGet$schedule() != null ? "Schedule" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{changeStatus:");
        stringBuilder.append(realmGet$changeStatus() != null ? realmGet$changeStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postFinance:");
        stringBuilder.append(realmGet$postFinance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posTerminal:");
        stringBuilder.append(realmGet$posTerminal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bicycleParking:");
        stringBuilder.append(realmGet$bicycleParking());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cocaColaPromo:");
        stringBuilder.append(realmGet$cocaColaPromo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iBeacon:");
        stringBuilder.append(realmGet$iBeacon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customPromo:");
        stringBuilder.append(realmGet$customPromo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteKey:");
        stringBuilder.append(realmGet$siteKey());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Static helpers read this to reach another proxy's Realm and row, as the link setters and
        // copyOrUpdate do.
        return proxyState;
    }

    /**
     * Identity is the Realm file path, the table name and the row index, not the field values, so
     * two proxies for the same row hash alike. The familiar 17 and 31 multiplier scheme combines
     * the three parts.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the value shifted right 32 places folds the long row index into an int. Any
        // index below 2^32 contributes itself: row 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index in a
     * same-named table of a Realm with the same path. Field values are not compared, which keeps
     * equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain WareHouse is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        WareHouseRealmProxy aWareHouse = (WareHouseRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWareHouse.proxyState.getRealm$realm().getPath();
        // Path comparison treats two null paths as equal and a single null as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWareHouse.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is checked last, after the path and table name already match.
        if (proxyState.getRow$realm().getIndex() != aWareHouse.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
