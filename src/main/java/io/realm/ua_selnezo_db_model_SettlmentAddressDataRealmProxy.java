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

import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.SettlmentAddressData;

/**
 * Extends the model class so a managed instance can be handed out wherever a SettlmentAddressData
 * is expected; the overriding accessors read and write the bound row instead of inherited fields,
 * and the interface lets static helpers call the same accessor names on plain and managed objects
 * alike.
 */
public class ua_selnezo_db_model_SettlmentAddressDataRealmProxy extends SettlmentAddressData
    implements RealmObjectProxy, ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface {

    /**
     * Holds the native column key of each persisted field, looked up by name once per schema, so
     * accessors address columns by key instead of by name on every call. The 19 passed to super
     * matches the 19 persisted properties declared in createExpectedObjectSchemaInfo; the backlink
     * is registered separately and gets no key field here.
     */
    static final class SettlmentAddressDataColumnInfo extends ColumnInfo {
        /**
         * Column keys are opaque values handed out by the schema; this class never computes them,
         * it only looks them up and copies them between instances.
         */
        long senderWarehouseRefColKey;
        long recipientWarehouseRefColKey;
        long senderWarehouseNumberColKey;
        long recipientWarehouseNumberColKey;
        long senderSettlementRefColKey;
        long recipientSettlementRefColKey;
        long senderSettlementDescriptionColKey;
        long recipientSettlementDescriptionColKey;
        long senderSettlementStreetDescriptionColKey;
        long recipientSettlementStreetDescriptionColKey;
        long senderSettlementStreetRefColKey;
        long recipientSettlementStreetRefColKey;
        long senderHouseNumberColKey;
        long recipientHouseNumberColKey;
        long senderFlatNumberColKey;
        long recipientFlatNumberColKey;
        long senderAddressNoteColKey;
        long recipientAddressNoteColKey;
        /**
         * Key of the primary key column; copyOrUpdate, createOrUpdateUsingJsonObject, insert and
         * insertOrUpdate search this column to decide between reusing an existing row and creating
         * a new one.
         */
        long internalKeyColKey;

        /**
         * Resolves every key against the SettlmentAddressData object schema; each addColumnDetails
         * call takes the Java field name and the stored property name, which are identical for
         * every field of this model, and returns that column's key.
         */
        SettlmentAddressDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SettlmentAddressData");
            this.senderWarehouseRefColKey = addColumnDetails("senderWarehouseRef", "senderWarehouseRef", objectSchemaInfo);
            this.recipientWarehouseRefColKey = addColumnDetails("recipientWarehouseRef", "recipientWarehouseRef", objectSchemaInfo);
            this.senderWarehouseNumberColKey = addColumnDetails("senderWarehouseNumber", "senderWarehouseNumber", objectSchemaInfo);
            this.recipientWarehouseNumberColKey = addColumnDetails("recipientWarehouseNumber", "recipientWarehouseNumber", objectSchemaInfo);
            this.senderSettlementRefColKey = addColumnDetails("senderSettlementRef", "senderSettlementRef", objectSchemaInfo);
            this.recipientSettlementRefColKey = addColumnDetails("recipientSettlementRef", "recipientSettlementRef", objectSchemaInfo);
            this.senderSettlementDescriptionColKey = addColumnDetails("senderSettlementDescription", "senderSettlementDescription", objectSchemaInfo);
            this.recipientSettlementDescriptionColKey = addColumnDetails("recipientSettlementDescription", "recipientSettlementDescription", objectSchemaInfo);
            this.senderSettlementStreetDescriptionColKey = addColumnDetails("senderSettlementStreetDescription", "senderSettlementStreetDescription", objectSchemaInfo);
            this.recipientSettlementStreetDescriptionColKey = addColumnDetails("recipientSettlementStreetDescription", "recipientSettlementStreetDescription", objectSchemaInfo);
            this.senderSettlementStreetRefColKey = addColumnDetails("senderSettlementStreetRef", "senderSettlementStreetRef", objectSchemaInfo);
            this.recipientSettlementStreetRefColKey = addColumnDetails("recipientSettlementStreetRef", "recipientSettlementStreetRef", objectSchemaInfo);
            this.senderHouseNumberColKey = addColumnDetails("senderHouseNumber", "senderHouseNumber", objectSchemaInfo);
            this.recipientHouseNumberColKey = addColumnDetails("recipientHouseNumber", "recipientHouseNumber", objectSchemaInfo);
            this.senderFlatNumberColKey = addColumnDetails("senderFlatNumber", "senderFlatNumber", objectSchemaInfo);
            this.recipientFlatNumberColKey = addColumnDetails("recipientFlatNumber", "recipientFlatNumber", objectSchemaInfo);
            this.senderAddressNoteColKey = addColumnDetails("senderAddressNote", "senderAddressNote", objectSchemaInfo);
            this.recipientAddressNoteColKey = addColumnDetails("recipientAddressNote", "recipientAddressNote", objectSchemaInfo);
            this.internalKeyColKey = addColumnDetails("internalKey", "internalKey", objectSchemaInfo);
            // Registers the computed internetDocumentLinks property as the inverse of the
            // settlmentAddressData field of InternetDocument, so backlink queries know which table
            // and which field to follow; it stores no column of its own in this table.
            addBacklinkDetails(schemaInfo, "internetDocumentLinks", "InternetDocument", "settlmentAddressData");
        }

        /**
         * Copy constructor reached through copy(boolean): super records the mutability flag, then
         * copy(src, this) transfers all 19 keys so the new instance carries the same column
         * mapping as src.
         */
        SettlmentAddressDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate instance with the requested mutability, so the caller never shares or
         * changes this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SettlmentAddressDataColumnInfo(this, mutable);
        }

        /**
         * Transfers every key field from src to dst. Both casts require the arguments to be
         * SettlmentAddressDataColumnInfo instances, otherwise a ClassCastException is thrown; any
         * key field added to this class must be added here too, or copies made through either copy
         * method would lack it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SettlmentAddressDataColumnInfo src = (SettlmentAddressDataColumnInfo) rawSrc;
            final SettlmentAddressDataColumnInfo dst = (SettlmentAddressDataColumnInfo) rawDst;
            dst.senderWarehouseRefColKey = src.senderWarehouseRefColKey;
            dst.recipientWarehouseRefColKey = src.recipientWarehouseRefColKey;
            dst.senderWarehouseNumberColKey = src.senderWarehouseNumberColKey;
            dst.recipientWarehouseNumberColKey = src.recipientWarehouseNumberColKey;
            dst.senderSettlementRefColKey = src.senderSettlementRefColKey;
            dst.recipientSettlementRefColKey = src.recipientSettlementRefColKey;
            dst.senderSettlementDescriptionColKey = src.senderSettlementDescriptionColKey;
            dst.recipientSettlementDescriptionColKey = src.recipientSettlementDescriptionColKey;
            dst.senderSettlementStreetDescriptionColKey = src.senderSettlementStreetDescriptionColKey;
            dst.recipientSettlementStreetDescriptionColKey = src.recipientSettlementStreetDescriptionColKey;
            dst.senderSettlementStreetRefColKey = src.senderSettlementStreetRefColKey;
            dst.recipientSettlementStreetRefColKey = src.recipientSettlementStreetRefColKey;
            dst.senderHouseNumberColKey = src.senderHouseNumberColKey;
            dst.recipientHouseNumberColKey = src.recipientHouseNumberColKey;
            dst.senderFlatNumberColKey = src.senderFlatNumberColKey;
            dst.recipientFlatNumberColKey = src.recipientFlatNumberColKey;
            dst.senderAddressNoteColKey = src.senderAddressNoteColKey;
            dst.recipientAddressNoteColKey = src.recipientAddressNoteColKey;
            dst.internalKeyColKey = src.internalKeyColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation and shared by every caller of
     * getExpectedObjectSchemaInfo. It is declared after NO_ALIAS because static fields initialise
     * top to bottom and the builder reads that constant.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; every accessor dereferences it, so a proxy whose
     * context was never injected fails with a NullPointerException on its first access.
     */
    private SettlmentAddressDataColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row, the default-value flag and the exclude list for this object;
     * equals and hashCode compare through it, and realmGet$proxyState exposes it to the static
     * helpers.
     */
    private ProxyState<SettlmentAddressData> proxyState;
    /**
     * Lazily filled backlink results, kept so repeated calls to realmGet$internetDocumentLinks
     * return the same collection instead of building a new query each time.
     */
    private RealmResults<InternetDocument> internetDocumentLinksBacklinks;

    /**
     * Runs after the superclass part of construction, so proxyState must already be non-null here,
     * which requires realm$injectObjectContext to have run against a filled
     * BaseRealm.objectContext. Marking construction finished switches every setter from its
     * default-value branch to its normal validated write path.
     */
    ua_selnezo_db_model_SettlmentAddressDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and exclude list staged
     * in the thread-local BaseRealm.objectContext. It reads the context but does not clear it;
     * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject clear it after
     * construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the first binding instead of rebinding
        // to whatever the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the staged column info to belong to SettlmentAddressData; a context
        // staged with another model's info fails here with a ClassCastException.
        this.columnInfo = (SettlmentAddressDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SettlmentAddressData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied from the context so setters called while the object is still under construction
        // know whether to write default values; newProxyInstance stages false, while the create
        // path in createOrUpdateUsingJsonObject passes true to createObjectInternal.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the senderWarehouseRef column of the bound row. checkIfValid runs first, so use after
     * the Realm is closed or from the wrong thread fails there before the row is touched; a null
     * column comes back as null because the schema declares the column not required.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderWarehouseRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderWarehouseRefColKey);
    }

    /**
     * Writes senderWarehouseRef in one of two modes. While the proxy is under construction the
     * write is a default-value write, skipped entirely unless the context allowed defaults; after
     * construction the Realm is validated and the row written normally. On both paths null is
     * stored as a column null, never as an empty string.
     */
    @Override
    public void realmSet$senderWarehouseRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Skipping leaves whatever the row already holds, so values assigned while an
                // existing row is being wrapped do not overwrite stored data.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Goes through the Table with the row's object key and a final true, which marks
                // this as a default-value write; no checkIfValid runs on this branch.
                row.getTable().setNull(columnInfo.senderWarehouseRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderWarehouseRefColKey, row.getObjectKey(), value, true);
            return;
        }

        // Normal path: the Realm must be valid before the row is touched, and the row setters then
        // apply Realm's own write rules to the assignment.
        proxyState.getRealm$realm().checkIfValid();
        // Null goes to setNull; the column accepts it because createExpectedObjectSchemaInfo
        // declares every string column not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderWarehouseRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderWarehouseRefColKey, value);
    }

    /**
     * Same read path as senderWarehouseRef, applied to the recipientWarehouseRef column key; the
     * String cast changes nothing and sits under the suppressed cast warning.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientWarehouseRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientWarehouseRefColKey);
    }

    /**
     * Writes recipientWarehouseRef with the same two-mode rule: during construction only when
     * defaults are accepted, afterwards as a validated row write.
     */
    @Override
    public void realmSet$recipientWarehouseRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientWarehouseRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientWarehouseRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientWarehouseRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientWarehouseRefColKey, value);
    }

    /**
     * Reads senderWarehouseNumber; the column is a STRING, so the value comes back exactly as
     * stored with no numeric conversion, for example "12" stays "12" and "12a" stays "12a".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderWarehouseNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderWarehouseNumberColKey);
    }

    /**
     * Writes senderWarehouseNumber; passing null clears the column rather than storing an empty
     * string, on the construction branch and on the normal branch alike.
     */
    @Override
    public void realmSet$senderWarehouseNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderWarehouseNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderWarehouseNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderWarehouseNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderWarehouseNumberColKey, value);
    }

    /**
     * Reads recipientWarehouseNumber from the bound row after the validity check; the result is
     * null when the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientWarehouseNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientWarehouseNumberColKey);
    }

    /**
     * Writes recipientWarehouseNumber; under construction with defaults disallowed the call
     * returns at once, without a validity check and without writing.
     */
    @Override
    public void realmSet$recipientWarehouseNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientWarehouseNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientWarehouseNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientWarehouseNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientWarehouseNumberColKey, value);
    }

    /**
     * Reads senderSettlementRef from the row on every call; the proxy keeps no copy of the value,
     * so nothing can go stale inside it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderSettlementRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderSettlementRefColKey);
    }

    /**
     * Writes senderSettlementRef through the shared pattern; outside construction the assignment
     * succeeds only where the row's own setters allow it.
     */
    @Override
    public void realmSet$senderSettlementRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderSettlementRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderSettlementRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderSettlementRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderSettlementRefColKey, value);
    }

    /**
     * Reads recipientSettlementRef using the key resolved in SettlmentAddressDataColumnInfo, so
     * the stored property name is decided in that lookup, not in this method.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientSettlementRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientSettlementRefColKey);
    }

    /**
     * Writes recipientSettlementRef; the isUnderConstruction test must come first, because during
     * construction acceptDefaultValue alone decides whether anything is written.
     */
    @Override
    public void realmSet$recipientSettlementRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientSettlementRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientSettlementRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientSettlementRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientSettlementRefColKey, value);
    }

    /**
     * Reads senderSettlementDescription; an empty string is returned as an empty string and stays
     * distinct from null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderSettlementDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderSettlementDescriptionColKey);
    }

    /**
     * Writes senderSettlementDescription; a null argument becomes a column null whichever branch
     * handles the call.
     */
    @Override
    public void realmSet$senderSettlementDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderSettlementDescriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderSettlementDescriptionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderSettlementDescriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderSettlementDescriptionColKey, value);
    }

    /**
     * Reads recipientSettlementDescription after confirming the Realm is still usable from this
     * thread.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientSettlementDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientSettlementDescriptionColKey);
    }

    /**
     * Writes recipientSettlementDescription; the default-value branch bypasses checkIfValid and
     * writes through the Table with the default flag set to true.
     */
    @Override
    public void realmSet$recipientSettlementDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientSettlementDescriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientSettlementDescriptionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientSettlementDescriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientSettlementDescriptionColKey, value);
    }

    /**
     * Reads senderSettlementStreetDescription; toString calls it twice when the value is non-null,
     * once to test it and once to append it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderSettlementStreetDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderSettlementStreetDescriptionColKey);
    }

    /**
     * Writes senderSettlementStreetDescription with the same construction and normal-path split as
     * every other string setter of this proxy.
     */
    @Override
    public void realmSet$senderSettlementStreetDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderSettlementStreetDescriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderSettlementStreetDescriptionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderSettlementStreetDescriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderSettlementStreetDescriptionColKey, value);
    }

    /**
     * Reads recipientSettlementStreetDescription, declared an optional and unindexed STRING column
     * by the expected schema.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientSettlementStreetDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientSettlementStreetDescriptionColKey);
    }

    /**
     * Writes recipientSettlementStreetDescription; createOrUpdateUsingJsonObject calls it only
     * after the object is fully constructed, so those calls take the normal path.
     */
    @Override
    public void realmSet$recipientSettlementStreetDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientSettlementStreetDescriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientSettlementStreetDescriptionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientSettlementStreetDescriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientSettlementStreetDescriptionColKey, value);
    }

    /**
     * Reads senderSettlementStreetRef from the row; createDetachedCopy, update and copy all obtain
     * this field through this getter when the source is a proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderSettlementStreetRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderSettlementStreetRefColKey);
    }

    /**
     * Writes senderSettlementStreetRef; createOrUpdateUsingJsonObject calls it with null when the
     * JSON holds an explicit null for this key.
     */
    @Override
    public void realmSet$senderSettlementStreetRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderSettlementStreetRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderSettlementStreetRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderSettlementStreetRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderSettlementStreetRefColKey, value);
    }

    /**
     * Reads recipientSettlementStreetRef for the object key the proxy is bound to, after the
     * validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientSettlementStreetRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientSettlementStreetRefColKey);
    }

    /**
     * Writes recipientSettlementStreetRef; on a proxy whose Realm is closed the call fails in
     * checkIfValid before any write happens.
     */
    @Override
    public void realmSet$recipientSettlementStreetRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientSettlementStreetRefColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientSettlementStreetRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientSettlementStreetRefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientSettlementStreetRefColKey, value);
    }

    /**
     * Reads senderHouseNumber as text, returned exactly as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderHouseNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderHouseNumberColKey);
    }

    /**
     * Writes senderHouseNumber with the shared default-value and normal-path logic; null clears
     * the column.
     */
    @Override
    public void realmSet$senderHouseNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderHouseNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderHouseNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderHouseNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderHouseNumberColKey, value);
    }

    /**
     * Reads recipientHouseNumber from the bound row; the result is null whenever the column holds
     * null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientHouseNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientHouseNumberColKey);
    }

    /**
     * Writes recipientHouseNumber; during construction the write carries the default flag,
     * afterwards it is an ordinary row write.
     */
    @Override
    public void realmSet$recipientHouseNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientHouseNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientHouseNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientHouseNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientHouseNumberColKey, value);
    }

    /**
     * Reads senderFlatNumber, an optional text column, from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderFlatNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderFlatNumberColKey);
    }

    /**
     * Writes senderFlatNumber; with defaults disallowed during construction the call leaves the
     * row untouched.
     */
    @Override
    public void realmSet$senderFlatNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderFlatNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderFlatNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderFlatNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderFlatNumberColKey, value);
    }

    /**
     * Reads recipientFlatNumber after the validity check; the value is text and may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientFlatNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientFlatNumberColKey);
    }

    /**
     * Writes recipientFlatNumber through the shared two-mode pattern, storing null as a column
     * null.
     */
    @Override
    public void realmSet$recipientFlatNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientFlatNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientFlatNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientFlatNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientFlatNumberColKey, value);
    }

    /**
     * Reads senderAddressNote; free text is returned unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderAddressNote() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderAddressNoteColKey);
    }

    /**
     * Writes senderAddressNote; outside construction the Realm must be valid before the row is
     * written.
     */
    @Override
    public void realmSet$senderAddressNote(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderAddressNoteColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderAddressNoteColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderAddressNoteColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderAddressNoteColKey, value);
    }

    /**
     * Reads recipientAddressNote, the last string column declared in the expected schema.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$recipientAddressNote() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientAddressNoteColKey);
    }

    /**
     * Writes recipientAddressNote with the same rules as the other string setters: default-only
     * during construction, validated afterwards.
     */
    @Override
    public void realmSet$recipientAddressNote(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientAddressNoteColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientAddressNoteColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientAddressNoteColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientAddressNoteColKey, value);
    }

    /**
     * Reads the primary key. The row hands back a long and the cast keeps its low 32 bits; values
     * written by this file come from an int, so for example 42 is stored as 42 and read back as
     * 42.
     */
    @Override
    public int realmGet$internalKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.internalKeyColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call is ignored,
     * because the key was already supplied when the row was created; afterwards the Realm is
     * validated and a RealmException is thrown every time, even when the value equals the current
     * key.
     */
    @Override
    public void realmSet$internalKey(int value) {
        if (proxyState.isUnderConstruction()) {
            // This is the primary key.
            return;
        }

        // Validation comes first, so a closed or wrong-thread Realm is reported as that problem
        // rather than as the primary key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'internalKey' cannot be changed after object was created.");
    }

    /**
     * Returns the InternetDocument objects whose settlmentAddressData field points at this row.
     * checkIfAttached requires the proxy to still refer to a live row, and the results are created
     * once and then reused; being backlink results, they are a query over InternetDocument rather
     * than a list fixed at creation.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmResults<InternetDocument> realmGet$internetDocumentLinks() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        // Built lazily, so proxies that never read their backlinks never create the query.
        if (internetDocumentLinksBacklinks == null) {
            internetDocumentLinksBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), InternetDocument.class, "settlmentAddressData");
        }
        return internetDocumentLinksBacklinks;
    }

    /**
     * Gives static helpers access to the Realm and Row behind this object; copyOrUpdate, insert
     * and insertOrUpdate reach it through the RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Name of this model's table in the schema; it is the same name passed to getObjectSchemaInfo
     * and to the schema builder.
     */
    public static String getSimpleClassName() {
        return "SettlmentAddressData";
    }

    /**
     * Exposes the same table name as a compile-time constant for code that needs it without a
     * method call.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SettlmentAddressData";
    }

    /**
     * Declares the table shape this class expects: the class name, then 19 persisted and 1
     * computed property, matching the two counts given to the Builder. Each addPersistedProperty
     * passes the property name and type, then whether it is the primary key, indexed and required;
     * every string is false, false, false, so optional and unindexed, while internalKey is true,
     * true, true.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SettlmentAddressData", false, 19, 1);
        builder.addPersistedProperty(NO_ALIAS, "senderWarehouseRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientWarehouseRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderWarehouseNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientWarehouseNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderSettlementRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientSettlementRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderSettlementDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientSettlementDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderSettlementStreetDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientSettlementStreetDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderSettlementStreetRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientSettlementStreetRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderHouseNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientHouseNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderFlatNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientFlatNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "senderAddressNote", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientAddressNote", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "internalKey", RealmFieldType.INTEGER, true, true, true);
        // The computed property stores nothing; it names the source class and the field there
        // whose links point back at this model.
        builder.addComputedLinkProperty("internetDocumentLinks", "InternetDocument", "settlmentAddressData");
        return builder.build();
    }

    /**
     * Returns the schema built once in the static initialiser instead of building a new one on
     * each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; call it only once that schema contains
     * SettlmentAddressData, since the constructor looks the class up by name.
     */
    public static SettlmentAddressDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SettlmentAddressDataColumnInfo(schemaInfo);
    }

    /**
     * Copies a managed object into a plain SettlmentAddressData that no longer reads from the
     * database. currentDepth and maxDepth bound how far link traversal may go, and the cache maps
     * each source to its copy plus the smallest depth at which it was reached, so an object met
     * twice is copied once.
     */
    public static SettlmentAddressData createDetachedCopy(SettlmentAddressData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Stops beyond the depth limit or on null input. With maxDepth 0 the top-level call at
        // depth 0 copies, while anything reached at depth 1 would come back null; this model's
        // persisted fields hold no links, so only the top-level call matters here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SettlmentAddressData unmanagedObject;
        // First visit: the copy is created and cached before its fields are filled, so the cache
        // entry already exists while copying runs.
        if (cachedObject == null) {
            unmanagedObject = new SettlmentAddressData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SettlmentAddressData)cachedObject.object;
            }
            // Reached at a shallower depth than before: the existing copy is refilled and the new
            // minimum recorded, so an object first met at depth 3 and later at depth 1 ends up
            // filled as at depth 1.
            unmanagedObject = (SettlmentAddressData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Both sides are viewed through the accessor interface, so the same realmGet$ and
        // realmSet$ names serve the managed source and the plain copy.
        ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface unmanagedCopy = (ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) unmanagedObject;
        ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface realmSource = (ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$senderWarehouseRef(realmSource.realmGet$senderWarehouseRef());
        unmanagedCopy.realmSet$recipientWarehouseRef(realmSource.realmGet$recipientWarehouseRef());
        unmanagedCopy.realmSet$senderWarehouseNumber(realmSource.realmGet$senderWarehouseNumber());
        unmanagedCopy.realmSet$recipientWarehouseNumber(realmSource.realmGet$recipientWarehouseNumber());
        unmanagedCopy.realmSet$senderSettlementRef(realmSource.realmGet$senderSettlementRef());
        unmanagedCopy.realmSet$recipientSettlementRef(realmSource.realmGet$recipientSettlementRef());
        unmanagedCopy.realmSet$senderSettlementDescription(realmSource.realmGet$senderSettlementDescription());
        unmanagedCopy.realmSet$recipientSettlementDescription(realmSource.realmGet$recipientSettlementDescription());
        unmanagedCopy.realmSet$senderSettlementStreetDescription(realmSource.realmGet$senderSettlementStreetDescription());
        unmanagedCopy.realmSet$recipientSettlementStreetDescription(realmSource.realmGet$recipientSettlementStreetDescription());
        unmanagedCopy.realmSet$senderSettlementStreetRef(realmSource.realmGet$senderSettlementStreetRef());
        unmanagedCopy.realmSet$recipientSettlementStreetRef(realmSource.realmGet$recipientSettlementStreetRef());
        unmanagedCopy.realmSet$senderHouseNumber(realmSource.realmGet$senderHouseNumber());
        unmanagedCopy.realmSet$recipientHouseNumber(realmSource.realmGet$recipientHouseNumber());
        unmanagedCopy.realmSet$senderFlatNumber(realmSource.realmGet$senderFlatNumber());
        unmanagedCopy.realmSet$recipientFlatNumber(realmSource.realmGet$recipientFlatNumber());
        unmanagedCopy.realmSet$senderAddressNote(realmSource.realmGet$senderAddressNote());
        unmanagedCopy.realmSet$recipientAddressNote(realmSource.realmGet$recipientAddressNote());
        // All 19 persisted fields are copied, the primary key included; the backlink collection is
        // not, because it is computed from InternetDocument rows rather than stored.
        unmanagedCopy.realmSet$internalKey(realmSource.realmGet$internalKey());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is staged with
     * acceptDefaultValue false and no excluded fields, so assignments made during construction
     * leave the stored values alone, and it is cleared right after so the next proxy built on this
     * thread does not pick up this row.
     */
    static ua_selnezo_db_model_SettlmentAddressDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SettlmentAddressData.class), false, Collections.<String>emptyList());
        ua_selnezo_db_model_SettlmentAddressDataRealmProxy obj = new ua_selnezo_db_model_SettlmentAddressDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row that realmObject already represents with every field of newObject. All 19
     * values, nulls included, are staged in an OsObjectBuilder and applied by
     * updateExistingTopLevelObject, with flags passed through to the builder. The result is
     * realmObject itself, which then reads the new values from its row.
     */
    static SettlmentAddressData update(Realm realm, SettlmentAddressDataColumnInfo columnInfo, SettlmentAddressData realmObject, SettlmentAddressData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(SettlmentAddressData.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface realmObjectSource = (ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) newObject;
        // Each string is staged even when null, so a null in newObject clears the stored value
        // instead of keeping the old one.
        builder.addString(columnInfo.senderWarehouseRefColKey, realmObjectSource.realmGet$senderWarehouseRef());
        builder.addString(columnInfo.recipientWarehouseRefColKey, realmObjectSource.realmGet$recipientWarehouseRef());
        builder.addString(columnInfo.senderWarehouseNumberColKey, realmObjectSource.realmGet$senderWarehouseNumber());
        builder.addString(columnInfo.recipientWarehouseNumberColKey, realmObjectSource.realmGet$recipientWarehouseNumber());
        builder.addString(columnInfo.senderSettlementRefColKey, realmObjectSource.realmGet$senderSettlementRef());
        builder.addString(columnInfo.recipientSettlementRefColKey, realmObjectSource.realmGet$recipientSettlementRef());
        builder.addString(columnInfo.senderSettlementDescriptionColKey, realmObjectSource.realmGet$senderSettlementDescription());
        builder.addString(columnInfo.recipientSettlementDescriptionColKey, realmObjectSource.realmGet$recipientSettlementDescription());
        builder.addString(columnInfo.senderSettlementStreetDescriptionColKey, realmObjectSource.realmGet$senderSettlementStreetDescription());
        builder.addString(columnInfo.recipientSettlementStreetDescriptionColKey, realmObjectSource.realmGet$recipientSettlementStreetDescription());
        builder.addString(columnInfo.senderSettlementStreetRefColKey, realmObjectSource.realmGet$senderSettlementStreetRef());
        builder.addString(columnInfo.recipientSettlementStreetRefColKey, realmObjectSource.realmGet$recipientSettlementStreetRef());
        builder.addString(columnInfo.senderHouseNumberColKey, realmObjectSource.realmGet$senderHouseNumber());
        builder.addString(columnInfo.recipientHouseNumberColKey, realmObjectSource.realmGet$recipientHouseNumber());
        builder.addString(columnInfo.senderFlatNumberColKey, realmObjectSource.realmGet$senderFlatNumber());
        builder.addString(columnInfo.recipientFlatNumberColKey, realmObjectSource.realmGet$recipientFlatNumber());
        builder.addString(columnInfo.senderAddressNoteColKey, realmObjectSource.realmGet$senderAddressNote());
        builder.addString(columnInfo.recipientAddressNoteColKey, realmObjectSource.realmGet$recipientAddressNote());
        // internalKey is staged with the rest, giving the builder the key of the top-level object
        // it updates.
        builder.addInteger(columnInfo.internalKeyColKey, realmObjectSource.realmGet$internalKey());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds a readable dump of every persisted field in schema order, for example
     * SettlmentAddressData =
     * proxy[{senderWarehouseRef:null},{recipientWarehouseRef:A1},...,{internalKey:7}]. When
     * RealmObject.isValid reports the object unusable, the text "Invalid object" is returned
     * instead of calling the getters.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SettlmentAddressData = proxy[");
        stringBuilder.append("{senderWarehouseRef:");
        // Null values print as the word null; every field is followed by a comma except
        // internalKey, which is followed by the closing bracket.
        stringBuilder.append(realmGet$senderWarehouseRef() != null ? realmGet$senderWarehouseRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientWarehouseRef:");
        stringBuilder.append(realmGet$recipientWarehouseRef() != null ? realmGet$recipientWarehouseRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderWarehouseNumber:");
        stringBuilder.append(realmGet$senderWarehouseNumber() != null ? realmGet$senderWarehouseNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientWarehouseNumber:");
        stringBuilder.append(realmGet$recipientWarehouseNumber() != null ? realmGet$recipientWarehouseNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderSettlementRef:");
        stringBuilder.append(realmGet$senderSettlementRef() != null ? realmGet$senderSettlementRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientSettlementRef:");
        stringBuilder.append(realmGet$recipientSettlementRef() != null ? realmGet$recipientSettlementRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderSettlementDescription:");
        stringBuilder.append(realmGet$senderSettlementDescription() != null ? realmGet$senderSettlementDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientSettlementDescription:");
        stringBuilder.append(realmGet$recipientSettlementDescription() != null ? realmGet$recipientSettlementDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderSettlementStreetDescription:");
        stringBuilder.append(realmGet$senderSettlementStreetDescription() != null ? realmGet$senderSettlementStreetDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientSettlementStreetDescription:");
        stringBuilder.append(realmGet$recipientSettlementStreetDescription() != null ? realmGet$recipientSettlementStreetDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderSettlementStreetRef:");
        stringBuilder.append(realmGet$senderSettlementStreetRef() != null ? realmGet$senderSettlementStreetRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientSettlementStreetRef:");
        stringBuilder.append(realmGet$recipientSettlementStreetRef() != null ? realmGet$recipientSettlementStreetRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderHouseNumber:");
        stringBuilder.append(realmGet$senderHouseNumber() != null ? realmGet$senderHouseNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientHouseNumber:");
        stringBuilder.append(realmGet$recipientHouseNumber() != null ? realmGet$recipientHouseNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderFlatNumber:");
        stringBuilder.append(realmGet$senderFlatNumber() != null ? realmGet$senderFlatNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientFlatNumber:");
        stringBuilder.append(realmGet$recipientFlatNumber() != null ? realmGet$recipientFlatNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderAddressNote:");
        stringBuilder.append(realmGet$senderAddressNote() != null ? realmGet$senderAddressNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientAddressNote:");
        stringBuilder.append(realmGet$recipientAddressNote() != null ? realmGet$recipientAddressNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internalKey:");
        // The int key has no null case and is appended directly.
        stringBuilder.append(realmGet$internalKey());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same Realm file, with matching frozen state and the same version. Field values are never
     * compared, so two rows holding identical data under different keys are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain SettlmentAddressData holding the same
        // data never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        ua_selnezo_db_model_SettlmentAddressDataRealmProxy aSettlmentAddressData = (ua_selnezo_db_model_SettlmentAddressDataRealmProxy)o;
        final BaseRealm otherRealm = aSettlmentAddressData.proxyState.getRealm$realm();
        final BaseRealm realm = proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, a null against a non-null path
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version check: two proxies of the same file and row compare unequal when their Realms
        // sit at different versions.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSettlmentAddressData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Object keys are primitive longs, so != compares values here.
        if (proxyState.getRow$realm().getObjectKey() != aSettlmentAddressData.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines file path, table name and object key with the 17 and 31 scheme. It uses a subset of
     * what equals compares, so equal proxies always hash alike, while proxies differing only in
     * frozen state or version share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its two halves; for key 5 the high half is 0,
        // so the contribution is 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Creates or updates a managed object from a JSONObject, which must contain an internalKey
     * entry. With update true an existing row with that key is reused; otherwise, or when no row
     * matches, a new row is created with the key. Only string keys present in the JSON are then
     * written, so for example {"internalKey":7,"senderHouseNumber":"12"} with row 7 present
     * changes senderHouseNumber alone.
     */
    @SuppressWarnings("cast")
    public static SettlmentAddressData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded from default-value handling for the object created below.
        final List<String> excludeFields = Collections.emptyList();
        ua_selnezo_db_model_SettlmentAddressDataRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SettlmentAddressData.class);
            SettlmentAddressDataColumnInfo columnInfo = (SettlmentAddressDataColumnInfo) realm.getSchema().getColumnInfo(SettlmentAddressData.class);
            long pkColumnKey = columnInfo.internalKeyColKey;
            // Starts as no match, so a JSON null key skips the lookup and falls through to
            // creation.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("internalKey")) {
                // Searches the indexed primary key column; a match gives the key of the existing
                // row, which getUncheckedRow then wraps.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("internalKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is staged only for this construction and cleared in finally, so a
                // failure while constructing cannot leave this row staged for the next proxy built
                // on the thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SettlmentAddressData.class), false, Collections.<String> emptyList());
                    obj = new ua_selnezo_db_model_SettlmentAddressDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a missing internalKey entry is rejected,
        // while a JSON null key is passed to createObjectInternal as a null primary key.
        if (obj == null) {
            if (json.has("internalKey")) {
                if (json.isNull("internalKey")) {
                    // The true argument accepts default values, so assignments made while the new
                    // proxy is constructed are written to the new row before the JSON fields are
                    // applied.
                    obj = (ua_selnezo_db_model_SettlmentAddressDataRealmProxy) realm.createObjectInternal(SettlmentAddressData.class, null, true, excludeFields);
                } else {
                    // The key is read as an int here, matching the int primary key field of the
                    // model.
                    obj = (ua_selnezo_db_model_SettlmentAddressDataRealmProxy) realm.createObjectInternal(SettlmentAddressData.class, json.getInt("internalKey"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'internalKey'.");
            }
        }

        // Each field is written only when its key is present, and a JSON null clears the column.
        // These setters run after construction, so each takes the normal validated write path.
        if (json.has("senderWarehouseRef")) {
            if (json.isNull("senderWarehouseRef")) {
                obj.realmSet$senderWarehouseRef(null);
            } else {
                // getString turns a non-string JSON value into text, so a number 12 would be
                // stored as "12".
                obj.realmSet$senderWarehouseRef((String) json.getString("senderWarehouseRef"));
            }
        }
        if (json.has("recipientWarehouseRef")) {
            if (json.isNull("recipientWarehouseRef")) {
                obj.realmSet$recipientWarehouseRef(null);
            } else {
                obj.realmSet$recipientWarehouseRef((String) json.getString("recipientWarehouseRef"));
            }
        }
        if (json.has("senderWarehouseNumber")) {
            if (json.isNull("senderWarehouseNumber")) {
                obj.realmSet$senderWarehouseNumber(null);
            } else {
                obj.realmSet$senderWarehouseNumber((String) json.getString("senderWarehouseNumber"));
            }
        }
        if (json.has("recipientWarehouseNumber")) {
            if (json.isNull("recipientWarehouseNumber")) {
                obj.realmSet$recipientWarehouseNumber(null);
            } else {
                obj.realmSet$recipientWarehouseNumber((String) json.getString("recipientWarehouseNumber"));
            }
        }
        // Settlement references follow the same present, null or value rule; an absent key leaves
        // the stored value untouched on a reused row.
        if (json.has("senderSettlementRef")) {
            if (json.isNull("senderSettlementRef")) {
                obj.realmSet$senderSettlementRef(null);
            } else {
                obj.realmSet$senderSettlementRef((String) json.getString("senderSettlementRef"));
            }
        }
        if (json.has("recipientSettlementRef")) {
            if (json.isNull("recipientSettlementRef")) {
                obj.realmSet$recipientSettlementRef(null);
            } else {
                obj.realmSet$recipientSettlementRef((String) json.getString("recipientSettlementRef"));
            }
        }
        if (json.has("senderSettlementDescription")) {
            if (json.isNull("senderSettlementDescription")) {
                obj.realmSet$senderSettlementDescription(null);
            } else {
                obj.realmSet$senderSettlementDescription((String) json.getString("senderSettlementDescription"));
            }
        }
        if (json.has("recipientSettlementDescription")) {
            if (json.isNull("recipientSettlementDescription")) {
                obj.realmSet$recipientSettlementDescription(null);
            } else {
                obj.realmSet$recipientSettlementDescription((String) json.getString("recipientSettlementDescription"));
            }
        }
        // Street descriptions are applied the same way; a new row that receives no value here
        // keeps whatever was written during its creation.
        if (json.has("senderSettlementStreetDescription")) {
            if (json.isNull("senderSettlementStreetDescription")) {
                obj.realmSet$senderSettlementStreetDescription(null);
            } else {
                obj.realmSet$senderSettlementStreetDescription((String) json.getString("senderSettlementStreetDescription"));
            }
        }
        if (json.has("recipientSettlementStreetDescription")) {
            if (json.isNull("recipientSettlementStreetDescription")) {
                obj.realmSet$recipientSettlementStreetDescription(null);
            } else {
                obj.realmSet$recipientSettlementStreetDescription((String) json.getString("recipientSettlementStreetDescription"));
            }
        }
        if (json.has("senderSettlementStreetRef")) {
            if (json.isNull("senderSettlementStreetRef")) {
                obj.realmSet$senderSettlementStreetRef(null);
            } else {
                obj.realmSet$senderSettlementStreetRef((String) json.getString("senderSettlementStreetRef"));
            }
        }
        if (json.has("recipientSettlementStreetRef")) {
            if (json.isNull("recipientSettlementStreetRef")) {
                obj.realmSet$recipientSettlementStreetRef(null);
            } else {
                obj.realmSet$recipientSettlementStreetRef((String) json.getString("recipientSettlementStreetRef"));
            }
        }
        // House numbers are read with getString like every other string field, so numeric JSON
        // values become text.
        if (json.has("senderHouseNumber")) {
            if (json.isNull("senderHouseNumber")) {
                obj.realmSet$senderHouseNumber(null);
            } else {
                obj.realmSet$senderHouseNumber((String) json.getString("senderHouseNumber"));
            }
        }
        if (json.has("recipientHouseNumber")) {
            if (json.isNull("recipientHouseNumber")) {
                obj.realmSet$recipientHouseNumber(null);
            } else {
                obj.realmSet$recipientHouseNumber((String) json.getString("recipientHouseNumber"));
            }
        }
        if (json.has("senderFlatNumber")) {
            if (json.isNull("senderFlatNumber")) {
                obj.realmSet$senderFlatNumber(null);
            } else {
                obj.realmSet$senderFlatNumber((String) json.getString("senderFlatNumber"));
            }
        }
        if (json.has("recipientFlatNumber")) {
            if (json.isNull("recipientFlatNumber")) {
                obj.realmSet$recipientFlatNumber(null);
            } else {
                obj.realmSet$recipientFlatNumber((String) json.getString("recipientFlatNumber"));
            }
        }
        if (json.has("senderAddressNote")) {
            if (json.isNull("senderAddressNote")) {
                obj.realmSet$senderAddressNote(null);
            } else {
                obj.realmSet$senderAddressNote((String) json.getString("senderAddressNote"));
            }
        }
        // recipientAddressNote is the last field applied; internalKey is not re-applied because
        // the row already holds it and the setter throws after construction.
        if (json.has("recipientAddressNote")) {
            if (json.isNull("recipientAddressNote")) {
                obj.realmSet$recipientAddressNote(null);
            } else {
                obj.realmSet$recipientAddressNote((String) json.getString("recipientAddressNote"));
            }
        }
        // Returns the managed proxy bound to the created or reused row.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a plain SettlmentAddressData, then stores
     * it with copyToRealmOrUpdate, so a row with the same internalKey is overwritten and otherwise
     * a new one is created. Unlike the JSONObject variant, the whole object is then stored, so
     * string keys absent from the stream replace stored values with whatever the plain object
     * holds for them.
     */
    @SuppressWarnings("cast")
    public static SettlmentAddressData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Names may arrive in any order, so whether a usable key was seen can only be decided
        // after the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        // Fields are first collected in a plain object; nothing touches the database until the
        // final copyToRealmOrUpdate call.
        final SettlmentAddressData obj = new SettlmentAddressData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("senderWarehouseRef")) {
                // peek tells a JSON null from a value; a null still has to be consumed with
                // skipValue so the reader stays positioned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderWarehouseRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderWarehouseRef(null);
                }
            } else if (name.equals("recipientWarehouseRef")) {
                // Each recipient field mirrors its sender counterpart: read the string or consume
                // the null, then set the plain object's field.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientWarehouseRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientWarehouseRef(null);
                }
            } else if (name.equals("senderWarehouseNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderWarehouseNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderWarehouseNumber(null);
                }
            } else if (name.equals("recipientWarehouseNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientWarehouseNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientWarehouseNumber(null);
                }
            } else if (name.equals("senderSettlementRef")) {
                // Settlement references are stored as given; the stream parser does no validation
                // of their content.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderSettlementRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderSettlementRef(null);
                }
            } else if (name.equals("recipientSettlementRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientSettlementRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientSettlementRef(null);
                }
            } else if (name.equals("senderSettlementDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderSettlementDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderSettlementDescription(null);
                }
            } else if (name.equals("recipientSettlementDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientSettlementDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientSettlementDescription(null);
                }
            } else if (name.equals("senderSettlementStreetDescription")) {
                // A string token is required here; any other token type is left to nextString to
                // reject or convert.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderSettlementStreetDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderSettlementStreetDescription(null);
                }
            } else if (name.equals("recipientSettlementStreetDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientSettlementStreetDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientSettlementStreetDescription(null);
                }
            } else if (name.equals("senderSettlementStreetRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderSettlementStreetRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderSettlementStreetRef(null);
                }
            } else if (name.equals("recipientSettlementStreetRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientSettlementStreetRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientSettlementStreetRef(null);
                }
            } else if (name.equals("senderHouseNumber")) {
                // House and flat numbers are read with nextString, so text such as "12a" is kept
                // as is.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderHouseNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderHouseNumber(null);
                }
            } else if (name.equals("recipientHouseNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientHouseNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientHouseNumber(null);
                }
            } else if (name.equals("senderFlatNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderFlatNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderFlatNumber(null);
                }
            } else if (name.equals("recipientFlatNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientFlatNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientFlatNumber(null);
                }
            } else if (name.equals("senderAddressNote")) {
                // Address notes follow the same null-or-string handling as every other text field.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$senderAddressNote((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$senderAddressNote(null);
                }
            } else if (name.equals("recipientAddressNote")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$recipientAddressNote((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$recipientAddressNote(null);
                }
            } else if (name.equals("internalKey")) {
                // The primary key is the only field whose null is refused, because the column is
                // required.
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws for values that are not integers or do not fit an int; only a
                    // successful read marks the key as present.
                    obj.realmSet$internalKey((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                } else {
                    // The null token is consumed before throwing, and the exception then aborts
                    // the import.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'internalKey' to null.");
                }
            } else {
                // Unknown names are skipped together with their values, nested objects and arrays
                // included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object has been consumed before it is rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'internalKey'.");
        }
        // Upsert by primary key; the returned value is the managed object, not the plain obj built
        // above.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given source, either by updating the row that already
     * carries its internalKey or by copying it into a new row. The update flag only allows the
     * update branch; the cache maps sources already handled in this operation to their managed
     * results, and flags pass through to the OsObjectBuilder.
     */
    public static SettlmentAddressData copyOrUpdate(Realm realm, SettlmentAddressDataColumnInfo columnInfo, SettlmentAddressData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy (not frozen and bound to a Realm) gets special handling: one from another
        // thread is rejected, and one already in this same file is returned unchanged since it is
        // stored here already.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A proxy from a different file on the same thread falls through and is copied into
            // this Realm like any plain object.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this operation maps to the same managed object
        // rather than producing a second one.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SettlmentAddressData) cachedRealmObject;
        }

        ua_selnezo_db_model_SettlmentAddressDataRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Update is possible only when a row with the same internalKey exists; otherwise canUpdate
        // drops to false and a new row is created, so with key 7 absent the object is copied and
        // with key 7 present it is updated.
        if (canUpdate) {
            Table table = realm.getTable(SettlmentAddressData.class);
            long pkColumnKey = columnInfo.internalKeyColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with defaults disallowed, and the context is
                    // cleared in finally even if construction fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ua_selnezo_db_model_SettlmentAddressDataRealmProxy();
                    // The new proxy is cached before update runs, so later references to the same
                    // source in this operation resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the matched row with every field of the source; copy creates a new
        // row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all 19 fields of newObject and returns a proxy for it. A cache hit
     * returns the earlier result instead, so one source never yields two rows in the same
     * operation.
     */
    public static SettlmentAddressData copy(Realm realm, SettlmentAddressDataColumnInfo columnInfo, SettlmentAddressData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SettlmentAddressData) cachedRealmObject;
        }

        ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface realmObjectSource = (ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) newObject;

        Table table = realm.getTable(SettlmentAddressData.class);
        // The builder collects every value first, and createNewObject then creates the row with
        // all of them set together.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.senderWarehouseRefColKey, realmObjectSource.realmGet$senderWarehouseRef());
        builder.addString(columnInfo.recipientWarehouseRefColKey, realmObjectSource.realmGet$recipientWarehouseRef());
        builder.addString(columnInfo.senderWarehouseNumberColKey, realmObjectSource.realmGet$senderWarehouseNumber());
        builder.addString(columnInfo.recipientWarehouseNumberColKey, realmObjectSource.realmGet$recipientWarehouseNumber());
        builder.addString(columnInfo.senderSettlementRefColKey, realmObjectSource.realmGet$senderSettlementRef());
        builder.addString(columnInfo.recipientSettlementRefColKey, realmObjectSource.realmGet$recipientSettlementRef());
        builder.addString(columnInfo.senderSettlementDescriptionColKey, realmObjectSource.realmGet$senderSettlementDescription());
        builder.addString(columnInfo.recipientSettlementDescriptionColKey, realmObjectSource.realmGet$recipientSettlementDescription());
        builder.addString(columnInfo.senderSettlementStreetDescriptionColKey, realmObjectSource.realmGet$senderSettlementStreetDescription());
        builder.addString(columnInfo.recipientSettlementStreetDescriptionColKey, realmObjectSource.realmGet$recipientSettlementStreetDescription());
        builder.addString(columnInfo.senderSettlementStreetRefColKey, realmObjectSource.realmGet$senderSettlementStreetRef());
        builder.addString(columnInfo.recipientSettlementStreetRefColKey, realmObjectSource.realmGet$recipientSettlementStreetRef());
        builder.addString(columnInfo.senderHouseNumberColKey, realmObjectSource.realmGet$senderHouseNumber());
        builder.addString(columnInfo.recipientHouseNumberColKey, realmObjectSource.realmGet$recipientHouseNumber());
        builder.addString(columnInfo.senderFlatNumberColKey, realmObjectSource.realmGet$senderFlatNumber());
        builder.addString(columnInfo.recipientFlatNumberColKey, realmObjectSource.realmGet$recipientFlatNumber());
        builder.addString(columnInfo.senderAddressNoteColKey, realmObjectSource.realmGet$senderAddressNote());
        builder.addString(columnInfo.recipientAddressNoteColKey, realmObjectSource.realmGet$recipientAddressNote());
        // internalKey is staged with the strings, giving the new row its primary key.
        builder.addInteger(columnInfo.internalKeyColKey, realmObjectSource.realmGet$internalKey());

        // createNewObject returns the new row, and newProxyInstance wraps it with defaults
        // disallowed, so the staged values stay as written.
        ua_selnezo_db_model_SettlmentAddressDataRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached under the source object so repeated references in the same operation reuse this
        // copy.
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Adds one object without creating a proxy and returns its object key. A live proxy already
     * stored in this file is not copied; its existing key is returned. Otherwise a row is created
     * with the primary key and only the non-null strings are written, and a key that already
     * exists raises a duplicate primary key error instead of updating.
     */
    public static long insert(Realm realm, SettlmentAddressData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SettlmentAddressData.class);
        // The native table pointer lets the nativeSetString calls below write directly without
        // building Row objects.
        long tableNativePtr = table.getNativePtr();
        SettlmentAddressDataColumnInfo columnInfo = (SettlmentAddressDataColumnInfo) realm.getSchema().getColumnInfo(SettlmentAddressData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        int primaryKeyValue = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey();
        // The primary key is looked up first, so a duplicate is detected before any row is
        // created.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey());
        } else {
            // Raises the duplicate key error for the existing value, for example 7 when a row with
            // key 7 is already present; no field of that row is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached as soon as the row exists, so the caller can map this source to its key.
        cache.put(object, rowIndex);
        String realmGet$senderWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseRef();
        // Null strings are skipped because a freshly created row has nothing to clear; the final
        // false marks each write as an ordinary, non-default value.
        if (realmGet$senderWarehouseRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseRefColKey, rowIndex, realmGet$senderWarehouseRef, false);
        }
        String realmGet$recipientWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseRef();
        if (realmGet$recipientWarehouseRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseRefColKey, rowIndex, realmGet$recipientWarehouseRef, false);
        }
        String realmGet$senderWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseNumber();
        if (realmGet$senderWarehouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseNumberColKey, rowIndex, realmGet$senderWarehouseNumber, false);
        }
        String realmGet$recipientWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseNumber();
        if (realmGet$recipientWarehouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseNumberColKey, rowIndex, realmGet$recipientWarehouseNumber, false);
        }
        // Settlement references are written only when present, like every other string column of a
        // new row.
        String realmGet$senderSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementRef();
        if (realmGet$senderSettlementRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementRefColKey, rowIndex, realmGet$senderSettlementRef, false);
        }
        String realmGet$recipientSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementRef();
        if (realmGet$recipientSettlementRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementRefColKey, rowIndex, realmGet$recipientSettlementRef, false);
        }
        String realmGet$senderSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementDescription();
        if (realmGet$senderSettlementDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementDescriptionColKey, rowIndex, realmGet$senderSettlementDescription, false);
        }
        String realmGet$recipientSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementDescription();
        if (realmGet$recipientSettlementDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementDescriptionColKey, rowIndex, realmGet$recipientSettlementDescription, false);
        }
        String realmGet$senderSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetDescription();
        if (realmGet$senderSettlementStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetDescriptionColKey, rowIndex, realmGet$senderSettlementStreetDescription, false);
        }
        String realmGet$recipientSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetDescription();
        if (realmGet$recipientSettlementStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetDescriptionColKey, rowIndex, realmGet$recipientSettlementStreetDescription, false);
        }
        String realmGet$senderSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetRef();
        if (realmGet$senderSettlementStreetRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetRefColKey, rowIndex, realmGet$senderSettlementStreetRef, false);
        }
        String realmGet$recipientSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetRef();
        if (realmGet$recipientSettlementStreetRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetRefColKey, rowIndex, realmGet$recipientSettlementStreetRef, false);
        }
        // House and flat numbers follow the same rule: a null in the source leaves the new row's
        // column as created.
        String realmGet$senderHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderHouseNumber();
        if (realmGet$senderHouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderHouseNumberColKey, rowIndex, realmGet$senderHouseNumber, false);
        }
        String realmGet$recipientHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientHouseNumber();
        if (realmGet$recipientHouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientHouseNumberColKey, rowIndex, realmGet$recipientHouseNumber, false);
        }
        String realmGet$senderFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderFlatNumber();
        if (realmGet$senderFlatNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderFlatNumberColKey, rowIndex, realmGet$senderFlatNumber, false);
        }
        String realmGet$recipientFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientFlatNumber();
        if (realmGet$recipientFlatNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientFlatNumberColKey, rowIndex, realmGet$recipientFlatNumber, false);
        }
        String realmGet$senderAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderAddressNote();
        if (realmGet$senderAddressNote != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderAddressNoteColKey, rowIndex, realmGet$senderAddressNote, false);
        }
        String realmGet$recipientAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientAddressNote();
        if (realmGet$recipientAddressNote != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientAddressNoteColKey, rowIndex, realmGet$recipientAddressNote, false);
        }
        // Returns the object key of the created row, held in rowIndex.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its pointer and the column info are resolved once for the
     * whole batch, then each object from the iterator is handled in turn. Sources already in the
     * cache are skipped, managed objects of this file are recorded with their existing key, and
     * any other object gets a new row or a duplicate key error, which stops the batch with the
     * earlier rows already created.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SettlmentAddressData.class);
        long tableNativePtr = table.getNativePtr();
        SettlmentAddressDataColumnInfo columnInfo = (SettlmentAddressDataColumnInfo) realm.getSchema().getColumnInfo(SettlmentAddressData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Skips a source already handled, so a repeated object in the iterator is not inserted
            // twice.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live proxy already stored in this file is recorded under its existing key and not
            // copied.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            int primaryKeyValue = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey();
            // Looks up the primary key before creating anything, as in the single-object insert.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey());
            } else {
                // A duplicate key raises the error here, ending the loop before this object's
                // fields are written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Recorded before the fields are written, so the cache already holds this object's
            // key.
            cache.put(object, rowIndex);
            String realmGet$senderWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseRef();
            // Only non-null strings are written into the new row, with the same non-default flag
            // as the single-object form.
            if (realmGet$senderWarehouseRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseRefColKey, rowIndex, realmGet$senderWarehouseRef, false);
            }
            String realmGet$recipientWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseRef();
            if (realmGet$recipientWarehouseRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseRefColKey, rowIndex, realmGet$recipientWarehouseRef, false);
            }
            String realmGet$senderWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseNumber();
            if (realmGet$senderWarehouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseNumberColKey, rowIndex, realmGet$senderWarehouseNumber, false);
            }
            String realmGet$recipientWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseNumber();
            if (realmGet$recipientWarehouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseNumberColKey, rowIndex, realmGet$recipientWarehouseNumber, false);
            }
            String realmGet$senderSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementRef();
            if (realmGet$senderSettlementRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementRefColKey, rowIndex, realmGet$senderSettlementRef, false);
            }
            String realmGet$recipientSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementRef();
            if (realmGet$recipientSettlementRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementRefColKey, rowIndex, realmGet$recipientSettlementRef, false);
            }
            String realmGet$senderSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementDescription();
            if (realmGet$senderSettlementDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementDescriptionColKey, rowIndex, realmGet$senderSettlementDescription, false);
            }
            String realmGet$recipientSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementDescription();
            if (realmGet$recipientSettlementDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementDescriptionColKey, rowIndex, realmGet$recipientSettlementDescription, false);
            }
            String realmGet$senderSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetDescription();
            if (realmGet$senderSettlementStreetDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetDescriptionColKey, rowIndex, realmGet$senderSettlementStreetDescription, false);
            }
            String realmGet$recipientSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetDescription();
            if (realmGet$recipientSettlementStreetDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetDescriptionColKey, rowIndex, realmGet$recipientSettlementStreetDescription, false);
            }
            String realmGet$senderSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetRef();
            if (realmGet$senderSettlementStreetRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetRefColKey, rowIndex, realmGet$senderSettlementStreetRef, false);
            }
            String realmGet$recipientSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetRef();
            if (realmGet$recipientSettlementStreetRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetRefColKey, rowIndex, realmGet$recipientSettlementStreetRef, false);
            }
            String realmGet$senderHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderHouseNumber();
            if (realmGet$senderHouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderHouseNumberColKey, rowIndex, realmGet$senderHouseNumber, false);
            }
            String realmGet$recipientHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientHouseNumber();
            if (realmGet$recipientHouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientHouseNumberColKey, rowIndex, realmGet$recipientHouseNumber, false);
            }
            String realmGet$senderFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderFlatNumber();
            if (realmGet$senderFlatNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderFlatNumberColKey, rowIndex, realmGet$senderFlatNumber, false);
            }
            String realmGet$recipientFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientFlatNumber();
            if (realmGet$recipientFlatNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientFlatNumberColKey, rowIndex, realmGet$recipientFlatNumber, false);
            }
            String realmGet$senderAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderAddressNote();
            if (realmGet$senderAddressNote != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderAddressNoteColKey, rowIndex, realmGet$senderAddressNote, false);
            }
            // recipientAddressNote is written last; the loop then moves on, leaving every column
            // whose source value was null as it was created.
            String realmGet$recipientAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientAddressNote();
            if (realmGet$recipientAddressNote != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientAddressNoteColKey, rowIndex, realmGet$recipientAddressNote, false);
            }
        }
    }

    /**
     * Like insert, but a matching internalKey reuses the existing row instead of failing, and
     * every string column is written: non-null values through nativeSetString and nulls through
     * nativeSetNull, so the row ends up mirroring the source. A live proxy already stored in this
     * file returns its existing key without writing.
     */
    public static long insertOrUpdate(Realm realm, SettlmentAddressData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SettlmentAddressData.class);
        long tableNativePtr = table.getNativePtr();
        SettlmentAddressDataColumnInfo columnInfo = (SettlmentAddressDataColumnInfo) realm.getSchema().getColumnInfo(SettlmentAddressData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        int primaryKeyvalue = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey());
        // Only a missing key creates a row; with key 7 present, row 7 is reused and overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey());
        }
        // The cache maps the source to its row key whether the row was created or reused.
        cache.put(object, rowIndex);
        String realmGet$senderWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseRef();
        if (realmGet$senderWarehouseRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseRefColKey, rowIndex, realmGet$senderWarehouseRef, false);
        } else {
            // An explicit null write is needed because the row may be an existing one whose old
            // value must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.senderWarehouseRefColKey, rowIndex, false);
        }
        String realmGet$recipientWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseRef();
        if (realmGet$recipientWarehouseRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseRefColKey, rowIndex, realmGet$recipientWarehouseRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientWarehouseRefColKey, rowIndex, false);
        }
        String realmGet$senderWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseNumber();
        if (realmGet$senderWarehouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseNumberColKey, rowIndex, realmGet$senderWarehouseNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderWarehouseNumberColKey, rowIndex, false);
        }
        String realmGet$recipientWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseNumber();
        if (realmGet$recipientWarehouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseNumberColKey, rowIndex, realmGet$recipientWarehouseNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientWarehouseNumberColKey, rowIndex, false);
        }
        // Settlement references are overwritten or cleared in the same way, so after the call the
        // row matches the source exactly.
        String realmGet$senderSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementRef();
        if (realmGet$senderSettlementRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementRefColKey, rowIndex, realmGet$senderSettlementRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementRefColKey, rowIndex, false);
        }
        String realmGet$recipientSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementRef();
        if (realmGet$recipientSettlementRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementRefColKey, rowIndex, realmGet$recipientSettlementRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementRefColKey, rowIndex, false);
        }
        String realmGet$senderSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementDescription();
        if (realmGet$senderSettlementDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementDescriptionColKey, rowIndex, realmGet$senderSettlementDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementDescriptionColKey, rowIndex, false);
        }
        String realmGet$recipientSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementDescription();
        if (realmGet$recipientSettlementDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementDescriptionColKey, rowIndex, realmGet$recipientSettlementDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementDescriptionColKey, rowIndex, false);
        }
        String realmGet$senderSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetDescription();
        if (realmGet$senderSettlementStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetDescriptionColKey, rowIndex, realmGet$senderSettlementStreetDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementStreetDescriptionColKey, rowIndex, false);
        }
        String realmGet$recipientSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetDescription();
        if (realmGet$recipientSettlementStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetDescriptionColKey, rowIndex, realmGet$recipientSettlementStreetDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementStreetDescriptionColKey, rowIndex, false);
        }
        String realmGet$senderSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetRef();
        if (realmGet$senderSettlementStreetRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetRefColKey, rowIndex, realmGet$senderSettlementStreetRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementStreetRefColKey, rowIndex, false);
        }
        String realmGet$recipientSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetRef();
        if (realmGet$recipientSettlementStreetRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetRefColKey, rowIndex, realmGet$recipientSettlementStreetRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementStreetRefColKey, rowIndex, false);
        }
        // House and flat numbers are cleared when the source holds null, unlike insert, which
        // leaves them untouched.
        String realmGet$senderHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderHouseNumber();
        if (realmGet$senderHouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderHouseNumberColKey, rowIndex, realmGet$senderHouseNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderHouseNumberColKey, rowIndex, false);
        }
        String realmGet$recipientHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientHouseNumber();
        if (realmGet$recipientHouseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientHouseNumberColKey, rowIndex, realmGet$recipientHouseNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientHouseNumberColKey, rowIndex, false);
        }
        String realmGet$senderFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderFlatNumber();
        if (realmGet$senderFlatNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderFlatNumberColKey, rowIndex, realmGet$senderFlatNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderFlatNumberColKey, rowIndex, false);
        }
        String realmGet$recipientFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientFlatNumber();
        if (realmGet$recipientFlatNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientFlatNumberColKey, rowIndex, realmGet$recipientFlatNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientFlatNumberColKey, rowIndex, false);
        }
        String realmGet$senderAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderAddressNote();
        if (realmGet$senderAddressNote != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderAddressNoteColKey, rowIndex, realmGet$senderAddressNote, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderAddressNoteColKey, rowIndex, false);
        }
        String realmGet$recipientAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientAddressNote();
        if (realmGet$recipientAddressNote != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientAddressNoteColKey, rowIndex, realmGet$recipientAddressNote, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientAddressNoteColKey, rowIndex, false);
        }
        // Returns the key of the reused or created row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: table, pointer and column info are resolved once, then each
     * object from the iterator is upserted by internalKey with every string column either written
     * or cleared. Sources already in the cache are skipped, and managed objects of this file keep
     * their existing row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SettlmentAddressData.class);
        long tableNativePtr = table.getNativePtr();
        SettlmentAddressDataColumnInfo columnInfo = (SettlmentAddressDataColumnInfo) realm.getSchema().getColumnInfo(SettlmentAddressData.class);
        long pkColumnKey = columnInfo.internalKeyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Skips a source already handled, so a repeated object is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A live proxy of this file is only recorded under its existing key; none of its
                // fields are rewritten.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            int primaryKeyvalue = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey());
            // A missing key creates a row; an existing key reuses that row with no duplicate
            // error, unlike the bulk insert.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$internalKey());
            }
            // Recorded before the fields are written, whether the row was created or reused.
            cache.put(object, rowIndex);
            String realmGet$senderWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseRef();
            if (realmGet$senderWarehouseRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseRefColKey, rowIndex, realmGet$senderWarehouseRef, false);
            } else {
                // Null clears the column, since a reused row may still hold an earlier value.
                Table.nativeSetNull(tableNativePtr, columnInfo.senderWarehouseRefColKey, rowIndex, false);
            }
            String realmGet$recipientWarehouseRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseRef();
            if (realmGet$recipientWarehouseRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseRefColKey, rowIndex, realmGet$recipientWarehouseRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientWarehouseRefColKey, rowIndex, false);
            }
            String realmGet$senderWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderWarehouseNumber();
            if (realmGet$senderWarehouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderWarehouseNumberColKey, rowIndex, realmGet$senderWarehouseNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderWarehouseNumberColKey, rowIndex, false);
            }
            String realmGet$recipientWarehouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientWarehouseNumber();
            if (realmGet$recipientWarehouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientWarehouseNumberColKey, rowIndex, realmGet$recipientWarehouseNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientWarehouseNumberColKey, rowIndex, false);
            }
            String realmGet$senderSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementRef();
            if (realmGet$senderSettlementRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementRefColKey, rowIndex, realmGet$senderSettlementRef, false);
            } else {
                // Settlement columns are overwritten or cleared just like the warehouse columns
                // above.
                Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementRefColKey, rowIndex, false);
            }
            String realmGet$recipientSettlementRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementRef();
            if (realmGet$recipientSettlementRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementRefColKey, rowIndex, realmGet$recipientSettlementRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementRefColKey, rowIndex, false);
            }
            String realmGet$senderSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementDescription();
            if (realmGet$senderSettlementDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementDescriptionColKey, rowIndex, realmGet$senderSettlementDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementDescriptionColKey, rowIndex, false);
            }
            String realmGet$recipientSettlementDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementDescription();
            if (realmGet$recipientSettlementDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementDescriptionColKey, rowIndex, realmGet$recipientSettlementDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementDescriptionColKey, rowIndex, false);
            }
            String realmGet$senderSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetDescription();
            if (realmGet$senderSettlementStreetDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetDescriptionColKey, rowIndex, realmGet$senderSettlementStreetDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementStreetDescriptionColKey, rowIndex, false);
            }
            String realmGet$recipientSettlementStreetDescription = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetDescription();
            if (realmGet$recipientSettlementStreetDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetDescriptionColKey, rowIndex, realmGet$recipientSettlementStreetDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementStreetDescriptionColKey, rowIndex, false);
            }
            String realmGet$senderSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderSettlementStreetRef();
            if (realmGet$senderSettlementStreetRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderSettlementStreetRefColKey, rowIndex, realmGet$senderSettlementStreetRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderSettlementStreetRefColKey, rowIndex, false);
            }
            String realmGet$recipientSettlementStreetRef = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientSettlementStreetRef();
            if (realmGet$recipientSettlementStreetRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientSettlementStreetRefColKey, rowIndex, realmGet$recipientSettlementStreetRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientSettlementStreetRefColKey, rowIndex, false);
            }
            String realmGet$senderHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderHouseNumber();
            if (realmGet$senderHouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderHouseNumberColKey, rowIndex, realmGet$senderHouseNumber, false);
            } else {
                // Clearing house and flat numbers on null keeps a reused row from mixing old and
                // new data.
                Table.nativeSetNull(tableNativePtr, columnInfo.senderHouseNumberColKey, rowIndex, false);
            }
            String realmGet$recipientHouseNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientHouseNumber();
            if (realmGet$recipientHouseNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientHouseNumberColKey, rowIndex, realmGet$recipientHouseNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientHouseNumberColKey, rowIndex, false);
            }
            String realmGet$senderFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderFlatNumber();
            if (realmGet$senderFlatNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderFlatNumberColKey, rowIndex, realmGet$senderFlatNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderFlatNumberColKey, rowIndex, false);
            }
            String realmGet$recipientFlatNumber = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientFlatNumber();
            if (realmGet$recipientFlatNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientFlatNumberColKey, rowIndex, realmGet$recipientFlatNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientFlatNumberColKey, rowIndex, false);
            }
            String realmGet$senderAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$senderAddressNote();
            if (realmGet$senderAddressNote != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderAddressNoteColKey, rowIndex, realmGet$senderAddressNote, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderAddressNoteColKey, rowIndex, false);
            }
            String realmGet$recipientAddressNote = ((ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface) object).realmGet$recipientAddressNote();
            if (realmGet$recipientAddressNote != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientAddressNoteColKey, rowIndex, realmGet$recipientAddressNote, false);
            } else {
                // The last column is cleared on null as well, so once the loop body ends every
                // string column reflects this source object.
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientAddressNoteColKey, rowIndex, false);
            }
        }
    }
}
