/*
 * Backs the CityModel type with a Realm database row: every getter and setter here reads or writes
 * one column of the row bound to this proxy, using column keys resolved once per schema into
 * CityModelColumnInfo. Static helpers move data into the Realm from a JSONObject or a JsonReader
 * stream, from unmanaged instances (copy, update, insert, insertOrUpdate, all matched on the
 * string primary key "ref"), and back out again as unmanaged copies. Each proxy is built by
 * filling the shared object context with realm, row and column info, running the constructor, then
 * clearing the context; realm$injectObjectContext pulls that context into proxyState. The caches
 * passed to the helpers map each source object to its result, so a source seen twice resolves to
 * one row. Equality and hashing go by Realm path, table and object key, not by field values.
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

import ua.selnezo.db.model.CityModel;

/**
 * Subclasses CityModel so that code typed against CityModel transparently gets a database-backed
 * object: the overridden realmGet$/realmSet$ accessors ignore the inherited fields and go to the
 * bound row. Every accessor assumes realm$injectObjectContext has already filled columnInfo and
 * proxyState.
 */
@SuppressWarnings({"unchecked", "unused"})
public class ua_selnezo_db_model_CityModelRealmProxy extends CityModel
    implements RealmObjectProxy, ua_selnezo_db_model_CityModelRealmProxyInterface {

    // Maps each persisted CityModel property to its column key in the open Realm file. Keys are
    // looked up by name, so they stay correct even if the stored column order differs from the
    // declaration order here; the accessors never hard-code a key.
    static final class CityModelColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; copyOrUpdate, update lookups and the insert helpers
         * search this column to find an existing row for a given ref.
         */
        long refColKey;
        long descriptionColKey;
        long descriptionRuColKey;
        long delivery1ColKey;
        long delivery2ColKey;
        long delivery3ColKey;
        long delivery4ColKey;
        long delivery5ColKey;
        long delivery6ColKey;
        long delivery7ColKey;
        long holidaysLastUpdateColKey;

        /**
         * The 11 passed to super sizes the column map and equals the number of addColumnDetails
         * calls below; adding a property means raising it, adding a key field, a lookup here and a
         * line in copy(ColumnInfo, ColumnInfo). Java field name and column name are identical for
         * every property, so each call repeats the name twice.
         */
        CityModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            // Resolves the schema entry by the internal class name, which must match
            // ClassNameHelper.INTERNAL_CLASS_NAME and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CityModel");
            this.refColKey = addColumnDetails("ref", "ref", objectSchemaInfo);
            this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
            this.descriptionRuColKey = addColumnDetails("descriptionRu", "descriptionRu", objectSchemaInfo);
            this.delivery1ColKey = addColumnDetails("delivery1", "delivery1", objectSchemaInfo);
            this.delivery2ColKey = addColumnDetails("delivery2", "delivery2", objectSchemaInfo);
            this.delivery3ColKey = addColumnDetails("delivery3", "delivery3", objectSchemaInfo);
            this.delivery4ColKey = addColumnDetails("delivery4", "delivery4", objectSchemaInfo);
            this.delivery5ColKey = addColumnDetails("delivery5", "delivery5", objectSchemaInfo);
            this.delivery6ColKey = addColumnDetails("delivery6", "delivery6", objectSchemaInfo);
            this.delivery7ColKey = addColumnDetails("delivery7", "delivery7", objectSchemaInfo);
            this.holidaysLastUpdateColKey = addColumnDetails("holidaysLastUpdate", "holidaysLastUpdate", objectSchemaInfo);
        }

        /**
         * Snapshot constructor used by copy(boolean): the base class copies its own state and the
         * call to copy then transfers the 11 key fields, so the new instance is complete before it
         * is returned.
         */
        CityModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CityModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CityModelColumnInfo src = (CityModelColumnInfo) rawSrc;
            final CityModelColumnInfo dst = (CityModelColumnInfo) rawDst;
            dst.refColKey = src.refColKey;
            dst.descriptionColKey = src.descriptionColKey;
            dst.descriptionRuColKey = src.descriptionRuColKey;
            dst.delivery1ColKey = src.delivery1ColKey;
            dst.delivery2ColKey = src.delivery2ColKey;
            dst.delivery3ColKey = src.delivery3ColKey;
            dst.delivery4ColKey = src.delivery4ColKey;
            dst.delivery5ColKey = src.delivery5ColKey;
            dst.delivery6ColKey = src.delivery6ColKey;
            dst.delivery7ColKey = src.delivery7ColKey;
            dst.holidaysLastUpdateColKey = src.holidaysLastUpdateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    // Null until realm$injectObjectContext runs; every accessor dereferences it, so an instance
    // built without a filled object context fails on first access.
    private CityModelColumnInfo columnInfo;
    // Holds the owning Realm, the bound row, the accept-default flag and the exclude list; setters
    // branch on its under-construction state.
    private ProxyState<CityModel> proxyState;

    // proxyState must already be non-null when this body runs, which means
    // realm$injectObjectContext has to have been called during superclass construction; otherwise
    // this line throws NullPointerException. Ending construction here switches the setters from
    // the construction branch to the normal write branch.
    ua_selnezo_db_model_CityModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context whatever values the caller last placed in it; a stale or cleared
        // context would bind this proxy to the wrong row or leave fields null.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CityModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CityModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ref() {
        // checkIfValid throws if the Realm is closed or used from another thread, so a read never
        // touches a released row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refColKey);
    }

    @Override
    public void realmSet$ref(String value) {
        // While the proxy is being built, assignments to ref are dropped whatever the
        // accept-default flag says, because the row already received its primary key when it was
        // created; once built, any assignment is refused.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used at this point.
            return;
        } else {
            // Validity is checked first, so a closed Realm reports that problem instead of the
            // primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'ref' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            // With the flag false, values assigned while the superclass is constructing are
            // discarded so they cannot overwrite data already stored in an existing row, as when
            // createOrUpdateUsingJsonObject wraps a found row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The column is required in the schema, so null is rejected even for a default
            // assignment; a CityModel whose description starts out null would fail here when
            // accept-default is on.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }
            // Writes through the table by object key rather than through the row, because this
            // happens before construction has finished.
            row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same non-null rule after construction; for example, createOrUpdateUsingJsonObject turns
        // a JSON null description into a call that lands here and throws IllegalArgumentException.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$descriptionRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionRuColKey);
    }

    @Override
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
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'descriptionRu' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionRuColKey, value);
    }

    @Override
    public int realmGet$delivery1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery1ColKey);
    }

    @Override
    public void realmSet$delivery1(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Missing a return, unlike the string setters, but the else branch means the
            // post-construction write is still skipped here.
            row.getTable().setLong(columnInfo.delivery1ColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.delivery1ColKey, value);
        }
    }

    @Override
    public int realmGet$delivery2() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery2ColKey);
    }

    @Override
    public void realmSet$delivery2(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.delivery2ColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.delivery2ColKey, value);
        }
    }

    @Override
    public int realmGet$delivery3() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery3ColKey);
    }

    @Override
    public void realmSet$delivery3(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.delivery3ColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.delivery3ColKey, value);
        }
    }

    @Override
    public int realmGet$delivery4() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery4ColKey);
    }

    @Override
    public void realmSet$delivery4(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.delivery4ColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.delivery4ColKey, value);
        }
    }

    @Override
    public int realmGet$delivery5() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery5ColKey);
    }

    @Override
    public void realmSet$delivery5(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.delivery5ColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.delivery5ColKey, value);
        }
    }

    @Override
    public int realmGet$delivery6() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery6ColKey);
    }

    @Override
    public void realmSet$delivery6(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.delivery6ColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.delivery6ColKey, value);
        }
    }

    @Override
    public int realmGet$delivery7() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery7ColKey);
    }

    @Override
    public void realmSet$delivery7(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.delivery7ColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.delivery7ColKey, value);
        }
    }

    @Override
    public long realmGet$holidaysLastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.holidaysLastUpdateColKey);
    }

    @Override
    public void realmSet$holidaysLastUpdate(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.holidaysLastUpdateColKey, row.getObjectKey(), value, true);
        } else{
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.holidaysLastUpdateColKey, value);
        }
    }

    // Declares the schema this class expects the Realm file to have: 11 persisted properties in a
    // fixed order, with ref as the only primary key and every property marked required, which is
    // why the setters and JSON import reject null.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 must equal the number of addPersistedProperty calls that follow; this builder
        // adds no computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CityModel", false, 11, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("", "ref", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "descriptionRu", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "delivery1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "delivery2", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "delivery3", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "delivery4", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "delivery5", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "delivery6", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "delivery7", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "holidaysLastUpdate", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    // Built once when the class loads, so every caller of getExpectedObjectSchemaInfo shares this
    // single instance.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // Produces a fresh key set for the given schema; callers pass the result back into
    // copyOrUpdate, copy and update as their columnInfo argument.
    public static CityModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CityModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CityModel";
    }

    // Exposes the internal class name as a constant; it must stay equal to the name used in
    // createExpectedObjectSchemaInfo and CityModelColumnInfo or the schema lookup fails.
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CityModel";
    }

    @SuppressWarnings("cast")
    public static CityModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        CityModel obj = null;
        // Evaluated once so the lookup and creation branches agree on whether a primary key was
        // supplied.
        final boolean json_has_ref = json.has("ref");
        if (update) {
            Table table = realm.getTable(CityModel.class);
            long pkColumnKey = ((CityModelColumnInfo)realm.getSchema().getColumnInfo(CityModel.class)).refColKey;
            long rowIndex = Table.NO_MATCH;

            // A missing or JSON-null ref skips the lookup, leaving rowIndex at NO_MATCH and
            // sending control to the creation branch below.
            if (json_has_ref && !json.isNull("ref")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("ref"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The accept-default flag is false, so any field assignments the superclass
                    // constructor makes are dropped instead of overwriting the stored row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CityModel.class), false, Collections.<String> emptyList());
                    obj = new ua_selnezo_db_model_CityModelRealmProxy();
                } finally {
                    // Clearing in finally keeps a half-set context from leaking into the next
                    // proxy construction even if the constructor throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when no row matched, or when ref was missing or null, so a
        // JSON object without a "ref" key always ends in the exception below.
        if (obj == null) {
            if (json_has_ref) {
                if (json.isNull("ref")) {
                    // A JSON null ref is passed through as a null primary key value instead of
                    // being rejected here.
                    obj = (ua_selnezo_db_model_CityModelRealmProxy) realm.createObjectInternal(CityModel.class, null, true, excludeFields);
                } else {
                    obj = (ua_selnezo_db_model_CityModelRealmProxy) realm.createObjectInternal(CityModel.class, json.getString("ref"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ref'.");
            }
        }

        // Both branches above produce a proxy, so every write below goes to the database row
        // through the proxy setters.
        final ua_selnezo_db_model_CityModelRealmProxyInterface objProxy = (ua_selnezo_db_model_CityModelRealmProxyInterface) obj;
        if (json.has("description")) {
            if (json.isNull("description")) {
                // The setter refuses null for this required column, so a JSON null description
                // throws IllegalArgumentException after the row may already have been created.
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("descriptionRu")) {
            if (json.isNull("descriptionRu")) {
                objProxy.realmSet$descriptionRu(null);
            } else {
                objProxy.realmSet$descriptionRu((String) json.getString("descriptionRu"));
            }
        }
        if (json.has("delivery1")) {
            // A JSON null for an int column is refused before calling the setter because the
            // setter takes a primitive and cannot express null.
            if (json.isNull("delivery1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivery1' to null.");
            } else {
                // json.getInt throws JSONException when the value is not numeric, aborting the
                // import with the earlier fields already written.
                objProxy.realmSet$delivery1((int) json.getInt("delivery1"));
            }
        }
        if (json.has("delivery2")) {
            if (json.isNull("delivery2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivery2' to null.");
            } else {
                objProxy.realmSet$delivery2((int) json.getInt("delivery2"));
            }
        }
        if (json.has("delivery3")) {
            if (json.isNull("delivery3")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivery3' to null.");
            } else {
                objProxy.realmSet$delivery3((int) json.getInt("delivery3"));
            }
        }
        if (json.has("delivery4")) {
            if (json.isNull("delivery4")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivery4' to null.");
            } else {
                objProxy.realmSet$delivery4((int) json.getInt("delivery4"));
            }
        }
        if (json.has("delivery5")) {
            if (json.isNull("delivery5")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivery5' to null.");
            } else {
                objProxy.realmSet$delivery5((int) json.getInt("delivery5"));
            }
        }
        if (json.has("delivery6")) {
            if (json.isNull("delivery6")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivery6' to null.");
            } else {
                objProxy.realmSet$delivery6((int) json.getInt("delivery6"));
            }
        }
        if (json.has("delivery7")) {
            if (json.isNull("delivery7")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delivery7' to null.");
            } else {
                objProxy.realmSet$delivery7((int) json.getInt("delivery7"));
            }
        }
        if (json.has("holidaysLastUpdate")) {
            if (json.isNull("holidaysLastUpdate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'holidaysLastUpdate' to null.");
            } else {
                // Read with getLong so timestamps or counters beyond the int range are kept in
                // full.
                objProxy.realmSet$holidaysLastUpdate((long) json.getLong("holidaysLastUpdate"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CityModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain CityModel, not a proxy, so these setter calls only fill the in-memory instance;
        // nothing touches the database until the final copy.
        final CityModel obj = new CityModel();
        final ua_selnezo_db_model_CityModelRealmProxyInterface objProxy = (ua_selnezo_db_model_CityModelRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ref")) {
                // Peeking before reading lets a JSON null be consumed with skipValue instead of
                // making nextString fail on a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ref((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ref(null);
                }
                // Set whether the value was a string or null, so a JSON null ref counts as present
                // and reaches copyToRealmOrUpdate.
                jsonHasPrimaryKey = true;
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
            } else if (name.equals("delivery1")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the exception reports the
                    // null rather than a reader position error.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivery1' to null.");
                } else {
                    // JsonReader.nextInt throws NumberFormatException when the literal is not a
                    // whole number or falls outside the int range, such as 2.5 or 3000000000.
                    objProxy.realmSet$delivery1((int) reader.nextInt());
                }
            } else if (name.equals("delivery2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivery2' to null.");
                } else {
                    objProxy.realmSet$delivery2((int) reader.nextInt());
                }
            } else if (name.equals("delivery3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivery3' to null.");
                } else {
                    objProxy.realmSet$delivery3((int) reader.nextInt());
                }
            } else if (name.equals("delivery4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivery4' to null.");
                } else {
                    objProxy.realmSet$delivery4((int) reader.nextInt());
                }
            } else if (name.equals("delivery5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivery5' to null.");
                } else {
                    objProxy.realmSet$delivery5((int) reader.nextInt());
                }
            } else if (name.equals("delivery6")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivery6' to null.");
                } else {
                    objProxy.realmSet$delivery6((int) reader.nextInt());
                }
            } else if (name.equals("delivery7")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delivery7' to null.");
                } else {
                    objProxy.realmSet$delivery7((int) reader.nextInt());
                }
            } else if (name.equals("holidaysLastUpdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'holidaysLastUpdate' to null.");
                } else {
                    objProxy.realmSet$holidaysLastUpdate((long) reader.nextLong());
                }
            } else {
                // Values of unknown keys are consumed whole, including nested objects or arrays,
                // so the loop stays in step with the stream.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing ref is reported after every
        // other field has been parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ref'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    // Returns a managed CityModel for the given object. An unfrozen object already managed by this
    // same Realm file is returned unchanged; otherwise, with update true and a row holding the
    // same ref, that row is overwritten through update, and in every other case a new row is built
    // through copy. The cache maps source objects to managed results for the current operation.
    public static CityModel copyOrUpdate(Realm realm, CityModelColumnInfo columnInfo, CityModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied or updated like unmanaged ones, read
        // through their getters.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Managed objects are tied to their thread, so an object from a Realm opened on
                // another thread is refused instead of being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file means the object already lives in the target Realm, so no copy is
                // needed and the very same instance is returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation returns its earlier result, so one unmanaged
        // object reached twice yields one managed row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CityModel) cachedRealmObject;
        }

        CityModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CityModel.class);
            long pkColumnKey = columnInfo.refColKey;
            // Looks up the row whose primary key equals the source's ref; NO_MATCH downgrades the
            // call to a plain copy below.
            long rowIndex = table.findFirstString(pkColumnKey, ((ua_selnezo_db_model_CityModelRealmProxyInterface) object).realmGet$ref());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Accept-default is false so the proxy constructor cannot overwrite columns
                    // that update is about to set anyway.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ua_selnezo_db_model_CityModelRealmProxy();
                    // Registered before update runs so the proxy is already known if the same
                    // source is met again within this operation.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a matching row was found; the
        // update flag is still passed on to copy so it can forward it.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    // Creates one new row filled from every property of newObject and returns a proxy for it; the
    // cache check makes a repeat call for the same source return the first copy.
    public static CityModel copy(Realm realm, CityModelColumnInfo columnInfo, CityModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CityModel) cachedRealmObject;
        }

        ua_selnezo_db_model_CityModelRealmProxyInterface unmanagedSource = (ua_selnezo_db_model_CityModelRealmProxyInterface) newObject;

        Table table = realm.getTable(CityModel.class);
        // The import flags are handed to the builder, which applies them when the row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addString(columnInfo.refColKey, unmanagedSource.realmGet$ref());
        builder.addString(columnInfo.descriptionColKey, unmanagedSource.realmGet$description());
        builder.addString(columnInfo.descriptionRuColKey, unmanagedSource.realmGet$descriptionRu());
        builder.addInteger(columnInfo.delivery1ColKey, unmanagedSource.realmGet$delivery1());
        builder.addInteger(columnInfo.delivery2ColKey, unmanagedSource.realmGet$delivery2());
        builder.addInteger(columnInfo.delivery3ColKey, unmanagedSource.realmGet$delivery3());
        builder.addInteger(columnInfo.delivery4ColKey, unmanagedSource.realmGet$delivery4());
        builder.addInteger(columnInfo.delivery5ColKey, unmanagedSource.realmGet$delivery5());
        builder.addInteger(columnInfo.delivery6ColKey, unmanagedSource.realmGet$delivery6());
        builder.addInteger(columnInfo.delivery7ColKey, unmanagedSource.realmGet$delivery7());
        builder.addInteger(columnInfo.holidaysLastUpdateColKey, unmanagedSource.realmGet$holidaysLastUpdate());

        Row row = builder.createNewObject();
        ua_selnezo_db_model_CityModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recording the pair lets later references to the same source in this operation resolve to
        // this row instead of creating another.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    // Wraps an existing row in a proxy by filling the object context, constructing, and clearing;
    // accept-default is false so the constructor leaves the row's values as stored.
    static ua_selnezo_db_model_CityModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CityModel.class), false, Collections.<String> emptyList());
        ua_selnezo_db_model_CityModelRealmProxy obj = new ua_selnezo_db_model_CityModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    // Writes one object directly through native table calls without creating a proxy, and returns
    // the row's object key. An unfrozen object already managed by this Realm file just returns its
    // own key. A ref already present in the table is rejected, so plain insert only ever adds new
    // rows.
    public static long insert(Realm realm, CityModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Comparing by file path means an object from another Realm instance on the same file
            // also counts as already stored.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CityModel.class);
        long tableNativePtr = table.getNativePtr();
        CityModelColumnInfo columnInfo = (CityModelColumnInfo) realm.getSchema().getColumnInfo(CityModel.class);
        long pkColumnKey = columnInfo.refColKey;
        long rowIndex = Table.NO_MATCH;
        // A null ref skips the search and goes straight to row creation with a null primary key.
        Object primaryKeyValue = ((ua_selnezo_db_model_CityModelRealmProxyInterface) object).realmGet$ref();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Hands the clashing key to Table.throwDuplicatePrimaryKeyException, so no column of
            // the existing row is touched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is recorded before the column writes, matching the order used by the
        // bulk variant.
        cache.put(object, rowIndex);
        String realmGet$description = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$description();
        // A null string is simply not written, so the new row keeps whatever value row creation
        // gave that column.
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        }
        String realmGet$descriptionRu = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
        }
        // The int getter result widens to long for the native call, so negative values are stored
        // with their sign intact.
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery1ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery2ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery3ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery3(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery4ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery4(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery5ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery5(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery6ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery6(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery7ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery7(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$holidaysLastUpdate(), false);
        return rowIndex;
    }

    // Bulk version of insert that resolves the table, column keys and native pointer once for the
    // whole iterator. Objects already in the cache are skipped, so an object repeated in the batch
    // is written once. Two distinct objects with the same ref are rejected: the second finds the
    // row the first just created and hits the duplicate check.
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CityModel.class);
        long tableNativePtr = table.getNativePtr();
        CityModelColumnInfo columnInfo = (CityModelColumnInfo) realm.getSchema().getColumnInfo(CityModel.class);
        long pkColumnKey = columnInfo.refColKey;
        CityModel object = null;
        while (objects.hasNext()) {
            object = (CityModel) objects.next();
            // The containsKey check is what lets a caller pre-seed the cache with objects that
            // must not be written.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this file is recorded with its own key and not
                        // rewritten.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ua_selnezo_db_model_CityModelRealmProxyInterface) object).realmGet$ref();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$description = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                }
                String realmGet$descriptionRu = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$descriptionRu();
                if (realmGet$descriptionRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery1ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery2ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery2(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery3ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery3(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery4ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery4(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery5ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery5(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery6ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery6(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery7ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery7(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$holidaysLastUpdate(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, CityModel object, Map<RealmModel,Long> cache) {
        // Like insert, but a row whose ref already exists is reused and overwritten instead of
        // refused, and null strings are written explicitly as null. Returns the object key of the
        // written row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CityModel.class);
        long tableNativePtr = table.getNativePtr();
        CityModelColumnInfo columnInfo = (CityModelColumnInfo) realm.getSchema().getColumnInfo(CityModel.class);
        long pkColumnKey = columnInfo.refColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ua_selnezo_db_model_CityModelRealmProxyInterface) object).realmGet$ref();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing ref creates a row; a found row is reused, so for example refs "A" then
        // "A" again leave a single row holding the second object's values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$description = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
        }
        String realmGet$descriptionRu = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery1ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery2ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery3ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery3(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery4ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery4(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery5ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery5(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery6ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery6(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery7ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery7(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$holidaysLastUpdate(), false);
        return rowIndex;
    }

    // Bulk form of insertOrUpdate sharing one table lookup across the iterator; the cache skips
    // repeats, and two distinct objects with the same ref both write to one row, the later one
    // winning.
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CityModel.class);
        long tableNativePtr = table.getNativePtr();
        CityModelColumnInfo columnInfo = (CityModelColumnInfo) realm.getSchema().getColumnInfo(CityModel.class);
        long pkColumnKey = columnInfo.refColKey;
        CityModel object = null;
        while (objects.hasNext()) {
            object = (CityModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ua_selnezo_db_model_CityModelRealmProxyInterface) object).realmGet$ref();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$description = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
                }
                String realmGet$descriptionRu = ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$descriptionRu();
                if (realmGet$descriptionRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery1ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery2ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery2(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery3ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery3(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery4ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery4(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery5ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery5(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery6ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery6(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery7ColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$delivery7(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.holidaysLastUpdateColKey, rowIndex, ((ua_selnezo_db_model_CityModelRealmProxyInterface)object).realmGet$holidaysLastUpdate(), false);
            }
        }
    }

    // Builds an unmanaged CityModel holding the managed object's current values, for use outside
    // the Realm. Depth limits how far a graph is followed: a call deeper than maxDepth returns
    // null, and the cache keeps one unmanaged copy per source along with the shallowest depth at
    // which it was filled.
    public static CityModel createDetachedCopy(CityModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Checked first, so a null source or a depth beyond the limit yields null without touching
        // the cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CityModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CityModel();
            // The copy is cached before its fields are filled, so a cycle reaching this object
            // again finds the entry instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at the same or a shallower depth is reused as is; for example, cached
            // at depth 2, a visit at depth 3 returns it, while a visit at depth 1 refills it and
            // lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (CityModel) cachedObject.object;
            }
            unmanagedObject = (CityModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ua_selnezo_db_model_CityModelRealmProxyInterface unmanagedCopy = (ua_selnezo_db_model_CityModelRealmProxyInterface) unmanagedObject;
        ua_selnezo_db_model_CityModelRealmProxyInterface realmSource = (ua_selnezo_db_model_CityModelRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$ref(realmSource.realmGet$ref());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$descriptionRu(realmSource.realmGet$descriptionRu());
        unmanagedCopy.realmSet$delivery1(realmSource.realmGet$delivery1());
        unmanagedCopy.realmSet$delivery2(realmSource.realmGet$delivery2());
        unmanagedCopy.realmSet$delivery3(realmSource.realmGet$delivery3());
        unmanagedCopy.realmSet$delivery4(realmSource.realmGet$delivery4());
        unmanagedCopy.realmSet$delivery5(realmSource.realmGet$delivery5());
        unmanagedCopy.realmSet$delivery6(realmSource.realmGet$delivery6());
        unmanagedCopy.realmSet$delivery7(realmSource.realmGet$delivery7());
        unmanagedCopy.realmSet$holidaysLastUpdate(realmSource.realmGet$holidaysLastUpdate());
        return unmanagedObject;
    }

    // Overwrites the already located row with every property of newObject and returns the proxy
    // passed in, which copyOrUpdate created for that row; the source is read only through its
    // getters.
    static CityModel update(Realm realm, CityModelColumnInfo columnInfo, CityModel realmObject, CityModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ua_selnezo_db_model_CityModelRealmProxyInterface unmanagedSource = (ua_selnezo_db_model_CityModelRealmProxyInterface) newObject;
        Table table = realm.getTable(CityModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is written too, with the same value it was matched on, so the builder
        // receives the full set of columns.
        builder.addString(columnInfo.refColKey, unmanagedSource.realmGet$ref());
        builder.addString(columnInfo.descriptionColKey, unmanagedSource.realmGet$description());
        builder.addString(columnInfo.descriptionRuColKey, unmanagedSource.realmGet$descriptionRu());
        builder.addInteger(columnInfo.delivery1ColKey, unmanagedSource.realmGet$delivery1());
        builder.addInteger(columnInfo.delivery2ColKey, unmanagedSource.realmGet$delivery2());
        builder.addInteger(columnInfo.delivery3ColKey, unmanagedSource.realmGet$delivery3());
        builder.addInteger(columnInfo.delivery4ColKey, unmanagedSource.realmGet$delivery4());
        builder.addInteger(columnInfo.delivery5ColKey, unmanagedSource.realmGet$delivery5());
        builder.addInteger(columnInfo.delivery6ColKey, unmanagedSource.realmGet$delivery6());
        builder.addInteger(columnInfo.delivery7ColKey, unmanagedSource.realmGet$delivery7());
        builder.addInteger(columnInfo.holidaysLastUpdateColKey, unmanagedSource.realmGet$holidaysLastUpdate());
        // Applies all collected values to the existing row in one step instead of creating a new
        // one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    // Formats as CityModel = proxy[{ref:...},{description:...},...,{holidaysLastUpdate:...}], with
    // one braced name:value pair per property in schema order, each read live from the row.
    @Override
    public String toString() {
        // A deleted object or closed Realm yields this text instead of letting the getters below
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CityModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("ref:");
        stringBuilder.append(realmGet$ref());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("descriptionRu:");
        stringBuilder.append(realmGet$descriptionRu());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("delivery1:");
        stringBuilder.append(realmGet$delivery1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("delivery2:");
        stringBuilder.append(realmGet$delivery2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("delivery3:");
        stringBuilder.append(realmGet$delivery3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("delivery4:");
        stringBuilder.append(realmGet$delivery4());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("delivery5:");
        stringBuilder.append(realmGet$delivery5());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("delivery6:");
        stringBuilder.append(realmGet$delivery6());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("delivery7:");
        stringBuilder.append(realmGet$delivery7());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("holidaysLastUpdate:");
        stringBuilder.append(realmGet$holidaysLastUpdate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Gives library code access to the bound Realm and row; the copy and insert helpers use it to
    // detect objects already managed by a Realm.
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Hashes the Realm path, table name and object key, the same identity equals uses, so two
    // proxies for one row hash alike regardless of field values.
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its halves; a key of 0x100000002 gives
        // 0x100000002 ^ 0x1 = 0x100000003, which narrows to 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    // Two proxies are equal only when they point at the same row of the same table in the same
    // file, seen with the same frozen state and the same database version; field values are never
    // compared.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a plain CityModel never equals a proxy even if its values
        // match.
        if (o == null || getClass() != o.getClass()) return false;
        ua_selnezo_db_model_CityModelRealmProxy aCityModel = (ua_selnezo_db_model_CityModelRealmProxy)o;

        BaseRealm currentRealm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCityModel.proxyState.getRealm$realm();
        String path1 = currentRealm.getPath();
        String path2 = otherRealm.getPath();
        // Null-tolerant comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Despite the variable names these hold frozen flags, so a live proxy and a frozen proxy
        // of the same row are not equal.
        boolean sharedRealm1 = currentRealm.isFrozen();
        boolean sharedRealm2 = otherRealm.isFrozen();
        if (sharedRealm1 != sharedRealm2) return false;
        // Proxies read at different database versions are unequal even when they address the same
        // row.
        if (!currentRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCityModel.proxyState.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Final identity check on the row itself once file, state, version and table all match.
        if (proxyState.getRow$realm().getObjectKey() != aCityModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
