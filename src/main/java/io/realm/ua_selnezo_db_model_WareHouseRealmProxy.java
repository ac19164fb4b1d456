/*
 * Maps the WareHouse model onto a Realm table and moves data between that table, plain WareHouse
 * objects and JSON. WareHouseColumnInfo resolves each field name to a column key once, and the
 * accessors, importers and copiers use those keys. A proxy is bound to one row through proxyState,
 * which realm$injectObjectContext fills from a thread-local context that callers set just before
 * constructing the proxy and clear after. Static methods build managed proxies, write rows
 * directly by object key, or rebuild plain objects, passing caches so each source object maps to
 * one row despite shared or circular links.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the WareHouse model whose realmGet$ and realmSet$ methods read and write the bound
 * database row instead of Java fields. It implements RealmObjectProxy so Realm code can reach its
 * proxyState, and the WareHouse proxy interface that the static helpers below cast model objects
 * to when reading or writing their values.
 */
@SuppressWarnings("all")
public class ua_selnezo_db_model_WareHouseRealmProxy extends ua.selnezo.db.model.WareHouse
    implements io.realm.internal.RealmObjectProxy, ua_selnezo_db_model_WareHouseRealmProxyInterface {

    /**
     * Holds one column key per persisted field, resolved against the "WareHouse" object schema of
     * a particular Realm. The helpers cast the ColumnInfo they get from the schema to this type,
     * so a field added to the model needs a key field here, a line in the schema constructor and a
     * line in copy(src, dst), or its key will be missing.
     */
    static final class WareHouseColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Key of the primary-key column; copyOrUpdate, insert, insertOrUpdate and the JSON update
         * path all search this column with a ref string to find an existing row.
         */
        long refColKey;
        long descriptionColKey;
        long descriptionRuColKey;
        long shortAddressColKey;
        long shortAddressRuColKey;
        long typeOfWarehouseColKey;
        long numberColKey;
        long cityRefColKey;
        long cityDescriptionColKey;
        long cityDescriptionRuColKey;
        long totalMaxWeightAllowedColKey;
        long placeMaxWeightAllowedColKey;
        long longitudeColKey;
        long latitudeColKey;
        /**
         * Key of a link column; reception, delivery and schedule each hold at most one
         * WarehouseScheduleNew object key, and an empty link reads back as null.
         */
        long receptionColKey;
        long deliveryColKey;
        long scheduleColKey;
        long changeStatusColKey;
        long postFinanceColKey;
        long bicycleParkingColKey;
        long posTerminalColKey;
        long internationalShippingColKey;
        long generatorEnabledColKey;
        long denyToSelectColKey;
        long siteKeyColKey;
        /**
         * Key of the list column, which holds WarehouseSchedule object keys in order; it is
         * reached through OsList and RealmList rather than through a scalar getter.
         */
        long warehouseSchedulesColKey;
        long holidaysLastUpdateColKey;
        long categoryOfWarehouseColKey;
        long postomatForColKey;
        long warehouseIndexColKey;
        long beaconCodeColKey;
        long cocaColaPromoColKey;
        long iBeaconColKey;
        long customPromoColKey;

        /**
         * Resolves every key from the live schema. super(34) sizes the base class for 34 columns,
         * which matches the number of addColumnDetails calls that follow; the Java name and the
         * internal name passed for each field are identical here, so no column is renamed.
         */
        WareHouseColumnInfo(io.realm.internal.OsSchemaInfo schemaInfo) {
            super(34);
            io.realm.internal.OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WareHouse");
            this.refColKey = addColumnDetails("ref", "ref", objectSchemaInfo);
            this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
            this.descriptionRuColKey = addColumnDetails("descriptionRu", "descriptionRu", objectSchemaInfo);
            this.shortAddressColKey = addColumnDetails("shortAddress", "shortAddress", objectSchemaInfo);
            this.shortAddressRuColKey = addColumnDetails("shortAddressRu", "shortAddressRu", objectSchemaInfo);
            this.typeOfWarehouseColKey = addColumnDetails("typeOfWarehouse", "typeOfWarehouse", objectSchemaInfo);
            this.numberColKey = addColumnDetails("number", "number", objectSchemaInfo);
            this.cityRefColKey = addColumnDetails("cityRef", "cityRef", objectSchemaInfo);
            this.cityDescriptionColKey = addColumnDetails("cityDescription", "cityDescription", objectSchemaInfo);
            this.cityDescriptionRuColKey = addColumnDetails("cityDescriptionRu", "cityDescriptionRu", objectSchemaInfo);
            this.totalMaxWeightAllowedColKey = addColumnDetails("totalMaxWeightAllowed", "totalMaxWeightAllowed", objectSchemaInfo);
            this.placeMaxWeightAllowedColKey = addColumnDetails("placeMaxWeightAllowed", "placeMaxWeightAllowed", objectSchemaInfo);
            this.longitudeColKey = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.latitudeColKey = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.receptionColKey = addColumnDetails("reception", "reception", objectSchemaInfo);
            this.deliveryColKey = addColumnDetails("delivery", "delivery", objectSchemaInfo);
            this.scheduleColKey = addColumnDetails("schedule", "schedule", objectSchemaInfo);
            this.changeStatusColKey = addColumnDetails("changeStatus", "changeStatus", objectSchemaInfo);
            this.postFinanceColKey = addColumnDetails("postFinance", "postFinance", objectSchemaInfo);
            this.bicycleParkingColKey = addColumnDetails("bicycleParking", "bicycleParking", objectSchemaInfo);
            this.posTerminalColKey = addColumnDetails("posTerminal", "posTerminal", objectSchemaInfo);
            this.internationalShippingColKey = addColumnDetails("internationalShipping", "internationalShipping", objectSchemaInfo);
            this.generatorEnabledColKey = addColumnDetails("generatorEnabled", "generatorEnabled", objectSchemaInfo);
            this.denyToSelectColKey = addColumnDetails("denyToSelect", "denyToSelect", objectSchemaInfo);
            this.siteKeyColKey = addColumnDetails("siteKey", "siteKey", objectSchemaInfo);
            this.warehouseSchedulesColKey = addColumnDetails("warehouseSchedules", "warehouseSchedules", objectSchemaInfo);
            this.holidaysLastUpdateColKey = addColumnDetails("holidaysLastUpdate", "holidaysLastUpdate", objectSchemaInfo);
            this.categoryOfWarehouseColKey = addColumnDetails("categoryOfWarehouse", "categoryOfWarehouse", objectSchemaInfo);
            this.postomatForColKey = addColumnDetails("postomatFor", "postomatFor", objectSchemaInfo);
            this.warehouseIndexColKey = addColumnDetails("warehouseIndex", "warehouseIndex", objectSchemaInfo);
            this.beaconCodeColKey = addColumnDetails("beaconCode", "beaconCode", objectSchemaInfo);
            this.cocaColaPromoColKey = addColumnDetails("cocaColaPromo", "cocaColaPromo", objectSchemaInfo);
            this.iBeaconColKey = addColumnDetails("iBeacon", "iBeacon", objectSchemaInfo);
            this.customPromoColKey = addColumnDetails("customPromo", "customPromo", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own state with the requested mutability,
         * then copy(src, this) moves this class's 34 keys across.
         */
        WareHouseColumnInfo(io.realm.internal.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate WareHouseColumnInfo carrying the same keys, with the mutable flag
         * passed through to the base class.
         */
        @Override
        protected final io.realm.internal.ColumnInfo copy(boolean mutable) {
            return new WareHouseColumnInfo(this, mutable);
        }

        /**
         * Both casts throw ClassCastException for any other ColumnInfo subclass. Keys are copied
         * one by one; a key field left out of this list would stay at Java's default 0 in every
         * copy made through the copy constructor.
         */
        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final WareHouseColumnInfo src = (WareHouseColumnInfo) rawSrc;
            final WareHouseColumnInfo dst = (WareHouseColumnInfo) rawDst;
            dst.refColKey = src.refColKey;
            dst.descriptionColKey = src.descriptionColKey;
            dst.descriptionRuColKey = src.descriptionRuColKey;
            dst.shortAddressColKey = src.shortAddressColKey;
            dst.shortAddressRuColKey = src.shortAddressRuColKey;
            dst.typeOfWarehouseColKey = src.typeOfWarehouseColKey;
            dst.numberColKey = src.numberColKey;
            dst.cityRefColKey = src.cityRefColKey;
            dst.cityDescriptionColKey = src.cityDescriptionColKey;
            dst.cityDescriptionRuColKey = src.cityDescriptionRuColKey;
            dst.totalMaxWeightAllowedColKey = src.totalMaxWeightAllowedColKey;
            dst.placeMaxWeightAllowedColKey = src.placeMaxWeightAllowedColKey;
            dst.longitudeColKey = src.longitudeColKey;
            dst.latitudeColKey = src.latitudeColKey;
            dst.receptionColKey = src.receptionColKey;
            dst.deliveryColKey = src.deliveryColKey;
            dst.scheduleColKey = src.scheduleColKey;
            dst.changeStatusColKey = src.changeStatusColKey;
            dst.postFinanceColKey = src.postFinanceColKey;
            dst.bicycleParkingColKey = src.bicycleParkingColKey;
            dst.posTerminalColKey = src.posTerminalColKey;
            dst.internationalShippingColKey = src.internationalShippingColKey;
            dst.generatorEnabledColKey = src.generatorEnabledColKey;
            dst.denyToSelectColKey = src.denyToSelectColKey;
            dst.siteKeyColKey = src.siteKeyColKey;
            dst.warehouseSchedulesColKey = src.warehouseSchedulesColKey;
            dst.holidaysLastUpdateColKey = src.holidaysLastUpdateColKey;
            dst.categoryOfWarehouseColKey = src.categoryOfWarehouseColKey;
            dst.postomatForColKey = src.postomatForColKey;
            dst.warehouseIndexColKey = src.warehouseIndexColKey;
            dst.beaconCodeColKey = src.beaconCodeColKey;
            dst.cocaColaPromoColKey = src.cocaColaPromoColKey;
            dst.iBeaconColKey = src.iBeaconColKey;
            dst.customPromoColKey = src.customPromoColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo;
     * it describes the table shape this proxy reads and writes.
     */
    private static final io.realm.internal.OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to, taken from the thread-local context; it
     * stays null until realm$injectObjectContext runs.
     */
    private WareHouseColumnInfo columnInfo;
    /**
     * Binds this instance to its Realm and row and records whether construction is still in
     * progress; every accessor goes through it.
     */
    private ProxyState<ua.selnezo.db.model.WareHouse> proxyState;
    /**
     * Wrapper around the list column, created on the first realmGet$warehouseSchedules call and
     * reused afterwards.
     */
    private RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesRealmList;

    /**
     * Package-private: the static helpers below create instances only after setting
     * BaseRealm.objectContext for the target row. proxyState is dereferenced in the body, so it
     * must already have been filled in by realm$injectObjectContext before this line runs; marking
     * construction finished switches every setter from the construction branch to direct row
     * writes.
     */
    ua_selnezo_db_model_WareHouseRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the accept-default flag and the excluded field names from
     * BaseRealm.objectContext for the current thread. The early return makes a second call
     * harmless: the state from the first call is kept even if the context has since been cleared
     * or reset for another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The helpers in this class set the context with WareHouse column info; a context holding
        // any other ColumnInfo type would fail this cast.
        this.columnInfo = (WareHouseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ua.selnezo.db.model.WareHouse>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, setters called while the proxy is still under construction return without
        // writing. The row-binding helpers in this class pass false, so proxies built by them
        // ignore construction-time setter calls entirely.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link and list fields whose construction-time setters must not write, because
        // the caller fills them afterwards; createOrUpdateUsingJsonObject builds this list from
        // the JSON keys it is about to read.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the row on every call; no Java-side copy is kept, so the value
     * always reflects the row this proxy is bound to.
     */
    @SuppressWarnings("cast")
    public String realmGet$ref() {
        // checkIfValid guards against a closed Realm or use from the wrong thread before the row
        // is touched; the same call opens every accessor below.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction with default values
     * accepted the call falls through and writes nothing, because the key was supplied when the
     * row was created; after construction any call, even one passing the current value, throws
     * RealmException once the validity check passes.
     */
    public void realmSet$ref(String value) {
        // isUnderConstruction stays true until the constructor body calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'ref' cannot be changed after object was created.");
        }
    }

    /**
     * Required column in the expected schema, read from the row on each call.
     */
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
    }

    /**
     * description is marked required in the expected schema, so null is rejected with
     * IllegalArgumentException on both paths instead of being stored. During construction the
     * value goes through the table with the last argument true, flagging it as a default-value
     * write; afterwards it goes through the row after the validity check.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched from proxyState because construction-time writes address the
            // table by this row's object key rather than through the row itself.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }
            // The trailing true is the default-value flag; the insert paths below pass false for
            // the same kind of write.
            row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
        }
    }

    /**
     * Required string column, read fresh from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$descriptionRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionRuColKey);
    }

    /**
     * Required like description: null throws on both paths, and in each case the check comes
     * before any write, so a rejected null leaves the stored value untouched.
     */
    public void realmSet$descriptionRu(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'descriptionRu' to null.");
            }
            row.getTable().setString(columnInfo.descriptionRuColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'descriptionRu' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.descriptionRuColKey, value);
        }
    }

    /**
     * Nullable column, so this getter can return null when nothing or null was stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$shortAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shortAddressColKey);
    }

    /**
     * Nullable column (its required flag is false in the expected schema), so null is stored as a
     * real null through setNull instead of throwing. The early returns keep setString from being
     * reached with a null argument.
     */
    public void realmSet$shortAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // setNull also carries the default-value flag during construction, matching the
                // setString call below.
                row.getTable().setNull(columnInfo.shortAddressColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shortAddressColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.shortAddressColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.shortAddressColKey, value);
        }
    }

    /**
     * Nullable column; a null return means the stored value is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$shortAddressRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shortAddressRuColKey);
    }

    /**
     * Same nullable handling as shortAddress: null clears the stored value on either path, any
     * other string replaces it.
     */
    public void realmSet$shortAddressRu(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shortAddressRuColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shortAddressRuColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.shortAddressRuColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.shortAddressRuColKey, value);
        }
    }

    /**
     * Required string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$typeOfWarehouse() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeOfWarehouseColKey);
    }

    /**
     * Required column, so null throws IllegalArgumentException both during and after construction;
     * the JSON importers reach this check when the input holds null for it.
     */
    public void realmSet$typeOfWarehouse(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeOfWarehouse' to null.");
            }
            row.getTable().setString(columnInfo.typeOfWarehouseColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeOfWarehouse' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.typeOfWarehouseColKey, value);
        }
    }

    /**
     * Realm stores integers as long; the narrowing cast keeps only the low 32 bits, so a stored
     * 4294967297 would read back as 1. Values written through realmSet$number are ints and
     * round-trip unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberColKey);
    }

    /**
     * Primitive column, so there is no null branch; the int widens to long for storage. A
     * construction-time call is still dropped unless default values are accepted.
     */
    public void realmSet$number(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.numberColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.numberColKey, value);
        }
    }

    /**
     * Required string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityRefColKey);
    }

    /**
     * Required string: null is refused on both paths before anything is written.
     */
    public void realmSet$cityRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cityRef' to null.");
            }
            row.getTable().setString(columnInfo.cityRefColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cityRef' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.cityRefColKey, value);
        }
    }

    /**
     * Required string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityDescriptionColKey);
    }

    /**
     * Required string: null throws, any other value replaces the stored one.
     */
    public void realmSet$cityDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cityDescription' to null.");
            }
            row.getTable().setString(columnInfo.cityDescriptionColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cityDescription' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.cityDescriptionColKey, value);
        }
    }

    /**
     * Required string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityDescriptionRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityDescriptionRuColKey);
    }

    /**
     * Required string: null throws on both paths, as the expected schema marks this column
     * required.
     */
    public void realmSet$cityDescriptionRu(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cityDescriptionRu' to null.");
            }
            row.getTable().setString(columnInfo.cityDescriptionRuColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cityDescriptionRu' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.cityDescriptionRuColKey, value);
        }
    }

    /**
     * Nullable string column; despite the name it is stored as text, not as a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$totalMaxWeightAllowed() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalMaxWeightAllowedColKey);
    }

    /**
     * Nullable string: null is written as a stored null rather than rejected.
     */
    public void realmSet$totalMaxWeightAllowed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalMaxWeightAllowedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalMaxWeightAllowedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.totalMaxWeightAllowedColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.totalMaxWeightAllowedColKey, value);
        }
    }

    /**
     * Nullable string column, stored as text.
     */
    @SuppressWarnings("cast")
    public String realmGet$placeMaxWeightAllowed() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.placeMaxWeightAllowedColKey);
    }

    /**
     * Nullable string: null clears the value, other strings are stored as given.
     */
    public void realmSet$placeMaxWeightAllowed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.placeMaxWeightAllowedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.placeMaxWeightAllowedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.placeMaxWeightAllowedColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.placeMaxWeightAllowedColKey, value);
        }
    }

    /**
     * Doubles are stored and returned unchanged; the cast here changes nothing.
     */
    @SuppressWarnings("cast")
    public double realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longitudeColKey);
    }

    /**
     * Primitive double column with no null state; construction-time writes carry the default flag
     * like the other setters.
     */
    public void realmSet$longitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.longitudeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.longitudeColKey, value);
        }
    }

    /**
     * Double column read straight from the row.
     */
    @SuppressWarnings("cast")
    public double realmGet$latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.latitudeColKey);
    }

    /**
     * Same pattern as longitude: required primitive, no null branch.
     */
    public void realmSet$latitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.latitudeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.latitudeColKey, value);
        }
    }

    /**
     * Returns null for an empty link; otherwise asks the Realm for a WarehouseScheduleNew bound to
     * the linked object key, with no excluded fields. The lookup runs on every call, unlike the
     * list getter, which caches its wrapper.
     */
    @SuppressWarnings("cast")
    public ua.selnezo.db.model.WarehouseScheduleNew realmGet$reception() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link has no object key to follow, so the getter stops here instead of calling
        // getLink.
        if (proxyState.getRow$realm().isNullLink(columnInfo.receptionColKey)) {
            return null;
        }
        return (ua.selnezo.db.model.WarehouseScheduleNew) proxyState.getRealm$realm().get(ua.selnezo.db.model.WarehouseScheduleNew.class, proxyState.getRow$realm().getLink(columnInfo.receptionColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction, a name listed in excludeFields is skipped because the caller sets that
     * link afterwards. An unmanaged value is first copied in with copyToRealmOrUpdate, which needs
     * the Realm to be a Realm rather than another BaseRealm kind, and the link then stores the
     * managed copy's object key. After construction no copy is made; checkValidObject is applied
     * to the value as given.
     */
    public void realmSet$reception(ua.selnezo.db.model.WarehouseScheduleNew value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON importer lists "reception" here when its input has that key, so this early
            // return leaves the link for the importer to set.
            if (proxyState.getExcludeFields$realm().contains("reception")) {
                return;
            }
            // Replacing value with the managed copy lets the cast to RealmObjectProxy below
            // succeed for objects that started unmanaged.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.receptionColKey);
            } else {
                // The cast below assumes value is a RealmObjectProxy, which holds for the managed
                // copy produced above.
                proxyState.checkValidObject(value);
                // Links are stored as the target's object key, read from the target proxy's own
                // row.
                row.getTable().setLink(columnInfo.receptionColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.receptionColKey);
            } else {
                proxyState.checkValidObject(value);
                // Outside construction the link is set through the row after the validity check,
                // with no default-value flag.
                proxyState.getRow$realm().setLink(columnInfo.receptionColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lookup as reception, on the delivery column; a new proxy is obtained from the Realm on
     * each non-null call.
     */
    @SuppressWarnings("cast")
    public ua.selnezo.db.model.WarehouseScheduleNew realmGet$delivery() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliveryColKey)) {
            return null;
        }
        return (ua.selnezo.db.model.WarehouseScheduleNew) proxyState.getRealm$realm().get(ua.selnezo.db.model.WarehouseScheduleNew.class, proxyState.getRow$realm().getLink(columnInfo.deliveryColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same link rules as reception applied to delivery: an excluded name skips the write, an
     * unmanaged value is upserted first during construction, and null clears the link.
     */
    public void realmSet$delivery(ua.selnezo.db.model.WarehouseScheduleNew value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("delivery")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.deliveryColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.deliveryColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.deliveryColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.deliveryColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lookup as reception, on the schedule column.
     */
    @SuppressWarnings("cast")
    public ua.selnezo.db.model.WarehouseScheduleNew realmGet$schedule() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.scheduleColKey)) {
            return null;
        }
        return (ua.selnezo.db.model.WarehouseScheduleNew) proxyState.getRealm$realm().get(ua.selnezo.db.model.WarehouseScheduleNew.class, proxyState.getRow$realm().getLink(columnInfo.scheduleColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same link rules as reception applied to schedule; the three link setters differ only in the
     * column key and excluded name they use.
     */
    public void realmSet$schedule(ua.selnezo.db.model.WarehouseScheduleNew value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("schedule")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.scheduleColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.scheduleColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.scheduleColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.scheduleColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Nullable string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$changeStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.changeStatusColKey);
    }

    /**
     * Nullable string: null becomes a stored null on either path.
     */
    public void realmSet$changeStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.changeStatusColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.changeStatusColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.changeStatusColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.changeStatusColKey, value);
        }
    }

    /**
     * Integer column narrowed to int, with the same low-32-bit truncation as number.
     */
    @SuppressWarnings("cast")
    public int realmGet$postFinance() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.postFinanceColKey);
    }

    /**
     * Required primitive int; the value widens to long for storage.
     */
    public void realmSet$postFinance(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.postFinanceColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.postFinanceColKey, value);
        }
    }

    /**
     * Integer column narrowed to int when read.
     */
    @SuppressWarnings("cast")
    public int realmGet$bicycleParking() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bicycleParkingColKey);
    }

    /**
     * Required primitive int with no null branch.
     */
    public void realmSet$bicycleParking(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.bicycleParkingColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.bicycleParkingColKey, value);
        }
    }

    /**
     * Integer column narrowed to int when read.
     */
    @SuppressWarnings("cast")
    public int realmGet$posTerminal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.posTerminalColKey);
    }

    /**
     * Required primitive int with no null branch.
     */
    public void realmSet$posTerminal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.posTerminalColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.posTerminalColKey, value);
        }
    }

    /**
     * Integer column narrowed to int when read.
     */
    @SuppressWarnings("cast")
    public int realmGet$internationalShipping() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.internationalShippingColKey);
    }

    /**
     * Required primitive int with no null branch.
     */
    public void realmSet$internationalShipping(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.internationalShippingColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.internationalShippingColKey, value);
        }
    }

    /**
     * Integer column narrowed to int when read.
     */
    @SuppressWarnings("cast")
    public int realmGet$generatorEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.generatorEnabledColKey);
    }

    /**
     * Required primitive int with no null branch.
     */
    public void realmSet$generatorEnabled(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.generatorEnabledColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.generatorEnabledColKey, value);
        }
    }

    /**
     * Nullable string column, despite the flag-like name.
     */
    @SuppressWarnings("cast")
    public String realmGet$denyToSelect() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.denyToSelectColKey);
    }

    /**
     * Nullable string: null is stored as null, other strings as given.
     */
    public void realmSet$denyToSelect(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.denyToSelectColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.denyToSelectColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.denyToSelectColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.denyToSelectColKey, value);
        }
    }

    /**
     * Integer column narrowed to int when read.
     */
    @SuppressWarnings("cast")
    public int realmGet$siteKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.siteKeyColKey);
    }

    /**
     * Required primitive int with no null branch.
     */
    public void realmSet$siteKey(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.siteKeyColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.siteKeyColKey, value);
        }
    }

    /**
     * The first call wraps the row's list column in a RealmList and stores it in
     * warehouseSchedulesRealmList; later calls return that same instance. The wrapper is managed,
     * so items added or removed through it change the stored list.
     */
    @SuppressWarnings("cast")
    public RealmList<ua.selnezo.db.model.WarehouseSchedule> realmGet$warehouseSchedules() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (warehouseSchedulesRealmList != null) {
            return warehouseSchedulesRealmList;
        } else {
            // The OsList reads the list column of the row this proxy is bound to; the wrapper
            // keeps a reference to it and to the Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.warehouseSchedulesColKey);
            warehouseSchedulesRealmList = new RealmList<ua.selnezo.db.model.WarehouseSchedule>(ua.selnezo.db.model.WarehouseSchedule.class, osList, proxyState.getRealm$realm());
            return warehouseSchedulesRealmList;
        }
    }

    /**
     * Replaces the stored list with value. During construction the accept-default and exclusion
     * checks apply first, and an unmanaged list is converted to managed items; then, on both
     * paths, the column is overwritten in place when sizes match or emptied and refilled
     * otherwise.
     */
    public void realmSet$warehouseSchedules(RealmList<ua.selnezo.db.model.WarehouseSchedule> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("warehouseSchedules")) {
                return;
            }
            // An unmanaged list is rebuilt: null items and already-managed items are kept as they
            // are, unmanaged ones are copied with copyToRealm, which inserts new rows rather than
            // matching by key. The rebuilt list takes the place of value for the steps below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ua.selnezo.db.model.WarehouseSchedule> original = value;
                value = new RealmList<ua.selnezo.db.model.WarehouseSchedule>();
                for (ua.selnezo.db.model.WarehouseSchedule item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both during and after construction, so a construction-time call with a null list
        // also arrives here and empties the column.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.warehouseSchedulesColKey);
        int objects = (value == null) ? 0 : value.size();
        // Example: the column holds [A, B, C] and value is [C, D, E]; each index is overwritten,
        // giving [C, D, E]. If value were the very wrapper over this column, clearing first would
        // empty it before its items were read.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int valueCount = value.size();
            for (int i = 0; i < valueCount; i++) {
                ua.selnezo.db.model.WarehouseSchedule linkedObject = value.get(i);
                // Each item must pass checkValidObject before its row key is taken; the cast to
                // RealmObjectProxy then reads that key.
                proxyState.checkValidObject(linkedObject);
                io.realm.internal.RealmObjectProxy linkedObjectProxy = (io.realm.internal.RealmObjectProxy) linkedObject;
                osList.setRow(i, linkedObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Reached when sizes differ or value is null. Example: a column of 3 keys and a value
            // of 2 items ends with exactly those 2 keys, in value's order.
            osList.removeAll();
            // A null value leaves the column empty after removeAll.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                ua.selnezo.db.model.WarehouseSchedule linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                io.realm.internal.RealmObjectProxy linkedObjectProxy = (io.realm.internal.RealmObjectProxy) linkedObject;
                osList.addRow(linkedObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Long column returned at full width, with no narrowing unlike the int fields.
     */
    @SuppressWarnings("cast")
    public long realmGet$holidaysLastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.holidaysLastUpdateColKey);
    }

    /**
     * Required primitive long; 64-bit values are stored unchanged.
     */
    public void realmSet$holidaysLastUpdate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.holidaysLastUpdateColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.holidaysLastUpdateColKey, value);
        }
    }

    /**
     * Nullable string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$categoryOfWarehouse() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryOfWarehouseColKey);
    }

    /**
     * Nullable string: null clears the stored value.
     */
    public void realmSet$categoryOfWarehouse(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryOfWarehouseColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoryOfWarehouseColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.categoryOfWarehouseColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.categoryOfWarehouseColKey, value);
        }
    }

    /**
     * Nullable string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$postomatFor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.postomatForColKey);
    }

    /**
     * Nullable string: null clears the stored value.
     */
    public void realmSet$postomatFor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.postomatForColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.postomatForColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.postomatForColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.postomatForColKey, value);
        }
    }

    /**
     * Nullable string column; stored as text even though the name suggests an index.
     */
    @SuppressWarnings("cast")
    public String realmGet$warehouseIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.warehouseIndexColKey);
    }

    /**
     * Nullable string: null clears the stored value.
     */
    public void realmSet$warehouseIndex(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.warehouseIndexColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.warehouseIndexColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.warehouseIndexColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.warehouseIndexColKey, value);
        }
    }

    /**
     * Nullable string column, read from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$beaconCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.beaconCodeColKey);
    }

    /**
     * Nullable string: null clears the stored value.
     */
    public void realmSet$beaconCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.beaconCodeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.beaconCodeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.beaconCodeColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.beaconCodeColKey, value);
        }
    }

    /**
     * Required boolean column; there is no null state to report.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$cocaColaPromo() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.cocaColaPromoColKey);
    }

    /**
     * Primitive boolean with no null branch; construction-time writes carry the default flag.
     */
    public void realmSet$cocaColaPromo(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.cocaColaPromoColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.cocaColaPromoColKey, value);
        }
    }

    /**
     * Required boolean column read from the row.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$iBeacon() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.iBeaconColKey);
    }

    /**
     * Primitive boolean with no null branch.
     */
    public void realmSet$iBeacon(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.iBeaconColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.iBeaconColKey, value);
        }
    }

    /**
     * Required boolean column read from the row.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$customPromo() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.customPromoColKey);
    }

    /**
     * Primitive boolean with no null branch.
     */
    public void realmSet$customPromo(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.customPromoColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.customPromoColKey, value);
        }
    }

    /**
     * Exposes the binding state to RealmObjectProxy callers; it is null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the expected table shape, with capacity for 34 persisted and 0 computed properties,
     * listed in the same order as WareHouseColumnInfo. For plain properties the three flags are
     * primary key, indexed and required; only ref sets all three, every field whose setter rejects
     * null is marked required, and the nullable strings pass false.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WareHouse", false, 34, 0);
        // ref is the only primary key and the only indexed column, which is what the
        // findFirstString lookups in the import and update paths search.
        builder.addPersistedProperty("", "ref", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "descriptionRu", RealmFieldType.STRING, false, false, true);
        // The false required flag is what lets shortAddress and the other nullable strings hold
        // null through setNull.
        builder.addPersistedProperty("", "shortAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shortAddressRu", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "typeOfWarehouse", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cityRef", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "cityDescription", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "cityDescriptionRu", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "totalMaxWeightAllowed", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "placeMaxWeightAllowed", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "latitude", RealmFieldType.DOUBLE, false, false, true);
        // Link properties carry no required flag; a single-object link can be empty, which is why
        // the link setters clear it on null instead of throwing.
        builder.addPersistedLinkProperty("", "reception", RealmFieldType.OBJECT, "WarehouseScheduleNew");
        builder.addPersistedLinkProperty("", "delivery", RealmFieldType.OBJECT, "WarehouseScheduleNew");
        builder.addPersistedLinkProperty("", "schedule", RealmFieldType.OBJECT, "WarehouseScheduleNew");
        builder.addPersistedProperty("", "changeStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "postFinance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "bicycleParking", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "posTerminal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "internationalShipping", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "generatorEnabled", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "denyToSelect", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "siteKey", RealmFieldType.INTEGER, false, false, true);
        // A list of WarehouseSchedule links; the setters and importers here turn a null Java list
        // into an empty column.
        builder.addPersistedLinkProperty("", "warehouseSchedules", RealmFieldType.LIST, "WarehouseSchedule");
        builder.addPersistedProperty("", "holidaysLastUpdate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "categoryOfWarehouse", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "postomatFor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "warehouseIndex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "beaconCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cocaColaPromo", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "iBeacon", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "customPromo", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shape built at class load; the same instance is returned on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys from a given schema; the result is the type that
     * realm$injectObjectContext and the static helpers cast to.
     */
    public static WareHouseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WareHouseColumnInfo(schemaInfo);
    }

    /**
     * The name under which this model is registered, the same one used by WareHouseColumnInfo and
     * the expected schema.
     */
    public static String getSimpleClassName() {
        return "WareHouse";
    }

    /**
     * Exposes that same internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WareHouse";
    }

    /**
     * Creates or updates one WareHouse from a JSONObject and returns a managed object. With update
     * set, a row whose ref equals the JSON "ref" is reused; otherwise a new row is created with
     * that key, and a missing "ref" key throws. Each field is written only if its key is present,
     * so absent keys keep existing values on update and column defaults on create. JSON null
     * clears nullable strings and links, empties the list, and throws for required strings and
     * primitives.
     */
    @SuppressWarnings("cast")
    public static ua.selnezo.db.model.WareHouse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects link and list names the new object must not fill during construction, because
        // this method sets them from the JSON below.
        final List<String> excludeFields = new ArrayList<String>(4);
        ua.selnezo.db.model.WareHouse obj = null;
        if (update) {
            Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
            WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WareHouse.class);
            long pkColumnKey = columnInfo.refColKey;
            long objKey = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so a JSON object without "ref" or
            // with "ref": null skips the lookup and falls through to creation.
            if (!json.isNull("ref")) {
                // getString converts a numeric ref, such as 42, to the text "42", so the lookup
                // and the later creation treat it the same way.
                objKey = table.findFirstString(pkColumnKey, json.getString("ref"));
            }
            if (objKey != Table.NO_MATCH) {
                // The thread-local context hands the found row to the proxy constructor; clearing
                // it in finally keeps a later construction on this thread from binding to this row
                // even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context passes false for default values and no excluded fields, so the
                    // reused proxy ignores construction-time setter calls.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(ua.selnezo.db.model.WareHouse.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ua_selnezo_db_model_WareHouseRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the ref.
        if (obj == null) {
            // Each link or list key present in the JSON is excluded from construction-time writes,
            // because the code further down sets it from the JSON.
            if (json.has("reception")) {
                excludeFields.add("reception");
            }
            if (json.has("delivery")) {
                excludeFields.add("delivery");
            }
            if (json.has("schedule")) {
                excludeFields.add("schedule");
            }
            if (json.has("warehouseSchedules")) {
                excludeFields.add("warehouseSchedules");
            }
            // A present but null ref creates the row with a null primary key; only an absent key
            // is an error.
            if (json.has("ref")) {
                if (json.isNull("ref")) {
                    // The true argument accepts default values, unlike the context used for rows
                    // found by lookup.
                    obj = (io.realm.ua_selnezo_db_model_WareHouseRealmProxy) realm.createObjectInternal(ua.selnezo.db.model.WareHouse.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ua_selnezo_db_model_WareHouseRealmProxy) realm.createObjectInternal(ua.selnezo.db.model.WareHouse.class, json.getString("ref"), true, excludeFields);
                }
            } else {
                // The message names the primary key because nothing can be created without knowing
                // it.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ref'.");
            }
        }
        // From here on writes go through the proxy's setters, which are past construction, so each
        // one goes straight to the row after the validity check.
        final ua_selnezo_db_model_WareHouseRealmProxyInterface objProxy = (ua_selnezo_db_model_WareHouseRealmProxyInterface) obj;
        if (json.has("description")) {
            if (json.isNull("description")) {
                // description is required, so this call throws IllegalArgumentException from the
                // setter instead of storing null.
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        // The same present, null or value handling repeats for every string field; the setter
        // decides whether null is stored or rejected.
        if (json.has("descriptionRu")) {
            if (json.isNull("descriptionRu")) {
                objProxy.realmSet$descriptionRu(null);
            } else {
                objProxy.realmSet$descriptionRu((String) json.getString("descriptionRu"));
            }
        }
        // shortAddress is nullable, so a JSON null here stores null.
        if (json.has("shortAddress")) {
            if (json.isNull("shortAddress")) {
                objProxy.realmSet$shortAddress(null);
            } else {
                objProxy.realmSet$shortAddress((String) json.getString("shortAddress"));
            }
        }
        if (json.has("shortAddressRu")) {
            if (json.isNull("shortAddressRu")) {
                objProxy.realmSet$shortAddressRu(null);
            } else {
                objProxy.realmSet$shortAddressRu((String) json.getString("shortAddressRu"));
            }
        }
        // Required string: JSON null throws through the setter.
        if (json.has("typeOfWarehouse")) {
            if (json.isNull("typeOfWarehouse")) {
                objProxy.realmSet$typeOfWarehouse(null);
            } else {
                objProxy.realmSet$typeOfWarehouse((String) json.getString("typeOfWarehouse"));
            }
        }
        // Primitive column: a JSON null throws here, before any setter is called. getInt converts
        // numeric values, so 12.7 is stored as 12.
        if (json.has("number")) {
            if (json.isNull("number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
            } else {
                objProxy.realmSet$number((int) json.getInt("number"));
            }
        }
        // Required string: JSON null throws through the setter.
        if (json.has("cityRef")) {
            if (json.isNull("cityRef")) {
                objProxy.realmSet$cityRef(null);
            } else {
                objProxy.realmSet$cityRef((String) json.getString("cityRef"));
            }
        }
        if (json.has("cityDescription")) {
            if (json.isNull("cityDescription")) {
                objProxy.realmSet$cityDescription(null);
            } else {
                objProxy.realmSet$cityDescription((String) json.getString("cityDescription"));
            }
        }
        if (json.has("cityDescriptionRu")) {
            if (json.isNull("cityDescriptionRu")) {
                objProxy.realmSet$cityDescriptionRu(null);
            } else {
                objProxy.realmSet$cityDescriptionRu((String) json.getString("cityDescriptionRu"));
            }
        }
        // Nullable string; a numeric JSON value is stored as its text through getString.
        if (json.has("totalMaxWeightAllowed")) {
            if (json.isNull("totalMaxWeightAllowed")) {
                objProxy.realmSet$totalMaxWeightAllowed(null);
            } else {
                objProxy.realmSet$totalMaxWeightAllowed((String) json.getString("totalMaxWeightAllowed"));
            }
        }
        if (json.has("placeMaxWeightAllowed")) {
            if (json.isNull("placeMaxWeightAllowed")) {
                objProxy.realmSet$placeMaxWeightAllowed(null);
            } else {
                objProxy.realmSet$placeMaxWeightAllowed((String) json.getString("placeMaxWeightAllowed"));
            }
        }
        // Primitive double: JSON null throws here; getDouble also accepts numeric strings.
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
            } else {
                objProxy.realmSet$longitude((double) json.getDouble("longitude"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
            } else {
                objProxy.realmSet$latitude((double) json.getDouble("latitude"));
            }
        }
        // A JSON null clears the link; a nested object is imported by its own proxy with the same
        // update flag, and the managed result is linked.
        if (json.has("reception")) {
            if (json.isNull("reception")) {
                objProxy.realmSet$reception(null);
            } else {
                ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("reception"), update);
                objProxy.realmSet$reception(receptionObj);
            }
        }
        // Same nested handling as reception, for the delivery link.
        if (json.has("delivery")) {
            if (json.isNull("delivery")) {
                objProxy.realmSet$delivery(null);
            } else {
                ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("delivery"), update);
                objProxy.realmSet$delivery(deliveryObj);
            }
        }
        // Same nested handling as reception, for the schedule link.
        if (json.has("schedule")) {
            if (json.isNull("schedule")) {
                objProxy.realmSet$schedule(null);
            } else {
                ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("schedule"), update);
                objProxy.realmSet$schedule(scheduleObj);
            }
        }
        if (json.has("changeStatus")) {
            if (json.isNull("changeStatus")) {
                objProxy.realmSet$changeStatus(null);
            } else {
                objProxy.realmSet$changeStatus((String) json.getString("changeStatus"));
            }
        }
        // Primitive int: JSON null throws; the same check repeats for the other int fields below.
        if (json.has("postFinance")) {
            if (json.isNull("postFinance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'postFinance' to null.");
            } else {
                objProxy.realmSet$postFinance((int) json.getInt("postFinance"));
            }
        }
        if (json.has("bicycleParking")) {
            if (json.isNull("bicycleParking")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bicycleParking' to null.");
            } else {
                objProxy.realmSet$bicycleParking((int) json.getInt("bicycleParking"));
            }
        }
        if (json.has("posTerminal")) {
            if (json.isNull("posTerminal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'posTerminal' to null.");
            } else {
                objProxy.realmSet$posTerminal((int) json.getInt("posTerminal"));
            }
        }
        if (json.has("internationalShipping")) {
            if (json.isNull("internationalShipping")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'internationalShipping' to null.");
            } else {
                objProxy.realmSet$internationalShipping((int) json.getInt("internationalShipping"));
            }
        }
        if (json.has("generatorEnabled")) {
            if (json.isNull("generatorEnabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'generatorEnabled' to null.");
            } else {
                objProxy.realmSet$generatorEnabled((int) json.getInt("generatorEnabled"));
            }
        }
        if (json.has("denyToSelect")) {
            if (json.isNull("denyToSelect")) {
                objProxy.realmSet$denyToSelect(null);
            } else {
                objProxy.realmSet$denyToSelect((String) json.getString("denyToSelect"));
            }
        }
        // Primitive int: JSON null throws before any write.
        if (json.has("siteKey")) {
            if (json.isNull("siteKey")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'siteKey' to null.");
            } else {
                objProxy.realmSet$siteKey((int) json.getInt("siteKey"));
            }
        }
        // On a non-null array the current list is cleared first and then rebuilt in array order,
        // so on update the old entries are dropped rather than merged; an empty array leaves the
        // list empty. Each item is created or updated by the WarehouseSchedule proxy with the same
        // flag.
        if (json.has("warehouseSchedules")) {
            if (json.isNull("warehouseSchedules")) {
                // A null array empties the list through the setter's removeAll branch.
                objProxy.realmSet$warehouseSchedules(null);
            } else {
                // The getter builds and caches the list wrapper on first use, so the later add
                // calls go to the same wrapper.
                objProxy.realmGet$warehouseSchedules().clear();
                JSONArray array = json.getJSONArray("warehouseSchedules");
                for (int i = 0; i < array.length(); i++) {
                    ua.selnezo.db.model.WarehouseSchedule item = ua_selnezo_db_model_WarehouseScheduleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$warehouseSchedules().add(item);
                }
            }
        }
        if (json.has("holidaysLastUpdate")) {
            if (json.isNull("holidaysLastUpdate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'holidaysLastUpdate' to null.");
            } else {
                // getLong keeps the full 64-bit value, unlike the int fields above.
                objProxy.realmSet$holidaysLastUpdate((long) json.getLong("holidaysLastUpdate"));
            }
        }
        // Nullable strings from here to beaconCode follow the same present, null or value rule.
        if (json.has("categoryOfWarehouse")) {
            if (json.isNull("categoryOfWarehouse")) {
                objProxy.realmSet$categoryOfWarehouse(null);
            } else {
                objProxy.realmSet$categoryOfWarehouse((String) json.getString("categoryOfWarehouse"));
            }
        }
        if (json.has("postomatFor")) {
            if (json.isNull("postomatFor")) {
                objProxy.realmSet$postomatFor(null);
            } else {
                objProxy.realmSet$postomatFor((String) json.getString("postomatFor"));
            }
        }
        if (json.has("warehouseIndex")) {
            if (json.isNull("warehouseIndex")) {
                objProxy.realmSet$warehouseIndex(null);
            } else {
                objProxy.realmSet$warehouseIndex((String) json.getString("warehouseIndex"));
            }
        }
        if (json.has("beaconCode")) {
            if (json.isNull("beaconCode")) {
                objProxy.realmSet$beaconCode(null);
            } else {
                objProxy.realmSet$beaconCode((String) json.getString("beaconCode"));
            }
        }
        // getBoolean also accepts the strings "true" and "false" in any case; any other value
        // throws JSONException.
        if (json.has("cocaColaPromo")) {
            if (json.isNull("cocaColaPromo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cocaColaPromo' to null.");
            } else {
                objProxy.realmSet$cocaColaPromo((boolean) json.getBoolean("cocaColaPromo"));
            }
        }
        if (json.has("iBeacon")) {
            if (json.isNull("iBeacon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iBeacon' to null.");
            } else {
                objProxy.realmSet$iBeacon((boolean) json.getBoolean("iBeacon"));
            }
        }
        if (json.has("customPromo")) {
            if (json.isNull("customPromo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customPromo' to null.");
            } else {
                objProxy.realmSet$customPromo((boolean) json.getBoolean("customPromo"));
            }
        }
        // On the update path with a matching row this is the proxy bound to that existing row;
        // otherwise it is the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a WareHouse not bound to any row, then stores it
     * with copyToRealmOrUpdate; there is no update flag, so a row with the same ref is
     * overwritten. Nested objects and list items are read by their own proxies from the same
     * reader as they are met. Unknown names are skipped, and a missing "ref" throws only after the
     * whole object has been read.
     */
    @SuppressWarnings("cast")
    public static ua.selnezo.db.model.WareHouse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This WareHouse is not bound to a row; its values reach the database through the copy at
        // the end of the method.
        final ua.selnezo.db.model.WareHouse obj = new ua.selnezo.db.model.WareHouse();
        final ua_selnezo_db_model_WareHouseRealmProxyInterface objProxy = (ua_selnezo_db_model_WareHouseRealmProxyInterface) obj;
        reader.beginObject();
        // Records that the key appeared, even with a null value; a null ref is passed on to the
        // final copy as it is.
        boolean hasRef = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ref")) {
                // peek tells a null token apart from a string; a null must be consumed with
                // skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ref((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ref(null);
                }
                hasRef = true;
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("descriptionRu")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descriptionRu((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descriptionRu(null);
                }
            } else if (name.equals("shortAddress")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shortAddress((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shortAddress(null);
                }
            } else if (name.equals("shortAddressRu")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shortAddressRu((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shortAddressRu(null);
                }
            } else if (name.equals("typeOfWarehouse")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$typeOfWarehouse((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$typeOfWarehouse(null);
                }
            } else if (name.equals("number")) {
                // Primitive columns cannot hold null: the null token is consumed first, then the
                // import stops with IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
                } else {
                    // JsonReader.nextInt throws for a value such as 12.7 that is not exactly an
                    // int, unlike getInt on the JSONObject path.
                    objProxy.realmSet$number((int) reader.nextInt());
                }
            } else if (name.equals("cityRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cityRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cityRef(null);
                }
            } else if (name.equals("cityDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cityDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cityDescription(null);
                }
            } else if (name.equals("cityDescriptionRu")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cityDescriptionRu((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cityDescriptionRu(null);
                }
            } else if (name.equals("totalMaxWeightAllowed")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalMaxWeightAllowed((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalMaxWeightAllowed(null);
                }
            } else if (name.equals("placeMaxWeightAllowed")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$placeMaxWeightAllowed((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$placeMaxWeightAllowed(null);
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
                } else {
                    // nextDouble also accepts a quoted number in lenient reading as JsonReader
                    // allows; a non-numeric token throws.
                    objProxy.realmSet$longitude((double) reader.nextDouble());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
                } else {
                    objProxy.realmSet$latitude((double) reader.nextDouble());
                }
            } else if (name.equals("reception")) {
                // A null link token is consumed and the link left null; a nested object is handed
                // to the WarehouseScheduleNew reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reception(null);
                } else {
                    // The nested call consumes the whole nested object, leaving the reader at the
                    // next name of this object.
                    ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$reception(receptionObj);
                }
            } else if (name.equals("delivery")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$delivery(null);
                } else {
                    ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$delivery(deliveryObj);
                }
            } else if (name.equals("schedule")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$schedule(null);
                } else {
                    ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$schedule(scheduleObj);
                }
            } else if (name.equals("changeStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$changeStatus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$changeStatus(null);
                }
            } else if (name.equals("postFinance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'postFinance' to null.");
                } else {
                    objProxy.realmSet$postFinance((int) reader.nextInt());
                }
            } else if (name.equals("bicycleParking")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bicycleParking' to null.");
                } else {
                    objProxy.realmSet$bicycleParking((int) reader.nextInt());
                }
            } else if (name.equals("posTerminal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'posTerminal' to null.");
                } else {
                    objProxy.realmSet$posTerminal((int) reader.nextInt());
                }
            } else if (name.equals("internationalShipping")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'internationalShipping' to null.");
                } else {
                    objProxy.realmSet$internationalShipping((int) reader.nextInt());
                }
            } else if (name.equals("generatorEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'generatorEnabled' to null.");
                } else {
                    objProxy.realmSet$generatorEnabled((int) reader.nextInt());
                }
            } else if (name.equals("denyToSelect")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$denyToSelect((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$denyToSelect(null);
                }
            } else if (name.equals("siteKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'siteKey' to null.");
                } else {
                    objProxy.realmSet$siteKey((int) reader.nextInt());
                }
            } else if (name.equals("warehouseSchedules")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$warehouseSchedules(null);
                } else {
                    // A fresh list is installed before the array is read, so an empty array yields
                    // an empty list rather than none.
                    objProxy.realmSet$warehouseSchedules(new RealmList<ua.selnezo.db.model.WarehouseSchedule>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read by the WarehouseSchedule proxy's stream
                        // reader and appended in array order.
                        ua.selnezo.db.model.WarehouseSchedule item = ua_selnezo_db_model_WarehouseScheduleRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$warehouseSchedules().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("holidaysLastUpdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'holidaysLastUpdate' to null.");
                } else {
                    // nextLong keeps the full 64-bit value.
                    objProxy.realmSet$holidaysLastUpdate((long) reader.nextLong());
                }
            } else if (name.equals("categoryOfWarehouse")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$categoryOfWarehouse((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$categoryOfWarehouse(null);
                }
            } else if (name.equals("postomatFor")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$postomatFor((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$postomatFor(null);
                }
            } else if (name.equals("warehouseIndex")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$warehouseIndex((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$warehouseIndex(null);
                }
            } else if (name.equals("beaconCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$beaconCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$beaconCode(null);
                }
            } else if (name.equals("cocaColaPromo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cocaColaPromo' to null.");
                } else {
                    // nextBoolean requires a true or false token; any other token throws.
                    objProxy.realmSet$cocaColaPromo((boolean) reader.nextBoolean());
                }
            } else if (name.equals("iBeacon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'iBeacon' to null.");
                } else {
                    objProxy.realmSet$iBeacon((boolean) reader.nextBoolean());
                }
            } else if (name.equals("customPromo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'customPromo' to null.");
                } else {
                    objProxy.realmSet$customPromo((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names have their whole value skipped, nested or not, so extra JSON
                // fields do not fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key is reported only once the object has been
        // fully consumed.
        if (!hasRef) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ref'.");
        }
        // Upserts by ref and returns the managed object; obj itself stays unbound, so callers must
        // use the return value.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a new proxy to a given row: the context carries the row and this Realm's WareHouse
     * column info with default values refused and nothing excluded, the new proxy takes its state
     * from that context, and the context is cleared so the next construction on this thread starts
     * clean.
     */
    static ua_selnezo_db_model_WareHouseRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ua.selnezo.db.model.WareHouse.class), false, Collections.<String>emptyList());
        io.realm.ua_selnezo_db_model_WareHouseRealmProxy obj = new io.realm.ua_selnezo_db_model_WareHouseRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed WareHouse for object. A live proxy from this same Realm file is returned
     * unchanged, and one from a Realm on another thread is rejected. Otherwise the cache is
     * consulted so an object already copied in this operation maps to the same result. With update
     * set, a row with the same ref is overwritten through update(); without a match, or without
     * update, copy() creates a new row.
     */
    public static ua.selnezo.db.model.WareHouse copyOrUpdate(Realm realm, WareHouseColumnInfo columnInfo, ua.selnezo.db.model.WareHouse object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are handled like unmanaged ones below.
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from a Realm on another
                // thread is refused even when that Realm points at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and thread: the object already lives here, so it is returned without
                // comparing any field values.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already turned into a managed one earlier in the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ua.selnezo.db.model.WareHouse) cachedRealmObject;
        }

        ua.selnezo.db.model.WareHouse realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
            long pkColumnKey = columnInfo.refColKey;
            String value = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$ref();
            // findFirstString returns Table.NO_MATCH when no row has this ref, which turns the
            // call into a plain copy.
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context binds a proxy to the found row; it is cached under the source
                    // object before update() runs, so a link back to this WareHouse met during
                    // nested copying resolves to this proxy instead of recursing.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ua_selnezo_db_model_WareHouseRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a row matched.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Plain columns, including the primary key, go into one
     * OsObjectBuilder and are written by a single createNewObject call; links and the list are set
     * afterwards through the new proxy's setters. The update flag is only forwarded to nested
     * copyOrUpdate calls.
     */
    public static ua.selnezo.db.model.WareHouse copy(Realm realm, WareHouseColumnInfo columnInfo, ua.selnezo.db.model.WareHouse newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means this source object was already written during the current operation, so no
        // second row is made.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ua.selnezo.db.model.WareHouse) cachedRealmObject;
        }

        Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.refColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$ref());
        // Values are read through the proxy interface, so this works for both plain model objects
        // and proxies from another Realm file.
        builder.addString(columnInfo.descriptionColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$description());
        builder.addString(columnInfo.descriptionRuColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$descriptionRu());
        builder.addString(columnInfo.shortAddressColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$shortAddress());
        builder.addString(columnInfo.shortAddressRuColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$shortAddressRu());
        builder.addString(columnInfo.typeOfWarehouseColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$typeOfWarehouse());
        builder.addInteger(columnInfo.numberColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$number());
        builder.addString(columnInfo.cityRefColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cityRef());
        builder.addString(columnInfo.cityDescriptionColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cityDescription());
        builder.addString(columnInfo.cityDescriptionRuColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cityDescriptionRu());
        builder.addString(columnInfo.totalMaxWeightAllowedColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$totalMaxWeightAllowed());
        builder.addString(columnInfo.placeMaxWeightAllowedColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$placeMaxWeightAllowed());
        builder.addDouble(columnInfo.longitudeColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$longitude());
        builder.addDouble(columnInfo.latitudeColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$latitude());
        builder.addString(columnInfo.changeStatusColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$changeStatus());
        builder.addInteger(columnInfo.postFinanceColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$postFinance());
        builder.addInteger(columnInfo.bicycleParkingColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$bicycleParking());
        builder.addInteger(columnInfo.posTerminalColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$posTerminal());
        builder.addInteger(columnInfo.internationalShippingColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$internationalShipping());
        builder.addInteger(columnInfo.generatorEnabledColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$generatorEnabled());
        builder.addString(columnInfo.denyToSelectColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$denyToSelect());
        builder.addInteger(columnInfo.siteKeyColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$siteKey());
        builder.addInteger(columnInfo.holidaysLastUpdateColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$holidaysLastUpdate());
        builder.addString(columnInfo.categoryOfWarehouseColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$categoryOfWarehouse());
        builder.addString(columnInfo.postomatForColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$postomatFor());
        builder.addString(columnInfo.warehouseIndexColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$warehouseIndex());
        builder.addString(columnInfo.beaconCodeColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$beaconCode());
        builder.addBoolean(columnInfo.cocaColaPromoColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cocaColaPromo());
        builder.addBoolean(columnInfo.iBeaconColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$iBeacon());
        builder.addBoolean(columnInfo.customPromoColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$customPromo());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is made and cached before any link is followed. If a nested object linked back
        // to this same WareHouse, the nested copy would find this proxy in the cache instead of
        // creating a second row.
        io.realm.ua_selnezo_db_model_WareHouseRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$reception();
        if (receptionObj == null) {
            // Construction is finished by now, so the setter writes to the row directly; here it
            // leaves the link empty.
            realmObjectCopy.realmSet$reception(null);
        } else {
            // The cache maps source objects to already-managed copies; a hit is linked as it is
            // without copying again.
            ua.selnezo.db.model.WarehouseScheduleNew cachereception = (ua.selnezo.db.model.WarehouseScheduleNew) cache.get(receptionObj);
            if (cachereception != null) {
                realmObjectCopy.realmSet$reception(cachereception);
            } else {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo warehouseschedulenewColumnInfo = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseScheduleNew.class);
                // Nested objects are resolved with the same update flag and share the cache, so
                // repeated references within one operation map to one managed object.
                ua.selnezo.db.model.WarehouseScheduleNew copywarehouseschedulenew = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.copyOrUpdate(realm, warehouseschedulenewColumnInfo, receptionObj, update, cache, flags);
                realmObjectCopy.realmSet$reception(copywarehouseschedulenew);
            }
        }
        ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$delivery();
        if (deliveryObj == null) {
            realmObjectCopy.realmSet$delivery(null);
        } else {
            ua.selnezo.db.model.WarehouseScheduleNew cachedelivery = (ua.selnezo.db.model.WarehouseScheduleNew) cache.get(deliveryObj);
            if (cachedelivery != null) {
                realmObjectCopy.realmSet$delivery(cachedelivery);
            } else {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo warehouseschedulenewColumnInfo = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseScheduleNew.class);
                ua.selnezo.db.model.WarehouseScheduleNew copywarehouseschedulenew = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.copyOrUpdate(realm, warehouseschedulenewColumnInfo, deliveryObj, update, cache, flags);
                realmObjectCopy.realmSet$delivery(copywarehouseschedulenew);
            }
        }
        ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$schedule();
        if (scheduleObj == null) {
            realmObjectCopy.realmSet$schedule(null);
        } else {
            ua.selnezo.db.model.WarehouseScheduleNew cacheschedule = (ua.selnezo.db.model.WarehouseScheduleNew) cache.get(scheduleObj);
            if (cacheschedule != null) {
                realmObjectCopy.realmSet$schedule(cacheschedule);
            } else {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo warehouseschedulenewColumnInfo = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseScheduleNew.class);
                ua.selnezo.db.model.WarehouseScheduleNew copywarehouseschedulenew = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.copyOrUpdate(realm, warehouseschedulenewColumnInfo, scheduleObj, update, cache, flags);
                realmObjectCopy.realmSet$schedule(copywarehouseschedulenew);
            }
        }
        RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesList = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$warehouseSchedules();
        // A null source list leaves the new row's list as created; otherwise the managed list is
        // cleared and refilled in source order.
        if (warehouseSchedulesList != null) {
            RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesRealmList = realmObjectCopy.realmGet$warehouseSchedules();
            warehouseSchedulesRealmList.clear();
            for (int i = 0; i < warehouseSchedulesList.size(); i++) {
                ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem = warehouseSchedulesList.get(i);
                ua.selnezo.db.model.WarehouseSchedule cachewarehouseSchedules = (ua.selnezo.db.model.WarehouseSchedule) cache.get(warehouseSchedulesItem);
                if (cachewarehouseSchedules != null) {
                    warehouseSchedulesRealmList.add(cachewarehouseSchedules);
                } else {
                    // Items not yet in the cache go through the WarehouseSchedule proxy's
                    // copyOrUpdate with the same flag and cache.
                    warehouseSchedulesRealmList.add(ua_selnezo_db_model_WarehouseScheduleRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WarehouseScheduleRealmProxy.WarehouseScheduleColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseSchedule.class), warehouseSchedulesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table and returns its object key, without creating a
     * proxy for it. An existing row with the same ref is passed to
     * throwDuplicatePrimaryKeyException instead of being reused. Null strings and null links are
     * skipped, leaving the new row's column defaults. The cache maps each written model object to
     * its key so objects shared between parents are written once.
     */
    public static long insert(Realm realm, ua.selnezo.db.model.WareHouse object, Map<RealmModel,Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
            final BaseRealm objectRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            // A managed object from this same file already has a row; its key is returned and
            // nothing is written.
            if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
        long tableNativePtr = table.getNativePtr();
        WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WareHouse.class);
        long pkColumnKey = columnInfo.refColKey;
        String primaryKeyValue = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$ref();
        long objKey = Table.NO_MATCH;
        // A null ref skips the search, so the code goes straight to row creation with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are followed, so a nested object pointing back at this
        // one reuses the key instead of inserting again.
        cache.put(object, objKey);
        String realmGet$description = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            // The last argument false marks a normal write, the opposite of the construction-time
            // setters that pass true.
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, objKey, realmGet$description, false);
        }
        String realmGet$descriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, objKey, realmGet$descriptionRu, false);
        }
        String realmGet$shortAddress = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddress();
        if (realmGet$shortAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortAddressColKey, objKey, realmGet$shortAddress, false);
        }
        String realmGet$shortAddressRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddressRu();
        if (realmGet$shortAddressRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortAddressRuColKey, objKey, realmGet$shortAddressRu, false);
        }
        String realmGet$typeOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$typeOfWarehouse();
        if (realmGet$typeOfWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeOfWarehouseColKey, objKey, realmGet$typeOfWarehouse, false);
        }
        // Primitive columns are written unconditionally since they have no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.numberColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$number(), false);
        String realmGet$cityRef = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityRef();
        if (realmGet$cityRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, objKey, realmGet$cityRef, false);
        }
        String realmGet$cityDescription = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescription();
        if (realmGet$cityDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionColKey, objKey, realmGet$cityDescription, false);
        }
        String realmGet$cityDescriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescriptionRu();
        if (realmGet$cityDescriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionRuColKey, objKey, realmGet$cityDescriptionRu, false);
        }
        String realmGet$totalMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$totalMaxWeightAllowed();
        if (realmGet$totalMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalMaxWeightAllowedColKey, objKey, realmGet$totalMaxWeightAllowed, false);
        }
        String realmGet$placeMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$placeMaxWeightAllowed();
        if (realmGet$placeMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeMaxWeightAllowedColKey, objKey, realmGet$placeMaxWeightAllowed, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$latitude(), false);

        // A linked object is inserted first unless the cache already holds its key; the link then
        // stores that key.
        ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$reception();
        if (receptionObj != null) {
            Long cachereception = cache.get(receptionObj);
            if (cachereception == null) {
                cachereception = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, receptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.receptionColKey, objKey, cachereception, false);
        }

        ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$delivery();
        if (deliveryObj != null) {
            Long cachedelivery = cache.get(deliveryObj);
            if (cachedelivery == null) {
                cachedelivery = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, deliveryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryColKey, objKey, cachedelivery, false);
        }

        ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$schedule();
        if (scheduleObj != null) {
            Long cacheschedule = cache.get(scheduleObj);
            if (cacheschedule == null) {
                cacheschedule = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, scheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scheduleColKey, objKey, cacheschedule, false);
        }

        String realmGet$changeStatus = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$changeStatus();
        if (realmGet$changeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.changeStatusColKey, objKey, realmGet$changeStatus, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.postFinanceColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postFinance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bicycleParkingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$bicycleParking(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posTerminalColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$posTerminal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.internationalShippingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$internationalShipping(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.generatorEnabledColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$generatorEnabled(), false);
        String realmGet$denyToSelect = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$denyToSelect();
        if (realmGet$denyToSelect != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.denyToSelectColKey, objKey, realmGet$denyToSelect, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.siteKeyColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$siteKey(), false);

        RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesList = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseSchedules();
        if (warehouseSchedulesList != null) {
            // The list wrapper addresses the new row's column; items are appended in source order,
            // each inserted first if not yet cached. A null source list leaves the column as
            // created.
            OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.warehouseSchedulesColKey);
            for (ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem : warehouseSchedulesList) {
                Long cacheitem = cache.get(warehouseSchedulesItem);
                if (cacheitem == null) {
                    cacheitem = ua_selnezo_db_model_WarehouseScheduleRealmProxy.insert(realm, warehouseSchedulesItem, cache);
                }
                osList.addRow(cacheitem);
            }
        }

        // Column order in this method differs from the builder paths; each write names its column
        // key, so the order has no effect on the result.
        Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$holidaysLastUpdate(), false);
        String realmGet$categoryOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$categoryOfWarehouse();
        if (realmGet$categoryOfWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryOfWarehouseColKey, objKey, realmGet$categoryOfWarehouse, false);
        }
        String realmGet$postomatFor = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postomatFor();
        if (realmGet$postomatFor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postomatForColKey, objKey, realmGet$postomatFor, false);
        }
        String realmGet$warehouseIndex = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseIndex();
        if (realmGet$warehouseIndex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.warehouseIndexColKey, objKey, realmGet$warehouseIndex, false);
        }
        String realmGet$beaconCode = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$beaconCode();
        if (realmGet$beaconCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.beaconCodeColKey, objKey, realmGet$beaconCode, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cocaColaPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cocaColaPromo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.iBeaconColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$iBeacon(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.customPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$customPromo(), false);
        return objKey;
    }

    /**
     * Batch form of insert: the table, native pointer, column info and primary-key column are
     * looked up once and reused for every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
        long tableNativePtr = table.getNativePtr();
        WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WareHouse.class);
        long pkColumnKey = columnInfo.refColKey;
        ua.selnezo.db.model.WareHouse object = null;
        while (objects.hasNext()) {
            object = (ua.selnezo.db.model.WareHouse) objects.next();
            // Skipping cached objects keeps an object that appears twice in the iterator, or was
            // already written as another object's link target, from reaching the duplicate-key
            // check again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
                final BaseRealm objectRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                    // Managed objects from this file are recorded with their existing key and not
                    // rewritten.
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$ref();
            long objKey = Table.NO_MATCH;
            // Same null-key rule as the single insert: the lookup is skipped and a row is created.
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A duplicate ref goes to throwDuplicatePrimaryKeyException rather than reusing
                // the row.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the links below, for the same back-reference reason as in the single
            // insert.
            cache.put(object, objKey);
            String realmGet$description = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, objKey, realmGet$description, false);
            }
            String realmGet$descriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$descriptionRu();
            if (realmGet$descriptionRu != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, objKey, realmGet$descriptionRu, false);
            }
            String realmGet$shortAddress = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddress();
            if (realmGet$shortAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortAddressColKey, objKey, realmGet$shortAddress, false);
            }
            String realmGet$shortAddressRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddressRu();
            if (realmGet$shortAddressRu != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortAddressRuColKey, objKey, realmGet$shortAddressRu, false);
            }
            String realmGet$typeOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$typeOfWarehouse();
            if (realmGet$typeOfWarehouse != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeOfWarehouseColKey, objKey, realmGet$typeOfWarehouse, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.numberColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$number(), false);
            String realmGet$cityRef = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityRef();
            if (realmGet$cityRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, objKey, realmGet$cityRef, false);
            }
            String realmGet$cityDescription = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescription();
            if (realmGet$cityDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionColKey, objKey, realmGet$cityDescription, false);
            }
            String realmGet$cityDescriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescriptionRu();
            if (realmGet$cityDescriptionRu != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionRuColKey, objKey, realmGet$cityDescriptionRu, false);
            }
            String realmGet$totalMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$totalMaxWeightAllowed();
            if (realmGet$totalMaxWeightAllowed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.totalMaxWeightAllowedColKey, objKey, realmGet$totalMaxWeightAllowed, false);
            }
            String realmGet$placeMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$placeMaxWeightAllowed();
            if (realmGet$placeMaxWeightAllowed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.placeMaxWeightAllowedColKey, objKey, realmGet$placeMaxWeightAllowed, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$longitude(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$latitude(), false);

            ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$reception();
            if (receptionObj != null) {
                Long cachereception = cache.get(receptionObj);
                if (cachereception == null) {
                    // Nested inserts share the batch cache, so a WarehouseScheduleNew linked from
                    // several WareHouse objects gets one row.
                    cachereception = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, receptionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.receptionColKey, objKey, cachereception, false);
            }

            ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$delivery();
            if (deliveryObj != null) {
                Long cachedelivery = cache.get(deliveryObj);
                if (cachedelivery == null) {
                    cachedelivery = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, deliveryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.deliveryColKey, objKey, cachedelivery, false);
            }

            ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$schedule();
            if (scheduleObj != null) {
                Long cacheschedule = cache.get(scheduleObj);
                if (cacheschedule == null) {
                    cacheschedule = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, scheduleObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.scheduleColKey, objKey, cacheschedule, false);
            }

            String realmGet$changeStatus = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$changeStatus();
            if (realmGet$changeStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.changeStatusColKey, objKey, realmGet$changeStatus, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.postFinanceColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postFinance(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.bicycleParkingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$bicycleParking(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.posTerminalColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$posTerminal(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.internationalShippingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$internationalShipping(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.generatorEnabledColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$generatorEnabled(), false);
            String realmGet$denyToSelect = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$denyToSelect();
            if (realmGet$denyToSelect != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.denyToSelectColKey, objKey, realmGet$denyToSelect, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.siteKeyColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$siteKey(), false);

            RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesList = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseSchedules();
            if (warehouseSchedulesList != null) {
                // Items are appended to the fresh row's list in source order, each inserted first
                // if its key is not cached.
                OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.warehouseSchedulesColKey);
                for (ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem : warehouseSchedulesList) {
                    Long cacheitem = cache.get(warehouseSchedulesItem);
                    if (cacheitem == null) {
                        cacheitem = ua_selnezo_db_model_WarehouseScheduleRealmProxy.insert(realm, warehouseSchedulesItem, cache);
                    }
                    osList.addRow(cacheitem);
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$holidaysLastUpdate(), false);
            String realmGet$categoryOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$categoryOfWarehouse();
            if (realmGet$categoryOfWarehouse != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryOfWarehouseColKey, objKey, realmGet$categoryOfWarehouse, false);
            }
            String realmGet$postomatFor = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postomatFor();
            if (realmGet$postomatFor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postomatForColKey, objKey, realmGet$postomatFor, false);
            }
            String realmGet$warehouseIndex = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseIndex();
            if (realmGet$warehouseIndex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.warehouseIndexColKey, objKey, realmGet$warehouseIndex, false);
            }
            String realmGet$beaconCode = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$beaconCode();
            if (realmGet$beaconCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.beaconCodeColKey, objKey, realmGet$beaconCode, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.cocaColaPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cocaColaPromo(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.iBeaconColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$iBeacon(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.customPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$customPromo(), false);
        }
    }

    /**
     * Like insert, but a row with the same ref is reused and every column is rewritten: null
     * strings are written as null, null links are cleared and the list is replaced. The stored row
     * thus mirrors the object, where insert leaves skipped columns at their defaults.
     */
    public static long insertOrUpdate(Realm realm, ua.selnezo.db.model.WareHouse object, Map<RealmModel,Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
            final BaseRealm objectRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            // As in insert, a managed object from this file returns its key unchanged.
            if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
        long tableNativePtr = table.getNativePtr();
        WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WareHouse.class);
        long pkColumnKey = columnInfo.refColKey;
        String primaryKeyValue = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$ref();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No duplicate check here: a matched row is overwritten by the writes below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before links are followed so back-references reuse this key.
        cache.put(object, objKey);
        String realmGet$description = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, objKey, realmGet$description, false);
        } else {
            // Writing null explicitly clears a value left by an earlier write to this row; insert
            // skips this step because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, objKey, false);
        }
        String realmGet$descriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, objKey, realmGet$descriptionRu, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuColKey, objKey, false);
        }
        String realmGet$shortAddress = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddress();
        if (realmGet$shortAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortAddressColKey, objKey, realmGet$shortAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortAddressColKey, objKey, false);
        }
        String realmGet$shortAddressRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddressRu();
        if (realmGet$shortAddressRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortAddressRuColKey, objKey, realmGet$shortAddressRu, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortAddressRuColKey, objKey, false);
        }
        String realmGet$typeOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$typeOfWarehouse();
        if (realmGet$typeOfWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeOfWarehouseColKey, objKey, realmGet$typeOfWarehouse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeOfWarehouseColKey, objKey, false);
        }
        // Primitive columns overwrite the old value unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.numberColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$number(), false);
        String realmGet$cityRef = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityRef();
        if (realmGet$cityRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, objKey, realmGet$cityRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityRefColKey, objKey, false);
        }
        String realmGet$cityDescription = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescription();
        if (realmGet$cityDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionColKey, objKey, realmGet$cityDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionColKey, objKey, false);
        }
        String realmGet$cityDescriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescriptionRu();
        if (realmGet$cityDescriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionRuColKey, objKey, realmGet$cityDescriptionRu, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionRuColKey, objKey, false);
        }
        String realmGet$totalMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$totalMaxWeightAllowed();
        if (realmGet$totalMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalMaxWeightAllowedColKey, objKey, realmGet$totalMaxWeightAllowed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalMaxWeightAllowedColKey, objKey, false);
        }
        String realmGet$placeMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$placeMaxWeightAllowed();
        if (realmGet$placeMaxWeightAllowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeMaxWeightAllowedColKey, objKey, realmGet$placeMaxWeightAllowed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.placeMaxWeightAllowedColKey, objKey, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$latitude(), false);

        ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$reception();
        if (receptionObj != null) {
            Long cachereception = cache.get(receptionObj);
            if (cachereception == null) {
                // Nested objects are upserted too, so their stored rows are also overwritten to
                // match.
                cachereception = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, receptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.receptionColKey, objKey, cachereception, false);
        } else {
            // Clears a link the existing row may still hold when the object has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.receptionColKey, objKey);
        }

        ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$delivery();
        if (deliveryObj != null) {
            Long cachedelivery = cache.get(deliveryObj);
            if (cachedelivery == null) {
                cachedelivery = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, deliveryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryColKey, objKey, cachedelivery, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryColKey, objKey);
        }

        ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$schedule();
        if (scheduleObj != null) {
            Long cacheschedule = cache.get(scheduleObj);
            if (cacheschedule == null) {
                cacheschedule = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, scheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scheduleColKey, objKey, cacheschedule, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.scheduleColKey, objKey);
        }

        String realmGet$changeStatus = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$changeStatus();
        if (realmGet$changeStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.changeStatusColKey, objKey, realmGet$changeStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.changeStatusColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.postFinanceColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postFinance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bicycleParkingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$bicycleParking(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posTerminalColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$posTerminal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.internationalShippingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$internationalShipping(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.generatorEnabledColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$generatorEnabled(), false);
        String realmGet$denyToSelect = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$denyToSelect();
        if (realmGet$denyToSelect != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.denyToSelectColKey, objKey, realmGet$denyToSelect, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.denyToSelectColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.siteKeyColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$siteKey(), false);

        // The list wrapper is built before the null check because the column's current size
        // decides between in-place replacement and rebuild.
        OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.warehouseSchedulesColKey);
        RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesList = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseSchedules();
        // Example: stored [A, B] and object list [B, C]: setRow writes B at index 0 and C at index
        // 1. Stored [A, B] and object list [C]: the column is emptied and C appended. A null
        // object list empties the column.
        if (warehouseSchedulesList != null && warehouseSchedulesList.size() == osList.size()) {
            // Replace all items in the list
            int objects = warehouseSchedulesList.size();
            for (int i = 0; i < objects; i++) {
                ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem = warehouseSchedulesList.get(i);
                Long cacheItemIndexwarehouseSchedules = cache.get(warehouseSchedulesItem);
                if (cacheItemIndexwarehouseSchedules == null) {
                    cacheItemIndexwarehouseSchedules = ua_selnezo_db_model_WarehouseScheduleRealmProxy.insertOrUpdate(realm, warehouseSchedulesItem, cache);
                }
                // The cast to int is needed by setRow; i is already an int, so it changes nothing.
                osList.setRow((int) i, cacheItemIndexwarehouseSchedules);
            }
        } else {
            // Delete all of the items and recreate them from scratch.
            osList.removeAll();
            // After removeAll, a null object list leaves the column empty.
            if (warehouseSchedulesList != null) {
                for (ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem : warehouseSchedulesList) {
                    Long cacheItemIndexwarehouseSchedules = cache.get(warehouseSchedulesItem);
                    if (cacheItemIndexwarehouseSchedules == null) {
                        cacheItemIndexwarehouseSchedules = ua_selnezo_db_model_WarehouseScheduleRealmProxy.insertOrUpdate(realm, warehouseSchedulesItem, cache);
                    }
                    osList.addRow(cacheItemIndexwarehouseSchedules);
                }
            }
        }

        // The remaining scalar columns follow the list; each write still targets its own column
        // key.
        Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$holidaysLastUpdate(), false);
        String realmGet$categoryOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$categoryOfWarehouse();
        if (realmGet$categoryOfWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryOfWarehouseColKey, objKey, realmGet$categoryOfWarehouse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryOfWarehouseColKey, objKey, false);
        }
        String realmGet$postomatFor = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postomatFor();
        if (realmGet$postomatFor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postomatForColKey, objKey, realmGet$postomatFor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postomatForColKey, objKey, false);
        }
        String realmGet$warehouseIndex = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseIndex();
        if (realmGet$warehouseIndex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.warehouseIndexColKey, objKey, realmGet$warehouseIndex, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.warehouseIndexColKey, objKey, false);
        }
        String realmGet$beaconCode = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$beaconCode();
        if (realmGet$beaconCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.beaconCodeColKey, objKey, realmGet$beaconCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.beaconCodeColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cocaColaPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cocaColaPromo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.iBeaconColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$iBeacon(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.customPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$customPromo(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate sharing one table and column-info lookup. Cached objects are
     * skipped and managed objects of this file just record their key, so each WareHouse met in the
     * iterator is written once per call.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
        long tableNativePtr = table.getNativePtr();
        WareHouseColumnInfo columnInfo = (WareHouseColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WareHouse.class);
        long pkColumnKey = columnInfo.refColKey;
        ua.selnezo.db.model.WareHouse object = null;
        while (objects.hasNext()) {
            object = (ua.selnezo.db.model.WareHouse) objects.next();
            // An object repeated in the iterator is written only on its first visit.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
                final BaseRealm objectRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$ref();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // As in the single form, a matched row is reused and overwritten rather than rejected.
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$description = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, objKey, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, objKey, false);
            }
            String realmGet$descriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$descriptionRu();
            if (realmGet$descriptionRu != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, objKey, realmGet$descriptionRu, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuColKey, objKey, false);
            }
            String realmGet$shortAddress = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddress();
            if (realmGet$shortAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortAddressColKey, objKey, realmGet$shortAddress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shortAddressColKey, objKey, false);
            }
            String realmGet$shortAddressRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$shortAddressRu();
            if (realmGet$shortAddressRu != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortAddressRuColKey, objKey, realmGet$shortAddressRu, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shortAddressRuColKey, objKey, false);
            }
            String realmGet$typeOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$typeOfWarehouse();
            if (realmGet$typeOfWarehouse != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeOfWarehouseColKey, objKey, realmGet$typeOfWarehouse, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeOfWarehouseColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.numberColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$number(), false);
            String realmGet$cityRef = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityRef();
            if (realmGet$cityRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, objKey, realmGet$cityRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityRefColKey, objKey, false);
            }
            String realmGet$cityDescription = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescription();
            if (realmGet$cityDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionColKey, objKey, realmGet$cityDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionColKey, objKey, false);
            }
            String realmGet$cityDescriptionRu = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cityDescriptionRu();
            if (realmGet$cityDescriptionRu != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityDescriptionRuColKey, objKey, realmGet$cityDescriptionRu, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityDescriptionRuColKey, objKey, false);
            }
            String realmGet$totalMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$totalMaxWeightAllowed();
            if (realmGet$totalMaxWeightAllowed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.totalMaxWeightAllowedColKey, objKey, realmGet$totalMaxWeightAllowed, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.totalMaxWeightAllowedColKey, objKey, false);
            }
            String realmGet$placeMaxWeightAllowed = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$placeMaxWeightAllowed();
            if (realmGet$placeMaxWeightAllowed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.placeMaxWeightAllowedColKey, objKey, realmGet$placeMaxWeightAllowed, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.placeMaxWeightAllowedColKey, objKey, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$longitude(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$latitude(), false);

            ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$reception();
            if (receptionObj != null) {
                Long cachereception = cache.get(receptionObj);
                if (cachereception == null) {
                    cachereception = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, receptionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.receptionColKey, objKey, cachereception, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.receptionColKey, objKey);
            }

            ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$delivery();
            if (deliveryObj != null) {
                Long cachedelivery = cache.get(deliveryObj);
                if (cachedelivery == null) {
                    cachedelivery = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, deliveryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.deliveryColKey, objKey, cachedelivery, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryColKey, objKey);
            }

            ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$schedule();
            if (scheduleObj != null) {
                Long cacheschedule = cache.get(scheduleObj);
                if (cacheschedule == null) {
                    cacheschedule = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, scheduleObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.scheduleColKey, objKey, cacheschedule, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.scheduleColKey, objKey);
            }

            String realmGet$changeStatus = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$changeStatus();
            if (realmGet$changeStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.changeStatusColKey, objKey, realmGet$changeStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.changeStatusColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.postFinanceColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postFinance(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.bicycleParkingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$bicycleParking(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.posTerminalColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$posTerminal(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.internationalShippingColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$internationalShipping(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.generatorEnabledColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$generatorEnabled(), false);
            String realmGet$denyToSelect = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$denyToSelect();
            if (realmGet$denyToSelect != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.denyToSelectColKey, objKey, realmGet$denyToSelect, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.denyToSelectColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.siteKeyColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$siteKey(), false);

            // Built per object because each row has its own list column; its current size picks
            // the replacement strategy below.
            OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.warehouseSchedulesColKey);
            RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesList = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseSchedules();
            // Equal sizes replace items index by index; otherwise the column is emptied and
            // rebuilt, and a null list leaves it empty.
            if (warehouseSchedulesList != null && warehouseSchedulesList.size() == osList.size()) {
                int objectsCount = warehouseSchedulesList.size();
                for (int i = 0; i < objectsCount; i++) {
                    ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem = warehouseSchedulesList.get(i);
                    Long cacheItemIndexwarehouseSchedules = cache.get(warehouseSchedulesItem);
                    if (cacheItemIndexwarehouseSchedules == null) {
                        cacheItemIndexwarehouseSchedules = ua_selnezo_db_model_WarehouseScheduleRealmProxy.insertOrUpdate(realm, warehouseSchedulesItem, cache);
                    }
                    osList.setRow((int) i, cacheItemIndexwarehouseSchedules);
                }
            } else {
                osList.removeAll();
                if (warehouseSchedulesList != null) {
                    for (ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem : warehouseSchedulesList) {
                        Long cacheItemIndexwarehouseSchedules = cache.get(warehouseSchedulesItem);
                        if (cacheItemIndexwarehouseSchedules == null) {
                            cacheItemIndexwarehouseSchedules = ua_selnezo_db_model_WarehouseScheduleRealmProxy.insertOrUpdate(realm, warehouseSchedulesItem, cache);
                        }
                        osList.addRow(cacheItemIndexwarehouseSchedules);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$holidaysLastUpdate(), false);
            String realmGet$categoryOfWarehouse = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$categoryOfWarehouse();
            if (realmGet$categoryOfWarehouse != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryOfWarehouseColKey, objKey, realmGet$categoryOfWarehouse, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryOfWarehouseColKey, objKey, false);
            }
            String realmGet$postomatFor = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$postomatFor();
            if (realmGet$postomatFor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postomatForColKey, objKey, realmGet$postomatFor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.postomatForColKey, objKey, false);
            }
            String realmGet$warehouseIndex = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$warehouseIndex();
            if (realmGet$warehouseIndex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.warehouseIndexColKey, objKey, realmGet$warehouseIndex, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.warehouseIndexColKey, objKey, false);
            }
            String realmGet$beaconCode = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$beaconCode();
            if (realmGet$beaconCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.beaconCodeColKey, objKey, realmGet$beaconCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.beaconCodeColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.cocaColaPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$cocaColaPromo(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.iBeaconColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$iBeacon(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.customPromoColKey, objKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) object).realmGet$customPromo(), false);
        }
    }

    /**
     * Builds an unmanaged WareHouse holding the managed object's values, following links and list
     * items down to maxDepth. The cache records each managed object's copy and the smallest depth
     * it was copied at, so shared objects are copied once and circular links stop.
     */
    public static ua.selnezo.db.model.WareHouse createDetachedCopy(ua.selnezo.db.model.WareHouse realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth 0 is the starting object; past maxDepth, or for a null object, the result is null.
        // Example: with maxDepth 0 the plain fields are copied and the list below is set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ua.selnezo.db.model.WareHouse unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ua.selnezo.db.model.WareHouse();
            // The copy is cached before its fields are filled, so a link cycle back to this object
            // returns the same copy instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ua.selnezo.db.model.WareHouse) cachedObject.object;
            }
            // The object was first copied deeper than now, so its links may have been cut off; it
            // is refilled in place so earlier references see the fuller copy. Example: first met
            // at depth 3 with maxDepth 3 its list was null; met again at depth 1 it is refilled
            // with list items copied at depth 2.
            unmanagedObject = (ua.selnezo.db.model.WareHouse) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ua_selnezo_db_model_WareHouseRealmProxyInterface unmanagedCopy = (ua_selnezo_db_model_WareHouseRealmProxyInterface) unmanagedObject;
        ua_selnezo_db_model_WareHouseRealmProxyInterface realmSource = (ua_selnezo_db_model_WareHouseRealmProxyInterface) realmObject;
        // Values are read through the managed getters, so each read checks that the source Realm
        // is still valid.
        unmanagedCopy.realmSet$ref(realmSource.realmGet$ref());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$descriptionRu(realmSource.realmGet$descriptionRu());
        unmanagedCopy.realmSet$shortAddress(realmSource.realmGet$shortAddress());
        unmanagedCopy.realmSet$shortAddressRu(realmSource.realmGet$shortAddressRu());
        unmanagedCopy.realmSet$typeOfWarehouse(realmSource.realmGet$typeOfWarehouse());
        unmanagedCopy.realmSet$number(realmSource.realmGet$number());
        unmanagedCopy.realmSet$cityRef(realmSource.realmGet$cityRef());
        unmanagedCopy.realmSet$cityDescription(realmSource.realmGet$cityDescription());
        unmanagedCopy.realmSet$cityDescriptionRu(realmSource.realmGet$cityDescriptionRu());
        unmanagedCopy.realmSet$totalMaxWeightAllowed(realmSource.realmGet$totalMaxWeightAllowed());
        unmanagedCopy.realmSet$placeMaxWeightAllowed(realmSource.realmGet$placeMaxWeightAllowed());
        unmanagedCopy.realmSet$longitude(realmSource.realmGet$longitude());
        unmanagedCopy.realmSet$latitude(realmSource.realmGet$latitude());

        // Deep copy of reception
        unmanagedCopy.realmSet$reception(ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createDetachedCopy(realmSource.realmGet$reception(), currentDepth + 1, maxDepth, cache));

        // Deep copy of delivery
        unmanagedCopy.realmSet$delivery(ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createDetachedCopy(realmSource.realmGet$delivery(), currentDepth + 1, maxDepth, cache));

        // Deep copy of schedule
        unmanagedCopy.realmSet$schedule(ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createDetachedCopy(realmSource.realmGet$schedule(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$changeStatus(realmSource.realmGet$changeStatus());
        unmanagedCopy.realmSet$postFinance(realmSource.realmGet$postFinance());
        unmanagedCopy.realmSet$bicycleParking(realmSource.realmGet$bicycleParking());
        unmanagedCopy.realmSet$posTerminal(realmSource.realmGet$posTerminal());
        unmanagedCopy.realmSet$internationalShipping(realmSource.realmGet$internationalShipping());
        unmanagedCopy.realmSet$generatorEnabled(realmSource.realmGet$generatorEnabled());
        unmanagedCopy.realmSet$denyToSelect(realmSource.realmGet$denyToSelect());
        unmanagedCopy.realmSet$siteKey(realmSource.realmGet$siteKey());

        // Deep copy of warehouseSchedules
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than empty, since its items would
            // sit one level past maxDepth.
            unmanagedCopy.realmSet$warehouseSchedules(null);
        } else {
            RealmList<ua.selnezo.db.model.WarehouseSchedule> managedwarehouseSchedulesList = realmSource.realmGet$warehouseSchedules();
            RealmList<ua.selnezo.db.model.WarehouseSchedule> unmanagedwarehouseSchedulesList = new RealmList<ua.selnezo.db.model.WarehouseSchedule>();
            // The new list is attached before it is filled; items are copied at nextDepth and
            // appended in source order.
            unmanagedCopy.realmSet$warehouseSchedules(unmanagedwarehouseSchedulesList);
            int nextDepth = currentDepth + 1;
            int size = managedwarehouseSchedulesList.size();
            for (int i = 0; i < size; i++) {
                // Items share the same cache, so an item reached through several paths becomes one
                // copy.
                ua.selnezo.db.model.WarehouseSchedule item = ua_selnezo_db_model_WarehouseScheduleRealmProxy.createDetachedCopy(managedwarehouseSchedulesList.get(i), nextDepth, maxDepth, cache);
                unmanagedwarehouseSchedulesList.add(item);
            }
        }
        unmanagedCopy.realmSet$holidaysLastUpdate(realmSource.realmGet$holidaysLastUpdate());
        unmanagedCopy.realmSet$categoryOfWarehouse(realmSource.realmGet$categoryOfWarehouse());
        unmanagedCopy.realmSet$postomatFor(realmSource.realmGet$postomatFor());
        unmanagedCopy.realmSet$warehouseIndex(realmSource.realmGet$warehouseIndex());
        unmanagedCopy.realmSet$beaconCode(realmSource.realmGet$beaconCode());
        unmanagedCopy.realmSet$cocaColaPromo(realmSource.realmGet$cocaColaPromo());
        unmanagedCopy.realmSet$iBeacon(realmSource.realmGet$iBeacon());
        unmanagedCopy.realmSet$customPromo(realmSource.realmGet$customPromo());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, including
     * links and the list, in one builder write. Nested objects are resolved through the cache or
     * copyOrUpdate with update forced true, whatever flag the caller used. A null list in
     * newObject writes an empty list, clearing the stored one. Returns the proxy that copyOrUpdate
     * bound to the row.
     */
    static ua.selnezo.db.model.WareHouse update(Realm realm, WareHouseColumnInfo columnInfo, ua.selnezo.db.model.WareHouse realmObject, ua.selnezo.db.model.WareHouse newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ua.selnezo.db.model.WareHouse.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.refColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$ref());
        builder.addString(columnInfo.descriptionColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$description());
        builder.addString(columnInfo.descriptionRuColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$descriptionRu());
        builder.addString(columnInfo.shortAddressColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$shortAddress());
        builder.addString(columnInfo.shortAddressRuColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$shortAddressRu());
        builder.addString(columnInfo.typeOfWarehouseColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$typeOfWarehouse());
        builder.addInteger(columnInfo.numberColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$number());
        builder.addString(columnInfo.cityRefColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cityRef());
        builder.addString(columnInfo.cityDescriptionColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cityDescription());
        builder.addString(columnInfo.cityDescriptionRuColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cityDescriptionRu());
        builder.addString(columnInfo.totalMaxWeightAllowedColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$totalMaxWeightAllowed());
        builder.addString(columnInfo.placeMaxWeightAllowedColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$placeMaxWeightAllowed());
        builder.addDouble(columnInfo.longitudeColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$longitude());
        builder.addDouble(columnInfo.latitudeColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$latitude());

        ua.selnezo.db.model.WarehouseScheduleNew receptionObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$reception();
        // A null link is written as null, so the update clears a link the stored row had.
        if (receptionObj == null) {
            builder.addNull(columnInfo.receptionColKey);
        } else {
            ua.selnezo.db.model.WarehouseScheduleNew cachereception = (ua.selnezo.db.model.WarehouseScheduleNew) cache.get(receptionObj);
            if (cachereception != null) {
                // A cached nested object is already managed and is linked without another copy.
                builder.addObject(columnInfo.receptionColKey, cachereception);
            } else {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo warehouseschedulenewColumnInfo = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseScheduleNew.class);
                // true here, not the caller's flag: nested objects reached through an update are
                // updated as well.
                ua.selnezo.db.model.WarehouseScheduleNew copywarehouseschedulenew = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.copyOrUpdate(realm, warehouseschedulenewColumnInfo, receptionObj, true, cache, flags);
                builder.addObject(columnInfo.receptionColKey, copywarehouseschedulenew);
            }
        }

        ua.selnezo.db.model.WarehouseScheduleNew deliveryObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$delivery();
        if (deliveryObj == null) {
            builder.addNull(columnInfo.deliveryColKey);
        } else {
            ua.selnezo.db.model.WarehouseScheduleNew cachedelivery = (ua.selnezo.db.model.WarehouseScheduleNew) cache.get(deliveryObj);
            if (cachedelivery != null) {
                builder.addObject(columnInfo.deliveryColKey, cachedelivery);
            } else {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo warehouseschedulenewColumnInfo = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseScheduleNew.class);
                ua.selnezo.db.model.WarehouseScheduleNew copywarehouseschedulenew = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.copyOrUpdate(realm, warehouseschedulenewColumnInfo, deliveryObj, true, cache, flags);
                builder.addObject(columnInfo.deliveryColKey, copywarehouseschedulenew);
            }
        }

        ua.selnezo.db.model.WarehouseScheduleNew scheduleObj = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$schedule();
        if (scheduleObj == null) {
            builder.addNull(columnInfo.scheduleColKey);
        } else {
            ua.selnezo.db.model.WarehouseScheduleNew cacheschedule = (ua.selnezo.db.model.WarehouseScheduleNew) cache.get(scheduleObj);
            if (cacheschedule != null) {
                builder.addObject(columnInfo.scheduleColKey, cacheschedule);
            } else {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo warehouseschedulenewColumnInfo = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseScheduleNew.class);
                ua.selnezo.db.model.WarehouseScheduleNew copywarehouseschedulenew = ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.copyOrUpdate(realm, warehouseschedulenewColumnInfo, scheduleObj, true, cache, flags);
                builder.addObject(columnInfo.scheduleColKey, copywarehouseschedulenew);
            }
        }
        builder.addString(columnInfo.changeStatusColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$changeStatus());
        builder.addInteger(columnInfo.postFinanceColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$postFinance());
        builder.addInteger(columnInfo.bicycleParkingColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$bicycleParking());
        builder.addInteger(columnInfo.posTerminalColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$posTerminal());
        builder.addInteger(columnInfo.internationalShippingColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$internationalShipping());
        builder.addInteger(columnInfo.generatorEnabledColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$generatorEnabled());
        builder.addString(columnInfo.denyToSelectColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$denyToSelect());
        builder.addInteger(columnInfo.siteKeyColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$siteKey());

        RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesList = ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$warehouseSchedules();
        if (warehouseSchedulesList != null) {
            // Items are gathered into a separate managed-items list first, because the builder
            // takes the whole list in one addObjectList call.
            RealmList<ua.selnezo.db.model.WarehouseSchedule> warehouseSchedulesManagedCopy = new RealmList<ua.selnezo.db.model.WarehouseSchedule>();
            for (int i = 0; i < warehouseSchedulesList.size(); i++) {
                ua.selnezo.db.model.WarehouseSchedule warehouseSchedulesItem = warehouseSchedulesList.get(i);
                ua.selnezo.db.model.WarehouseSchedule cachewarehouseSchedules = (ua.selnezo.db.model.WarehouseSchedule) cache.get(warehouseSchedulesItem);
                if (cachewarehouseSchedules != null) {
                    warehouseSchedulesManagedCopy.add(cachewarehouseSchedules);
                } else {
                    warehouseSchedulesManagedCopy.add(ua_selnezo_db_model_WarehouseScheduleRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WarehouseScheduleRealmProxy.WarehouseScheduleColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.WarehouseSchedule.class), warehouseSchedulesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.warehouseSchedulesColKey, warehouseSchedulesManagedCopy);
        } else {
            // An empty list is written for a null source list, replacing whatever the row held.
            builder.addObjectList(columnInfo.warehouseSchedulesColKey, new RealmList<ua.selnezo.db.model.WarehouseSchedule>());
        }

        builder.addInteger(columnInfo.holidaysLastUpdateColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$holidaysLastUpdate());
        builder.addString(columnInfo.categoryOfWarehouseColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$categoryOfWarehouse());
        builder.addString(columnInfo.postomatForColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$postomatFor());
        builder.addString(columnInfo.warehouseIndexColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$warehouseIndex());
        builder.addString(columnInfo.beaconCodeColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$beaconCode());
        builder.addBoolean(columnInfo.cocaColaPromoColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$cocaColaPromo());
        builder.addBoolean(columnInfo.iBeaconColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$iBeacon());
        builder.addBoolean(columnInfo.customPromoColKey, ((ua_selnezo_db_model_WareHouseRealmProxyInterface) newObject).realmGet$customPromo());

        // All collected values are written at once; nothing above touches the row directly.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Describes the row's current values in one line. An invalid object yields "Invalid object"
     * without reading any field. Links are shown only as their type name or null, and the list
     * only by its size. Example: a row with ref R and three schedules prints "WareHouse =
     * proxy[{ref:R},{description:...},...,{warehouseSchedules:RealmList<WarehouseSchedule>[3]},...]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checking validity first keeps the getters below from failing on a deleted row or closed
        // Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WareHouse = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("ref:");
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
        stringBuilder.append("{shortAddress:");
        // For nullable strings the ternary prints "null"; StringBuilder.append also prints "null"
        // for a null string, so the output is the same either way.
        stringBuilder.append(realmGet$shortAddress() != null ? realmGet$shortAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shortAddressRu:");
        stringBuilder.append(realmGet$shortAddressRu() != null ? realmGet$shortAddressRu() : "null");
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
        // A linked object is not expanded, which keeps the output flat and avoids following link
        // cycles.
        stringBuilder.append(realmGet$reception() != null ? "WarehouseScheduleNew" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery:");
        stringBuilder.append(realmGet$delivery() != null ? "WarehouseScheduleNew" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schedule:");
        stringBuilder.append(realmGet$schedule() != null ? "WarehouseScheduleNew" : "null");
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
        stringBuilder.append("{bicycleParking:");
        stringBuilder.append(realmGet$bicycleParking());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posTerminal:");
        stringBuilder.append(realmGet$posTerminal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internationalShipping:");
        stringBuilder.append(realmGet$internationalShipping());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{generatorEnabled:");
        stringBuilder.append(realmGet$generatorEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{denyToSelect:");
        stringBuilder.append(realmGet$denyToSelect() != null ? realmGet$denyToSelect() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteKey:");
        stringBuilder.append(realmGet$siteKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warehouseSchedules:");
        // Calling the list getter here builds and caches the list wrapper if it did not exist yet.
        stringBuilder.append("RealmList<WarehouseSchedule>[").append(realmGet$warehouseSchedules().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{holidaysLastUpdate:");
        stringBuilder.append(realmGet$holidaysLastUpdate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryOfWarehouse:");
        stringBuilder.append(realmGet$categoryOfWarehouse() != null ? realmGet$categoryOfWarehouse() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postomatFor:");
        stringBuilder.append(realmGet$postomatFor() != null ? realmGet$postomatFor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warehouseIndex:");
        stringBuilder.append(realmGet$warehouseIndex() != null ? realmGet$warehouseIndex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beaconCode:");
        stringBuilder.append(realmGet$beaconCode() != null ? realmGet$beaconCode() : "null");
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
        // Closes the bracket opened with "proxy[", right after the last field, with no trailing
        // comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
