/*
 * Stores the Fcm model in a Realm table of twelve columns, keyed by the string primary key hash.
 * FcmColumnInfo resolves each column key from the schema. Each proxy instance reads and writes one
 * row through its ProxyState and that shared column info. Before any proxy is built with new, the
 * thread-local BaseRealm.objectContext must be set to the realm, row and column info, and it is
 * cleared afterwards. The static helpers bring data in from JSON, unmanaged objects and bulk
 * inserts, and detached copies take it back out.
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

import ua.selnezo.db.model.Fcm;

/**
 * Managed subclass of Fcm whose accessors read and write the bound row instead of Java fields.
 * Each instance carries its own columnInfo and proxyState, and both stay unset until
 * realm$injectObjectContext copies them from the thread-local object context.
 */
public class ua_selnezo_db_model_FcmRealmProxy extends Fcm
    implements RealmObjectProxy, ua_selnezo_db_model_FcmRealmProxyInterface {

    /**
     * Holds the column key of each of the twelve persisted properties. The accessors and the copy
     * and insert helpers look up every column through one shared instance instead of resolving
     * names on each access.
     */
    static final class FcmColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field holds the key that the table returned for one property. The key is
         * valid only for the schema it was read from, so an instance must not be reused across
         * schemas.
         */
        long hashColKey;
        long messageIdColKey;
        long typeColKey;
        long mustBeConfirmedColKey;
        long isConfirmedColKey;
        long confirmTriesColKey;
        long createdTimeColKey;
        long bodyColKey;
        long docNumberColKey;
        long clickActionColKey;
        long targetUrlColKey;
        long backgroundActionColKey;

        /**
         * Resolves every column key by name from the "Fcm" object schema. Its order matches the
         * property order declared in createExpectedObjectSchemaInfo.
         */
        FcmColumnInfo(OsSchemaInfo schemaInfo) {
            // Twelve is the number of addColumnDetails calls below. Add to it whenever a property
            // is added.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Fcm");
            // Each name is passed twice, and both arguments are identical for every column here,
            // so no property is stored under a different column name.
            this.hashColKey = addColumnDetails("hash", "hash", objectSchemaInfo);
            this.messageIdColKey = addColumnDetails("messageId", "messageId", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.mustBeConfirmedColKey = addColumnDetails("mustBeConfirmed", "mustBeConfirmed", objectSchemaInfo);
            this.isConfirmedColKey = addColumnDetails("isConfirmed", "isConfirmed", objectSchemaInfo);
            this.confirmTriesColKey = addColumnDetails("confirmTries", "confirmTries", objectSchemaInfo);
            this.createdTimeColKey = addColumnDetails("createdTime", "createdTime", objectSchemaInfo);
            this.bodyColKey = addColumnDetails("body", "body", objectSchemaInfo);
            this.docNumberColKey = addColumnDetails("docNumber", "docNumber", objectSchemaInfo);
            this.clickActionColKey = addColumnDetails("clickAction", "clickAction", objectSchemaInfo);
            this.targetUrlColKey = addColumnDetails("targetUrl", "targetUrl", objectSchemaInfo);
            this.backgroundActionColKey = addColumnDetails("backgroundAction", "backgroundAction", objectSchemaInfo);
        }

        /**
         * Builds a mutable or immutable duplicate of another column info. The superclass copies
         * its own bookkeeping and then copy moves the twelve keys.
         */
        FcmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep zero for every key, because the
            // superclass constructor does not know about the fields of this subclass.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FcmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FcmColumnInfo src = (FcmColumnInfo) rawSrc;
            final FcmColumnInfo dst = (FcmColumnInfo) rawDst;
            dst.hashColKey = src.hashColKey;
            dst.messageIdColKey = src.messageIdColKey;
            dst.typeColKey = src.typeColKey;
            dst.mustBeConfirmedColKey = src.mustBeConfirmedColKey;
            dst.isConfirmedColKey = src.isConfirmedColKey;
            dst.confirmTriesColKey = src.confirmTriesColKey;
            dst.createdTimeColKey = src.createdTimeColKey;
            dst.bodyColKey = src.bodyColKey;
            dst.docNumberColKey = src.docNumberColKey;
            dst.clickActionColKey = src.clickActionColKey;
            dst.targetUrlColKey = src.targetUrlColKey;
            dst.backgroundActionColKey = src.backgroundActionColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo, so
     * every caller gets the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. It stays null on an instance that never received an
     * object context.
     */
    private FcmColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row. It is null until realm$injectObjectContext runs, and
     * every accessor dereferences it.
     */
    private ProxyState<Fcm> proxyState;

    /**
     * By the time this line runs, proxyState must already be non-null or the call fails. Every
     * creator in this class sets the thread-local object context just before calling new. Marking
     * construction finished switches the setters from their construction branch to their managed
     * branch.
     */
    ua_selnezo_db_model_FcmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has state keeps it, so a second call cannot rebind the object to
        // another row.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so it must be set on the same thread that constructs the
        // proxy, and it must still hold values at this point.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FcmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Fcm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$hash() {
        // checkIfValid runs before every read, so a closed realm or a wrong thread fails here
        // rather than inside the native row access.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hashColKey);
    }

    @Override
    public void realmSet$hash(String value) {
        // During construction the call is ignored, so an initial assignment of hash in the model
        // class does not overwrite the key the row was created with.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // The primary key is fixed once the object exists.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'hash' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$messageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageIdColKey);
    }

    @Override
    public void realmSet$messageId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values refused, initial assignments made while the proxy is being built
            // are dropped, and the row keeps what the creator wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the table by object key with the trailing
            // flag set to true. The insert helpers below pass false in the same position.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageIdColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the write goes straight to the live row. It happens only after the
        // validity check passes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$mustBeConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mustBeConfirmedColKey);
    }

    @Override
    public void realmSet$mustBeConfirmed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mustBeConfirmedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mustBeConfirmedColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isConfirmedColKey);
    }

    @Override
    public void realmSet$isConfirmed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isConfirmedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isConfirmedColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$confirmTries() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.confirmTriesColKey);
    }

    @Override
    public void realmSet$confirmTries(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.confirmTriesColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.confirmTriesColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$createdTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdTimeColKey);
    }

    @Override
    public void realmSet$createdTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdTimeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$body() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bodyColKey);
    }

    @Override
    public void realmSet$body(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bodyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.bodyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bodyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bodyColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$docNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.docNumberColKey);
    }

    @Override
    public void realmSet$docNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.docNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.docNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.docNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.docNumberColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$clickAction() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clickActionColKey);
    }

    @Override
    public void realmSet$clickAction(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clickActionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.clickActionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clickActionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clickActionColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$targetUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.targetUrlColKey);
    }

    @Override
    public void realmSet$targetUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetUrlColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$backgroundAction() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backgroundActionColKey);
    }

    @Override
    public void realmSet$backgroundAction(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundActionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.backgroundActionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundActionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backgroundActionColKey, value);
    }

    /**
     * Declares the schema this class expects, in the same order FcmColumnInfo resolves the
     * columns. hash is the only primary key. The two booleans and two integers are required, and
     * the seven other strings may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Twelve is the number of persisted properties added below, and zero is the number of
        // computed ones; both must track any property change.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Fcm", false, 12, 0);
        // Arguments after the type: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "hash", RealmFieldType.STRING, true, false, true);
        // Nullable strings are neither primary nor indexed, so lookups in this class use only the
        // hash column.
        builder.addPersistedProperty("", "messageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        // The booleans and integers are marked required, which is why the JSON readers reject null
        // for them instead of storing it.
        builder.addPersistedProperty("", "mustBeConfirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isConfirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "confirmTries", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "createdTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "body", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "docNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "clickAction", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "targetUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "backgroundAction", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load; no new schema object is built on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema on every call, so the result reflects
     * that schema and is not cached.
     */
    public static FcmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FcmColumnInfo(schemaInfo);
    }

    /**
     * The name under which the model is stored. It matches the schema built in
     * createExpectedObjectSchemaInfo and the table looked up by the column info.
     */
    public static String getSimpleClassName() {
        return "Fcm";
    }

    /**
     * Exposes the stored class name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Fcm";
    }

    /**
     * With update true, the object whose hash matches the JSON is reused, and otherwise a new
     * object is created. Every property present in the JSON is then written through the setters.
     * Keys that are absent leave the current value alone.
     */
    public static Fcm createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        // Always empty, so no field of a newly created object is excluded.
        final List<String> excludeFields = Collections.emptyList();
        ua_selnezo_db_model_FcmRealmProxy obj = null;
        // The lookup runs only when update is requested. With update false a new object is always
        // attempted, even if the hash already exists.
        if (update) {
            Table table = realm.getTable(Fcm.class);
            FcmColumnInfo columnInfo = (FcmColumnInfo) realm.getSchema().getColumnInfo(Fcm.class);
            long pkColumnKey = columnInfo.hashColKey;
            long objKey = Table.NO_MATCH;
            // org.json isNull is true both for an explicit null and for a missing key, so in
            // either case objKey stays NO_MATCH and the create path below decides what happens.
            if (!json.isNull("hash")) {
                objKey = table.findFirstString(pkColumnKey, json.getString("hash"));
            }
            if (objKey != Table.NO_MATCH) {
                // The context is set just before new and cleared in finally, so a failing
                // constructor cannot leave a stale row bound to this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false refuses default values, so initial assignments made while the proxy is
                    // built cannot overwrite the fields of the existing row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(Fcm.class), false, Collections.emptyList());
                    obj = new io.realm.ua_selnezo_db_model_FcmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. For example, update true with hash "a"
        // absent from the table creates a new object with key "a".
        if (obj == null) {
            // The key must be present, even as null. A JSON object without "hash" throws here
            // before anything is created.
            if (!json.has("hash")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'hash'.");
            }
            // An explicit null hash creates the object with a null primary key, which the schema
            // allows to be looked up only by the create path.
            if (json.isNull("hash")) {
                obj = (io.realm.ua_selnezo_db_model_FcmRealmProxy) realm.createObjectInternal(Fcm.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ua_selnezo_db_model_FcmRealmProxy) realm.createObjectInternal(Fcm.class, json.getString("hash"), true, excludeFields);
            }
        }

        // By now the object exists and accepts writes, so each setter takes its managed branch and
        // writes straight to the row.
        if (json.has("messageId")) {
            if (json.isNull("messageId")) {
                obj.realmSet$messageId(null);
            } else {
                obj.realmSet$messageId((String) json.getString("messageId"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.realmSet$type(null);
            } else {
                obj.realmSet$type((String) json.getString("type"));
            }
        }
        // By the time this throws, the object has already been created or fetched, and the fields
        // before this one have been written.
        if (json.has("mustBeConfirmed")) {
            if (json.isNull("mustBeConfirmed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mustBeConfirmed' to null.");
            } else {
                obj.realmSet$mustBeConfirmed((boolean) json.getBoolean("mustBeConfirmed"));
            }
        }
        if (json.has("isConfirmed")) {
            if (json.isNull("isConfirmed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isConfirmed' to null.");
            } else {
                obj.realmSet$isConfirmed((boolean) json.getBoolean("isConfirmed"));
            }
        }
        if (json.has("confirmTries")) {
            if (json.isNull("confirmTries")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'confirmTries' to null.");
            } else {
                // org.json getInt coerces numbers and numeric strings. For example, "3" and 3.9
                // both become 3, and a non-numeric value throws JSONException.
                obj.realmSet$confirmTries((int) json.getInt("confirmTries"));
            }
        }
        if (json.has("createdTime")) {
            if (json.isNull("createdTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdTime' to null.");
            } else {
                // getLong keeps the full 64-bit range, so createdTime is not narrowed the way
                // confirmTries is.
                obj.realmSet$createdTime((long) json.getLong("createdTime"));
            }
        }
        if (json.has("body")) {
            if (json.isNull("body")) {
                obj.realmSet$body(null);
            } else {
                obj.realmSet$body((String) json.getString("body"));
            }
        }
        if (json.has("docNumber")) {
            if (json.isNull("docNumber")) {
                obj.realmSet$docNumber(null);
            } else {
                obj.realmSet$docNumber((String) json.getString("docNumber"));
            }
        }
        if (json.has("clickAction")) {
            if (json.isNull("clickAction")) {
                obj.realmSet$clickAction(null);
            } else {
                obj.realmSet$clickAction((String) json.getString("clickAction"));
            }
        }
        if (json.has("targetUrl")) {
            if (json.isNull("targetUrl")) {
                obj.realmSet$targetUrl(null);
            } else {
                obj.realmSet$targetUrl((String) json.getString("targetUrl"));
            }
        }
        if (json.has("backgroundAction")) {
            if (json.isNull("backgroundAction")) {
                obj.realmSet$backgroundAction(null);
            } else {
                obj.realmSet$backgroundAction((String) json.getString("backgroundAction"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Fcm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether "hash" was seen at all. A null value still counts, so only a missing key
        // is rejected after the loop.
        boolean jsonHasPrimaryKey = false;
        // The object is unmanaged, so the setters here assign plain Java fields and hash can be
        // set freely.
        Fcm obj = new Fcm();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("hash")) {
                // Each value is peeked first so that a JSON null can be told apart from a typed
                // value before the reader consumes it.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hash((String) reader.nextString());
                } else {
                    // The null token is consumed before the setter is called, which keeps the
                    // reader aligned on the next name.
                    reader.skipValue();
                    obj.realmSet$hash(null);
                }
                // Set after either branch, so {"hash": null} passes the check and reaches
                // copyToRealmOrUpdate with a null key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("messageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$messageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$messageId(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$type(null);
                }
            } else if (name.equals("mustBeConfirmed")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$mustBeConfirmed((boolean) reader.nextBoolean());
                } else {
                    // The null token is consumed before the throw, although the reader is left
                    // inside an unfinished object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mustBeConfirmed' to null.");
                }
            } else if (name.equals("isConfirmed")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isConfirmed((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isConfirmed' to null.");
                }
            } else if (name.equals("confirmTries")) {
                if (reader.peek() != JsonToken.NULL) {
                    // JsonReader nextInt throws NumberFormatException when the value is not
                    // exactly an int. For example, 3.5 or a value beyond the int range fails.
                    obj.realmSet$confirmTries((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'confirmTries' to null.");
                }
            } else if (name.equals("createdTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong accepts any value exactly representable as a long, which covers
                    // whole-number timestamps of any size.
                    obj.realmSet$createdTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdTime' to null.");
                }
            } else if (name.equals("body")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$body((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$body(null);
                }
            } else if (name.equals("docNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$docNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$docNumber(null);
                }
            } else if (name.equals("clickAction")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$clickAction((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$clickAction(null);
                }
            } else if (name.equals("targetUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$targetUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$targetUrl(null);
                }
            } else if (name.equals("backgroundAction")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$backgroundAction((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$backgroundAction(null);
                }
            } else {
                // Names that match no property are skipped with their whole value, nested objects
                // included, so extra keys in the JSON are ignored.
                reader.skipValue();
            }
        }
        // endObject runs before the primary key check, so the reader is past this object even when
        // the method then throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'hash'.");
        }
        // copyToRealmOrUpdate updates the row with the same hash if one exists, and otherwise
        // inserts a new one. It returns the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed Fcm for the given object. A live proxy already in this realm comes back as
     * is. A source already handled in this call comes back from the cache. Otherwise the row with
     * the same hash is updated when update is true, or a new row is copied in.
     */
    public static Fcm copyOrUpdate(Realm realm, FcmColumnInfo columnInfo, Fcm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies and unmanaged objects skip this shortcut and are treated as data to copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // A live object from a realm opened on another thread cannot be used here and
                // causes an immediate IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A realm with the same path is the same file, so the object is already stored
                // there and is returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so a source
        // reached twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Fcm) cachedRealmObject;
        }

        Fcm realmObject = null;
        // The flag starts as the caller's update request and is cleared when no row matches, which
        // sends the call to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Fcm.class);
            long pkColumnKey = columnInfo.hashColKey;
            // The lookup passes the source's hash directly. Whether a null hash ever matches
            // depends on the native findFirstString.
            long objKey = table.findFirstString(pkColumnKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$hash());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the matched row with default values refused, so the proxy does not
                    // overwrite stored fields while it is being built.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.ua_selnezo_db_model_FcmRealmProxy();
                    // The proxy is cached before update runs, so a repeat of the same source in
                    // this operation reuses it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update writes every field of the source into the matched row. copy creates a new row and
        // still receives the caller's update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row holding every field of newObject and returns a proxy for it. A source
     * already in the cache returns its earlier proxy instead.
     */
    public static Fcm copy(Realm realm, FcmColumnInfo columnInfo, Fcm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Fcm) cachedRealmObject;
        }

        Table table = realm.getTable(Fcm.class);
        // The flags are passed to the builder, which applies them when it writes the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // All twelve values are staged, including hash and any null strings, and none is written
        // until createNewObject runs.
        builder.addString(columnInfo.hashColKey, newObject.realmGet$hash());
        builder.addString(columnInfo.messageIdColKey, newObject.realmGet$messageId());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addBoolean(columnInfo.mustBeConfirmedColKey, newObject.realmGet$mustBeConfirmed());
        builder.addBoolean(columnInfo.isConfirmedColKey, newObject.realmGet$isConfirmed());
        builder.addInteger(columnInfo.confirmTriesColKey, newObject.realmGet$confirmTries());
        builder.addInteger(columnInfo.createdTimeColKey, newObject.realmGet$createdTime());
        builder.addString(columnInfo.bodyColKey, newObject.realmGet$body());
        builder.addString(columnInfo.docNumberColKey, newObject.realmGet$docNumber());
        builder.addString(columnInfo.clickActionColKey, newObject.realmGet$clickAction());
        builder.addString(columnInfo.targetUrlColKey, newObject.realmGet$targetUrl());
        builder.addString(columnInfo.backgroundActionColKey, newObject.realmGet$backgroundAction());

        // Create the underlying object and cache its proxy
        Row row = builder.createNewObject();
        // newProxyInstance binds the new row through the thread-local context, and default values
        // are refused there as well.
        ua_selnezo_db_model_FcmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The source is cached after the row exists, so a later lookup in this operation gets this
        // proxy instead of a second copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native setters without building a proxy,
     * and returns the object key of the row. A live proxy from a realm with the same path returns
     * its own key, and nothing is written.
     */
    public static long insert(Realm realm, Fcm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Fcm.class);
        // The raw table pointer lets the native setters below write without going through Row
        // objects.
        long tableNativePtr = table.getNativePtr();
        FcmColumnInfo columnInfo = (FcmColumnInfo) realm.getSchema().getColumnInfo(Fcm.class);
        long pkColumnKey = columnInfo.hashColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$hash();
        // A null hash skips the lookup and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A hash already in the table goes to Table.throwDuplicatePrimaryKeyException instead of
        // creating a second row. This keeps insert strictly additive, unlike insertOrUpdate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the fields are written, so callers handling linked objects can
        // map this source object to its row.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written as null, because the row was just created
        // here and no earlier value has to be cleared.
        String realmGet$messageId = object.realmGet$messageId();
        if (realmGet$messageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIdColKey, rowIndex, realmGet$messageId, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }
        // Primitive fields are always written, because they have no null value to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mustBeConfirmedColKey, rowIndex, object.realmGet$mustBeConfirmed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isConfirmedColKey, rowIndex, object.realmGet$isConfirmed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.confirmTriesColKey, rowIndex, object.realmGet$confirmTries(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeColKey, rowIndex, object.realmGet$createdTime(), false);
        String realmGet$body = object.realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowIndex, realmGet$body, false);
        }
        String realmGet$docNumber = object.realmGet$docNumber();
        if (realmGet$docNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docNumberColKey, rowIndex, realmGet$docNumber, false);
        }
        String realmGet$clickAction = object.realmGet$clickAction();
        if (realmGet$clickAction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clickActionColKey, rowIndex, realmGet$clickAction, false);
        }
        String realmGet$targetUrl = object.realmGet$targetUrl();
        if (realmGet$targetUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
        }
        String realmGet$backgroundAction = object.realmGet$backgroundAction();
        if (realmGet$backgroundAction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundActionColKey, rowIndex, realmGet$backgroundAction, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that reuses one table pointer and one column info for the whole
     * iterator. It returns nothing, and each object's key is left in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Fcm.class);
        long tableNativePtr = table.getNativePtr();
        FcmColumnInfo columnInfo = (FcmColumnInfo) realm.getSchema().getColumnInfo(Fcm.class);
        long pkColumnKey = columnInfo.hashColKey;
        Fcm object = null;
        while (objects.hasNext()) {
            object = (Fcm) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator is inserted
            // once and does not raise a duplicate key error against itself.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live proxy from a realm with the same path only records its existing
                        // key, and nothing is written for it.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                // The iterator yields RealmModel, so each access goes through the interface cast.
                // Managed and unmanaged elements alike expose the accessors there.
                String primaryKeyValue = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$hash();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single-object insert, an existing hash goes to the duplicate key
                    // exception instead of being overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$messageId = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$messageId();
                if (realmGet$messageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIdColKey, rowIndex, realmGet$messageId, false);
                }
                String realmGet$type = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mustBeConfirmedColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$mustBeConfirmed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isConfirmedColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$isConfirmed(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.confirmTriesColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$confirmTries(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$createdTime(), false);
                String realmGet$body = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$body();
                if (realmGet$body != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowIndex, realmGet$body, false);
                }
                String realmGet$docNumber = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$docNumber();
                if (realmGet$docNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docNumberColKey, rowIndex, realmGet$docNumber, false);
                }
                String realmGet$clickAction = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$clickAction();
                if (realmGet$clickAction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clickActionColKey, rowIndex, realmGet$clickAction, false);
                }
                String realmGet$targetUrl = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$targetUrl();
                if (realmGet$targetUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
                }
                String realmGet$backgroundAction = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$backgroundAction();
                if (realmGet$backgroundAction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundActionColKey, rowIndex, realmGet$backgroundAction, false);
                }
            }
        }
    }

    /**
     * Same path as insert, except that a matching hash reuses the existing row and overwrites all
     * eleven non-key columns.
     */
    public static long insertOrUpdate(Realm realm, Fcm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Fcm.class);
        long tableNativePtr = table.getNativePtr();
        FcmColumnInfo columnInfo = (FcmColumnInfo) realm.getSchema().getColumnInfo(Fcm.class);
        long pkColumnKey = columnInfo.hashColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$hash();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing hash creates a row. A match is reused without any duplicate key error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$messageId = object.realmGet$messageId();
        if (realmGet$messageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIdColKey, rowIndex, realmGet$messageId, false);
        } else {
            // Explicit nulls are written because the row may be a reused one. Skipping them would
            // leave the old value in place when the source holds null.
            Table.nativeSetNull(tableNativePtr, columnInfo.messageIdColKey, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mustBeConfirmedColKey, rowIndex, object.realmGet$mustBeConfirmed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isConfirmedColKey, rowIndex, object.realmGet$isConfirmed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.confirmTriesColKey, rowIndex, object.realmGet$confirmTries(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeColKey, rowIndex, object.realmGet$createdTime(), false);
        String realmGet$body = object.realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowIndex, realmGet$body, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bodyColKey, rowIndex, false);
        }
        String realmGet$docNumber = object.realmGet$docNumber();
        if (realmGet$docNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docNumberColKey, rowIndex, realmGet$docNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.docNumberColKey, rowIndex, false);
        }
        String realmGet$clickAction = object.realmGet$clickAction();
        if (realmGet$clickAction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clickActionColKey, rowIndex, realmGet$clickAction, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clickActionColKey, rowIndex, false);
        }
        String realmGet$targetUrl = object.realmGet$targetUrl();
        if (realmGet$targetUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, false);
        }
        String realmGet$backgroundAction = object.realmGet$backgroundAction();
        if (realmGet$backgroundAction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundActionColKey, rowIndex, realmGet$backgroundAction, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundActionColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate that skips objects already cached and records each object's key
     * in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Fcm.class);
        long tableNativePtr = table.getNativePtr();
        FcmColumnInfo columnInfo = (FcmColumnInfo) realm.getSchema().getColumnInfo(Fcm.class);
        long pkColumnKey = columnInfo.hashColKey;
        Fcm object = null;
        while (objects.hasNext()) {
            object = (Fcm) objects.next();
            // The cache check also makes a source repeated in the iterator update its row only
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$hash();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // With two different objects sharing one hash, the second finds the row the first
                // created and overwrites it, so the last one in the iterator wins.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$messageId = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$messageId();
                if (realmGet$messageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIdColKey, rowIndex, realmGet$messageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageIdColKey, rowIndex, false);
                }
                String realmGet$type = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mustBeConfirmedColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$mustBeConfirmed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isConfirmedColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$isConfirmed(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.confirmTriesColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$confirmTries(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeColKey, rowIndex, ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$createdTime(), false);
                String realmGet$body = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$body();
                if (realmGet$body != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowIndex, realmGet$body, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bodyColKey, rowIndex, false);
                }
                String realmGet$docNumber = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$docNumber();
                if (realmGet$docNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docNumberColKey, rowIndex, realmGet$docNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.docNumberColKey, rowIndex, false);
                }
                String realmGet$clickAction = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$clickAction();
                if (realmGet$clickAction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clickActionColKey, rowIndex, realmGet$clickAction, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clickActionColKey, rowIndex, false);
                }
                String realmGet$targetUrl = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$targetUrl();
                if (realmGet$targetUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, realmGet$targetUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetUrlColKey, rowIndex, false);
                }
                String realmGet$backgroundAction = ((ua_selnezo_db_model_FcmRealmProxyInterface) object).realmGet$backgroundAction();
                if (realmGet$backgroundAction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundActionColKey, rowIndex, realmGet$backgroundAction, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundActionColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Fcm holding the current values of a managed object. The cache records
     * the depth at which each copy was made, so one source yields one copy across a detach call.
     */
    public static Fcm createDetachedCopy(Fcm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input, or a depth beyond the limit, yields null instead of a copy. For example,
        // maxDepth 0 copies the top object at depth 0 and nothing deeper.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Fcm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Fcm();
            // The new copy is cached before its fields are filled, with the current depth as its
            // minimum depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a greater depth
            if (currentDepth >= cachedObject.minDepth) {
                return (Fcm) cachedObject.object;
            }
            // For example, a copy made at depth 2 and reached again at depth 1 is reused, but its
            // minDepth drops to 1 and its fields are rewritten. Reached at depth 3, it is returned
            // as is.
            unmanagedObject = (Fcm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every property is a string or a primitive, so all twelve are copied by value and nothing
        // here calls back in at depth plus one.
        unmanagedObject.realmSet$hash(realmObject.realmGet$hash());
        unmanagedObject.realmSet$messageId(realmObject.realmGet$messageId());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$mustBeConfirmed(realmObject.realmGet$mustBeConfirmed());
        unmanagedObject.realmSet$isConfirmed(realmObject.realmGet$isConfirmed());
        unmanagedObject.realmSet$confirmTries(realmObject.realmGet$confirmTries());
        unmanagedObject.realmSet$createdTime(realmObject.realmGet$createdTime());
        unmanagedObject.realmSet$body(realmObject.realmGet$body());
        unmanagedObject.realmSet$docNumber(realmObject.realmGet$docNumber());
        unmanagedObject.realmSet$clickAction(realmObject.realmGet$clickAction());
        unmanagedObject.realmSet$targetUrl(realmObject.realmGet$targetUrl());
        unmanagedObject.realmSet$backgroundAction(realmObject.realmGet$backgroundAction());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. It binds the row through the thread-local context only
     * for the duration of the constructor.
     */
    static ua_selnezo_db_model_FcmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not applied to the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false refuses default values, so initial assignments made while the proxy is built
        // cannot overwrite the row's stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Fcm.class), false, Collections.emptyList());
        ua_selnezo_db_model_FcmRealmProxy obj = new ua_selnezo_db_model_FcmRealmProxy();
        // Clearing the context right after construction stops the next proxy built on this thread
        // from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject and returns
     * realmObject itself, not a new proxy.
     */
    static Fcm update(Realm realm, FcmColumnInfo columnInfo, Fcm realmObject, Fcm newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Fcm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // hash equals the stored key, since the row was found by it in copyOrUpdate, so writing it
        // again does not change the key.
        builder.addString(columnInfo.hashColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$hash());
        builder.addString(columnInfo.messageIdColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$messageId());
        builder.addString(columnInfo.typeColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$type());
        builder.addBoolean(columnInfo.mustBeConfirmedColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$mustBeConfirmed());
        builder.addBoolean(columnInfo.isConfirmedColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$isConfirmed());
        builder.addInteger(columnInfo.confirmTriesColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$confirmTries());
        builder.addInteger(columnInfo.createdTimeColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$createdTime());
        builder.addString(columnInfo.bodyColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$body());
        builder.addString(columnInfo.docNumberColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$docNumber());
        builder.addString(columnInfo.clickActionColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$clickAction());
        builder.addString(columnInfo.targetUrlColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$targetUrl());
        builder.addString(columnInfo.backgroundActionColKey, ((ua_selnezo_db_model_FcmRealmProxyInterface) newObject).realmGet$backgroundAction());

        // Every staged value is written to the existing object in one step, null strings included,
        // so a null in the source replaces the old value.
        builder.updateExistingTopLevelObject();
        // The same proxy that came in is returned, and it now reads the updated values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that fails RealmObject.isValid produces "Invalid object" without touching its
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as Fcm =
        // proxy[{hash:a1},{messageId:null},{mustBeConfirmed:true},...]. Each property appears in
        // braces, separated by commas, in schema order.
        StringBuilder stringBuilder = new StringBuilder("Fcm = proxy[");
        stringBuilder.append("{hash:");
        stringBuilder.append(realmGet$hash());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageId:");
        stringBuilder.append(realmGet$messageId() != null ? realmGet$messageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mustBeConfirmed:");
        stringBuilder.append(realmGet$mustBeConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isConfirmed:");
        stringBuilder.append(realmGet$isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmTries:");
        stringBuilder.append(realmGet$confirmTries());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdTime:");
        stringBuilder.append(realmGet$createdTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{body:");
        stringBuilder.append(realmGet$body() != null ? realmGet$body() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{docNumber:");
        stringBuilder.append(realmGet$docNumber() != null ? realmGet$docNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clickAction:");
        stringBuilder.append(realmGet$clickAction() != null ? realmGet$clickAction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetUrl:");
        stringBuilder.append(realmGet$targetUrl() != null ? realmGet$targetUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundAction:");
        stringBuilder.append(realmGet$backgroundAction() != null ? realmGet$backgroundAction() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so only proxies of exactly this class can
        // compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        ua_selnezo_db_model_FcmRealmProxy otherFcm = (ua_selnezo_db_model_FcmRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = otherFcm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely. Two null paths count as equal, and a null path never
        // equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live one are never equal, even when they point at the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different realm versions are unequal, even for the same row, because
        // their data may differ.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherFcm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, once the realm and table are known to match.
        return proxyState.getRow$realm().getObjectKey() == otherFcm.proxyState.getRow$realm().getObjectKey();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, key 5 gives 5 ^ 0 = 5, and key 4294967296
        // gives 0 ^ 1 = 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
