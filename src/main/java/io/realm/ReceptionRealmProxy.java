/*
 * Maps a Reception model of seven required string fields, one per weekday, onto a Realm table
 * named class_Reception. The static methods either create the table (initTable) or check an
 * existing one (validateTable), and validateTable returns a ReceptionColumnInfo holding each
 * field's column index. The copy, insert and detached-copy methods then move data between plain
 * Reception objects and table rows. Each proxy instance reads and writes one row live through its
 * ProxyState, using indices from that column info. Two proxies are equal when they share the Realm
 * path, table name and row index, whatever their field values.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ua.selnezo.db.Reception;

/**
 * Row-backed subclass of Reception whose accessors go straight to a Realm row, so every getter
 * returns the current stored value rather than a copy taken when the object was created.
 */
public class ReceptionRealmProxy
  extends Reception
  implements RealmObjectProxy, ReceptionRealmProxyInterface
{
  /**
   * Weekday field names in the same order, monday to sunday, in which initTable adds the columns;
   * wrapped as unmodifiable so the shared static list cannot be changed by callers.
   */
  private static final List<String> FIELD_NAMES;
  /**
   * Column indices for the seven fields, resolved against the actual table during validation.
   * Accessors must use these rather than assume positions, because an existing file may hold the
   * columns in a different order.
   */
  private final ReceptionColumnInfo columnInfo;
  /**
   * Holds the Realm instance and row this proxy is bound to. It is created with this proxy as its
   * owner, and every accessor goes through it.
   */
  private final ProxyState proxyState;
  
  static
  {
    ArrayList<String> fieldNames = new ArrayList<String>();
    fieldNames.add("monday");
    fieldNames.add("tuesday");
    fieldNames.add("wednesday");
    fieldNames.add("thursday");
    fieldNames.add("friday");
    fieldNames.add("saturday");
    fieldNames.add("sunday");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }
  
  /**
   * The cast requires the caller to pass a ReceptionColumnInfo; any other ColumnInfo subtype fails
   * here with a ClassCastException. The constructor attaches no row, so the accessors depend on
   * proxyState holding one before they are called.
   */
  ReceptionRealmProxy(ColumnInfo columnInfo)
  {
    this.columnInfo = ((ReceptionColumnInfo)columnInfo);
    proxyState = new ProxyState(Reception.class, this);
  }
  
  /**
   * Runs the Realm validity check before touching the row, so a read on an unusable Realm fails
   * with that check's error rather than from the row. All seven getters follow this pattern and
   * differ only in the column index they read.
   */
  public String realmGet$friday()
  {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.fridayIndex);
  }
  
  public String realmGet$monday()
  {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.mondayIndex);
  }
  
  public String realmGet$saturday()
  {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.saturdayIndex);
  }
  
  public String realmGet$sunday()
  {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.sundayIndex);
  }
  
  public String realmGet$thursday()
  {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.thursdayIndex);
  }
  
  public String realmGet$tuesday()
  {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.tuesdayIndex);
  }
  
  public String realmGet$wednesday()
  {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.wednesdayIndex);
  }
  
  /**
   * Rejects null because initTable creates every weekday column as non-nullable and validateTable
   * refuses nullable ones. The validity check comes first, so on an unusable Realm that error wins
   * over the null error; all seven setters behave the same way.
   */
  public void realmSet$friday(String value)
  {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'friday' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.fridayIndex, value);
  }
  
  public void realmSet$monday(String value)
  {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'monday' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.mondayIndex, value);
  }
  
  public void realmSet$saturday(String value)
  {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'saturday' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.saturdayIndex, value);
  }
  
  public void realmSet$sunday(String value)
  {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'sunday' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.sundayIndex, value);
  }
  
  public void realmSet$thursday(String value)
  {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'thursday' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.thursdayIndex, value);
  }
  
  public void realmSet$tuesday(String value)
  {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'tuesday' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.tuesdayIndex, value);
  }
  
  public void realmSet$wednesday(String value)
  {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'wednesday' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.wednesdayIndex, value);
  }
  
  /**
   * When class_Reception is absent, creates it with seven non-nullable string columns in weekday
   * order. When the table exists it is returned as is, with no column check; checking columns is
   * validateTable's job.
   */
  public static Table initTable(ImplicitTransaction transaction)
  {
    Table table;
    if (!transaction.hasTable("class_Reception"))
    {
      table = transaction.getTable("class_Reception");
      table.addColumn(RealmFieldType.STRING, "monday", false);
      table.addColumn(RealmFieldType.STRING, "tuesday", false);
      table.addColumn(RealmFieldType.STRING, "wednesday", false);
      table.addColumn(RealmFieldType.STRING, "thursday", false);
      table.addColumn(RealmFieldType.STRING, "friday", false);
      table.addColumn(RealmFieldType.STRING, "saturday", false);
      table.addColumn(RealmFieldType.STRING, "sunday", false);
      table.setPrimaryKey("");
    }
    else
    {
      table = transaction.getTable("class_Reception");
    }
    return table;
  }
  
  /**
   * Checks an existing file against the model in a fixed order: the table exists, it has exactly
   * seven columns, and each weekday column is present, of STRING type and non-nullable. The first
   * failed check throws RealmMigrationNeededException carrying the file path, and the method
   * returns the resolved column indices only if every check passes.
   */
  public static ReceptionColumnInfo validateTable(ImplicitTransaction transaction)
  {
    if (!transaction.hasTable("class_Reception")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The 'Reception' class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_Reception");
    // Catches added or dropped columns before any per-field check. For example, a table with eight
    // columns fails here even if all seven weekday columns are correct.
    if (table.getColumnCount() != 7L) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
    }
    // Builds a name-to-type map over the seven columns so the later checks can look fields up by
    // name, whatever their position in the table.
    HashMap<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0L; i < 7L; i += 1L) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }
    // Built before the per-field checks because the nullability checks below need its column
    // indices.
    ReceptionColumnInfo columnInfo = new ReceptionColumnInfo(transaction.getPath(), table);
    if (!columnTypes.containsKey("monday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'monday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    // The type is compared by reference, which works for the RealmFieldType enum; a null from a
    // missing key is already excluded by the containsKey check above.
    if (columnTypes.get("monday") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'monday' in existing Realm file.");
    }
    // A nullable column is refused even if its type matches, because the setters never store null
    // in these fields.
    if (table.isColumnNullable(columnInfo.mondayIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'monday' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'monday' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("tuesday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tuesday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("tuesday") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tuesday' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.tuesdayIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tuesday' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'tuesday' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("wednesday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wednesday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("wednesday") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wednesday' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.wednesdayIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'wednesday' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'wednesday' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("thursday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thursday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("thursday") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thursday' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.thursdayIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'thursday' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'thursday' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("friday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'friday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("friday") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'friday' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.fridayIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'friday' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'friday' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("saturday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'saturday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("saturday") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'saturday' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.saturdayIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'saturday' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'saturday' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("sunday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sunday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("sunday") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sunday' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.sundayIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sunday' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'sunday' or migrate using RealmObjectSchema.setNullable().");
    }
    // The indices returned here are what the constructor above expects to receive as its
    // ColumnInfo.
    return columnInfo;
  }
  
  /**
   * The same literal used in initTable and validateTable; all three must stay identical or lookups
   * will point at a different table.
   */
  public static String getTableName()
  {
    return "class_Reception";
  }
  
  /**
   * Returns a managed Reception for the given object. An object managed by a Realm open on another
   * thread is rejected outright. An object already managed by a Realm with the same file path
   * comes back unchanged. Anything else, such as an unmanaged object or one from a different file,
   * is resolved through the cache or copied into this Realm.
   */
  public static Reception copyOrUpdate(Realm realm, Reception object, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    // The thread comparison applies only to managed objects (a non-null Realm); an unmanaged
    // object skips it and is copied below.
    if ((object instanceof RealmObjectProxy) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId)) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // objects already managed by this Realm are returned as they are
    if (!(object instanceof RealmObjectProxy) || (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() == null) || (!((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
    {
      // The cache is keyed by the source object, so the same source reached twice in one operation
      // maps to one managed object instead of creating two rows.
      RealmObjectProxy cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        object = (Reception)cachedRealmObject;
      } else {
        object = copy(realm, object, update, cache);
      }
    }
    return object;
  }
  
  /**
   * Creates a new managed row through realm.createObject and copies the seven fields across using
   * the interface accessors. If the source is already in the cache, the cached managed object is
   * returned without copying again.
   */
  public static Reception copy(Realm realm, Reception newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    Reception realmObject;
    if (cachedRealmObject != null)
    {
      realmObject = (Reception)cachedRealmObject;
    }
    else
    {
      realmObject = (Reception)realm.createObject(Reception.class);
      // The source is registered in the cache before its fields are copied. Because each setter
      // throws on null, a source with a null weekday stops partway, after the row has already been
      // created and cached.
      cache.put(newObject, (RealmObjectProxy)realmObject);
      ((ReceptionRealmProxyInterface)realmObject).realmSet$monday(((ReceptionRealmProxyInterface)newObject).realmGet$monday());
      ((ReceptionRealmProxyInterface)realmObject).realmSet$tuesday(((ReceptionRealmProxyInterface)newObject).realmGet$tuesday());
      ((ReceptionRealmProxyInterface)realmObject).realmSet$wednesday(((ReceptionRealmProxyInterface)newObject).realmGet$wednesday());
      ((ReceptionRealmProxyInterface)realmObject).realmSet$thursday(((ReceptionRealmProxyInterface)newObject).realmGet$thursday());
      ((ReceptionRealmProxyInterface)realmObject).realmSet$friday(((ReceptionRealmProxyInterface)newObject).realmGet$friday());
      ((ReceptionRealmProxyInterface)realmObject).realmSet$saturday(((ReceptionRealmProxyInterface)newObject).realmGet$saturday());
      ((ReceptionRealmProxyInterface)realmObject).realmSet$sunday(((ReceptionRealmProxyInterface)newObject).realmGet$sunday());
    }
    return realmObject;
  }
  
  /**
   * Returns the row index for the object. A managed object of a Realm with the same path returns
   * its current row index without writing anything. Otherwise the method appends one empty row
   * through the native table pointer and writes each non-null field into it.
   */
  public static long insert(Realm realm, Reception object, Map<RealmModel, Long> cache)
  {
    long rowIndex;
    // Membership in the same Realm is decided by file path, so an object from another Realm
    // instance open on the same file counts as already stored.
    if ((object instanceof RealmObjectProxy) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
    {
      rowIndex = ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    else
    {
      Table table = realm.getTable(Reception.class);
      long tableNativePtr = table.getNativeTablePointer();
      // Column indices come from the Realm's schema rather than from a proxy, since the object
      // passed in may be unmanaged and have no column info of its own.
      ReceptionColumnInfo columnInfo = (ReceptionColumnInfo)realm.schema.getColumnInfo(Reception.class);
      // Appends exactly one row and returns its index, which all the following native writes
      // target.
      rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
      // The new index is cached before fields are written, so later lookups of this object within
      // the same cache resolve to this row.
      cache.put(object, Long.valueOf(rowIndex));
      String value = ((ReceptionRealmProxyInterface)object).realmGet$monday();
      // Null values are skipped, leaving those cells as the empty row created them; insertOrUpdate
      // below writes an explicit null instead.
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.mondayIndex, rowIndex, value);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$tuesday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tuesdayIndex, rowIndex, value);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$wednesday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.wednesdayIndex, rowIndex, value);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$thursday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.thursdayIndex, rowIndex, value);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$friday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fridayIndex, rowIndex, value);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$saturday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.saturdayIndex, rowIndex, value);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$sunday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sundayIndex, rowIndex, value);
      }
    }
    return rowIndex;
  }
  
  /**
   * Same flow as insert, with one difference: a null field is written with nativeSetNull rather
   * than skipped. For an object not already managed by this Realm's file, it always appends a new
   * row; it never looks for an existing row to overwrite.
   */
  public static long insertOrUpdate(Realm realm, Reception object, Map<RealmModel, Long> cache)
  {
    long rowIndex;
    if ((object instanceof RealmObjectProxy) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
    {
      rowIndex = ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    else
    {
      Table table = realm.getTable(Reception.class);
      long tableNativePtr = table.getNativeTablePointer();
      ReceptionColumnInfo columnInfo = (ReceptionColumnInfo)realm.schema.getColumnInfo(Reception.class);
      rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
      cache.put(object, Long.valueOf(rowIndex));
      // Each field is written whether or not it has a value: a string through nativeSetString,
      // otherwise a null through nativeSetNull.
      String value = ((ReceptionRealmProxyInterface)object).realmGet$monday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.mondayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.mondayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$tuesday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tuesdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.tuesdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$wednesday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.wednesdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.wednesdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$thursday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.thursdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.thursdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$friday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fridayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.fridayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$saturday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.saturdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.saturdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$sunday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sundayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.sundayIndex, rowIndex);
      }
    }
    return rowIndex;
  }
  
  /**
   * Batch form of insertOrUpdate: the table, native pointer and column indices are fetched once,
   * outside the loop. Results are reported only through the cache, which maps each processed
   * object to its row index.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.getTable(Reception.class);
    long tableNativePtr = table.getNativeTablePointer();
    ReceptionColumnInfo columnInfo = (ReceptionColumnInfo)realm.schema.getColumnInfo(Reception.class);
    while (objects.hasNext())
    {
      // Every element of the iterator must be a Reception, or this cast throws.
      Reception object = (Reception)objects.next();
      // An object already in the cache is skipped. For example, if the iterator yields A, B and
      // then A again, rows are added only for A and B.
      if (cache.containsKey(object)) {
        continue;
      }
      if ((object instanceof RealmObjectProxy) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
      {
        // A managed object of the same file has its existing row index recorded, and no row is
        // added.
        cache.put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
        continue;
      }
      // From here each remaining object gets a fresh row, filled the same way as in the
      // single-object insertOrUpdate.
      long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
      cache.put(object, Long.valueOf(rowIndex));
      String value = ((ReceptionRealmProxyInterface)object).realmGet$monday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.mondayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.mondayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$tuesday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tuesdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.tuesdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$wednesday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.wednesdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.wednesdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$thursday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.thursdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.thursdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$friday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fridayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.fridayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$saturday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.saturdayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.saturdayIndex, rowIndex);
      }
      value = ((ReceptionRealmProxyInterface)object).realmGet$sunday();
      if (value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sundayIndex, rowIndex, value);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.sundayIndex, rowIndex);
      }
    }
  }
  
  /**
   * Builds an unmanaged Reception holding the managed object's values. The cache stores, for each
   * source, the unmanaged copy and the smallest depth at which it was reached. A repeat visit at
   * the same or a greater depth returns that copy as is. A visit at a smaller depth refills the
   * existing copy and lowers its recorded depth.
   */
  public static Reception createDetachedCopy(Reception realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
  {
    // Depth is checked before anything else. With maxDepth 0, a call at depth 0 proceeds, while a
    // call at depth 1 returns null.
    if ((currentDepth > maxDepth) || (realmObject == null)) {
      return null;
    }
    Reception unmanagedObject;
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject != null)
    {
      // For example, a copy first made at depth 3 and requested again at depth 1 falls through,
      // since 1 < 3, and its minDepth becomes 1. A later request at depth 2 then returns the
      // cached copy, since 2 >= 1.
      if (currentDepth >= cachedObject.minDepth) {
        return (Reception)cachedObject.object;
      }
      unmanagedObject = (Reception)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    else
    {
      // A plain Reception, not a proxy, so it is not bound to any Realm row; it is cached right
      // away so repeat visits find it.
      unmanagedObject = new Reception();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    ((ReceptionRealmProxyInterface)unmanagedObject).realmSet$monday(((ReceptionRealmProxyInterface)realmObject).realmGet$monday());
    ((ReceptionRealmProxyInterface)unmanagedObject).realmSet$tuesday(((ReceptionRealmProxyInterface)realmObject).realmGet$tuesday());
    ((ReceptionRealmProxyInterface)unmanagedObject).realmSet$wednesday(((ReceptionRealmProxyInterface)realmObject).realmGet$wednesday());
    ((ReceptionRealmProxyInterface)unmanagedObject).realmSet$thursday(((ReceptionRealmProxyInterface)realmObject).realmGet$thursday());
    ((ReceptionRealmProxyInterface)unmanagedObject).realmSet$friday(((ReceptionRealmProxyInterface)realmObject).realmGet$friday());
    ((ReceptionRealmProxyInterface)unmanagedObject).realmSet$saturday(((ReceptionRealmProxyInterface)realmObject).realmGet$saturday());
    ((ReceptionRealmProxyInterface)unmanagedObject).realmSet$sunday(((ReceptionRealmProxyInterface)realmObject).realmGet$sunday());
    // The seven weekday values read from the managed row have now been set on the unmanaged copy.
    return unmanagedObject;
  }
  
  /**
   * An invalid proxy yields "Invalid object" instead of calling the getters, whose validity checks
   * would otherwise throw.
   */
  public String toString()
  {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces text of the form Reception = [{monday:a},{tuesday:b},...,{sunday:g}], reading each
    // value live from the row.
    return "Reception = [" + "{monday:" + realmGet$monday() + "}" + "," + "{tuesday:" + realmGet$tuesday() + "}" + "," + "{wednesday:" + realmGet$wednesday() + "}" + "," + "{thursday:" + realmGet$thursday() + "}" + "," + "{friday:" + realmGet$friday() + "}" + "," + "{saturday:" + realmGet$saturday() + "}" + "," + "{sunday:" + realmGet$sunday() + "}" + "]";
  }
  
  /**
   * Exposes the Realm and row binding that the static helpers read when deciding whether an object
   * is already managed.
   */
  public ProxyState realmGet$proxyState()
  {
    return proxyState;
  }
  
  /**
   * Combines Realm path, table name and row index in the 17/31 pattern, so two distinct proxy
   * instances for the same row hash alike. Field values play no part, so editing a weekday never
   * changes the hash.
   */
  public int hashCode()
  {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();
    int result = 17;
    result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    // Folds the 64-bit index into an int by XOR-ing its high 32 bits into its low 32 bits. For
    // example, row 5 has zero high bits and contributes 5.
    result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
    return result;
  }
  
  /**
   * Agrees with hashCode: two proxies are equal only when they match on class, Realm path, table
   * name and row index.
   */
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    // The exact class check means a plain Reception never equals a proxy, even with identical
    // field values.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    ReceptionRealmProxy aReception = (ReceptionRealmProxy)o;
    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aReception.proxyState.getRealm$realm().getPath();
    // Null-safe comparison: two null paths count as equal, and a null path never equals a non-null
    // one.
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }
    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aReception.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }
    return proxyState.getRow$realm().getIndex() == aReception.proxyState.getRow$realm().getIndex();
  }
  
  /**
   * Holds each weekday field's column index, looked up by name in a given table, and registers the
   * same mapping by name with the ColumnInfo base class. All fields are final, so one instance can
   * be shared by every proxy of the table.
   */
  static final class ReceptionColumnInfo
    extends ColumnInfo
  {
    public final long fridayIndex;
    public final long mondayIndex;
    public final long saturdayIndex;
    public final long sundayIndex;
    public final long thursdayIndex;
    public final long tuesdayIndex;
    public final long wednesdayIndex;
    
    ReceptionColumnInfo(String path, Table table)
    {
      // Sized for the seven fields it will hold.
      Map<String, Long> indicesMap = new HashMap<String, Long>(7);
      mondayIndex = getValidColumnIndex(path, table, "Reception", "monday");
      indicesMap.put("monday", Long.valueOf(mondayIndex));
      tuesdayIndex = getValidColumnIndex(path, table, "Reception", "tuesday");
      indicesMap.put("tuesday", Long.valueOf(tuesdayIndex));
      wednesdayIndex = getValidColumnIndex(path, table, "Reception", "wednesday");
      indicesMap.put("wednesday", Long.valueOf(wednesdayIndex));
      thursdayIndex = getValidColumnIndex(path, table, "Reception", "thursday");
      indicesMap.put("thursday", Long.valueOf(thursdayIndex));
      fridayIndex = getValidColumnIndex(path, table, "Reception", "friday");
      indicesMap.put("friday", Long.valueOf(fridayIndex));
      saturdayIndex = getValidColumnIndex(path, table, "Reception", "saturday");
      indicesMap.put("saturday", Long.valueOf(saturdayIndex));
      sundayIndex = getValidColumnIndex(path, table, "Reception", "sunday");
      indicesMap.put("sunday", Long.valueOf(sundayIndex));
      // Registered only after all seven entries are in place, so the base class receives the
      // complete mapping.
      setIndicesMap(indicesMap);
    }
  }
}
