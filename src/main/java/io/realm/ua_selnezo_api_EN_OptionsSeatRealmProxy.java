/*
 * Stores the OptionsSeat model in a Realm table of seven nullable string columns, plus one
 * computed backlink that is read from InternetDocument through its optionsSeats field.
 * OptionsSeatColumnInfo resolves the column keys from the opened schema. Each proxy then reads and
 * writes its row through those keys, and getters and post-construction setters first check that
 * the Realm is still valid. Objects enter the database in three ways: JSON import,
 * copy/copyOrUpdate (which build a row and return a proxy), and the insert/insertOrUpdate paths
 * (which write native columns directly and return only object keys). createDetachedCopy goes the
 * other way and fills an unmanaged OptionsSeat. equals and hashCode identify a proxy by Realm
 * path, table and object key, never by field values.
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

import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.db.model.InternetDocument;

public class ua_selnezo_api_EN_OptionsSeatRealmProxy extends OptionsSeat
    implements RealmObjectProxy, ua_selnezo_api_EN_OptionsSeatRealmProxyInterface {

    /**
     * Holds the native column key of each persisted property, looked up by name in the opened
     * file's schema, so the values depend on that schema rather than on the order of the
     * declarations here.
     */
    static final class OptionsSeatColumnInfo extends ColumnInfo {
        long volumetricVolumeColKey;
        long volumetricWidthColKey;
        long volumetricLengthColKey;
        long volumetricHeightColKey;
        long weightColKey;
        long packRefColKey;
        long packRef1ColKey;

        /**
         * super(7) sizes the base for the seven persisted columns. Each addColumnDetails call maps
         * the Java field name to the internal column name (identical here) and returns its key.
         * The backlink call records that internetDocumentLinks is computed from
         * InternetDocument.optionsSeats rather than stored in this table.
         */
        OptionsSeatColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OptionsSeat");
            this.volumetricVolumeColKey = this.addColumnDetails("volumetricVolume", "volumetricVolume", objectSchemaInfo);
            this.volumetricWidthColKey = this.addColumnDetails("volumetricWidth", "volumetricWidth", objectSchemaInfo);
            this.volumetricLengthColKey = this.addColumnDetails("volumetricLength", "volumetricLength", objectSchemaInfo);
            this.volumetricHeightColKey = this.addColumnDetails("volumetricHeight", "volumetricHeight", objectSchemaInfo);
            this.weightColKey = this.addColumnDetails("weight", "weight", objectSchemaInfo);
            this.packRefColKey = this.addColumnDetails("packRef", "packRef", objectSchemaInfo);
            this.packRef1ColKey = this.addColumnDetails("packRef1", "packRef1", objectSchemaInfo);
            this.addBacklinkDetails(schemaInfo, "internetDocumentLinks", "InternetDocument", "optionsSeats");
        }

        /**
         * Builds a copy of src: the base constructor receives src and the mutable flag, then
         * copy(src, this) fills in the seven key fields of this subclass.
         */
        OptionsSeatColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base produce mutable or immutable snapshots that keep this subclass and its
         * keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OptionsSeatColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be OptionsSeatColumnInfo or the casts throw ClassCastException. A
         * column added to the class must also get a line here, or every copy keeps the default key
         * 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OptionsSeatColumnInfo src = (OptionsSeatColumnInfo) rawSrc;
            final OptionsSeatColumnInfo dst = (OptionsSeatColumnInfo) rawDst;
            dst.volumetricVolumeColKey = src.volumetricVolumeColKey;
            dst.volumetricWidthColKey = src.volumetricWidthColKey;
            dst.volumetricLengthColKey = src.volumetricLengthColKey;
            dst.volumetricHeightColKey = src.volumetricHeightColKey;
            dst.weightColKey = src.weightColKey;
            dst.packRefColKey = src.packRefColKey;
            dst.packRef1ColKey = src.packRef1ColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation by createExpectedObjectSchemaInfo and then handed to
     * every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them, so a proxy used before injection fails with NullPointerException.
     */
    private OptionsSeatColumnInfo columnInfo;
    private ProxyState<OptionsSeat> proxyState;
    /**
     * Created on the first call to realmGet$internetDocumentLinks and reused by this proxy
     * afterwards.
     */
    private RealmResults<InternetDocument> internetDocumentLinksBacklinks;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run.
     * Marking construction finished switches every setter from the default-value branch to
     * ordinary validated row writes.
     */
    ua_selnezo_api_EN_OptionsSeatRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext. The early return makes any later call a no-op, so the state
     * injected first is the one kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OptionsSeatColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OptionsSeat>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is touched, so reading from a closed Realm fails there. A
     * null column value comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$volumetricVolume() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.volumetricVolumeColKey);
    }

    /**
     * Two modes. While proxyState is still under construction, the call is a field default: it is
     * dropped unless the context accepts defaults, and otherwise it goes straight to the table,
     * where the trailing true marks it as a default write. After construction the Realm is
     * validated and the row is written directly; null is stored as a real null, which the nullable
     * column allows.
     */
    @Override
    public void realmSet$volumetricVolume(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.volumetricVolumeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.volumetricVolumeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.volumetricVolumeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.volumetricVolumeColKey, value);
        }
    }

    /**
     * Same validated read as realmGet$volumetricVolume, taken from the volumetricWidth column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$volumetricWidth() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.volumetricWidthColKey);
    }

    /**
     * Follows realmSet$volumetricVolume: defaults are filtered during construction, and later
     * writes are validated and may store null.
     */
    @Override
    public void realmSet$volumetricWidth(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.volumetricWidthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.volumetricWidthColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.volumetricWidthColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.volumetricWidthColKey, value);
        }
    }

    /**
     * Validated read of the volumetricLength column; null stays null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$volumetricLength() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.volumetricLengthColKey);
    }

    /**
     * Construction-time defaults are written only when the context accepts them; afterwards the
     * Realm is checked before the row is changed.
     */
    @Override
    public void realmSet$volumetricLength(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.volumetricLengthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.volumetricLengthColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.volumetricLengthColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.volumetricLengthColKey, value);
        }
    }

    /**
     * Validated read of the volumetricHeight column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$volumetricHeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.volumetricHeightColKey);
    }

    /**
     * Same two-mode write as the other string setters, targeting volumetricHeightColKey.
     */
    @Override
    public void realmSet$volumetricHeight(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.volumetricHeightColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.volumetricHeightColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.volumetricHeightColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.volumetricHeightColKey, value);
        }
    }

    /**
     * weight is stored as a string column, so the value comes back exactly as written, with no
     * numeric parsing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weightColKey);
    }

    /**
     * Same two-mode write on the weight column; a null clears it rather than leaving the old
     * value.
     */
    @Override
    public void realmSet$weight(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.weightColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightColKey, value);
        }
    }

    /**
     * Validated read of the packRef column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$packRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packRefColKey);
    }

    /**
     * Two-mode write for packRef: filtered default during construction, validated write
     * afterwards.
     */
    @Override
    public void realmSet$packRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.packRefColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.packRefColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packRefColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.packRefColKey, value);
        }
    }

    /**
     * Validated read of the packRef1 column, which is separate from packRef.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$packRef1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packRef1ColKey);
    }

    /**
     * Two-mode write for packRef1, with the same null handling as the other setters.
     */
    @Override
    public void realmSet$packRef1(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.packRef1ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.packRef1ColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packRef1ColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.packRef1ColKey, value);
        }
    }

    /**
     * Checks both the Realm and that the row is still attached, because a backlink query needs a
     * live source row. The result holds the InternetDocument objects whose optionsSeats field
     * points at this row. It is built on the first call and cached, so later calls return the same
     * live collection.
     */
    @Override
    public RealmResults<InternetDocument> realmGet$internetDocumentLinks() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        this.proxyState.getRow$realm().checkIfAttached();
        if (internetDocumentLinksBacklinks == null) {
            internetDocumentLinksBacklinks = RealmResults.createBacklinkResults(realm, this.proxyState.getRow$realm(), InternetDocument.class, "optionsSeats");
        }
        return internetDocumentLinksBacklinks;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this class expects: seven STRING properties that are not primary key,
     * not indexed and not required (so null is allowed), plus one computed link. The counts 7 and
     * 1 given to the builder match the persisted and computed properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "OptionsSeat", false, 7, 1);
        builder.addPersistedProperty(NO_ALIAS, "volumetricVolume", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "volumetricWidth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "volumetricLength", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "volumetricHeight", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "weight", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "packRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "packRef1", RealmFieldType.STRING, false, false, false);
        builder.addComputedLinkProperty("internetDocumentLinks", "InternetDocument", "optionsSeats");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys come from the schema passed in, so the result belongs to that opened file.
     */
    public static OptionsSeatColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OptionsSeatColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal class name as ClassNameHelper.INTERNAL_CLASS_NAME and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "OptionsSeat";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "OptionsSeat";
    }

    /**
     * Creates a new managed object with defaults accepted and no excluded fields, then sets only
     * the keys present in the JSON. A missing key leaves the column as created; an explicit JSON
     * null stores null. For example, {"weight":"2"} sets weight and leaves the other six columns
     * as created. Like any Realm write, it must run inside a write transaction.
     */
    public static OptionsSeat createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        OptionsSeat obj = realm.createObjectInternal(OptionsSeat.class, true, Collections.<String>emptyList());
        ua_selnezo_api_EN_OptionsSeatRealmProxyInterface objProxy = (ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) obj;
        // has() is true for a key whose value is JSON null, so isNull separates "clear it" from
        // "set it".
        if (json.has("volumetricVolume")) {
            if (json.isNull("volumetricVolume")) {
                objProxy.realmSet$volumetricVolume(null);
            } else {
                objProxy.realmSet$volumetricVolume((String) json.getString("volumetricVolume"));
            }
        }
        if (json.has("volumetricWidth")) {
            if (json.isNull("volumetricWidth")) {
                objProxy.realmSet$volumetricWidth(null);
            } else {
                objProxy.realmSet$volumetricWidth((String) json.getString("volumetricWidth"));
            }
        }
        if (json.has("volumetricLength")) {
            if (json.isNull("volumetricLength")) {
                objProxy.realmSet$volumetricLength(null);
            } else {
                objProxy.realmSet$volumetricLength((String) json.getString("volumetricLength"));
            }
        }
        if (json.has("volumetricHeight")) {
            if (json.isNull("volumetricHeight")) {
                objProxy.realmSet$volumetricHeight(null);
            } else {
                objProxy.realmSet$volumetricHeight((String) json.getString("volumetricHeight"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                objProxy.realmSet$weight(null);
            } else {
                objProxy.realmSet$weight((String) json.getString("weight"));
            }
        }
        if (json.has("packRef")) {
            if (json.isNull("packRef")) {
                objProxy.realmSet$packRef(null);
            } else {
                objProxy.realmSet$packRef((String) json.getString("packRef"));
            }
        }
        if (json.has("packRef1")) {
            if (json.isNull("packRef1")) {
                objProxy.realmSet$packRef1(null);
            } else {
                objProxy.realmSet$packRef1((String) json.getString("packRef1"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static OptionsSeat createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Parses into an unmanaged OptionsSeat first and writes to the Realm only at the end, so
        // an IOException during parsing leaves the Realm untouched.
        OptionsSeat obj = new OptionsSeat();
        ua_selnezo_api_EN_OptionsSeatRealmProxyInterface objProxy = (ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("volumetricVolume")) {
                // A JSON null must be consumed with skipValue before the next name can be read.
                // Non-null values go through nextString, which also accepts a number token and
                // returns its text, so {"volumetricVolume": 12} stores "12".
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$volumetricVolume((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$volumetricVolume(null);
                }
            } else if (name.equals("volumetricWidth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$volumetricWidth((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$volumetricWidth(null);
                }
            } else if (name.equals("volumetricLength")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$volumetricLength((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$volumetricLength(null);
                }
            } else if (name.equals("volumetricHeight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$volumetricHeight((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$volumetricHeight(null);
                }
            } else if (name.equals("weight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weight((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weight(null);
                }
            } else if (name.equals("packRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$packRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$packRef(null);
                }
            } else if (name.equals("packRef1")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$packRef1((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$packRef1(null);
                }
            } else {
                // Unknown keys are consumed and ignored, so extra JSON fields do not break the
                // import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        // copyToRealm turns the parsed unmanaged object into a managed one, and that managed
        // object is what the caller gets back.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a Realm on this thread with the same path is returned
     * unchanged, while one owned by another thread causes IllegalArgumentException. Frozen and
     * unmanaged objects fall through to the cache lookup and then to copy.
     */
    public static OptionsSeat copyOrUpdate(Realm realm, OptionsSeatColumnInfo columnInfo, OptionsSeat object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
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
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // If this object was already copied in the same pass, for example because it is referenced
        // twice, the earlier copy is reused instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OptionsSeat) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads all seven values through the getters of newObject, stages them in an OsObjectBuilder
     * and creates the row in one call. No property is a primary key, so every call that gets past
     * the cache adds a new row.
     */
    public static OptionsSeat copy(Realm realm, OptionsSeatColumnInfo columnInfo, OptionsSeat newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OptionsSeat) cachedRealmObject;
        }
        Table table = realm.getTable(OptionsSeat.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.volumetricVolumeColKey, newObject.realmGet$volumetricVolume());
        builder.addString(columnInfo.volumetricWidthColKey, newObject.realmGet$volumetricWidth());
        builder.addString(columnInfo.volumetricLengthColKey, newObject.realmGet$volumetricLength());
        builder.addString(columnInfo.volumetricHeightColKey, newObject.realmGet$volumetricHeight());
        builder.addString(columnInfo.weightColKey, newObject.realmGet$weight());
        builder.addString(columnInfo.packRefColKey, newObject.realmGet$packRef());
        builder.addString(columnInfo.packRef1ColKey, newObject.realmGet$packRef1());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        ua_selnezo_api_EN_OptionsSeatRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registering the proxy under the source object makes later cache lookups in the same pass
        // return this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * If the object is already managed by a Realm with the same path, its existing key is returned
     * and nothing is written. Otherwise a new row is created and recorded in cache before its
     * fields are set, and the new row's object key is returned.
     */
    public static long insert(Realm realm, OptionsSeat object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(OptionsSeat.class);
        // The native pointer and column info are fetched once, so each field write below goes
        // straight to the native table.
        long tableNativePtr = table.getNativePtr();
        OptionsSeatColumnInfo columnInfo = (OptionsSeatColumnInfo) realm.getSchema().getColumnInfo(OptionsSeat.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$volumetricVolume = object.realmGet$volumetricVolume();
        // Null values are skipped, leaving the column as the new row has it; the trailing false
        // marks the write as a normal value rather than a default.
        if (realmGet$volumetricVolume != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.volumetricVolumeColKey, objKey, realmGet$volumetricVolume, false);
        }
        String realmGet$volumetricWidth = object.realmGet$volumetricWidth();
        if (realmGet$volumetricWidth != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.volumetricWidthColKey, objKey, realmGet$volumetricWidth, false);
        }
        String realmGet$volumetricLength = object.realmGet$volumetricLength();
        if (realmGet$volumetricLength != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.volumetricLengthColKey, objKey, realmGet$volumetricLength, false);
        }
        String realmGet$volumetricHeight = object.realmGet$volumetricHeight();
        if (realmGet$volumetricHeight != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.volumetricHeightColKey, objKey, realmGet$volumetricHeight, false);
        }
        String realmGet$weight = object.realmGet$weight();
        if (realmGet$weight != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
        }
        String realmGet$packRef = object.realmGet$packRef();
        if (realmGet$packRef != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.packRefColKey, objKey, realmGet$packRef, false);
        }
        String realmGet$packRef1 = object.realmGet$packRef1();
        if (realmGet$packRef1 != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.packRef1ColKey, objKey, realmGet$packRef1, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert that shares one table lookup across all objects. Any object already in
     * cache, including one repeated in the iterator, is skipped, so each distinct object yields at
     * most one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OptionsSeat.class);
        long tableNativePtr = table.getNativePtr();
        OptionsSeatColumnInfo columnInfo = (OptionsSeatColumnInfo) realm.getSchema().getColumnInfo(OptionsSeat.class);
        OptionsSeat object = null;
        while (objects.hasNext()) {
            // Every element must be an OptionsSeat, or the cast throws ClassCastException partway
            // through the batch, after earlier rows have been written.
            object = (OptionsSeat) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // An object already managed by a Realm with the same path is not rewritten; its
                // existing key goes into cache so later lookups see it.
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$volumetricVolume = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricVolume();
            if (realmGet$volumetricVolume != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricVolumeColKey, objKey, realmGet$volumetricVolume, false);
            }
            String realmGet$volumetricWidth = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricWidth();
            if (realmGet$volumetricWidth != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricWidthColKey, objKey, realmGet$volumetricWidth, false);
            }
            String realmGet$volumetricLength = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricLength();
            if (realmGet$volumetricLength != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricLengthColKey, objKey, realmGet$volumetricLength, false);
            }
            String realmGet$volumetricHeight = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricHeight();
            if (realmGet$volumetricHeight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricHeightColKey, objKey, realmGet$volumetricHeight, false);
            }
            String realmGet$weight = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
            }
            String realmGet$packRef = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$packRef();
            if (realmGet$packRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packRefColKey, objKey, realmGet$packRef, false);
            }
            String realmGet$packRef1 = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$packRef1();
            if (realmGet$packRef1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packRef1ColKey, objKey, realmGet$packRef1, false);
            }
        }
    }

    /**
     * Same flow as the single insert, except that null values are written as explicit nulls
     * instead of being skipped. No property is a primary key, so there is no existing row to match
     * and a new row is created, as in insert.
     */
    public static long insertOrUpdate(Realm realm, OptionsSeat object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(OptionsSeat.class);
        long tableNativePtr = table.getNativePtr();
        OptionsSeatColumnInfo columnInfo = (OptionsSeatColumnInfo) realm.getSchema().getColumnInfo(OptionsSeat.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$volumetricVolume = object.realmGet$volumetricVolume();
        if (realmGet$volumetricVolume != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.volumetricVolumeColKey, objKey, realmGet$volumetricVolume, false);
        } else {
            // An explicit null here means every column of the new row is set by this method,
            // whatever its initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.volumetricVolumeColKey, objKey, false);
        }
        String realmGet$volumetricWidth = object.realmGet$volumetricWidth();
        if (realmGet$volumetricWidth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.volumetricWidthColKey, objKey, realmGet$volumetricWidth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.volumetricWidthColKey, objKey, false);
        }
        String realmGet$volumetricLength = object.realmGet$volumetricLength();
        if (realmGet$volumetricLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.volumetricLengthColKey, objKey, realmGet$volumetricLength, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.volumetricLengthColKey, objKey, false);
        }
        String realmGet$volumetricHeight = object.realmGet$volumetricHeight();
        if (realmGet$volumetricHeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.volumetricHeightColKey, objKey, realmGet$volumetricHeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.volumetricHeightColKey, objKey, false);
        }
        String realmGet$weight = object.realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, objKey, false);
        }
        String realmGet$packRef = object.realmGet$packRef();
        if (realmGet$packRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packRefColKey, objKey, realmGet$packRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packRefColKey, objKey, false);
        }
        String realmGet$packRef1 = object.realmGet$packRef1();
        if (realmGet$packRef1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packRef1ColKey, objKey, realmGet$packRef1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packRef1ColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: it shares one table lookup, skips objects already in cache,
     * records the key of any same-path managed object without rewriting it, and writes every
     * column, null included, for the rest.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OptionsSeat.class);
        long tableNativePtr = table.getNativePtr();
        OptionsSeatColumnInfo columnInfo = (OptionsSeatColumnInfo) realm.getSchema().getColumnInfo(OptionsSeat.class);
        OptionsSeat object = null;
        while (objects.hasNext()) {
            // A non-OptionsSeat element throws ClassCastException here, after earlier elements
            // have been written.
            object = (OptionsSeat) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$volumetricVolume = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricVolume();
            if (realmGet$volumetricVolume != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricVolumeColKey, objKey, realmGet$volumetricVolume, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.volumetricVolumeColKey, objKey, false);
            }
            String realmGet$volumetricWidth = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricWidth();
            if (realmGet$volumetricWidth != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricWidthColKey, objKey, realmGet$volumetricWidth, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.volumetricWidthColKey, objKey, false);
            }
            String realmGet$volumetricLength = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricLength();
            if (realmGet$volumetricLength != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricLengthColKey, objKey, realmGet$volumetricLength, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.volumetricLengthColKey, objKey, false);
            }
            String realmGet$volumetricHeight = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$volumetricHeight();
            if (realmGet$volumetricHeight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.volumetricHeightColKey, objKey, realmGet$volumetricHeight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.volumetricHeightColKey, objKey, false);
            }
            String realmGet$weight = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, objKey, false);
            }
            String realmGet$packRef = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$packRef();
            if (realmGet$packRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packRefColKey, objKey, realmGet$packRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.packRefColKey, objKey, false);
            }
            String realmGet$packRef1 = ((ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) object).realmGet$packRef1();
            if (realmGet$packRef1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packRef1ColKey, objKey, realmGet$packRef1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.packRef1ColKey, objKey, false);
            }
        }
    }

    /**
     * Returns null for a null source or once currentDepth exceeds maxDepth; with maxDepth 0, only
     * the depth-0 call produces a copy. The cache records the shallowest depth at which each
     * source was copied. A source first met at depth 2 and met again at depth 1 is refilled, and
     * its minDepth drops to 1; met again at depth 3, the cached copy is returned as is. The seven
     * strings are copied by value, and the backlink is not copied.
     */
    public static OptionsSeat createDetachedCopy(OptionsSeat realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OptionsSeat unmanagedObject;
        // First visit: the new unmanaged object is cached before its fields are filled, so any
        // later lookup of the same source finds it.
        if (cachedObject == null) {
            unmanagedObject = new OptionsSeat();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OptionsSeat)cachedObject.object;
            }
            unmanagedObject = (OptionsSeat)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Both casts rely on OptionsSeat implementing the proxy interface, so the
        // realmSet$/realmGet$ calls work on managed and unmanaged instances alike.
        ua_selnezo_api_EN_OptionsSeatRealmProxyInterface unmanagedCopy = (ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) unmanagedObject;
        ua_selnezo_api_EN_OptionsSeatRealmProxyInterface realmSource = (ua_selnezo_api_EN_OptionsSeatRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$volumetricVolume(realmSource.realmGet$volumetricVolume());
        unmanagedCopy.realmSet$volumetricWidth(realmSource.realmGet$volumetricWidth());
        unmanagedCopy.realmSet$volumetricLength(realmSource.realmGet$volumetricLength());
        unmanagedCopy.realmSet$volumetricHeight(realmSource.realmGet$volumetricHeight());
        unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
        unmanagedCopy.realmSet$packRef(realmSource.realmGet$packRef());
        unmanagedCopy.realmSet$packRef1(realmSource.realmGet$packRef1());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" instead of reading a deleted or closed row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like OptionsSeat = proxy[{volumetricVolume:null},{volumetricWidth:10},...],
        // with each null field printed as the text null.
        StringBuilder stringBuilder = new StringBuilder("OptionsSeat = proxy[");
        stringBuilder.append("{volumetricVolume:");
        stringBuilder.append(realmGet$volumetricVolume() != null ? realmGet$volumetricVolume() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{volumetricWidth:");
        stringBuilder.append(realmGet$volumetricWidth() != null ? realmGet$volumetricWidth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{volumetricLength:");
        stringBuilder.append(realmGet$volumetricLength() != null ? realmGet$volumetricLength() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{volumetricHeight:");
        stringBuilder.append(realmGet$volumetricHeight() != null ? realmGet$volumetricHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packRef:");
        stringBuilder.append(realmGet$packRef() != null ? realmGet$packRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packRef1:");
        stringBuilder.append(realmGet$packRef1() != null ? realmGet$packRef1() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and object key with the usual 17/31 scheme. The last
     * term folds the 64-bit key into an int by xoring its two halves, so key 5 contributes 5.
     * Field values play no part. equals compares these same three values (plus frozen state and
     * version), so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class and point at the same object key in
     * the same table, in a Realm with the same path, the same frozen state and the same version.
     * Field values are never compared, so two rows holding identical strings are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ua_selnezo_api_EN_OptionsSeatRealmProxy aOptionsSeat = (ua_selnezo_api_EN_OptionsSeatRealmProxy)o;

        final BaseRealm realm = this.proxyState.getRealm$realm();
        final BaseRealm otherRealm = aOptionsSeat.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs keeps a snapshot of a row from being equal to the same row seen at
        // a different version.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOptionsSeat.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key decides identity within the table; it is compared last, after the
        // Realm-level and table-level checks.
        if (proxyState.getRow$realm().getObjectKey() != aOptionsSeat.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
