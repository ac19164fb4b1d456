/*
 * Maps RedeliveryPaymentCard onto a Realm table keyed by the string cardRef, with two nullable
 * string columns and a computed backlink from InternetDocument.redeliveryPaymentCard. Each proxy
 * instance wraps one row: a caller fills the thread-local BaseRealm.objectContext, constructs the
 * proxy, and clears the context, and realm$injectObjectContext copies realm, row and column keys
 * into the ProxyState that every accessor reads. Static helpers turn JSON or unmanaged objects
 * into rows, choosing between creating and updating by first looking up the primary key, and
 * createDetachedCopy turns a row back into an unmanaged object. Column keys come from
 * RedeliveryPaymentCardColumnInfo, which the helpers either receive or fetch from the realm
 * schema.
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

import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.RedeliveryPaymentCard;

@SuppressWarnings("all")
public class ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy extends RedeliveryPaymentCard
    implements RealmObjectProxy, ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface {

    /**
     * Holds the table column keys for the three stored fields, resolved by name from the schema,
     * so accessors and helpers address cells by key rather than by name on every call.
     */
    static final class RedeliveryPaymentCardColumnInfo extends ColumnInfo {
        long cardRefColKey;
        long cardDescriptionColKey;
        long cardMaskedNumberColKey;

        RedeliveryPaymentCardColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 is the number of persisted columns and matches the three addColumnDetails
            // calls below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RedeliveryPaymentCard");
            this.cardRefColKey = addColumnDetails("cardRef", "cardRef", objectSchemaInfo);
            this.cardDescriptionColKey = addColumnDetails("cardDescription", "cardDescription", objectSchemaInfo);
            this.cardMaskedNumberColKey = addColumnDetails("cardMaskedNumber", "cardMaskedNumber", objectSchemaInfo);
            // Registers internetDocumentLinks as computed from the redeliveryPaymentCard link in
            // InternetDocument, so it gets no column key of its own.
            addBacklinkDetails(schemaInfo, "internetDocumentLinks", "InternetDocument", "redeliveryPaymentCard");
        }

        /**
         * Snapshot constructor: the base constructor takes the mutability flag, and copy(src,
         * this) then brings over the three keys.
         */
        RedeliveryPaymentCardColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RedeliveryPaymentCardColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RedeliveryPaymentCardColumnInfo src = (RedeliveryPaymentCardColumnInfo) rawSrc;
            final RedeliveryPaymentCardColumnInfo dst = (RedeliveryPaymentCardColumnInfo) rawDst;
            dst.cardRefColKey = src.cardRefColKey;
            dst.cardDescriptionColKey = src.cardDescriptionColKey;
            dst.cardMaskedNumberColKey = src.cardMaskedNumberColKey;
        }
    }

    /**
     * Passed in the alias slots of every schema builder call below.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; it stays null on an instance whose context was never
     * injected.
     */
    private RedeliveryPaymentCardColumnInfo columnInfo;
    /**
     * Carries the realm, the row and the construction flags that every accessor depends on.
     */
    private ProxyState<RedeliveryPaymentCard> proxyState;
    /**
     * Lazily built backlink results, kept so repeated calls return the same collection.
     */
    private RealmResults<InternetDocument> internetDocumentLinksBacklinks;

    /**
     * proxyState must already be non-null here, so realm$injectObjectContext has to have run with
     * the context set by the caller; setConstructionFinished ends the phase in which setters treat
     * writes as defaults.
     */
    ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads what the caller stored in the thread-local context just before constructing, so
        // the context must be filled at that moment and cleared only afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RedeliveryPaymentCardColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<RedeliveryPaymentCard>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$cardRef() {
          // Each read first checks that the realm is still usable on this thread and then reads
          // the cell from the row, so the value always reflects the current stored state and is
          // never held in a Java field.
          proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardRefColKey);
    }

    /**
     * The primary key is fixed when the row is created. While the object is under construction the
     * call is ignored; after construction every call throws, but only after checkIfValid, so a
     * closed or wrong-thread realm reports its own error first.
     */
    public void realmSet$cardRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            return;
        }
          proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'cardRef' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$cardDescription() {
          proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardDescriptionColKey);
    }

    /**
     * During construction the value is written only if the context accepted default values, and it
     * goes through Table with the trailing true flag; otherwise the call is dropped. After
     * construction it validates the realm and writes straight to the row, with null stored as a
     * null cell.
     */
    public void realmSet$cardDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cardDescriptionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.cardDescriptionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

          proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cardDescriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cardDescriptionColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cardMaskedNumber() {
          proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardMaskedNumberColKey);
    }

    /**
     * Follows the same construction and null rules as realmSet$cardDescription, applied to the
     * masked-number column.
     */
    public void realmSet$cardMaskedNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cardMaskedNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.cardMaskedNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

          proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cardMaskedNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cardMaskedNumberColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmResults<InternetDocument> realmGet$internetDocumentLinks() {
        // The row must be attached, because a detached row cannot answer backlink queries; the
        // results are created on the first call and cached in internetDocumentLinksBacklinks.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        // use the cached value if available
        if (internetDocumentLinksBacklinks == null) {
            // Finds every InternetDocument whose redeliveryPaymentCard field points at this row.
            internetDocumentLinksBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), InternetDocument.class, "redeliveryPaymentCard");
        }
        return internetDocumentLinksBacklinks;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table the schema should hold: the 3 and 1 are counts of persisted and computed
     * properties, matching the three addPersistedProperty calls and the single
     * addComputedLinkProperty. Only cardRef is flagged as the primary key, and none of the columns
     * is flagged as required, so every string column accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "RedeliveryPaymentCard", false, 3, 1);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "cardRef", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cardDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cardMaskedNumber", RealmFieldType.STRING, false, false, false);
        builder.addComputedLinkProperty("internetDocumentLinks", "InternetDocument", "redeliveryPaymentCard");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info by looking up this class's columns in the given schema.
     */
    public static RedeliveryPaymentCardColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RedeliveryPaymentCardColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RedeliveryPaymentCard";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RedeliveryPaymentCard";
    }

    /**
     * With update set, this looks up an existing row by cardRef and wraps it; if nothing matches,
     * or update is false, it creates a row with the key taken from the JSON. Only fields present
     * in the JSON are then written, so absent fields keep their stored values, while explicit
     * nulls clear them. Example: update true with {"cardRef":"A","cardMaskedNumber":null} on an
     * existing row A leaves cardDescription as it was and nulls the masked number.
     */
    @SuppressWarnings("cast")
    public static RedeliveryPaymentCard createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(RedeliveryPaymentCard.class);
            final RedeliveryPaymentCardColumnInfo columnInfo = (RedeliveryPaymentCardColumnInfo) realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class);
            long pkColumnKey = columnInfo.cardRefColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so with update set a JSON
            // object without cardRef looks up the row whose key is null; only if none exists does
            // the has check below reject it.
            if (json.isNull("cardRef")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("cardRef"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so the context is set for an existing row; the
                    // finally block clears the context even if construction throws, so the next
                    // proxy built on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class), false, Collections.<String> emptyList());
                    obj = new ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Uses has, not isNull, so an explicit null key is accepted and creates a row with a
            // null primary key, while a missing key throws.
            if (!json.has("cardRef")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cardRef'.");
            }
            if (json.isNull("cardRef")) {
                // The row is created with its primary key already in place, which is why
                // realmSet$cardRef is never called on the managed object here; after construction
                // that setter throws.
                obj = (io.realm.ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy) realm.createObjectInternal(RedeliveryPaymentCard.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy) realm.createObjectInternal(RedeliveryPaymentCard.class, json.getString("cardRef"), true, excludeFields);
            }
        }
        // Each optional field is touched only when present, so partial JSON updates do not wipe
        // the other column.
        if (json.has("cardDescription")) {
            if (json.isNull("cardDescription")) {
                ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardDescription(null);
            } else {
                ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardDescription((String) json.getString("cardDescription"));
            }
        }
        if (json.has("cardMaskedNumber")) {
            if (json.isNull("cardMaskedNumber")) {
                ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardMaskedNumber(null);
            } else {
                ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardMaskedNumber((String) json.getString("cardMaskedNumber"));
            }
        }
        return obj;
    }

    /**
     * Reads the whole stream into an unmanaged RedeliveryPaymentCard instead of a proxy, so
     * nothing touches the realm until the object has been fully read; names other than the three
     * fields are skipped. The key check runs after endObject, so the reader has consumed the
     * object, and a cardRef given as JSON null still counts as present.
     */
    @SuppressWarnings("cast")
    public static RedeliveryPaymentCard createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final RedeliveryPaymentCard obj = new RedeliveryPaymentCard();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cardRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardRef((String) reader.nextString());
                } else {
                    // A JSON null has to be consumed with skipValue so the reader moves past it
                    // before the next name.
                    reader.skipValue();
                    ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardRef(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("cardDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardDescription(null);
                }
            } else if (name.equals("cardMaskedNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardMaskedNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) obj).realmSet$cardMaskedNumber(null);
                }
            } else {
                // Unknown names, including any backlink name, are skipped together with their
                // whole value, nested objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cardRef'.");
        }
        // copyToRealmOrUpdate overwrites any row that already has this cardRef instead of
        // rejecting it.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row: it sets the thread-local context, constructs the proxy, which injects
     * that context, and then clears it. acceptDefaultValue false turns setter calls made during
     * construction into no-ops.
     */
    static ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class), false, Collections.<String> emptyList());
        ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy obj = new ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * An unfrozen proxy whose realm is on another thread is rejected, and one whose realm has the
     * same path is returned unchanged. Frozen and unmanaged objects go on to be copied. The cache
     * maps each source object to its result, so an object reached twice in one operation maps to
     * one row. With update, a row with a matching cardRef is wrapped and overwritten by update;
     * otherwise copy inserts a new row.
     */
    public static RedeliveryPaymentCard copyOrUpdate(Realm realm, RedeliveryPaymentCardColumnInfo columnInfo, RedeliveryPaymentCard object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this same copy operation resolves to the proxy
        // produced then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RedeliveryPaymentCard) cachedRealmObject;
        }

        RedeliveryPaymentCard realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RedeliveryPaymentCard.class);
            long pkColumnKey = columnInfo.cardRefColKey;
            long rowIndex = Table.NO_MATCH;
            // The lookup key comes from the source object's cardRef, which may be null; a null key
            // matches the row whose key is null.
            String value = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardRef();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy();
                    // Cached before update runs, so the mapping is in place while the row is being
                    // overwritten.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // With no matching row there is nothing to update, so the object is inserted
                // through copy even though update was requested.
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
     * Collects all three values in one OsObjectBuilder and creates the row in a single step, then
     * wraps it with newProxyInstance. The result is cached under the source object before
     * returning, so later references to the same source reuse this row.
     */
    public static RedeliveryPaymentCard copy(Realm realm, RedeliveryPaymentCardColumnInfo columnInfo, RedeliveryPaymentCard newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RedeliveryPaymentCard) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(RedeliveryPaymentCard.class), flags);

        builder.addString(columnInfo.cardRefColKey, ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) newObject).realmGet$cardRef());
        builder.addString(columnInfo.cardDescriptionColKey, ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) newObject).realmGet$cardDescription());
        builder.addString(columnInfo.cardMaskedNumberColKey, ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) newObject).realmGet$cardMaskedNumber());

        ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Writes one object through native table calls without building a proxy and returns its row
     * key. An unfrozen object already managed by a realm at the same path returns its existing
     * key. A key that is already present goes to Table.throwDuplicatePrimaryKeyException, so
     * insert never overwrites. Null fields are skipped, leaving those cells as the new row was
     * created.
     */
    public static long insert(Realm realm, RedeliveryPaymentCard object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RedeliveryPaymentCard.class);
        long tableNativePtr = table.getNativePtr();
        RedeliveryPaymentCardColumnInfo columnInfo = (RedeliveryPaymentCardColumnInfo) realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class);
        long pkColumnKey = columnInfo.cardRefColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardRef();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key set in the same step, because the key cannot be
            // changed afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source-to-row mapping so that other objects pointing at this one can be
        // linked to the same row.
        cache.put(object, rowIndex);
        String realmGet$cardDescription = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardDescription();
        if (realmGet$cardDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardDescriptionColKey, rowIndex, realmGet$cardDescription, false);
        }
        String realmGet$cardMaskedNumber = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardMaskedNumber();
        if (realmGet$cardMaskedNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardMaskedNumberColKey, rowIndex, realmGet$cardMaskedNumber, false);
        }
        return rowIndex;
    }

    /**
     * Fetches the table, native pointer and column keys once for the whole batch. A source object
     * already in the cache is skipped, so the same instance listed twice is written once, whereas
     * two distinct objects sharing a cardRef reach the duplicate-key check and the second one
     * fails there.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RedeliveryPaymentCard.class);
        long tableNativePtr = table.getNativePtr();
        RedeliveryPaymentCardColumnInfo columnInfo = (RedeliveryPaymentCardColumnInfo) realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class);
        long pkColumnKey = columnInfo.cardRefColKey;
        RedeliveryPaymentCard object = null;
        while (objects.hasNext()) {
            object = (RedeliveryPaymentCard) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                // Managed objects of the same realm are not written again; their existing row key
                // is recorded so later links resolve to it.
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardRef();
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
            String realmGet$cardDescription = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardDescription();
            if (realmGet$cardDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cardDescriptionColKey, rowIndex, realmGet$cardDescription, false);
            }
            String realmGet$cardMaskedNumber = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardMaskedNumber();
            if (realmGet$cardMaskedNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cardMaskedNumberColKey, rowIndex, realmGet$cardMaskedNumber, false);
            }
        }
    }

    /**
     * Like the single-object insert, except that a found key reuses that row, and every column is
     * written with nulls included, so the row ends up matching the object. Example: a stored row A
     * whose description is "x", given an object A with a null description, ends with a null
     * description, where insert would have failed on the duplicate key.
     */
    public static long insertOrUpdate(Realm realm, RedeliveryPaymentCard object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RedeliveryPaymentCard.class);
        long tableNativePtr = table.getNativePtr();
        RedeliveryPaymentCardColumnInfo columnInfo = (RedeliveryPaymentCardColumnInfo) realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class);
        long pkColumnKey = columnInfo.cardRefColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardRef();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a missing key creates a row; a found key falls through and reuses the existing
            // row.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$cardDescription = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardDescription();
        if (realmGet$cardDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardDescriptionColKey, rowIndex, realmGet$cardDescription, false);
        } else {
            // Writing null explicitly clears any value left from before, which is how this differs
            // from insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.cardDescriptionColKey, rowIndex, false);
        }
        String realmGet$cardMaskedNumber = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardMaskedNumber();
        if (realmGet$cardMaskedNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardMaskedNumberColKey, rowIndex, realmGet$cardMaskedNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cardMaskedNumberColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and keys are fetched once, instances already in the
     * cache are skipped, and each remaining object either reuses the row with its key or gets a
     * new one, with both string columns overwritten, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RedeliveryPaymentCard.class);
        long tableNativePtr = table.getNativePtr();
        RedeliveryPaymentCardColumnInfo columnInfo = (RedeliveryPaymentCardColumnInfo) realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class);
        long pkColumnKey = columnInfo.cardRefColKey;
        RedeliveryPaymentCard object = null;
        while (objects.hasNext()) {
            object = (RedeliveryPaymentCard) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardRef();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$cardDescription = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardDescription();
            if (realmGet$cardDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cardDescriptionColKey, rowIndex, realmGet$cardDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cardDescriptionColKey, rowIndex, false);
            }
            String realmGet$cardMaskedNumber = ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) object).realmGet$cardMaskedNumber();
            if (realmGet$cardMaskedNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cardMaskedNumberColKey, rowIndex, realmGet$cardMaskedNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cardMaskedNumberColKey, rowIndex, false);
            }
        }
    }

    public static RedeliveryPaymentCard createDetachedCopy(RedeliveryPaymentCard realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for null input, so callers can walk nested objects with a
        // depth limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RedeliveryPaymentCard unmanagedObject;
        // The cache keeps the shallowest depth at which each source was copied, so one source
        // always maps to one unmanaged object within a single call.
        if (cachedObject == null) {
            unmanagedObject = new RedeliveryPaymentCard();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The cached copy was made at this depth or shallower, so it is already at least
                // as complete and is reused as it is.
                return (RedeliveryPaymentCard) cachedObject.object;
            }
            unmanagedObject = (RedeliveryPaymentCard) cachedObject.object;
            // A shallower visit refills the existing copy and lowers minDepth. Example: first
            // reached at depth 3 and then at depth 1, the second visit rewrites the fields and
            // stores 1.
            cachedObject.minDepth = currentDepth;
        }
        ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface unmanagedCopy = (ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) unmanagedObject;
        ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface realmSource = (ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Only the three stored strings are copied; the backlink results are not carried over to
        // the unmanaged copy.
        unmanagedCopy.realmSet$cardRef(realmSource.realmGet$cardRef());
        unmanagedCopy.realmSet$cardDescription(realmSource.realmGet$cardDescription());
        unmanagedCopy.realmSet$cardMaskedNumber(realmSource.realmGet$cardMaskedNumber());

        return unmanagedObject;
    }

    /**
     * Overwrites the row that copyOrUpdate found with all three values from newObject, nulls
     * included, through a single builder call. The key written is the same one the row was found
     * by. The returned object is the proxy already bound to that row.
     */
    static RedeliveryPaymentCard update(Realm realm, RedeliveryPaymentCardColumnInfo columnInfo, RedeliveryPaymentCard realmObject, RedeliveryPaymentCard newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(RedeliveryPaymentCard.class), flags);
        // Add all non-"object reference" fields
        builder.addString(columnInfo.cardRefColKey, ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) newObject).realmGet$cardRef());
        builder.addString(columnInfo.cardDescriptionColKey, ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) newObject).realmGet$cardDescription());
        builder.addString(columnInfo.cardMaskedNumberColKey, ((ua_selnezo_db_model_RedeliveryPaymentCardRealmProxyInterface) newObject).realmGet$cardMaskedNumber());

        // Applies the collected values to the existing row rather than creating a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public int hashCode() {
        // Hashes the same realm path, table name and row key that equals compares, so equal
        // proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR of its high and low halves. Example: key
        // 0x1_00000002 contributes 1 ^ 2 = 3.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a proxy never equals a plain unmanaged RedeliveryPaymentCard,
        // even one with the same cardRef.
        if (o == null || getClass() != o.getClass()) return false;

        ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy aRedeliveryPaymentCard = (ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy)o;

        BaseRealm otherRealm = aRedeliveryPaymentCard.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Two proxies for the same row are still unequal when one realm is frozen and the other is
        // not.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Realm versions must match too, so the same row seen through realms at different versions
        // compares unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRedeliveryPaymentCard.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path, state, version and table all match, identity comes down to the row's object
        // key.
        if (proxyState.getRow$realm().getObjectKey() != aRedeliveryPaymentCard.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
