/*
 * Maps the CityStreet model onto a stored table of six required string columns keyed by the "ref"
 * primary key, and moves data between plain CityStreet objects, JSON and stored rows.
 * CityStreetColumnInfo resolves column keys once per schema, and each proxy instance reads and
 * writes one bound row through its getters and setters. Every place here that builds a proxy first
 * fills the thread-local object context with the realm and row, constructs the proxy so
 * realm$injectObjectContext can pick that context up, and then clears it. The static copy, insert
 * and JSON paths share a caller-supplied cache map, so a source object reached twice in one
 * operation maps to one row.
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

import ua.selnezo.db.model.CityStreet;

public class ua_selnezo_db_model_CityStreetRealmProxy extends CityStreet
    implements RealmObjectProxy, ua_selnezo_db_model_CityStreetRealmProxyInterface {

  /**
   * Holds the column key of each of the six persisted fields, looked up by name in the
   * "CityStreet" object schema, so row accessors address columns by key instead of by name on
   * every read or write.
   */
  static final class CityStreetColumnInfo extends ColumnInfo {
    long refColKey;
    long cityRefColKey;
    long descriptionColKey;
    long descriptionRuColKey;
    long streetsTypeRefColKey;
    long streetsTypeColKey;

    CityStreetColumnInfo(OsSchemaInfo schemaInfo) {
      // Sized for the six columns registered just below.
      super(6);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CityStreet");
      // Each call takes the Java field name and the stored column name (identical here) and
      // returns the key kept in the matching field.
      this.refColKey = addColumnDetails("ref", "ref", objectSchemaInfo);
      this.cityRefColKey = addColumnDetails("cityRef", "cityRef", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
      this.descriptionRuColKey = addColumnDetails("descriptionRu", "descriptionRu", objectSchemaInfo);
      this.streetsTypeRefColKey = addColumnDetails("streetsTypeRef", "streetsTypeRef", objectSchemaInfo);
      this.streetsTypeColKey = addColumnDetails("streetsType", "streetsType", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base class records the mutable flag, then copy(src, this) transfers
     * the six keys.
     */
    CityStreetColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new CityStreetColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts assume CityStreetColumnInfo arguments; any other ColumnInfo subclass fails with
      // ClassCastException before a key is copied.
      final CityStreetColumnInfo src = (CityStreetColumnInfo) rawSrc;
      final CityStreetColumnInfo dst = (CityStreetColumnInfo) rawDst;
      dst.refColKey = src.refColKey;
      dst.cityRefColKey = src.cityRefColKey;
      dst.descriptionColKey = src.descriptionColKey;
      dst.descriptionRuColKey = src.descriptionRuColKey;
      dst.streetsTypeRefColKey = src.streetsTypeRefColKey;
      dst.streetsTypeColKey = src.streetsTypeColKey;
    }
  }

  /**
   * Passed as the alias argument wherever the schema builder asks for one.
   */
  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys for the bound row's table; null until realm$injectObjectContext runs.
   */
  private CityStreetColumnInfo columnInfo;
  /**
   * Realm, row and construction flags for this proxy; null until realm$injectObjectContext runs,
   * and the getters and setters dereference it.
   */
  private ProxyState<CityStreet> proxyState;

  /**
   * Dereferences proxyState, so the context must already be injected; once construction is
   * finished, realmSet$ref throws and the other setters write straight to the row.
   */
  ua_selnezo_db_model_CityStreetRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns early when already bound, so a second call keeps the first realm and row.
    if (this.proxyState != null) {
      return;
    }
    // Copies what the caller placed in the thread-local context just before constructing this
    // proxy, for example newProxyInstance or the update lookup in copyOrUpdate.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (CityStreetColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<CityStreet>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the stored value on every call; nothing is cached on the proxy, so the result reflects
   * the row as it is now.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$ref() {
    // Validates the realm before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refColKey);
  }

  /**
   * During construction the value is ignored, since the row already carries the key it was created
   * with; after construction every call throws, even when the value is unchanged.
   */
  @Override
  public void realmSet$ref(String value) {
    if (proxyState.isUnderConstruction()) {
      // The primary key is set when the row is created.
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'ref' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$cityRef() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityRefColKey);
  }

  /**
   * While under construction, a value is written only if the context accepted default values;
   * otherwise the call is ignored and the row keeps what it was created with.
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$cityRef(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Null is rejected in both branches because the column is declared required in
      // createExpectedObjectSchemaInfo.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cityRef' to null.");
      }
      // Writes through the table using the row's object key; the final true flags the write as a
      // default value.
      row.getTable().setString(columnInfo.cityRefColKey, row.getObjectKey(), value, true);
      return;
    }
    // After construction: validate the realm, reject null, then write directly to the bound row.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'cityRef' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.cityRefColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
  }

  /**
   * Same construction and null rules as realmSet$cityRef, applied to the description column.
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$description(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
      }
      row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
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

  /**
   * Same construction and null rules as realmSet$cityRef, applied to the descriptionRu column.
   */
  @Override
  @SuppressWarnings("cast")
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
  @SuppressWarnings("cast")
  public String realmGet$streetsTypeRef() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streetsTypeRefColKey);
  }

  /**
   * Same construction and null rules as realmSet$cityRef, applied to the streetsTypeRef column.
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$streetsTypeRef(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'streetsTypeRef' to null.");
      }
      row.getTable().setString(columnInfo.streetsTypeRefColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'streetsTypeRef' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.streetsTypeRefColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$streetsType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streetsTypeColKey);
  }

  /**
   * Same construction and null rules as realmSet$cityRef, applied to the streetsType column.
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$streetsType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'streetsType' to null.");
      }
      row.getTable().setString(columnInfo.streetsTypeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'streetsType' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.streetsTypeColKey, value);
  }

  /**
   * Returns the single instance built at class load; every caller gets the same object.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column keys against the given schema; a new CityStreetColumnInfo is made on each
   * call.
   */
  public static CityStreetColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CityStreetColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "CityStreet";
  }

  /**
   * The stored class name, used as the schema builder's class name and matching
   * getSimpleClassName.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "CityStreet";
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares a non-embedded class with six persisted and zero computed properties, matching the
    // six addPersistedProperty calls below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, ClassNameHelper.INTERNAL_CLASS_NAME, false, 6, 0);
    // Arguments: primary key, indexed, required.
    builder.addPersistedProperty(NO_ALIAS, "ref", RealmFieldType.STRING, true, false, true);
    // Only ref is marked as primary key; all six columns are required and none is indexed.
    builder.addPersistedProperty(NO_ALIAS, "cityRef", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "descriptionRu", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "streetsTypeRef", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "streetsType", RealmFieldType.STRING, false, false, true);
    return builder.build();
  }

  /**
   * With update, first looks for a stored row whose ref equals the JSON's ref and wraps it in a
   * proxy; otherwise creates a new row keyed by the JSON ref. Each other field is then written
   * only if its key is present, so absent keys leave stored values untouched. Example: update
   * true, a stored row "a", and {"ref":"a","description":"x"} changes only description on that
   * row.
   */
  public static CityStreet createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    CityStreet obj = null;
    if (update) {
      Table table = realm.getTable(CityStreet.class);
      final CityStreetColumnInfo columnInfo = (CityStreetColumnInfo) realm.getSchema().getColumnInfo(CityStreet.class);
      long pkColumnKey = columnInfo.refColKey;
      long rowIndex = Table.NO_MATCH;
      // isNull is true both for a JSON null and for a missing key, so either case skips the lookup
      // and falls through to creation.
      if (!json.isNull("ref")) {
        rowIndex = table.findFirstString(pkColumnKey, json.getString("ref"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Binds the found row through the thread-local context for the proxy constructor; the
          // finally clears it so later constructions on this thread don't pick up this row.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CityStreet.class), false, Collections.<String> emptyList());
          obj = new io.realm.ua_selnezo_db_model_CityStreetRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A missing ref key throws, while an explicit JSON null still reaches createObjectInternal
      // with a null key.
      if (json.has("ref")) {
        if (json.isNull("ref")) {
          obj = (io.realm.ua_selnezo_db_model_CityStreetRealmProxy) realm.createObjectInternal(CityStreet.class, null, true, excludeFields);
        } else {
          obj = (io.realm.ua_selnezo_db_model_CityStreetRealmProxy) realm.createObjectInternal(CityStreet.class, json.getString("ref"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ref'.");
      }
    }
    if (json.has("cityRef")) {
      // A JSON null is passed on to the setter, which rejects null for this required column once
      // construction has finished.
      if (json.isNull("cityRef")) {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$cityRef(null);
      } else {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$cityRef((String) json.getString("cityRef"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$description(null);
      } else {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
      }
    }
    if (json.has("descriptionRu")) {
      if (json.isNull("descriptionRu")) {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$descriptionRu(null);
      } else {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$descriptionRu((String) json.getString("descriptionRu"));
      }
    }
    if (json.has("streetsTypeRef")) {
      if (json.isNull("streetsTypeRef")) {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsTypeRef(null);
      } else {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsTypeRef((String) json.getString("streetsTypeRef"));
      }
    }
    if (json.has("streetsType")) {
      if (json.isNull("streetsType")) {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsType(null);
      } else {
        ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsType((String) json.getString("streetsType"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object into a plain CityStreet, skipping unknown keys, then hands it to
   * copyToRealmOrUpdate, which goes through copyOrUpdate and reuses a stored row with the same
   * ref. The reader must be positioned at the start of an object.
   */
  public static CityStreet createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final CityStreet obj = new CityStreet();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("ref")) {
        // Peeks first because nextString fails on a JSON null; nulls are consumed with skipValue
        // and passed on as null.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$ref(null);
        } else {
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$ref((String) reader.nextString());
        }
        // Set even for a null ref, so only a missing key triggers the exception after the loop.
        jsonHasPrimaryKey = true;
      } else if (name.equals("cityRef")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$cityRef(null);
        } else {
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$cityRef((String) reader.nextString());
        }
      } else if (name.equals("description")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$description(null);
        } else {
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
        }
      } else if (name.equals("descriptionRu")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$descriptionRu(null);
        } else {
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$descriptionRu((String) reader.nextString());
        }
      } else if (name.equals("streetsTypeRef")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsTypeRef(null);
        } else {
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsTypeRef((String) reader.nextString());
        }
      } else if (name.equals("streetsType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsType(null);
        } else {
          ((ua_selnezo_db_model_CityStreetRealmProxyInterface) obj).realmSet$streetsType((String) reader.nextString());
        }
      } else {
        // Unknown keys are skipped together with their whole value, nested objects and arrays
        // included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after endObject, so the reader is already past this object even when the exception
    // is thrown.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ref'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Returns the object itself when it is a live proxy of a realm at the same path, rejects a live
   * proxy owned by a realm on another thread, returns the earlier result if the cache already has
   * this source, and otherwise either updates the stored row with the same ref or creates a new
   * row. Example: update true with a stored "a" goes to update; update false, or no stored "a",
   * goes to copy.
   */
  public static CityStreet copyOrUpdate(Realm realm, CityStreetColumnInfo columnInfo,
      CityStreet object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen proxies skip these checks and are copied like unmanaged objects.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
        // The thread check runs before the path check, so a proxy of the same file opened on
        // another thread still throws.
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
    // The cache maps source objects to their managed results for the whole operation, so an object
    // reached twice yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CityStreet) cachedRealmObject;
    }

    CityStreet realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(CityStreet.class);
      long pkColumnKey = columnInfo.refColKey;
      String value = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$ref();
      // The ref is passed to the lookup even when it is null; insert, by contrast, skips the
      // lookup for a null ref.
      long rowIndex = table.findFirstString(pkColumnKey, value);
      if (rowIndex != Table.NO_MATCH) {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.ua_selnezo_db_model_CityStreetRealmProxy();
          // Cached before update runs, so later references to the same source resolve to this
          // proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        // No stored row has this ref, so the object goes to copy, which creates one.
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
   * Builds a new row from the source's six values with one OsObjectBuilder and returns a proxy for
   * it; an earlier result for the same source is returned unchanged from the cache.
   */
  public static CityStreet copy(Realm realm, CityStreetColumnInfo columnInfo, CityStreet newObject,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CityStreet) cachedRealmObject;
    }

    Table table = realm.getTable(CityStreet.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // ref goes into the builder with the other columns, so the row is created already carrying its
    // key.
    builder.addString(columnInfo.refColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$ref());
    builder.addString(columnInfo.cityRefColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$cityRef());
    builder.addString(columnInfo.descriptionColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$description());
    builder.addString(columnInfo.descriptionRuColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$descriptionRu());
    builder.addString(columnInfo.streetsTypeRefColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$streetsTypeRef());
    builder.addString(columnInfo.streetsTypeColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$streetsType());

    // Create the underlying object and cache it.
    Row row = builder.createNewObject();
    // Wraps the new row in a proxy through the thread-local context.
    ua_selnezo_db_model_CityStreetRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Cached under the source object so later references in the same operation reuse this proxy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes the object as a new row through native table calls without creating a proxy and returns
   * the row's object key. A live proxy of a realm at the same path is not written; its existing
   * key is returned. A stored row with the same ref throws, and null field values are skipped
   * rather than written.
   */
  public static long insert(Realm realm, CityStreet object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(CityStreet.class);
    long tableNativePtr = table.getNativePtr();
    CityStreetColumnInfo columnInfo = (CityStreetColumnInfo) realm.getSchema().getColumnInfo(CityStreet.class);
    long pkColumnKey = columnInfo.refColKey;
    long rowIndex = Table.NO_MATCH;
    String value = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$ref();
    // A null ref skips the lookup and goes straight to creating a row with a null key.
    if (value != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
    } else {
      // A match means the key is already used, and this call throws, so no field below is written
      // for a duplicate.
      Table.throwDuplicatePrimaryKeyException(value);
    }
    // Recorded before the field writes, mapping the object to its row key for the caller.
    cache.put(object, rowIndex);
    String realmGet$cityRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$cityRef();
    if (realmGet$cityRef != null) {
      // The trailing false marks this as an ordinary write, not a default value.
      Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, rowIndex, realmGet$cityRef, false);
    }
    String realmGet$description = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
    }
    String realmGet$descriptionRu = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$descriptionRu();
    if (realmGet$descriptionRu != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
    }
    String realmGet$streetsTypeRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsTypeRef();
    if (realmGet$streetsTypeRef != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeRefColKey, rowIndex, realmGet$streetsTypeRef, false);
    }
    String realmGet$streetsType = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsType();
    if (realmGet$streetsType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeColKey, rowIndex, realmGet$streetsType, false);
    }
    return rowIndex;
  }

  /**
   * Applies the single-object insert steps to each object, looking up the table, its native
   * pointer and the column keys once for the whole batch. Objects already in the cache are
   * skipped, so one appearing twice in the iterator is written once, and same-path live proxies
   * are only recorded by key. A duplicate ref throws mid-batch, after earlier objects have already
   * been written.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(CityStreet.class);
    long tableNativePtr = table.getNativePtr();
    CityStreetColumnInfo columnInfo = (CityStreetColumnInfo) realm.getSchema().getColumnInfo(CityStreet.class);
    long pkColumnKey = columnInfo.refColKey;
    CityStreet object = null;
    while (objects.hasNext()) {
      object = (CityStreet) objects.next();
      // Objects already cached are skipped entirely, neither checked nor written again.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
          if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        long rowIndex = Table.NO_MATCH;
        String value = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$ref();
        if (value != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        } else {
          Table.throwDuplicatePrimaryKeyException(value);
        }
        cache.put(object, rowIndex);
        String realmGet$cityRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$cityRef();
        if (realmGet$cityRef != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, rowIndex, realmGet$cityRef, false);
        }
        String realmGet$description = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        }
        String realmGet$descriptionRu = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
        }
        String realmGet$streetsTypeRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsTypeRef();
        if (realmGet$streetsTypeRef != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeRefColKey, rowIndex, realmGet$streetsTypeRef, false);
        }
        String realmGet$streetsType = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsType();
        if (realmGet$streetsType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeColKey, rowIndex, realmGet$streetsType, false);
        }
      }
    }
  }

  /**
   * Like insert, but a stored row with the same ref is reused and overwritten instead of throwing,
   * and every field is written: a null value is sent as nativeSetNull rather than skipped.
   * Example: a stored row "a" and an object with ref "a" and description null give the same row
   * key back, and nativeSetNull is issued for description.
   */
  public static long insertOrUpdate(Realm realm, CityStreet object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(CityStreet.class);
    long tableNativePtr = table.getNativePtr();
    CityStreetColumnInfo columnInfo = (CityStreetColumnInfo) realm.getSchema().getColumnInfo(CityStreet.class);
    long pkColumnKey = columnInfo.refColKey;
    long rowIndex = Table.NO_MATCH;
    String value = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$ref();
    if (value != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
    }
    // Only a missing row is created; a match is reused as the target of the writes below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
    }
    cache.put(object, rowIndex);
    String realmGet$cityRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$cityRef();
    if (realmGet$cityRef != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, rowIndex, realmGet$cityRef, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityRefColKey, rowIndex, false);
    }
    String realmGet$description = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    String realmGet$descriptionRu = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$descriptionRu();
    if (realmGet$descriptionRu != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, false);
    }
    String realmGet$streetsTypeRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsTypeRef();
    if (realmGet$streetsTypeRef != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeRefColKey, rowIndex, realmGet$streetsTypeRef, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.streetsTypeRefColKey, rowIndex, false);
    }
    String realmGet$streetsType = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsType();
    if (realmGet$streetsType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeColKey, rowIndex, realmGet$streetsType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.streetsTypeColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Applies the single-object insertOrUpdate steps to each object, with the table, native pointer
   * and column keys looked up once for the batch. Objects already in the cache are skipped, so one
   * appearing twice is written once; same-path live proxies are only recorded by key.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(CityStreet.class);
    long tableNativePtr = table.getNativePtr();
    CityStreetColumnInfo columnInfo = (CityStreetColumnInfo) realm.getSchema().getColumnInfo(CityStreet.class);
    long pkColumnKey = columnInfo.refColKey;
    CityStreet object = null;
    while (objects.hasNext()) {
      object = (CityStreet) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
          if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        long rowIndex = Table.NO_MATCH;
        String value = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$ref();
        if (value != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        }
        cache.put(object, rowIndex);
        String realmGet$cityRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$cityRef();
        if (realmGet$cityRef != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.cityRefColKey, rowIndex, realmGet$cityRef, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.cityRefColKey, rowIndex, false);
        }
        String realmGet$description = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
        }
        String realmGet$descriptionRu = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, realmGet$descriptionRu, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuColKey, rowIndex, false);
        }
        String realmGet$streetsTypeRef = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsTypeRef();
        if (realmGet$streetsTypeRef != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeRefColKey, rowIndex, realmGet$streetsTypeRef, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.streetsTypeRefColKey, rowIndex, false);
        }
        String realmGet$streetsType = ((ua_selnezo_db_model_CityStreetRealmProxyInterface) object).realmGet$streetsType();
        if (realmGet$streetsType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.streetsTypeColKey, rowIndex, realmGet$streetsType, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.streetsTypeColKey, rowIndex, false);
        }
      }
    }
  }

  /**
   * Returns an unmanaged CityStreet holding the six values, or null for a null source or one past
   * maxDepth. The cache keeps one copy per source together with the smallest depth it was reached
   * at; a later visit at the same or greater depth returns that copy as is, while a shallower
   * visit fills it again and lowers minDepth.
   */
  public static CityStreet createDetachedCopy(CityStreet realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Example: with maxDepth 0, currentDepth 0 copies and currentDepth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CityStreet unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CityStreet();
      // Registered before any field is copied, keyed by the managed source.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (CityStreet) cachedObject.object;
      }
      unmanagedObject = (CityStreet) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    final Realm sharedRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    ((ua_selnezo_db_model_CityStreetRealmProxyInterface) unmanagedObject).realmSet$ref(((ua_selnezo_db_model_CityStreetRealmProxyInterface) realmObject).realmGet$ref());
    ((ua_selnezo_db_model_CityStreetRealmProxyInterface) unmanagedObject).realmSet$cityRef(((ua_selnezo_db_model_CityStreetRealmProxyInterface) realmObject).realmGet$cityRef());
    ((ua_selnezo_db_model_CityStreetRealmProxyInterface) unmanagedObject).realmSet$description(((ua_selnezo_db_model_CityStreetRealmProxyInterface) realmObject).realmGet$description());
    ((ua_selnezo_db_model_CityStreetRealmProxyInterface) unmanagedObject).realmSet$descriptionRu(((ua_selnezo_db_model_CityStreetRealmProxyInterface) realmObject).realmGet$descriptionRu());
    ((ua_selnezo_db_model_CityStreetRealmProxyInterface) unmanagedObject).realmSet$streetsTypeRef(((ua_selnezo_db_model_CityStreetRealmProxyInterface) realmObject).realmGet$streetsTypeRef());
    ((ua_selnezo_db_model_CityStreetRealmProxyInterface) unmanagedObject).realmSet$streetsType(((ua_selnezo_db_model_CityStreetRealmProxyInterface) realmObject).realmGet$streetsType());
    return unmanagedObject;
  }

  /**
   * Fills the thread-local context with the row and the column info this realm's schema holds for
   * CityStreet, constructs the proxy that reads that context, then clears it.
   */
  static ua_selnezo_db_model_CityStreetRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(CityStreet.class), false, Collections.<String> emptyList());
    ua_selnezo_db_model_CityStreetRealmProxy obj = new ua_selnezo_db_model_CityStreetRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Sends all six source values, ref included, to the builder and applies them to the existing row
   * with updateExistingTopLevelObject; no new proxy is made, and realmObject is returned as the
   * handle to the updated row.
   */
  static CityStreet update(Realm realm, CityStreetColumnInfo columnInfo, CityStreet realmObject,
      CityStreet newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(CityStreet.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addString(columnInfo.refColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$ref());
    builder.addString(columnInfo.cityRefColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$cityRef());
    builder.addString(columnInfo.descriptionColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$description());
    builder.addString(columnInfo.descriptionRuColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$descriptionRu());
    builder.addString(columnInfo.streetsTypeRefColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$streetsTypeRef());
    builder.addString(columnInfo.streetsTypeColKey, ((ua_selnezo_db_model_CityStreetRealmProxyInterface) newObject).realmGet$streetsType());
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Lists each field as {name:value} inside "CityStreet = proxy[...]", printing "null" for null
   * values; an object that is no longer valid yields "Invalid object" without reading the row.
   * Example: ref "a" and cityRef "b" begin as "CityStreet = proxy[{ref:a},{cityRef:b},".
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CityStreet = proxy[");
    stringBuilder.append("{ref:");
    stringBuilder.append(realmGet$ref() != null ? realmGet$ref() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cityRef:");
    stringBuilder.append(realmGet$cityRef() != null ? realmGet$cityRef() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{descriptionRu:");
    stringBuilder.append(realmGet$descriptionRu() != null ? realmGet$descriptionRu() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{streetsTypeRef:");
    stringBuilder.append(realmGet$streetsTypeRef() != null ? realmGet$streetsTypeRef() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{streetsType:");
    stringBuilder.append(realmGet$streetsType() != null ? realmGet$streetsType() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the binding so static helpers here can compare realm paths and read object keys of
   * other proxies.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines realm path, table name and object key, all of which equals also compares, so equal
   * proxies hash alike; frozen state and version are left out of the hash even though equals
   * checks them.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits: key 5 gives 5; key 4294967297 gives 4294967297 ^ 1 =
    // 4294967296, whose low 32 bits are 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they are the same class, share the realm path, frozen state and
   * version, and point to the same object key in the same table.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ua_selnezo_db_model_CityStreetRealmProxy aCityStreet = (ua_selnezo_db_model_CityStreetRealmProxy)o;

    final BaseRealm realm = proxyState.getRealm$realm();
    final BaseRealm otherRealm = aCityStreet.proxyState.getRealm$realm();

    // A null path on this side matches only a null path on the other.
    if (realm.getPath() != null ? !realm.getPath().equals(otherRealm.getPath()) : otherRealm.getPath() != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Two snapshots of the same row taken at different versions compare unequal.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aCityStreet.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != aCityStreet.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
