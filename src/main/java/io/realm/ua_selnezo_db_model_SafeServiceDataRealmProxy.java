/*
 * Maps the SafeServiceData model onto a Realm table: a cache of column keys, property accessors
 * bound to one row, the expected schema, and routines that copy, insert, update, import from JSON
 * and detach objects of this type. SafeServiceDataColumnInfo resolves the eleven column keys per
 * schema, and every column accessor and bulk routine addresses columns through it by key. A proxy
 * is tied to its row through a thread-local object context that callers fill, construct under and
 * then clear; realm$injectObjectContext moves that context into proxyState. Rows are keyed by the
 * int internalKey, which the copy and insert paths use to find an existing row first.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of SafeServiceData: each instance is bound to one stored row, and its getters and
 * setters go to that row instead of Java fields. columnInfo and proxyState are filled once per
 * instance; the two backlink result fields are filled lazily on first use.
 */
public class ua_selnezo_db_model_SafeServiceDataRealmProxy extends ua.selnezo.db.model.SafeServiceData
    implements RealmObjectProxy, ua_selnezo_db_model_SafeServiceDataRealmProxyInterface {

    /**
     * Holds the column keys of the SafeServiceData table for one schema, so accessors can pass a
     * long key instead of resolving a column name on each call. The keys are read at runtime from
     * the schema handed to the constructor, not fixed as constants.
     */
    static final class SafeServiceDataColumnInfo extends ColumnInfo {

        /**
         * Each key field is set from addColumnDetails in the schema constructor and copied field
         * by field in copy(src, dst); adding a persisted property needs a new field here and a
         * line in both of those places, or copies of this info will leave that key unset.
         */
        long cargoTypeColKey;
        long cargoTypeRefColKey;
        long redeliveryStringColKey;
        long typeColKey;
        long typeRefColKey;
        long payerTypeColKey;
        long payerTypeRefColKey;
        long customBackwardDeliveryParameterColKey;
        long customBackwardDeliveryParameterRefColKey;
        long cash2CardPayout_IdColKey;
        long internalKeyColKey;

        SafeServiceDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the eleven column details registered in the lines below.
            super(11);
            // Looks up the stored class by its internal name, which must match the name used in
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SafeServiceData");
            // Each call pairs the Java field name with the stored property name, identical for
            // every column here, and returns that column's key within objectSchemaInfo.
            this.cargoTypeColKey = addColumnDetails("cargoType", "cargoType", objectSchemaInfo);
            this.cargoTypeRefColKey = addColumnDetails("cargoTypeRef", "cargoTypeRef", objectSchemaInfo);
            this.redeliveryStringColKey = addColumnDetails("redeliveryString", "redeliveryString", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.typeRefColKey = addColumnDetails("typeRef", "typeRef", objectSchemaInfo);
            this.payerTypeColKey = addColumnDetails("payerType", "payerType", objectSchemaInfo);
            this.payerTypeRefColKey = addColumnDetails("payerTypeRef", "payerTypeRef", objectSchemaInfo);
            this.customBackwardDeliveryParameterColKey = addColumnDetails("customBackwardDeliveryParameter", "customBackwardDeliveryParameter", objectSchemaInfo);
            this.customBackwardDeliveryParameterRefColKey = addColumnDetails("customBackwardDeliveryParameterRef", "customBackwardDeliveryParameterRef", objectSchemaInfo);
            this.cash2CardPayout_IdColKey = addColumnDetails("cash2CardPayout_Id", "cash2CardPayout_Id", objectSchemaInfo);
            this.internalKeyColKey = addColumnDetails("internalKey", "internalKey", objectSchemaInfo);
            // Registers the two computed backlinks: internetDocumentLinks gathers InternetDocument
            // objects whose safeServiceData link points at this row,
            // internetDocumentBackwardDeliveryLinks those whose backwardDeliveryData does. The
            // names must stay in step with addComputedLinkProperty and createBacklinkResults
            // below.
            addBacklinkDetails(schemaInfo, "internetDocumentLinks", "InternetDocument", "safeServiceData");
            addBacklinkDetails(schemaInfo, "internetDocumentBackwardDeliveryLinks", "InternetDocument", "backwardDeliveryData");
        }

        /**
         * Copy constructor: super copies the base-class state with the requested constraint
         * mutability, and copy(src, this) then fills the eleven key fields that the base class
         * does not hold.
         */
        SafeServiceDataColumnInfo(ColumnInfo src, boolean mutableConstraints) {
            super(src, mutableConstraints);
            copy(src, this);
        }

        /**
         * Produces an independent copy of this column info, mutable or not as asked, by going
         * through the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutableConstraints) {
            return new SafeServiceDataColumnInfo(this, mutableConstraints);
        }

        /**
         * Copies every column key from src to dst; both arguments must be
         * SafeServiceDataColumnInfo instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SafeServiceDataColumnInfo src = (SafeServiceDataColumnInfo) rawSrc;
            final SafeServiceDataColumnInfo dst = (SafeServiceDataColumnInfo) rawDst;
            dst.cargoTypeColKey = src.cargoTypeColKey;
            dst.cargoTypeRefColKey = src.cargoTypeRefColKey;
            dst.redeliveryStringColKey = src.redeliveryStringColKey;
            dst.typeColKey = src.typeColKey;
            dst.typeRefColKey = src.typeRefColKey;
            dst.payerTypeColKey = src.payerTypeColKey;
            dst.payerTypeRefColKey = src.payerTypeRefColKey;
            dst.customBackwardDeliveryParameterColKey = src.customBackwardDeliveryParameterColKey;
            dst.customBackwardDeliveryParameterRefColKey = src.customBackwardDeliveryParameterRefColKey;
            dst.cash2CardPayout_IdColKey = src.cash2CardPayout_IdColKey;
            dst.internalKeyColKey = src.internalKeyColKey;
        }
    }

    /**
     * Passed as the alias argument of every schema builder call below; as a compile-time constant
     * it is set before expectedObjectSchemaInfo is built.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialization and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext, from the object context, so its keys belong to
     * the schema that owns the bound row.
     */
    private SafeServiceDataColumnInfo columnInfo;
    /**
     * Carries the Realm, the bound row, the accept-default-value flag and the excluded fields for
     * this proxy; it has no initializer, so every accessor depends on realm$injectObjectContext
     * having run first.
     */
    private ProxyState<ua.selnezo.db.model.SafeServiceData> proxyState;
    /**
     * Backlink results kept after the first call to the matching getter and returned unchanged on
     * later calls.
     */
    private RealmResults<ua.selnezo.db.model.InternetDocument> internetDocumentLinksBacklinks;
    private RealmResults<ua.selnezo.db.model.InternetDocument> internetDocumentBackwardDeliveryLinksBacklinks;

    /**
     * proxyState is read with no null check, so it must already have been filled by
     * realm$injectObjectContext while the superclass part of the object was built. Marking
     * construction finished moves the setters off their default-value path onto the checked
     * row-write path.
     */
    ua_selnezo_db_model_SafeServiceDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into a fresh ProxyState; the early return keeps a
     * second call from replacing state already set. Callers set the context just before
     * constructing a proxy and clear it just after, as newProxyInstance does, so the values read
     * here are the ones meant for this instance.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context was filled by the caller on this same thread; reading it is what ties the
        // new proxy to its row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the caller having stored this class's column info in the context.
        this.columnInfo = (SafeServiceDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ua.selnezo.db.model.SafeServiceData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction reach the row;
        // the excluded fields are kept in the state alongside it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns a live result of every InternetDocument whose safeServiceData field links to this
     * row. The Realm and the row are checked first, so a closed Realm or a deleted object throws
     * before any result is built; the result is created once and kept in
     * internetDocumentLinksBacklinks.
     */
    @SuppressWarnings("unused")
    public RealmResults<ua.selnezo.db.model.InternetDocument> realmGet$internetDocumentLinks() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (internetDocumentLinksBacklinks == null) {
            internetDocumentLinksBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), ua.selnezo.db.model.InternetDocument.class, "safeServiceData");
        }
        return internetDocumentLinksBacklinks;
    }

    /**
     * Same as realmGet$internetDocumentLinks, but follows the backwardDeliveryData field of
     * InternetDocument and caches in its own field.
     */
    @SuppressWarnings("unused")
    public RealmResults<ua.selnezo.db.model.InternetDocument> realmGet$internetDocumentBackwardDeliveryLinks() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (internetDocumentBackwardDeliveryLinksBacklinks == null) {
            internetDocumentBackwardDeliveryLinksBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), ua.selnezo.db.model.InternetDocument.class, "backwardDeliveryData");
        }
        return internetDocumentBackwardDeliveryLinksBacklinks;
    }

    /**
     * Reads cargoType from the bound row after checking the Realm is open; a null cell comes back
     * as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$cargoType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cargoTypeColKey);
    }

    /**
     * Writes cargoType along two paths. While the proxy is under construction, a value is written
     * only if the context accepts default values, and it goes through the table with the default
     * flag set; otherwise the call returns with nothing written. After construction the Realm is
     * checked and the value, or null, is written to the row. The other String setters below follow
     * these same steps for their own columns.
     */
    public void realmSet$cargoType(String value) {
        if (proxyState.isUnderConstruction()) {
            // Example: a proxy built over an existing row with acceptDefaultValue false, as
            // copyOrUpdate does, drops any value set during construction, so the stored cargoType
            // keeps its value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored as a null cell; the schema registers this column as not required, so
            // it accepts null.
            if (value == null) {
                row.getTable().setNull(columnInfo.cargoTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cargoTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction the Realm must still be open before the row is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cargoTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cargoTypeColKey, value);
    }

    /**
     * Reads cargoTypeRef from the bound row; like the other column getters it checks only that the
     * Realm is open, not that the row is still attached.
     */
    @SuppressWarnings("cast")
    public String realmGet$cargoTypeRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cargoTypeRefColKey);
    }

    /**
     * Same construction, default-value and null handling as realmSet$cargoType, applied to the
     * cargoTypeRef column.
     */
    public void realmSet$cargoTypeRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cargoTypeRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cargoTypeRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cargoTypeRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cargoTypeRefColKey, value);
    }

    /**
     * Reads redeliveryString from the bound row, returning null for a null cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$redeliveryString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.redeliveryStringColKey);
    }

    /**
     * Writes redeliveryString with the same two paths as realmSet$cargoType; during construction
     * without accepted defaults the value is dropped.
     */
    public void realmSet$redeliveryString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.redeliveryStringColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.redeliveryStringColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.redeliveryStringColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.redeliveryStringColKey, value);
    }

    /**
     * Reads the type column of the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    /**
     * Writes the type column; a null argument stores a null cell on both the construction and the
     * normal path.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
    }

    /**
     * Reads typeRef from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$typeRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeRefColKey);
    }

    /**
     * Writes typeRef following the same construction-time rule: written with the default flag only
     * when defaults are accepted.
     */
    public void realmSet$typeRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeRefColKey, value);
    }

    /**
     * Reads payerType from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$payerType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payerTypeColKey);
    }

    /**
     * Writes payerType; after construction it requires an open Realm, as every String setter here
     * does.
     */
    public void realmSet$payerType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payerTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.payerTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payerTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payerTypeColKey, value);
    }

    /**
     * Reads payerTypeRef from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$payerTypeRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payerTypeRefColKey);
    }

    /**
     * Writes payerTypeRef with the same two paths as the other String setters.
     */
    public void realmSet$payerTypeRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payerTypeRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.payerTypeRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payerTypeRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payerTypeRefColKey, value);
    }

    /**
     * Reads customBackwardDeliveryParameter from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$customBackwardDeliveryParameter() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customBackwardDeliveryParameterColKey);
    }

    /**
     * Writes customBackwardDeliveryParameter; during construction the table-level write carries
     * the default flag, later writes go through the row.
     */
    public void realmSet$customBackwardDeliveryParameter(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customBackwardDeliveryParameterColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.customBackwardDeliveryParameterColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customBackwardDeliveryParameterColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customBackwardDeliveryParameterColKey, value);
    }

    /**
     * Reads customBackwardDeliveryParameterRef from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$customBackwardDeliveryParameterRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customBackwardDeliveryParameterRefColKey);
    }

    /**
     * Writes customBackwardDeliveryParameterRef using the same rules as realmSet$cargoType.
     */
    public void realmSet$customBackwardDeliveryParameterRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customBackwardDeliveryParameterRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.customBackwardDeliveryParameterRefColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customBackwardDeliveryParameterRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customBackwardDeliveryParameterRefColKey, value);
    }

    /**
     * Reads cash2CardPayout_Id from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$cash2CardPayout_Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cash2CardPayout_IdColKey);
    }

    /**
     * Writes cash2CardPayout_Id, the last String column; the same construction and null rules
     * apply.
     */
    public void realmSet$cash2CardPayout_Id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cash2CardPayout_IdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cash2CardPayout_IdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cash2CardPayout_IdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cash2CardPayout_IdColKey, value);
    }

    /**
     * The key column is read as a 64-bit integer and narrowed to int; values stored through this
     * class come from int fields, so they fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$internalKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.internalKeyColKey);
    }

    /**
     * The key is fixed when the row is created, by createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey, so nothing set through this method ever reaches storage.
     */
    public void realmSet$internalKey(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after object is created.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs before the throw, so on a closed Realm its exception surfaces instead
        // of this RealmException.
        throw new RealmException("Primary key field 'internalKey' cannot be changed after object was created.");
    }

    /**
     * Builds column info for the given schema, resolving each key against that schema's
     * SafeServiceData table.
     */
    public static SafeServiceDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SafeServiceDataColumnInfo(schemaInfo);
    }

    /**
     * Internal class name, the same string used for the schema lookup and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "SafeServiceData";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SafeServiceData";
    }

    /**
     * Describes the stored layout this class expects: ten nullable String properties, an int
     * primary key internalKey, and two computed backlinks from InternetDocument. The counts given
     * to the builder, 11 persisted and 2 computed, must match the properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SafeServiceData", false, 11, 2);
        builder.addPersistedProperty(NO_ALIAS, "cargoType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cargoTypeRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "redeliveryString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "typeRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "payerType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "payerTypeRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "customBackwardDeliveryParameter", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "customBackwardDeliveryParameterRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cash2CardPayout_Id", RealmFieldType.STRING, false, false, false);
        // The three true flags mark internalKey as primary key, indexed and required, so the
        // column cannot hold null.
        builder.addPersistedProperty(NO_ALIAS, "internalKey", RealmFieldType.INTEGER, true, true, true);
        // Computed link properties have no column of their own; their contents follow from the
        // named InternetDocument fields.
        builder.addComputedLinkProperty("internetDocumentLinks", "InternetDocument", "safeServiceData");
        builder.addComputedLinkProperty("internetDocumentBackwardDeliveryLinks", "InternetDocument", "backwardDeliveryData");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Applies a JSONObject to a managed SafeServiceData. With update true it first looks for a row
     * by internalKey and binds a proxy to it; otherwise, or when none matches, it creates an
     * object with that key. Each String property present in the JSON is then written, null for
     * JSON null, while absent properties are left untouched. Example:
     * {"internalKey":5,"type":null} with update true and a stored row keyed 5 sets only type to
     * null and returns a proxy over that row.
     */
    @SuppressWarnings("cast")
    public static ua.selnezo.db.model.SafeServiceData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        ua.selnezo.db.model.SafeServiceData obj = null;
        if (update) {
            Table table = realm.getTable(ua.selnezo.db.model.SafeServiceData.class);
            SafeServiceDataColumnInfo columnInfo = (SafeServiceDataColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.SafeServiceData.class);
            long pkColumnKey = columnInfo.internalKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true for an absent key, so a missing or null internalKey leaves
            // rowIndex at NO_MATCH and no stored row is considered.
            if (!json.isNull("internalKey")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("internalKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context is set only for the construction on the next lines and
                // cleared in finally, so a failure while constructing cannot leave a stale row for
                // the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so values set while constructing over this
                    // existing row do not overwrite it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ua.selnezo.db.model.SafeServiceData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ua_selnezo_db_model_SafeServiceDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The key must be present even when updating; without it the call throws before
            // anything is created.
            if (!json.has("internalKey")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'internalKey'.");
            }
            if (json.isNull("internalKey")) {
                // A JSON null key is handed to createObjectInternal as a null primary key value.
                obj = realm.createObjectInternal(ua.selnezo.db.model.SafeServiceData.class, null, true, excludeFields);
            } else {
                // getInt throws JSONException when the value cannot be read as an int, and in that
                // case no object is created.
                obj = realm.createObjectInternal(ua.selnezo.db.model.SafeServiceData.class, json.getInt("internalKey"), true, excludeFields);
            }
        }

        // Each block from here writes one property only when its name appears in the JSON, and
        // JSON null becomes a null cell.
        if (json.has("cargoType")) {
            if (json.isNull("cargoType")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoType(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoType((String) json.getString("cargoType"));
            }
        }
        if (json.has("cargoTypeRef")) {
            if (json.isNull("cargoTypeRef")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoTypeRef(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoTypeRef((String) json.getString("cargoTypeRef"));
            }
        }
        if (json.has("redeliveryString")) {
            if (json.isNull("redeliveryString")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$redeliveryString(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$redeliveryString((String) json.getString("redeliveryString"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("typeRef")) {
            if (json.isNull("typeRef")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$typeRef(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$typeRef((String) json.getString("typeRef"));
            }
        }
        if (json.has("payerType")) {
            if (json.isNull("payerType")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerType(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerType((String) json.getString("payerType"));
            }
        }
        if (json.has("payerTypeRef")) {
            if (json.isNull("payerTypeRef")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerTypeRef(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerTypeRef((String) json.getString("payerTypeRef"));
            }
        }
        if (json.has("customBackwardDeliveryParameter")) {
            if (json.isNull("customBackwardDeliveryParameter")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameter(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameter((String) json.getString("customBackwardDeliveryParameter"));
            }
        }
        if (json.has("customBackwardDeliveryParameterRef")) {
            if (json.isNull("customBackwardDeliveryParameterRef")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameterRef(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameterRef((String) json.getString("customBackwardDeliveryParameterRef"));
            }
        }
        if (json.has("cash2CardPayout_Id")) {
            if (json.isNull("cash2CardPayout_Id")) {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cash2CardPayout_Id(null);
            } else {
                ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cash2CardPayout_Id((String) json.getString("cash2CardPayout_Id"));
            }
        }
        // The object returned is managed in both cases: a proxy over the matched row, or the
        // object createObjectInternal made.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged SafeServiceData, then stores it with
     * copyToRealmOrUpdate, which overwrites the row holding the same internalKey if one exists.
     * Unknown names are skipped and a null String property is set to null, but a null internalKey
     * throws. Example: {"internalKey":3,"extra":1} skips extra, sets the key to 3 and is copied in
     * with no String property read from the stream.
     */
    @SuppressWarnings("cast")
    public static ua.selnezo.db.model.SafeServiceData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ua.selnezo.db.model.SafeServiceData obj = new ua.selnezo.db.model.SafeServiceData();
        // Records whether internalKey was read, since the int field alone cannot tell a missing
        // key from a value of 0.
        boolean hasInternalKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cargoType")) {
                // The token is peeked before reading because nextString on a JSON null throws;
                // skipValue consumes the null instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoType(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoType((String) reader.nextString());
                }
            } else if (name.equals("cargoTypeRef")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoTypeRef(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cargoTypeRef((String) reader.nextString());
                }
            } else if (name.equals("redeliveryString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$redeliveryString(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$redeliveryString((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("typeRef")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$typeRef(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$typeRef((String) reader.nextString());
                }
            } else if (name.equals("payerType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerType(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerType((String) reader.nextString());
                }
            } else if (name.equals("payerTypeRef")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerTypeRef(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$payerTypeRef((String) reader.nextString());
                }
            } else if (name.equals("customBackwardDeliveryParameter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameter(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameter((String) reader.nextString());
                }
            } else if (name.equals("customBackwardDeliveryParameterRef")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameterRef(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$customBackwardDeliveryParameterRef((String) reader.nextString());
                }
            } else if (name.equals("cash2CardPayout_Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cash2CardPayout_Id(null);
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$cash2CardPayout_Id((String) reader.nextString());
                }
            } else if (name.equals("internalKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing; null is refused because the
                    // schema marks internalKey as required.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'internalKey' to null.");
                } else {
                    ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) obj).realmSet$internalKey((int) reader.nextInt());
                }
                hasInternalKey = true;
            } else {
                // Any other name has its whole value skipped, including nested objects and arrays.
                reader.skipValue();
            }
        }
        // The missing-key check comes after endObject, so the whole object has been consumed even
        // when the call then fails.
        reader.endObject();
        if (!hasInternalKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'internalKey'.");
        }
        // The object handed over is unmanaged, so it is stored through the key-matching copy path
        // rather than returned as is.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Builds a proxy over row in otherRealm by setting the thread-local context, constructing, and
     * clearing it. The context is filled with acceptDefaultValue false and no excluded fields, so
     * setter calls during construction do not reach the row.
     */
    static ua_selnezo_db_model_SafeServiceDataRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(ua.selnezo.db.model.SafeServiceData.class), false, Collections.<String> emptyList());
        ua_selnezo_db_model_SafeServiceDataRealmProxy proxyObject = new ua_selnezo_db_model_SafeServiceDataRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns the managed counterpart of object in realm. A live managed object of the same Realm
     * file is returned unchanged, and one from a Realm on another thread is refused. Otherwise the
     * per-call cache is checked so an object reached twice maps to one result. With update true
     * and a stored row keyed by the object's internalKey, that row is overwritten through update;
     * in every other case copy makes a new row.
     */
    public static ua.selnezo.db.model.SafeServiceData copyOrUpdate(Realm realm, SafeServiceDataColumnInfo columnInfo, ua.selnezo.db.model.SafeServiceData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are treated like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread throws
                // even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the managed object already produced for it during this
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ua.selnezo.db.model.SafeServiceData) cachedRealmObject;
        }

        ua.selnezo.db.model.SafeServiceData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ua.selnezo.db.model.SafeServiceData.class);
            long pkColumnKey = columnInfo.internalKeyColKey;
            // The lookup uses the source object's int key; NO_MATCH turns the request into a plain
            // copy.
            long rowIndex = table.findFirstLong(pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ua_selnezo_db_model_SafeServiceDataRealmProxy();
                    // Caching before update runs lets any later reference to the same source
                    // within this operation reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // realmObject is non-null exactly when canUpdate is still true, so update always receives
        // the proxy bound above.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all eleven property values of newObject, internalKey included,
     * through one OsObjectBuilder, wraps it with newProxyInstance and records it in cache. A cache
     * hit returns the earlier copy without touching the table.
     */
    public static ua.selnezo.db.model.SafeServiceData copy(Realm realm, SafeServiceDataColumnInfo columnInfo, ua.selnezo.db.model.SafeServiceData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ua.selnezo.db.model.SafeServiceData) cachedRealmObject;
        }

        // flags come from the caller and are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ua.selnezo.db.model.SafeServiceData.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cargoTypeColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$cargoType());
        builder.addString(columnInfo.cargoTypeRefColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$cargoTypeRef());
        builder.addString(columnInfo.redeliveryStringColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$redeliveryString());
        builder.addString(columnInfo.typeColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$type());
        builder.addString(columnInfo.typeRefColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$typeRef());
        builder.addString(columnInfo.payerTypeColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$payerType());
        builder.addString(columnInfo.payerTypeRefColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$payerTypeRef());
        builder.addString(columnInfo.customBackwardDeliveryParameterColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$customBackwardDeliveryParameter());
        builder.addString(columnInfo.customBackwardDeliveryParameterRefColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$customBackwardDeliveryParameterRef());
        builder.addString(columnInfo.cash2CardPayout_IdColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$cash2CardPayout_Id());
        // The primary key is supplied with the other values, so the row is created with its key
        // already set.
        builder.addInteger(columnInfo.internalKeyColKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject).realmGet$internalKey());

        // createNewObject inserts the row; newProxyInstance then binds a proxy to it without
        // writing anything further.
        ua_selnezo_db_model_SafeServiceDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Inserts object without building a managed proxy and returns the key of its row. An object
     * already managed by this Realm file returns its own row key. Otherwise a new row is created
     * with the object's internalKey, and an existing row with that key throws through
     * throwDuplicatePrimaryKeyException. Null Strings are skipped rather than written.
     */
    public static long insert(Realm realm, ua.selnezo.db.model.SafeServiceData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // Table, native pointer and column info are resolved on every call here; the iterator
        // overload resolves them once per batch.
        Table table = realm.getTable(ua.selnezo.db.model.SafeServiceData.class);
        long tableNativePtr = table.getNativePtr();
        SafeServiceDataColumnInfo columnInfo = (SafeServiceDataColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.SafeServiceData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        Integer primaryKeyValue = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // Searches the key column directly through the native table pointer.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
        } else {
            // Example: inserting an object keyed 7 while row 7 exists throws here, before any
            // column is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before the columns are written and holds the new row's key for
        // this object.
        cache.put(object, rowIndex);
        String realmGet$cargoType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoType();
        if (realmGet$cargoType != null) {
            // The final false is the default-value flag, so these are ordinary writes.
            Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, rowIndex, realmGet$cargoType, false);
        }
        String realmGet$cargoTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoTypeRef();
        if (realmGet$cargoTypeRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeRefColKey, rowIndex, realmGet$cargoTypeRef, false);
        }
        String realmGet$redeliveryString = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$redeliveryString();
        if (realmGet$redeliveryString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.redeliveryStringColKey, rowIndex, realmGet$redeliveryString, false);
        }
        String realmGet$type = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }
        String realmGet$typeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$typeRef();
        if (realmGet$typeRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeRefColKey, rowIndex, realmGet$typeRef, false);
        }
        String realmGet$payerType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerType();
        if (realmGet$payerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payerTypeColKey, rowIndex, realmGet$payerType, false);
        }
        String realmGet$payerTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerTypeRef();
        if (realmGet$payerTypeRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payerTypeRefColKey, rowIndex, realmGet$payerTypeRef, false);
        }
        String realmGet$customBackwardDeliveryParameter = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameter();
        if (realmGet$customBackwardDeliveryParameter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterColKey, rowIndex, realmGet$customBackwardDeliveryParameter, false);
        }
        String realmGet$customBackwardDeliveryParameterRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameterRef();
        if (realmGet$customBackwardDeliveryParameterRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterRefColKey, rowIndex, realmGet$customBackwardDeliveryParameterRef, false);
        }
        String realmGet$cash2CardPayout_Id = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cash2CardPayout_Id();
        if (realmGet$cash2CardPayout_Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cash2CardPayout_IdColKey, rowIndex, realmGet$cash2CardPayout_Id, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer and column info are resolved once, then each
     * object is handled like the single-object version. Objects already in cache are skipped, and
     * managed objects of this Realm file are recorded with their own row key instead of being
     * copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ua.selnezo.db.model.SafeServiceData.class);
        long tableNativePtr = table.getNativePtr();
        SafeServiceDataColumnInfo columnInfo = (SafeServiceDataColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.SafeServiceData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        ua.selnezo.db.model.SafeServiceData object = null;
        while (objects.hasNext()) {
            object = (ua.selnezo.db.model.SafeServiceData) objects.next();
            // Skipping cached objects means an object that appears twice in the iterator is
            // inserted only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The managed object's own row key goes into cache so later references to it
                    // resolve without a copy.
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue =  ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
            } else {
                // Duplicate keys within one batch also throw: with two distinct objects both keyed
                // 7, the first creates row 7 and the second finds it here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$cargoType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoType();
            if (realmGet$cargoType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, rowIndex, realmGet$cargoType, false);
            }
            String realmGet$cargoTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoTypeRef();
            if (realmGet$cargoTypeRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeRefColKey, rowIndex, realmGet$cargoTypeRef, false);
            }
            String realmGet$redeliveryString = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$redeliveryString();
            if (realmGet$redeliveryString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.redeliveryStringColKey, rowIndex, realmGet$redeliveryString, false);
            }
            String realmGet$type = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            }
            String realmGet$typeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$typeRef();
            if (realmGet$typeRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeRefColKey, rowIndex, realmGet$typeRef, false);
            }
            String realmGet$payerType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerType();
            if (realmGet$payerType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payerTypeColKey, rowIndex, realmGet$payerType, false);
            }
            String realmGet$payerTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerTypeRef();
            if (realmGet$payerTypeRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payerTypeRefColKey, rowIndex, realmGet$payerTypeRef, false);
            }
            String realmGet$customBackwardDeliveryParameter = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameter();
            if (realmGet$customBackwardDeliveryParameter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterColKey, rowIndex, realmGet$customBackwardDeliveryParameter, false);
            }
            String realmGet$customBackwardDeliveryParameterRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameterRef();
            if (realmGet$customBackwardDeliveryParameterRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterRefColKey, rowIndex, realmGet$customBackwardDeliveryParameterRef, false);
            }
            String realmGet$cash2CardPayout_Id = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cash2CardPayout_Id();
            if (realmGet$cash2CardPayout_Id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cash2CardPayout_IdColKey, rowIndex, realmGet$cash2CardPayout_Id, false);
            }
        }
    }

    /**
     * Insert-or-overwrite form: the row with the object's internalKey is reused, or created if
     * absent, and no duplicate check is made. Every String column is written, including nulls, so
     * stored values are replaced even when the object holds null. Example: row 3 holds type "A"
     * and the object keyed 3 has type null; after the call type is null.
     */
    public static long insertOrUpdate(Realm realm, ua.selnezo.db.model.SafeServiceData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null
                && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ua.selnezo.db.model.SafeServiceData.class);
        long tableNativePtr = table.getNativePtr();
        SafeServiceDataColumnInfo columnInfo = (SafeServiceDataColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.SafeServiceData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue =  ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
        }
        cache.put(object, rowIndex);
        String realmGet$cargoType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoType();
        if (realmGet$cargoType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, rowIndex, realmGet$cargoType, false);
        } else {
            // nativeSetNull clears the column when the object's value is null, where insert would
            // leave it untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.cargoTypeColKey, rowIndex, false);
        }
        String realmGet$cargoTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoTypeRef();
        if (realmGet$cargoTypeRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeRefColKey, rowIndex, realmGet$cargoTypeRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cargoTypeRefColKey, rowIndex, false);
        }
        String realmGet$redeliveryString = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$redeliveryString();
        if (realmGet$redeliveryString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.redeliveryStringColKey, rowIndex, realmGet$redeliveryString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.redeliveryStringColKey, rowIndex, false);
        }
        String realmGet$type = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        String realmGet$typeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$typeRef();
        if (realmGet$typeRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeRefColKey, rowIndex, realmGet$typeRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeRefColKey, rowIndex, false);
        }
        String realmGet$payerType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerType();
        if (realmGet$payerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payerTypeColKey, rowIndex, realmGet$payerType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payerTypeColKey, rowIndex, false);
        }
        String realmGet$payerTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerTypeRef();
        if (realmGet$payerTypeRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payerTypeRefColKey, rowIndex, realmGet$payerTypeRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payerTypeRefColKey, rowIndex, false);
        }
        String realmGet$customBackwardDeliveryParameter = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameter();
        if (realmGet$customBackwardDeliveryParameter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterColKey, rowIndex, realmGet$customBackwardDeliveryParameter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customBackwardDeliveryParameterColKey, rowIndex, false);
        }
        String realmGet$customBackwardDeliveryParameterRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameterRef();
        if (realmGet$customBackwardDeliveryParameterRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterRefColKey, rowIndex, realmGet$customBackwardDeliveryParameterRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customBackwardDeliveryParameterRefColKey, rowIndex, false);
        }
        String realmGet$cash2CardPayout_Id = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cash2CardPayout_Id();
        if (realmGet$cash2CardPayout_Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cash2CardPayout_IdColKey, rowIndex, realmGet$cash2CardPayout_Id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cash2CardPayout_IdColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; objects are skipped under the same rules as the batch insert,
     * then each one overwrites or creates the row for its key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ua.selnezo.db.model.SafeServiceData.class);
        long tableNativePtr = table.getNativePtr();
        SafeServiceDataColumnInfo columnInfo = (SafeServiceDataColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.SafeServiceData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        ua.selnezo.db.model.SafeServiceData object = null;
        while (objects.hasNext()) {
            object = (ua.selnezo.db.model.SafeServiceData) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue =  ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
            }
            // Two objects with the same key in one batch land on a single row, and the later
            // object's values replace the earlier ones.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$internalKey());
            }
            cache.put(object, rowIndex);
            String realmGet$cargoType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoType();
            if (realmGet$cargoType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, rowIndex, realmGet$cargoType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cargoTypeColKey, rowIndex, false);
            }
            String realmGet$cargoTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cargoTypeRef();
            if (realmGet$cargoTypeRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeRefColKey, rowIndex, realmGet$cargoTypeRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cargoTypeRefColKey, rowIndex, false);
            }
            String realmGet$redeliveryString = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$redeliveryString();
            if (realmGet$redeliveryString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.redeliveryStringColKey, rowIndex, realmGet$redeliveryString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.redeliveryStringColKey, rowIndex, false);
            }
            String realmGet$type = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
            }
            String realmGet$typeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$typeRef();
            if (realmGet$typeRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeRefColKey, rowIndex, realmGet$typeRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeRefColKey, rowIndex, false);
            }
            String realmGet$payerType = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerType();
            if (realmGet$payerType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payerTypeColKey, rowIndex, realmGet$payerType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payerTypeColKey, rowIndex, false);
            }
            String realmGet$payerTypeRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$payerTypeRef();
            if (realmGet$payerTypeRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payerTypeRefColKey, rowIndex, realmGet$payerTypeRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payerTypeRefColKey, rowIndex, false);
            }
            String realmGet$customBackwardDeliveryParameter = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameter();
            if (realmGet$customBackwardDeliveryParameter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterColKey, rowIndex, realmGet$customBackwardDeliveryParameter, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customBackwardDeliveryParameterColKey, rowIndex, false);
            }
            String realmGet$customBackwardDeliveryParameterRef = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$customBackwardDeliveryParameterRef();
            if (realmGet$customBackwardDeliveryParameterRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customBackwardDeliveryParameterRefColKey, rowIndex, realmGet$customBackwardDeliveryParameterRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customBackwardDeliveryParameterRefColKey, rowIndex, false);
            }
            String realmGet$cash2CardPayout_Id = ((ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) object).realmGet$cash2CardPayout_Id();
            if (realmGet$cash2CardPayout_Id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cash2CardPayout_IdColKey, rowIndex, realmGet$cash2CardPayout_Id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cash2CardPayout_IdColKey, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged SafeServiceData, returning null when
     * realmObject is null or currentDepth exceeds maxDepth. The cache keeps each copy with the
     * shallowest depth it was made at: a revisit at the same or a greater depth reuses the copy,
     * while a shallower revisit refills it. Example: cached at minDepth 2, a call at depth 3
     * returns the cached copy, and a call at depth 1 refills it and sets minDepth to 1.
     */
    public static ua.selnezo.db.model.SafeServiceData createDetachedCopy(ua.selnezo.db.model.SafeServiceData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ua.selnezo.db.model.SafeServiceData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ua.selnezo.db.model.SafeServiceData();
            // The copy is cached before any field is read, so a later visit to the same object
            // within this operation finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ua.selnezo.db.model.SafeServiceData) cachedObject.object;
            }
            unmanagedObject = (ua.selnezo.db.model.SafeServiceData) cachedObject.object;
            // Lowering minDepth records the shallower depth this copy has now been filled from.
            cachedObject.minDepth = currentDepth;
        }
        ua_selnezo_db_model_SafeServiceDataRealmProxyInterface unmanagedCopy = (ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) unmanagedObject;
        ua_selnezo_db_model_SafeServiceDataRealmProxyInterface realmSource = (ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$cargoType(realmSource.realmGet$cargoType());
        unmanagedCopy.realmSet$cargoTypeRef(realmSource.realmGet$cargoTypeRef());
        unmanagedCopy.realmSet$redeliveryString(realmSource.realmGet$redeliveryString());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$typeRef(realmSource.realmGet$typeRef());
        unmanagedCopy.realmSet$payerType(realmSource.realmGet$payerType());
        unmanagedCopy.realmSet$payerTypeRef(realmSource.realmGet$payerTypeRef());
        unmanagedCopy.realmSet$customBackwardDeliveryParameter(realmSource.realmGet$customBackwardDeliveryParameter());
        unmanagedCopy.realmSet$customBackwardDeliveryParameterRef(realmSource.realmGet$customBackwardDeliveryParameterRef());
        unmanagedCopy.realmSet$cash2CardPayout_Id(realmSource.realmGet$cash2CardPayout_Id());
        // internalKey is copied too, so the detached object carries the same key as its source
        // row.
        unmanagedCopy.realmSet$internalKey(realmSource.realmGet$internalKey());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with newObject's values. The builder receives all
     * eleven columns, internalKey included; when called from copyOrUpdate that key equals the
     * row's own, since the row was found by it. The proxy passed in is returned, not a new one.
     */
    static ua.selnezo.db.model.SafeServiceData update(Realm realm, SafeServiceDataColumnInfo columnInfo, ua.selnezo.db.model.SafeServiceData realmObject, ua.selnezo.db.model.SafeServiceData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ua_selnezo_db_model_SafeServiceDataRealmProxyInterface realmObjectSource = (ua_selnezo_db_model_SafeServiceDataRealmProxyInterface) newObject;
        Table table = realm.getTable(ua.selnezo.db.model.SafeServiceData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.cargoTypeColKey, realmObjectSource.realmGet$cargoType());
        builder.addString(columnInfo.cargoTypeRefColKey, realmObjectSource.realmGet$cargoTypeRef());
        builder.addString(columnInfo.redeliveryStringColKey, realmObjectSource.realmGet$redeliveryString());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.typeRefColKey, realmObjectSource.realmGet$typeRef());
        builder.addString(columnInfo.payerTypeColKey, realmObjectSource.realmGet$payerType());
        builder.addString(columnInfo.payerTypeRefColKey, realmObjectSource.realmGet$payerTypeRef());
        builder.addString(columnInfo.customBackwardDeliveryParameterColKey, realmObjectSource.realmGet$customBackwardDeliveryParameter());
        builder.addString(columnInfo.customBackwardDeliveryParameterRefColKey, realmObjectSource.realmGet$customBackwardDeliveryParameterRef());
        builder.addString(columnInfo.cash2CardPayout_IdColKey, realmObjectSource.realmGet$cash2CardPayout_Id());
        builder.addInteger(columnInfo.internalKeyColKey, realmObjectSource.realmGet$internalKey());
        // Nothing reaches the table until this call writes the collected values into the existing
        // row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lists every persisted property as {name:value} inside SafeServiceData = proxy[...], with
     * null Strings shown as null. Example: a valid object keyed 5 with only type "X" set gives
     * SafeServiceData =
     * proxy[{cargoType:null},{cargoTypeRef:null},{redeliveryString:null},{type:X},...,{internalKey:5}].
     * A deleted object or closed Realm yields Invalid object without reading any column.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SafeServiceData = proxy[");
        stringBuilder.append("{cargoType:");
        // Each String getter runs twice, once for the null test and once for the value, and so
        // performs its Realm check twice.
        stringBuilder.append(realmGet$cargoType() != null ? realmGet$cargoType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cargoTypeRef:");
        stringBuilder.append(realmGet$cargoTypeRef() != null ? realmGet$cargoTypeRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redeliveryString:");
        stringBuilder.append(realmGet$redeliveryString() != null ? realmGet$redeliveryString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeRef:");
        stringBuilder.append(realmGet$typeRef() != null ? realmGet$typeRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payerType:");
        stringBuilder.append(realmGet$payerType() != null ? realmGet$payerType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payerTypeRef:");
        stringBuilder.append(realmGet$payerTypeRef() != null ? realmGet$payerTypeRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customBackwardDeliveryParameter:");
        stringBuilder.append(realmGet$customBackwardDeliveryParameter() != null ? realmGet$customBackwardDeliveryParameter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customBackwardDeliveryParameterRef:");
        stringBuilder.append(realmGet$customBackwardDeliveryParameterRef() != null ? realmGet$customBackwardDeliveryParameterRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cash2CardPayout_Id:");
        stringBuilder.append(realmGet$cash2CardPayout_Id() != null ? realmGet$cash2CardPayout_Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internalKey:");
        stringBuilder.append(realmGet$internalKey());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state to the static routines above, such as copyOrUpdate and insert,
     * which read its Realm and row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and row key with the usual 17 and 31 multipliers;
     * the key's high and low 32 bits are folded by XOR before the int cast. Proxies that equals
     * treats as equal share all three inputs, so they hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact proxy class is required, so a proxy never equals an unmanaged SafeServiceData.
        if (o == null || getClass() != o.getClass()) return false;

        ua_selnezo_db_model_SafeServiceDataRealmProxy aSafeServiceData = (ua_selnezo_db_model_SafeServiceDataRealmProxy)o;

        BaseRealm otherRealm = aSafeServiceData.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Two proxies match only if they point at the same Realm file, share frozen state and
        // version, and name the same table and row key.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs makes the same row seen through two Realm instances at different
        // versions unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aSafeServiceData.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The last test compares row keys within the already-matched table.
        if (proxyState.getRow$realm().getObjectKey() != aSafeServiceData.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
