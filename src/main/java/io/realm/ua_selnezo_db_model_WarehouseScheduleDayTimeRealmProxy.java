/*
 * Maps the WarehouseScheduleDayTime model onto a Realm table whose only persisted column,
 * valueKey, is an indexed, nullable string primary key. The column key is resolved once into
 * WarehouseScheduleDayTimeColumnInfo, and both the instance accessors and the static copy, insert
 * and JSON helpers read it from there. A proxy instance only works once a thread-local object
 * context holding the realm, row and column info has been set; callers set it, construct the
 * proxy, then clear it. The static paths first look up a row by primary key, using findFirstNull
 * for a null key and findFirstString otherwise. They then reuse, update, create or reject the row,
 * and record each result in a caller-supplied cache keyed by the source object.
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
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ua.selnezo.db.model.WarehouseScheduleDayTime;

public class ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy extends WarehouseScheduleDayTime
    implements RealmObjectProxy, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface {

    /**
     * Holds the resolved native column key for valueKey; super(1) sizes the base info for exactly
     * one column.
     */
    static final class WarehouseScheduleDayTimeColumnInfo extends ColumnInfo {
        /**
         * Native key of the valueKey column, taken from the schema or copied from another
         * instance; every row read and primary-key lookup in this class goes through it.
         */
        long valueKeyColKey;

        WarehouseScheduleDayTimeColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            // Looks the class up by its internal name, so the schema must contain
            // "WarehouseScheduleDayTime" or there is nothing to add column details from.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WarehouseScheduleDayTime");
            this.valueKeyColKey = addColumnDetails("valueKey", "valueKey", objectSchemaInfo);
        }

        /**
         * Copy constructor: after the base constructor runs, copy(src, this) carries
         * valueKeyColKey across.
         */
        WarehouseScheduleDayTimeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WarehouseScheduleDayTimeColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so passing any other ColumnInfo type throws
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WarehouseScheduleDayTimeColumnInfo src = (WarehouseScheduleDayTimeColumnInfo) rawSrc;
            final WarehouseScheduleDayTimeColumnInfo dst = (WarehouseScheduleDayTimeColumnInfo) rawDst;
            dst.valueKeyColKey = src.valueKeyColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them, and are set together
     * there.
     */
    private WarehouseScheduleDayTimeColumnInfo columnInfo;
    private ProxyState<WarehouseScheduleDayTime> proxyState;

    /**
     * proxyState must already be non-null when this body runs, so realm$injectObjectContext has to
     * have run first with a context set; otherwise this line throws NullPointerException.
     */
    ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns early if proxyState is already set, so a second call keeps the first context.
     * Otherwise it copies the realm, row, column info, default-value flag and excluded fields from
     * the thread-local context, which the caller must have set beforehand.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (WarehouseScheduleDayTimeColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<WarehouseScheduleDayTime>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$valueKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.valueKeyColKey);
    }

    @SuppressWarnings("cast")
    public void realmSet$valueKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'valueKey' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "WarehouseScheduleDayTime", false, 1, 0);
        // primary key, indexed, not required
        builder.addPersistedProperty(NO_ALIAS, "valueKey", RealmFieldType.STRING, true, true, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema; the result is what the copy and insert
     * helpers expect as columnInfo.
     */
    public static WarehouseScheduleDayTimeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WarehouseScheduleDayTimeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "WarehouseScheduleDayTime";
    }

    /**
     * Exposes the same internal table name that getSimpleClassName returns and the schema builder
     * uses.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WarehouseScheduleDayTime";
    }

    /**
     * With update set, the method first looks for a row whose key matches valueKey; on a match it
     * returns a proxy on that row and writes nothing. Otherwise valueKey must be present in the
     * JSON, and a JSON null creates a row with a null key. Only valueKey is read; other JSON
     * fields are ignored. For example, {"valueKey":"Mon"} with update true and an existing "Mon"
     * row returns that row, and with update false it creates "Mon" through createObjectInternal.
     */
    public static WarehouseScheduleDayTime createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        WarehouseScheduleDayTime obj = null;
        if (update) {
            Table table = realm.getTable(WarehouseScheduleDayTime.class);
            WarehouseScheduleDayTimeColumnInfo columnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
            long pkColumnKey = columnInfo.valueKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so JSON without valueKey
            // makes the update path search for a row with a null key.
            if (json.isNull("valueKey")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("valueKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is cleared in finally, so a failure while building the proxy doesn't
                // leave this thread's context pointing at the row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null here when update is false or the lookup found no row, so a new row
        // must be created.
        if (obj == null) {
            // Checked only on the create path; an update that found a row never gets here.
            if (!json.has("valueKey")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'valueKey'.");
            }
            if (json.isNull("valueKey")) {
                obj = (io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy) realm.createObjectInternal(WarehouseScheduleDayTime.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy) realm.createObjectInternal(WarehouseScheduleDayTime.class, json.getString("valueKey"), true, excludeFields);
            }
        }

        return obj;
    }

    /**
     * Builds an unmanaged object from the stream, reading only valueKey and skipping every other
     * name. Because the result goes through copyToRealmOrUpdate, an existing row with the same key
     * is reused instead of duplicated.
     */
    @SuppressWarnings("cast")
    public static WarehouseScheduleDayTime createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        WarehouseScheduleDayTime obj = new WarehouseScheduleDayTime();
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("valueKey")) {
                // A JSON null has to be consumed with skipValue before the null key is set, or the
                // reader would stay on that token.
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) obj).realmSet$valueKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) obj).realmSet$valueKey((String) null);
                }
                foundPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object without valueKey is rejected only after the whole object is consumed, so the
        // reader has already moved past it when the exception is thrown.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'valueKey'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing the
     * proxy, which reads that context, and clearing it again.
     */
    static ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class), false, Collections.<String> emptyList());
        io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy obj = new io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A live proxy already in a Realm with the same path is returned as it is. One from a Realm on
     * another thread is rejected. Frozen and unmanaged objects go on to the copy or update path.
     * With update set and a matching key row, the row is updated; otherwise a new row is created.
     * For example, update true with key "Tue" and no "Tue" row sets canUpdate to false, so copy
     * inserts it.
     */
    public static WarehouseScheduleDayTime copyOrUpdate(Realm realm, WarehouseScheduleDayTimeColumnInfo columnInfo, WarehouseScheduleDayTime object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The source cache is checked before any lookup, so the same source object passed twice in
        // one operation maps to the same managed result.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WarehouseScheduleDayTime) cachedRealmObject;
        }

        WarehouseScheduleDayTime realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WarehouseScheduleDayTime.class);
            long pkColumnKey = columnInfo.valueKeyColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) object).realmGet$valueKey();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy();
                    // Cached before update runs, so a later hit on this source object returns this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding the source's valueKey and caches the proxy under the source
     * object. A key that already exists is left to OsObjectBuilder, because no lookup is done
     * here.
     */
    public static WarehouseScheduleDayTime copy(Realm realm, WarehouseScheduleDayTimeColumnInfo columnInfo, WarehouseScheduleDayTime newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WarehouseScheduleDayTime) cachedRealmObject;
        }

        Table table = realm.getTable(WarehouseScheduleDayTime.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.valueKeyColKey, ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) newObject).realmGet$valueKey());

        UncheckedRow row = builder.createNewObject();
        io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy realmObject = newProxyInstance(realm, row);
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Returns the existing object key for a live proxy of the same Realm. Otherwise it creates a
     * row for the key, or calls throwDuplicatePrimaryKeyException if one exists. For example,
     * inserting two different objects both keyed "Wed" creates the row on the first call and takes
     * the duplicate path on the second.
     */
    public static long insert(Realm realm, WarehouseScheduleDayTime object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(WarehouseScheduleDayTime.class);
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleDayTimeColumnInfo columnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
        long pkColumnKey = columnInfo.valueKeyColKey;
        String primaryKeyValue = ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) object).realmGet$valueKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Column info and the native table pointer are resolved once, before the loop. Objects already
     * in the cache are skipped, so the same instance appearing twice is handled once. Distinct
     * instances sharing a key still hit the duplicate path.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WarehouseScheduleDayTime.class);
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleDayTimeColumnInfo columnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
        long pkColumnKey = columnInfo.valueKeyColKey;
        WarehouseScheduleDayTime object = null;
        while (objects.hasNext()) {
            object = (WarehouseScheduleDayTime) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) object).realmGet$valueKey();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
            }
        }
    }

    /**
     * Same lookup as insert, but a matching row is reused instead of rejected. Since valueKey is
     * the only column, there is nothing else to write and the existing row key is returned.
     */
    public static long insertOrUpdate(Realm realm, WarehouseScheduleDayTime object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(WarehouseScheduleDayTime.class);
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleDayTimeColumnInfo columnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
        long pkColumnKey = columnInfo.valueKeyColKey;
        String primaryKeyValue = ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) object).realmGet$valueKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Cached objects are skipped, and each remaining key either maps
     * to its existing row or gets a new one, so repeated keys never raise a duplicate error.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WarehouseScheduleDayTime.class);
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleDayTimeColumnInfo columnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
        long pkColumnKey = columnInfo.valueKeyColKey;
        WarehouseScheduleDayTime object = null;
        while (objects.hasNext()) {
            object = (WarehouseScheduleDayTime) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) object).realmGet$valueKey();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null input. The cache records the shallowest depth at
     * which each managed object was copied. A revisit at the same or a deeper depth returns the
     * cached copy unchanged. A shallower revisit reuses the copy, lowers minDepth and copies the
     * fields again. For example, an object first copied at depth 2 and met again at depth 1 gets
     * minDepth 1 and is refilled.
     */
    public static WarehouseScheduleDayTime createDetachedCopy(WarehouseScheduleDayTime realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WarehouseScheduleDayTime unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WarehouseScheduleDayTime();
            // The copy is cached before its fields are filled, so a repeat visit of the same
            // object during the copy finds it instead of making a second one.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (WarehouseScheduleDayTime) cachedObject.object;
            }
            unmanagedObject = (WarehouseScheduleDayTime) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface unmanagedCopy = (ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) unmanagedObject;
        ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface realmSource = (ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$valueKey(realmSource.realmGet$valueKey());
        return unmanagedObject;
    }

    /**
     * Writes valueKey to the existing row through updateExistingTopLevelObject and returns the
     * proxy it was given. The row was found by this same key, so the stored value stays as it was.
     */
    static WarehouseScheduleDayTime update(Realm realm, WarehouseScheduleDayTimeColumnInfo columnInfo, WarehouseScheduleDayTime realmObject, WarehouseScheduleDayTime newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(WarehouseScheduleDayTime.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.valueKeyColKey, ((ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface) newObject).realmGet$valueKey());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme. The 64-bit key is
     * folded to an int by XOR-ing its high and low halves; for key 5 that adds (int)(5 ^ 0) = 5.
     * Objects that equals matches share all three inputs, so they hash alike.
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

    /**
     * Two proxies are equal only if they have the same class, realm path, frozen state, version
     * ID, table name and object key. Two proxies on the same row read at different Realm versions
     * therefore compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy aWarehouseScheduleDayTime = (ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy)o;

        BaseRealm otherRealm = aWarehouseScheduleDayTime.proxyState.getRealm$realm();
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        boolean frozen = thisRealm.isFrozen();
        boolean otherFrozen = otherRealm.isFrozen();
        if (frozen != otherFrozen) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWarehouseScheduleDayTime.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.getRow$realm().getObjectKey() != aWarehouseScheduleDayTime.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
