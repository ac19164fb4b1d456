/*
 * Binds the EnteredAddress model to a Realm table. Each proxy wraps one row and sends every field
 * read and write through a ProxyState, which holds the owning Realm and the Row, using column keys
 * resolved once into EnteredAddressColumnInfo. Static methods move data in several directions:
 * JSON into managed objects, unmanaged objects into the table as proxies or as raw object keys,
 * and managed rows back out to plain objects. newProxyInstance fills a thread-local object
 * context, which realm$injectObjectContext reads during construction, so the context must be set
 * first and cleared afterwards. Nine string columns are nullable and the two booleans and one
 * integer are required, and the setters and JSON readers follow that split.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ua.selnezo.db.model.EnteredAddress;

public class ua_selnezo_db_model_EnteredAddressRealmProxy extends EnteredAddress
    implements RealmObjectProxy, ua_selnezo_db_model_EnteredAddressRealmProxyInterface {

    /**
     * Caches the table's column keys so that each getter and setter can address a column by a long
     * key instead of looking it up by name. Each field holds the key of the column named in the
     * matching addColumnDetails call.
     */
    static final class EnteredAddressColumnInfo extends ColumnInfo {
        long cityModelDescriptionColKey;
        long cityModelRefColKey;
        long streetModelRefColKey;
        long mBuildingColKey;
        long mCorpusColKey;
        long mApartmentColKey;
        long mStreetDescriptionColKey;
        long mAreaColKey;
        long mCheckSumColKey;
        long mIsDetachedHouseColKey;
        long mFavoriteColKey;
        long mDateAddedColKey;

        /**
         * Resolves each of the twelve column names against the EnteredAddress object schema of the
         * opened file. super(12) sizes the base for exactly twelve columns, so adding a column
         * means changing this count, this constructor, copy(ColumnInfo, ColumnInfo) and
         * createExpectedObjectSchemaInfo together.
         */
        EnteredAddressColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EnteredAddress");
            this.cityModelDescriptionColKey = this.addColumnDetails("cityModelDescription", "cityModelDescription", objectSchemaInfo);
            this.cityModelRefColKey = this.addColumnDetails("cityModelRef", "cityModelRef", objectSchemaInfo);
            this.streetModelRefColKey = this.addColumnDetails("streetModelRef", "streetModelRef", objectSchemaInfo);
            this.mBuildingColKey = this.addColumnDetails("mBuilding", "mBuilding", objectSchemaInfo);
            this.mCorpusColKey = this.addColumnDetails("mCorpus", "mCorpus", objectSchemaInfo);
            this.mApartmentColKey = this.addColumnDetails("mApartment", "mApartment", objectSchemaInfo);
            this.mStreetDescriptionColKey = this.addColumnDetails("mStreetDescription", "mStreetDescription", objectSchemaInfo);
            this.mAreaColKey = this.addColumnDetails("mArea", "mArea", objectSchemaInfo);
            this.mCheckSumColKey = this.addColumnDetails("mCheckSum", "mCheckSum", objectSchemaInfo);
            this.mIsDetachedHouseColKey = this.addColumnDetails("mIsDetachedHouse", "mIsDetachedHouse", objectSchemaInfo);
            this.mFavoriteColKey = this.addColumnDetails("mFavorite", "mFavorite", objectSchemaInfo);
            this.mDateAddedColKey = this.addColumnDetails("mDateAdded", "mDateAdded", objectSchemaInfo);
        }

        /**
         * Snapshot constructor used by copy(boolean). The base class receives src and the mutable
         * flag, then copy(src, this) moves the twelve keys so the new instance addresses the same
         * columns as src.
         */
        EnteredAddressColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent EnteredAddressColumnInfo carrying the same keys, with mutability
         * chosen by the caller.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EnteredAddressColumnInfo(this, mutable);
        }

        /**
         * Copies every column key from src to dst field by field. Both arguments must really be
         * EnteredAddressColumnInfo, or the casts throw ClassCastException. A key left out here
         * keeps the Java default of 0 in a fresh copy instead of the real key.
         */
        @SuppressWarnings("ArrayToString")
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final EnteredAddressColumnInfo srcInfo = (EnteredAddressColumnInfo) src;
            final EnteredAddressColumnInfo dstInfo = (EnteredAddressColumnInfo) dst;
            dstInfo.cityModelDescriptionColKey = srcInfo.cityModelDescriptionColKey;
            dstInfo.cityModelRefColKey = srcInfo.cityModelRefColKey;
            dstInfo.streetModelRefColKey = srcInfo.streetModelRefColKey;
            dstInfo.mBuildingColKey = srcInfo.mBuildingColKey;
            dstInfo.mCorpusColKey = srcInfo.mCorpusColKey;
            dstInfo.mApartmentColKey = srcInfo.mApartmentColKey;
            dstInfo.mStreetDescriptionColKey = srcInfo.mStreetDescriptionColKey;
            dstInfo.mAreaColKey = srcInfo.mAreaColKey;
            dstInfo.mCheckSumColKey = srcInfo.mCheckSumColKey;
            dstInfo.mIsDetachedHouseColKey = srcInfo.mIsDetachedHouseColKey;
            dstInfo.mFavoriteColKey = srcInfo.mFavoriteColKey;
            dstInfo.mDateAddedColKey = srcInfo.mDateAddedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance to
     * every caller rather than building a new description per call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every getter and setter
     * dereferences them, so a proxy used before injection fails with NullPointerException.
     */
    private EnteredAddressColumnInfo columnInfo;
    private ProxyState<EnteredAddress> proxyState;

    /**
     * Exposes the internal table name as a constant. It must match the literal passed to
     * getObjectSchemaInfo, to the schema builder and returned by getSimpleClassName, because all
     * of them name the same table.
     */
    @SuppressWarnings("unused")
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EnteredAddress";
    }

    /**
     * Marks construction as finished, so later setter calls write through the live row instead of
     * taking the default-value path. proxyState must already be non-null here;
     * realm$injectObjectContext fills it from the thread-local context that newProxyInstance sets
     * up before calling this constructor.
     */
    ua_selnezo_db_model_EnteredAddressRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context into a new ProxyState. The early return makes repeated calls
     * harmless, so the first injection wins and later ones cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The cast assumes the context was filled with this class's column info, as
        // newProxyInstance does. A context prepared for a different model would throw
        // ClassCastException here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EnteredAddressColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EnteredAddress>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first calls checkIfValid on the owning Realm, then reads the column by its
     * cached key from the row. A null result means this nullable string column currently holds no
     * value.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityModelDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityModelDescriptionColKey);
    }

    /**
     * Setters have two paths. During construction, the write is dropped when the context disallows
     * default values; otherwise it goes straight to the table with the default flag set. After
     * construction, the Realm is checked and the value goes through the row, with null stored as a
     * column null.
     */
    public void realmSet$cityModelDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false for this flag. As a result, assignments made while a
            // proxy over an existing row is being built never overwrite the stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through Table with the row's object key and a
            // trailing true. The true marks it as a default value rather than an ordinary set.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityModelDescriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityModelDescriptionColKey, row.getObjectKey(), value, true);
            return;
        }
        // From here on the proxy is live, so the validity check runs before the row is touched. A
        // null argument is routed to setNull, and setString only ever receives non-null text.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityModelDescriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityModelDescriptionColKey, value);
    }

    /**
     * Reads the row at call time rather than from a Java field, so the result reflects the row as
     * the owning Realm currently sees it.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityModelRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityModelRefColKey);
    }

    /**
     * Null is accepted and stored as a column null, because the schema gives this string column a
     * false required flag.
     */
    public void realmSet$cityModelRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityModelRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityModelRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityModelRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityModelRefColKey, value);
    }

    /**
     * checkIfValid raises an exception once the owning Realm is closed or used from the wrong
     * thread, so this getter fails instead of returning stale text.
     */
    @SuppressWarnings("cast")
    public String realmGet$streetModelRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streetModelRefColKey);
    }

    /**
     * The stored text is exactly the argument; no trimming, length limit or format check is
     * applied before writing.
     */
    public void realmSet$streetModelRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streetModelRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.streetModelRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streetModelRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.streetModelRefColKey, value);
    }

    /**
     * Like every accessor here, this getter needs the proxy to have been injected first, because
     * it dereferences both proxyState and columnInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$mBuilding() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mBuildingColKey);
    }

    /**
     * After construction the value is written to the row immediately. Realm only accepts such
     * writes inside a write transaction on the owning instance.
     */
    public void realmSet$mBuilding(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mBuildingColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mBuildingColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mBuildingColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mBuildingColKey, value);
    }

    /**
     * Returns null when the mCorpus column holds a null. The value is not copied into the proxy,
     * so two calls can differ if the row changes between them.
     */
    @SuppressWarnings("cast")
    public String realmGet$mCorpus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mCorpusColKey);
    }

    /**
     * Follows the same two-path rule as the other string setters. A null argument clears the
     * column rather than storing text.
     */
    public void realmSet$mCorpus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mCorpusColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mCorpusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mCorpusColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mCorpusColKey, value);
    }

    /**
     * Reads the mApartment column through the cached key; the key must come from the same schema
     * as the row's table.
     */
    @SuppressWarnings("cast")
    public String realmGet$mApartment() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mApartmentColKey);
    }

    /**
     * During construction, with default values accepted, this writes the table directly using the
     * row's object key. Later, it writes through the row after the validity check.
     */
    public void realmSet$mApartment(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mApartmentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mApartmentColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mApartmentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mApartmentColKey, value);
    }

    /**
     * String getter for mStreetDescription. Its nullability matches the false required flag given
     * to this property in createExpectedObjectSchemaInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$mStreetDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mStreetDescriptionColKey);
    }

    /**
     * A null argument becomes setNull on either path, so the column can be emptied at any time.
     */
    public void realmSet$mStreetDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mStreetDescriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mStreetDescriptionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mStreetDescriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mStreetDescriptionColKey, value);
    }

    /**
     * Reads mArea by key after the validity check. No conversion or default substitution is
     * applied to a null value.
     */
    @SuppressWarnings("cast")
    public String realmGet$mArea() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mAreaColKey);
    }

    /**
     * Writes mArea. When construction is under way and default values are refused, the call
     * returns without touching the row.
     */
    public void realmSet$mArea(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mAreaColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mAreaColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mAreaColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mAreaColKey, value);
    }

    /**
     * String getter for mCheckSum. Nothing in this class computes or verifies the stored value; it
     * is returned exactly as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$mCheckSum() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mCheckSumColKey);
    }

    /**
     * Stores mCheckSum as given. No value is derived from the other fields at write time.
     */
    public void realmSet$mCheckSum(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mCheckSumColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mCheckSumColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mCheckSumColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mCheckSumColKey, value);
    }

    /**
     * The boolean column is declared required, so the getter returns a primitive and has no null
     * case. The cast to boolean leaves the primitive result unchanged.
     */
    public boolean realmGet$mIsDetachedHouse() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mIsDetachedHouseColKey);
    }

    /**
     * A primitive parameter means there is no null branch. Both paths store the value directly,
     * and the default flag is true only during construction.
     */
    public void realmSet$mIsDetachedHouse(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mIsDetachedHouseColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mIsDetachedHouseColKey, value);
    }

    /**
     * Required boolean column read by key. An invalid Realm throws from checkIfValid before the
     * row is read.
     */
    public boolean realmGet$mFavorite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mFavoriteColKey);
    }

    /**
     * Same two-path write as realmSet$mIsDetachedHouse, aimed at the mFavorite column key.
     */
    public void realmSet$mFavorite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mFavoriteColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mFavoriteColKey, value);
    }

    /**
     * Reads the required integer column as a 64-bit long. No null case exists because the schema
     * marks this column required.
     */
    public long realmGet$mDateAdded() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mDateAddedColKey);
    }

    /**
     * Same two-path pattern as the boolean setters. The full long is stored with no range check,
     * so any value from Long.MIN_VALUE to Long.MAX_VALUE is accepted.
     */
    public void realmSet$mDateAdded(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mDateAddedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mDateAddedColKey, value);
    }

    /**
     * Checks validity before any getter runs, because each getter calls checkIfValid. An invalid
     * proxy therefore yields a fixed text instead of an exception.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form EnteredAddress =
        // proxy[{cityModelDescription:a},{cityModelRef:b},...,{mDateAdded:n}], with null strings
        // printed as the word null. Each string getter is called twice, once for the null test and
        // once for the value, and each call repeats the validity check.
        StringBuilder stringBuilder = new StringBuilder("EnteredAddress = proxy[");
        stringBuilder.append("{cityModelDescription:");
        stringBuilder.append(realmGet$cityModelDescription() != null ? realmGet$cityModelDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityModelRef:");
        stringBuilder.append(realmGet$cityModelRef() != null ? realmGet$cityModelRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streetModelRef:");
        stringBuilder.append(realmGet$streetModelRef() != null ? realmGet$streetModelRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mBuilding:");
        stringBuilder.append(realmGet$mBuilding() != null ? realmGet$mBuilding() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCorpus:");
        stringBuilder.append(realmGet$mCorpus() != null ? realmGet$mCorpus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mApartment:");
        stringBuilder.append(realmGet$mApartment() != null ? realmGet$mApartment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mStreetDescription:");
        stringBuilder.append(realmGet$mStreetDescription() != null ? realmGet$mStreetDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mArea:");
        stringBuilder.append(realmGet$mArea() != null ? realmGet$mArea() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCheckSum:");
        stringBuilder.append(realmGet$mCheckSum() != null ? realmGet$mCheckSum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mIsDetachedHouse:");
        stringBuilder.append(realmGet$mIsDetachedHouse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mFavorite:");
        stringBuilder.append(realmGet$mFavorite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mDateAdded:");
        stringBuilder.append(realmGet$mDateAdded());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm internals access to the Realm and row behind this proxy. copyOrUpdate, insert
     * and insertOrUpdate read it to decide whether an object already lives in the target file.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the file path, table name and object key with the usual 17 and 31 multipliers.
     * equals requires all three to match, so proxies that are equal always share a hash, even
     * though equals also compares frozen state and version.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. For example, a key of
        // 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which the int cast truncates to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they address the same object key in the same table of the
     * same file, at the same frozen state and the same version. The same row read from a live
     * Realm and from a frozen snapshot therefore compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects plain EnteredAddress instances and any other subclass. A
        // proxy never equals an unmanaged model object, even one with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        ua_selnezo_db_model_EnteredAddressRealmProxy aEnteredAddress = (ua_selnezo_db_model_EnteredAddressRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aEnteredAddress.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-tolerant path comparison: two null paths count as equal, while one null and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Realm instances at different versions of the same file report different version IDs.
        // Objects read through them are not equal even if the row itself did not change.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEnteredAddress.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row within its table. Together with the table name checked
        // above, it singles out one object.
        if (proxyState.getRow$realm().getObjectKey() != aEnteredAddress.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Describes the table this proxy expects. The last flag of each property is the required
     * marker, which is true only for the two booleans and the integer. That is why their JSON
     * readers reject null while the nine string columns accept it.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The capacities 12 and 0 must match the twelve addPersistedProperty calls below and the
        // absence of any computed property.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "EnteredAddress", false, 12, 0);
        builder.addPersistedProperty("", "cityModelDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cityModelRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "streetModelRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mBuilding", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mCorpus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mApartment", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mStreetDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mArea", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mCheckSum", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mIsDetachedHouse", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "mFavorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "mDateAdded", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built once at class load, not a new description per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-key cache for the given schema. Each call resolves all twelve column
     * names again.
     */
    public static EnteredAddressColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EnteredAddressColumnInfo(schemaInfo);
    }

    /**
     * Returns the same literal used by ClassNameHelper and by the schema lookups in this class.
     */
    public static String getSimpleClassName() {
        return "EnteredAddress";
    }

    /**
     * Creates a managed object first, then copies only the keys present in json. Keys absent from
     * json leave each column as it was when the object was created. Each call therefore adds an
     * object before any field is read.
     */
    public static EnteredAddress createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        // The true argument lets setter calls made while this object is constructed be stored as
        // default values. The empty list excludes no fields.
        EnteredAddress obj = realm.createObjectInternal(EnteredAddress.class, true, Collections.<String> emptyList());
        // For each string key, an explicit JSON null clears the column. Any other value is read
        // with getString, and a value it cannot return as a string raises JSONException.
        if (json.has("cityModelDescription")) {
            if (json.isNull("cityModelDescription")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelDescription(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelDescription((String) json.getString("cityModelDescription"));
            }
        }
        if (json.has("cityModelRef")) {
            if (json.isNull("cityModelRef")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelRef(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelRef((String) json.getString("cityModelRef"));
            }
        }
        if (json.has("streetModelRef")) {
            if (json.isNull("streetModelRef")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$streetModelRef(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$streetModelRef((String) json.getString("streetModelRef"));
            }
        }
        if (json.has("mBuilding")) {
            if (json.isNull("mBuilding")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mBuilding(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mBuilding((String) json.getString("mBuilding"));
            }
        }
        if (json.has("mCorpus")) {
            if (json.isNull("mCorpus")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCorpus(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCorpus((String) json.getString("mCorpus"));
            }
        }
        if (json.has("mApartment")) {
            if (json.isNull("mApartment")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mApartment(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mApartment((String) json.getString("mApartment"));
            }
        }
        if (json.has("mStreetDescription")) {
            if (json.isNull("mStreetDescription")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mStreetDescription(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mStreetDescription((String) json.getString("mStreetDescription"));
            }
        }
        if (json.has("mArea")) {
            if (json.isNull("mArea")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mArea(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mArea((String) json.getString("mArea"));
            }
        }
        if (json.has("mCheckSum")) {
            if (json.isNull("mCheckSum")) {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCheckSum(null);
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCheckSum((String) json.getString("mCheckSum"));
            }
        }
        // Required columns cannot hold null, so an explicit null throws IllegalArgumentException.
        // By then the object from createObjectInternal already exists, and every string key
        // handled above has already been written to it.
        if (json.has("mIsDetachedHouse")) {
            if (json.isNull("mIsDetachedHouse")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mIsDetachedHouse' to null.");
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mIsDetachedHouse((boolean) json.getBoolean("mIsDetachedHouse"));
            }
        }
        // Same rule as mIsDetachedHouse. getBoolean raises JSONException for a value it cannot
        // read as a boolean.
        if (json.has("mFavorite")) {
            if (json.isNull("mFavorite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mFavorite' to null.");
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mFavorite((boolean) json.getBoolean("mFavorite"));
            }
        }
        // getLong supplies the 64-bit value for the required integer column. A missing key leaves
        // the value the column received when the object was created.
        if (json.has("mDateAdded")) {
            if (json.isNull("mDateAdded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mDateAdded' to null.");
            } else {
                ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mDateAdded((long) json.getLong("mDateAdded"));
            }
        }
        // Returns the managed object created at the start, now carrying every field that json
        // supplied.
        return obj;
    }

    /**
     * Parses one JSON object into a plain, unmanaged EnteredAddress and copies it into the Realm
     * only after the whole object has been read. A parse error, or a null for a required field,
     * therefore throws before copyToRealm is reached.
     */
    @SuppressWarnings("cast")
    public static EnteredAddress createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final EnteredAddress obj = new EnteredAddress();
        // beginObject and endObject bracket the loop. The reader must be positioned at an object
        // start, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are matched by exact, case-sensitive name. A repeated key overwrites the
            // earlier value, because each match simply calls the setter again.
            String name = reader.nextName();
            if (name.equals("cityModelDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelDescription((String) reader.nextString());
                } else {
                    // skipValue consumes the JSON null token, keeping the reader aligned with the
                    // next name before the setter stores null.
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelDescription(null);
                }
            } else if (name.equals("cityModelRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$cityModelRef(null);
                }
            } else if (name.equals("streetModelRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$streetModelRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$streetModelRef(null);
                }
            } else if (name.equals("mBuilding")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mBuilding((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mBuilding(null);
                }
            } else if (name.equals("mCorpus")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCorpus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCorpus(null);
                }
            } else if (name.equals("mApartment")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mApartment((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mApartment(null);
                }
            } else if (name.equals("mStreetDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mStreetDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mStreetDescription(null);
                }
            } else if (name.equals("mArea")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mArea((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mArea(null);
                }
            } else if (name.equals("mCheckSum")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCheckSum((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mCheckSum(null);
                }
            } else if (name.equals("mIsDetachedHouse")) {
                // The null token is consumed before the throw, but the exception still aborts the
                // whole parse and the object is never copied.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mIsDetachedHouse' to null.");
                } else {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mIsDetachedHouse((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mFavorite")) {
                // Required boolean: a JSON null is rejected the same way as for mIsDetachedHouse,
                // and any other token goes to nextBoolean.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mFavorite' to null.");
                } else {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mFavorite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mDateAdded")) {
                // nextLong reads the number into a long. A value that does not fit, or has a
                // fraction, raises NumberFormatException from the reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mDateAdded' to null.");
                } else {
                    ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) obj).realmSet$mDateAdded((long) reader.nextLong());
                }
            } else {
                // Unrecognised keys are skipped together with their whole value, including nested
                // objects or arrays, so extra fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The caller receives the managed copy that copyToRealm returns, while obj itself stays a
        // plain object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed EnteredAddress for object. That is the same instance when it already
     * belongs to this file, an earlier copy found in cache, or a fresh copy otherwise. A live
     * proxy from another thread is refused with IllegalArgumentException, while frozen proxies
     * skip these checks and go to copying.
     */
    public static EnteredAddress copyOrUpdate(Realm realm, EnteredAddressColumnInfo columnInfo,
        EnteredAddress object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ownership is compared through each Realm's threadId. This check runs before
            // the path check, so a proxy of the same file from another thread is still rejected.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // Same file on the same thread means the object is already managed here. It is
            // returned unchanged, and nothing is written.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made during this operation, so an
        // object reached twice yields one row rather than two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EnteredAddress) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds the row in one step with OsObjectBuilder. Each column's value is read from newObject
     * through its getter, the row is created, and the new proxy is registered in cache before
     * returning. The cache check at the top makes repeated calls for the same source return the
     * same proxy.
     */
    public static EnteredAddress copy(Realm realm, EnteredAddressColumnInfo columnInfo,
        EnteredAddress newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EnteredAddress) cachedRealmObject;
        }

        // The table comes from the target Realm, so the column keys in columnInfo must belong to
        // that same Realm's schema. flags are handed to the builder as received.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(EnteredAddress.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cityModelDescriptionColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$cityModelDescription());
        builder.addString(columnInfo.cityModelRefColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$cityModelRef());
        builder.addString(columnInfo.streetModelRefColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$streetModelRef());
        builder.addString(columnInfo.mBuildingColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mBuilding());
        builder.addString(columnInfo.mCorpusColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mCorpus());
        builder.addString(columnInfo.mApartmentColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mApartment());
        builder.addString(columnInfo.mStreetDescriptionColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mStreetDescription());
        builder.addString(columnInfo.mAreaColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mArea());
        builder.addString(columnInfo.mCheckSumColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mCheckSum());
        // Primitive columns are added as plain values. The getters on newObject cannot return null
        // for them, so no null handling is needed.
        builder.addBoolean(columnInfo.mIsDetachedHouseColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mIsDetachedHouse());
        builder.addBoolean(columnInfo.mFavoriteColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mFavorite());
        builder.addInteger(columnInfo.mDateAddedColKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) newObject).realmGet$mDateAdded());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // newProxyInstance wraps the new row with default values refused. Assignments made while
        // the proxy is constructed cannot overwrite what the builder just stored.
        ua_selnezo_db_model_EnteredAddressRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so a later copy of the same source within this operation
        // returns this proxy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into the table and returns its object key without making a proxy. An object
     * already managed by this file is not written again; its existing key is returned. Otherwise a
     * new row is created and registered in cache, and each column is set, with null strings
     * skipped so those columns stay as the new row has them.
     */
    public static long insert(Realm realm, EnteredAddress object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects failed the check above. A frozen object from this very file is
            // therefore inserted as a new row rather than yielding its existing key.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EnteredAddress.class);
        long tableNativePtr = table.getNativePtr();
        EnteredAddressColumnInfo columnInfo = (EnteredAddressColumnInfo) realm.getSchema().getColumnInfo(EnteredAddress.class);
        // createRow adds a row to the table and returns its key. The cache entry is recorded
        // before any field is written.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$cityModelDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelDescription();
        if (realmGet$cityModelDescription != null) {
            // The trailing false on each native setter marks the write as a normal value, not a
            // default.
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelDescriptionColKey, objKey, realmGet$cityModelDescription, false);
        }
        String realmGet$cityModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelRef();
        if (realmGet$cityModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelRefColKey, objKey, realmGet$cityModelRef, false);
        }
        String realmGet$streetModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$streetModelRef();
        if (realmGet$streetModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetModelRefColKey, objKey, realmGet$streetModelRef, false);
        }
        String realmGet$mBuilding = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mBuilding();
        if (realmGet$mBuilding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBuildingColKey, objKey, realmGet$mBuilding, false);
        }
        String realmGet$mCorpus = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCorpus();
        if (realmGet$mCorpus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCorpusColKey, objKey, realmGet$mCorpus, false);
        }
        String realmGet$mApartment = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mApartment();
        if (realmGet$mApartment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mApartmentColKey, objKey, realmGet$mApartment, false);
        }
        String realmGet$mStreetDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mStreetDescription();
        if (realmGet$mStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mStreetDescriptionColKey, objKey, realmGet$mStreetDescription, false);
        }
        String realmGet$mArea = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mArea();
        if (realmGet$mArea != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mAreaColKey, objKey, realmGet$mArea, false);
        }
        String realmGet$mCheckSum = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCheckSum();
        if (realmGet$mCheckSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCheckSumColKey, objKey, realmGet$mCheckSum, false);
        }
        // The booleans and the long are written unconditionally, since their getters return
        // primitives that cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsDetachedHouseColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mIsDetachedHouse(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mFavoriteColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mFavorite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mDateAddedColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mDateAdded(), false);
        return objKey;
    }

    /**
     * Batch form of insert that fetches the table, native pointer and column info once for the
     * whole batch. An object already present in cache is skipped entirely, so the same instance
     * appearing twice in the iterator yields one row. Managed objects from this file only have
     * their existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EnteredAddress.class);
        long tableNativePtr = table.getNativePtr();
        EnteredAddressColumnInfo columnInfo = (EnteredAddressColumnInfo) realm.getSchema().getColumnInfo(EnteredAddress.class);
        EnteredAddress object = null;
        while (objects.hasNext()) {
            // Every element must be an EnteredAddress; any other RealmModel coming from the
            // iterator throws ClassCastException at this cast.
            object = (EnteredAddress) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // From here on each element follows the single-object insert, including skipping
                // null strings.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$cityModelDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelDescription();
                if (realmGet$cityModelDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityModelDescriptionColKey, objKey, realmGet$cityModelDescription, false);
                }
                String realmGet$cityModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelRef();
                if (realmGet$cityModelRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityModelRefColKey, objKey, realmGet$cityModelRef, false);
                }
                String realmGet$streetModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$streetModelRef();
                if (realmGet$streetModelRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetModelRefColKey, objKey, realmGet$streetModelRef, false);
                }
                String realmGet$mBuilding = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mBuilding();
                if (realmGet$mBuilding != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBuildingColKey, objKey, realmGet$mBuilding, false);
                }
                String realmGet$mCorpus = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCorpus();
                if (realmGet$mCorpus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCorpusColKey, objKey, realmGet$mCorpus, false);
                }
                String realmGet$mApartment = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mApartment();
                if (realmGet$mApartment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mApartmentColKey, objKey, realmGet$mApartment, false);
                }
                String realmGet$mStreetDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mStreetDescription();
                if (realmGet$mStreetDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mStreetDescriptionColKey, objKey, realmGet$mStreetDescription, false);
                }
                String realmGet$mArea = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mArea();
                if (realmGet$mArea != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mAreaColKey, objKey, realmGet$mArea, false);
                }
                String realmGet$mCheckSum = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCheckSum();
                if (realmGet$mCheckSum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCheckSumColKey, objKey, realmGet$mCheckSum, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsDetachedHouseColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mIsDetachedHouse(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mFavoriteColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mFavorite(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mDateAddedColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mDateAdded(), false);
            }
        }
    }

    /**
     * Same flow as the single-object insert: a managed object from this file returns its key, and
     * otherwise a new row is created. It differs in writing explicit nulls for null strings
     * instead of skipping them.
     */
    public static long insertOrUpdate(Realm realm, EnteredAddress object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EnteredAddress.class);
        long tableNativePtr = table.getNativePtr();
        EnteredAddressColumnInfo columnInfo = (EnteredAddressColumnInfo) realm.getSchema().getColumnInfo(EnteredAddress.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$cityModelDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelDescription();
        if (realmGet$cityModelDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelDescriptionColKey, objKey, realmGet$cityModelDescription, false);
        } else {
            // On the null branch the column receives an explicit null write rather than being left
            // as the new row had it.
            Table.nativeSetNull(tableNativePtr, columnInfo.cityModelDescriptionColKey, objKey, false);
        }
        String realmGet$cityModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelRef();
        if (realmGet$cityModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelRefColKey, objKey, realmGet$cityModelRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityModelRefColKey, objKey, false);
        }
        String realmGet$streetModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$streetModelRef();
        if (realmGet$streetModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetModelRefColKey, objKey, realmGet$streetModelRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetModelRefColKey, objKey, false);
        }
        String realmGet$mBuilding = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mBuilding();
        if (realmGet$mBuilding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBuildingColKey, objKey, realmGet$mBuilding, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mBuildingColKey, objKey, false);
        }
        String realmGet$mCorpus = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCorpus();
        if (realmGet$mCorpus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCorpusColKey, objKey, realmGet$mCorpus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCorpusColKey, objKey, false);
        }
        String realmGet$mApartment = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mApartment();
        if (realmGet$mApartment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mApartmentColKey, objKey, realmGet$mApartment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mApartmentColKey, objKey, false);
        }
        String realmGet$mStreetDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mStreetDescription();
        if (realmGet$mStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mStreetDescriptionColKey, objKey, realmGet$mStreetDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mStreetDescriptionColKey, objKey, false);
        }
        String realmGet$mArea = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mArea();
        if (realmGet$mArea != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mAreaColKey, objKey, realmGet$mArea, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mAreaColKey, objKey, false);
        }
        String realmGet$mCheckSum = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCheckSum();
        if (realmGet$mCheckSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCheckSumColKey, objKey, realmGet$mCheckSum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCheckSumColKey, objKey, false);
        }
        // Primitive columns are written the same way as in insert, since they have no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsDetachedHouseColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mIsDetachedHouse(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mFavoriteColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mFavorite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mDateAddedColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mDateAdded(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-file check as the batch
     * insert. Each remaining element gets a new row and explicit nulls for null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EnteredAddress.class);
        long tableNativePtr = table.getNativePtr();
        EnteredAddressColumnInfo columnInfo = (EnteredAddressColumnInfo) realm.getSchema().getColumnInfo(EnteredAddress.class);
        EnteredAddress object = null;
        while (objects.hasNext()) {
            object = (EnteredAddress) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // The key is cached before the fields are written, matching the single-object
                // form.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$cityModelDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelDescription();
                if (realmGet$cityModelDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityModelDescriptionColKey, objKey, realmGet$cityModelDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityModelDescriptionColKey, objKey, false);
                }
                String realmGet$cityModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$cityModelRef();
                if (realmGet$cityModelRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityModelRefColKey, objKey, realmGet$cityModelRef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityModelRefColKey, objKey, false);
                }
                String realmGet$streetModelRef = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$streetModelRef();
                if (realmGet$streetModelRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetModelRefColKey, objKey, realmGet$streetModelRef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.streetModelRefColKey, objKey, false);
                }
                String realmGet$mBuilding = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mBuilding();
                if (realmGet$mBuilding != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBuildingColKey, objKey, realmGet$mBuilding, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mBuildingColKey, objKey, false);
                }
                String realmGet$mCorpus = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCorpus();
                if (realmGet$mCorpus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCorpusColKey, objKey, realmGet$mCorpus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCorpusColKey, objKey, false);
                }
                String realmGet$mApartment = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mApartment();
                if (realmGet$mApartment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mApartmentColKey, objKey, realmGet$mApartment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mApartmentColKey, objKey, false);
                }
                String realmGet$mStreetDescription = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mStreetDescription();
                if (realmGet$mStreetDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mStreetDescriptionColKey, objKey, realmGet$mStreetDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mStreetDescriptionColKey, objKey, false);
                }
                String realmGet$mArea = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mArea();
                if (realmGet$mArea != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mAreaColKey, objKey, realmGet$mArea, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mAreaColKey, objKey, false);
                }
                String realmGet$mCheckSum = ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mCheckSum();
                if (realmGet$mCheckSum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCheckSumColKey, objKey, realmGet$mCheckSum, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCheckSumColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsDetachedHouseColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mIsDetachedHouse(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mFavoriteColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mFavorite(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mDateAddedColKey, objKey, ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) object).realmGet$mDateAdded(), false);
            }
        }
    }

    /**
     * Copies a managed object into a plain EnteredAddress, stopping past maxDepth and reusing
     * objects already copied at the same or a shallower depth. With maxDepth 0, a call at depth 0
     * copies and a call at depth 1 returns null. An object first copied at depth 2 and met again
     * at depth 1 is refilled, with minDepth lowered to 1; met again at depth 3, it is returned as
     * is.
     */
    public static EnteredAddress createDetachedCopy(EnteredAddress realmObject, int currentDepth,
        int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input or a depth beyond the limit yields null rather than an exception.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EnteredAddress unmanagedObject;
        if (cachedObject == null) {
            // Object does not yet exist in cache, create and cache a new unmanaged one.
            unmanagedObject = new EnteredAddress();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object.
            if (currentDepth >= cachedObject.minDepth) {
                @SuppressWarnings("unchecked")
                EnteredAddress cachedEnteredAddress = (EnteredAddress) cachedObject.object;
                return cachedEnteredAddress;
            }
            unmanagedObject = (EnteredAddress) cachedObject.object;
            // Lowering minDepth records that this object has now been copied from a shallower
            // level, so later visits at this depth or deeper reuse it.
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$cityModelDescription(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$cityModelDescription());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$cityModelRef(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$cityModelRef());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$streetModelRef(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$streetModelRef());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mBuilding(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mBuilding());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mCorpus(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mCorpus());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mApartment(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mApartment());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mStreetDescription(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mStreetDescription());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mArea(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mArea());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mCheckSum(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mCheckSum());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mIsDetachedHouse(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mIsDetachedHouse());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mFavorite(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mFavorite());
        ((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mDateAdded(((ua_selnezo_db_model_EnteredAddressRealmProxyInterface) realmObject).realmGet$mDateAdded());
        // The result is a plain EnteredAddress created with new, not a proxy. It holds the values
        // read from the row at the moment of this call.
        return unmanagedObject;
    }

    /**
     * The only place in this class that constructs proxies. It loads the thread-local context with
     * the Realm, row and column info, refuses default values, excludes no fields, constructs the
     * proxy, and then clears the context.
     */
    static ua_selnezo_db_model_EnteredAddressRealmProxy newProxyInstance(BaseRealm realm,
        Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EnteredAddress.class), false, Collections.<String> emptyList());
        ua_selnezo_db_model_EnteredAddressRealmProxy obj = new ua_selnezo_db_model_EnteredAddressRealmProxy();
        // Clearing the context right after construction stops a later object built on this thread
        // from picking up this row and column info.
        objectContext.clear();
        return obj;
    }
}
