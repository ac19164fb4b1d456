/*
 * Maps the CityModel entity onto rows of the "class_CityModel" table: a string primary key ref,
 * two more strings and seven integer delivery fields, ten columns in all. CityModelColumnInfo
 * resolves each column's index by name once, and every proxy instance holds that info plus a
 * ProxyState carrying its Realm and row, so each accessor checks the Realm and then reads or
 * writes one cell. The static side sets up and checks the schema (initTable, validateTable). It
 * moves unmanaged objects into a Realm either through proxies (copyOrUpdate, copy, update) or by
 * writing straight to the native table (insert, insertOrUpdate), and createDetachedCopy copies the
 * other way. The cache maps passed to these calls record each source object's managed counterpart
 * or row index, so one object is handled once per call, and equals/hashCode identify a proxy by
 * Realm path, table name and row index.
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

import ua.selnezo.db.CityModel;

/**
 * Subclasses CityModel so that a managed object can stand wherever a CityModel is expected, while
 * its accessors go to the database row instead of Java fields.
 */
public class CityModelRealmProxy extends CityModel
    implements RealmObjectProxy, CityModelRealmProxyInterface {

    /**
     * Holds the column index of every CityModel field for one table, looked up by column name so
     * the accessors never depend on where a column sits in the table.
     */
    static final class CityModelColumnInfo extends ColumnInfo {

        /**
         * Passed to the row's getters and setters and to the static native writers; one index per
         * field, fixed once the constructor has run.
         */
        public final long refIndex;
        public final long descriptionIndex;
        public final long descriptionRuIndex;
        public final long delivery1Index;
        public final long delivery2Index;
        public final long delivery3Index;
        public final long delivery4Index;
        public final long delivery5Index;
        public final long delivery6Index;
        public final long delivery7Index;

        /**
         * Resolves the ten indexes in the same order as the fields, recording each under its field
         * name so the base class can also look columns up by name.
         */
        CityModelColumnInfo(String path, Table table) {
            // Sized for the ten entries it will hold.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.refIndex = getValidColumnIndex(path, table, "CityModel", "ref");
            indicesMap.put("ref", this.refIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "CityModel", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.descriptionRuIndex = getValidColumnIndex(path, table, "CityModel", "descriptionRu");
            indicesMap.put("descriptionRu", this.descriptionRuIndex);
            this.delivery1Index = getValidColumnIndex(path, table, "CityModel", "delivery1");
            indicesMap.put("delivery1", this.delivery1Index);
            this.delivery2Index = getValidColumnIndex(path, table, "CityModel", "delivery2");
            indicesMap.put("delivery2", this.delivery2Index);
            this.delivery3Index = getValidColumnIndex(path, table, "CityModel", "delivery3");
            indicesMap.put("delivery3", this.delivery3Index);
            this.delivery4Index = getValidColumnIndex(path, table, "CityModel", "delivery4");
            indicesMap.put("delivery4", this.delivery4Index);
            this.delivery5Index = getValidColumnIndex(path, table, "CityModel", "delivery5");
            indicesMap.put("delivery5", this.delivery5Index);
            this.delivery6Index = getValidColumnIndex(path, table, "CityModel", "delivery6");
            indicesMap.put("delivery6", this.delivery6Index);
            this.delivery7Index = getValidColumnIndex(path, table, "CityModel", "delivery7");
            indicesMap.put("delivery7", this.delivery7Index);

            // Hands the name-to-index map to the ColumnInfo base class after every index is known.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Shared column indexes for this table, cast from the general ColumnInfo in the constructor,
     * so that constructor only accepts a CityModelColumnInfo.
     */
    private final CityModelColumnInfo columnInfo;
    /**
     * Carries the Realm and row this proxy is bound to; both are set after construction (see
     * copyOrUpdate), and every accessor needs them before it can be called.
     */
    private final ProxyState proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // The ten field names in the same order as the columns that initTable creates.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("ref");
        fieldNames.add("description");
        fieldNames.add("descriptionRu");
        fieldNames.add("delivery1");
        fieldNames.add("delivery2");
        fieldNames.add("delivery3");
        fieldNames.add("delivery4");
        fieldNames.add("delivery5");
        fieldNames.add("delivery6");
        fieldNames.add("delivery7");
        // Wrapped as unmodifiable so the shared static list can't be changed by callers.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the column info and creates an empty ProxyState; the object is not usable until
     * a Realm and row are set on that state.
     */
    CityModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CityModelColumnInfo) columnInfo;
        this.proxyState = new ProxyState<CityModel>(CityModel.class, this);
    }

    /**
     * Reads ref from the bound row after checking that the owning Realm can still be used; the
     * same check-then-access pattern is repeated by every accessor below.
     */
    @SuppressWarnings("cast")
    public String realmGet$ref() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refIndex);
    }

    /**
     * Writes ref into the bound row; callers that change the primary key this way act on the row
     * directly, with no check for another row holding the same value.
     */
    public void realmSet$ref(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is rejected here because initTable creates all three string columns as
        // non-nullable, so a null could not be stored.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ref' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.refIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    public void realmSet$description(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$descriptionRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionRuIndex);
    }

    public void realmSet$descriptionRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'descriptionRu' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionRuIndex, (String) value);
    }

    /**
     * INTEGER columns store longs, so each delivery getter narrows the stored value to int: a
     * value of 4294967297 written by other means would read back as 1, while anything written
     * through the int setter reads back unchanged.
     */
    public int realmGet$delivery1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery1Index);
    }

    /**
     * Widens the int to long for the INTEGER column; no null check is needed because a primitive
     * int cannot be null.
     */
    public void realmSet$delivery1(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delivery1Index, (long) value);
    }

    public int realmGet$delivery2() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery2Index);
    }

    public void realmSet$delivery2(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delivery2Index, (long) value);
    }

    public int realmGet$delivery3() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery3Index);
    }

    public void realmSet$delivery3(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delivery3Index, (long) value);
    }

    public int realmGet$delivery4() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery4Index);
    }

    public void realmSet$delivery4(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delivery4Index, (long) value);
    }

    public int realmGet$delivery5() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery5Index);
    }

    public void realmSet$delivery5(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delivery5Index, (long) value);
    }

    public int realmGet$delivery6() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery6Index);
    }

    public void realmSet$delivery6(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delivery6Index, (long) value);
    }

    public int realmGet$delivery7() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delivery7Index);
    }

    public void realmSet$delivery7(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delivery7Index, (long) value);
    }

    /**
     * Creates the CityModel table with its ten non-nullable columns when the transaction does not
     * have it yet; an existing table is returned as it is, and checking its shape is left to
     * validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // hasTable is tested before getTable because getTable is also the call that produces the
        // new table here.
        if (!transaction.hasTable("class_CityModel")) {
            Table table = transaction.getTable("class_CityModel");
            table.addColumn(RealmFieldType.STRING, "ref", false);
            table.addColumn(RealmFieldType.STRING, "description", false);
            table.addColumn(RealmFieldType.STRING, "descriptionRu", false);
            table.addColumn(RealmFieldType.INTEGER, "delivery1", false);
            table.addColumn(RealmFieldType.INTEGER, "delivery2", false);
            table.addColumn(RealmFieldType.INTEGER, "delivery3", false);
            table.addColumn(RealmFieldType.INTEGER, "delivery4", false);
            table.addColumn(RealmFieldType.INTEGER, "delivery5", false);
            table.addColumn(RealmFieldType.INTEGER, "delivery6", false);
            table.addColumn(RealmFieldType.INTEGER, "delivery7", false);
            // Gives ref a search index and makes it the primary key, the two properties
            // validateTable later requires of this column.
            table.addSearchIndex(table.getColumnIndex("ref"));
            table.setPrimaryKey("ref");
            return table;
        }
        return transaction.getTable("class_CityModel");
    }

    /**
     * Checks that an existing table matches this class, throwing RealmMigrationNeededException on
     * the first mismatch, and returns the column indexes the proxies will use.
     */
    public static CityModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CityModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'CityModel' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CityModel");
        // The column count must be exactly ten: a table with an extra eleventh column fails here
        // even if all ten expected columns are present and correct.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map of the table's columns so each field below can be looked up by
        // name, whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reads columns 0 to 9, which are all in range because the count was just confirmed to be
        // ten.
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below need the resolved
        // column indexes.
        final CityModelColumnInfo columnInfo = new CityModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("ref")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ref' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ref") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ref' in existing Realm file.");
        }
        // A nullable ref column passes this check when no row holds null in it; only an actual
        // null value stops it, and with IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.refIndex) && table.findFirstNull(columnInfo.refIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'ref'. Either maintain the same type for primary key field 'ref', or remove the object with null value before migration.");
        }
        // The table's primary key must be the ref column itself; any other primary key column, or
        // none, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("ref")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'ref' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("ref"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'ref' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        // The two text fields and the seven delivery fields must all be non-nullable columns to
        // match the non-nullable columns that initTable creates.
        if (table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'description' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("descriptionRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'descriptionRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("descriptionRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'descriptionRu' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.descriptionRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'descriptionRu' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'descriptionRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivery1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivery1") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'delivery1' in existing Realm file.");
        }
        // Each delivery field goes through the same three steps in turn: present, typed INTEGER,
        // not nullable.
        if (table.isColumnNullable(columnInfo.delivery1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'delivery1' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivery1' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivery2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivery2") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'delivery2' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.delivery2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'delivery2' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivery2' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivery3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivery3") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'delivery3' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.delivery3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'delivery3' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivery3' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivery4")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivery4") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'delivery4' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.delivery4Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'delivery4' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivery4' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivery5")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivery5") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'delivery5' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.delivery5Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'delivery5' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivery5' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivery6")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery6' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivery6") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'delivery6' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.delivery6Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'delivery6' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivery6' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delivery7")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'delivery7' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delivery7") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'delivery7' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.delivery7Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'delivery7' does support null values in the existing Realm file. Use corresponding boxed type for field 'delivery7' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all ten fields pass, so the returned indexes describe a table that
        // matches this class.
        return columnInfo;
    }

    /**
     * Same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_CityModel";
    }

    /**
     * Turns the given object into a managed CityModel in this Realm: objects already managed here
     * come back unchanged, with update set an existing row with the same ref is overwritten, and
     * otherwise a new row is created through copy.
     */
    public static CityModel copyOrUpdate(Realm realm, CityModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check runs first, so an object managed by the same file but on another thread
        // is rejected instead of being returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
            ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching Realm paths mean the object already lives in this Realm, so no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
            ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // A source object already copied during this operation returns its earlier managed copy
        // instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CityModel) cachedRealmObject;
        }
        CityModel realmObject = null;
        // Starts as the caller's update flag and is cleared when no row has this ref, so the call
        // falls back to copy even in update mode.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CityModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose primary key equals the object's ref; -1 means no such row
            // exists.
            long rowIndex = table.findFirstString(pkColumnIndex, ((CityModelRealmProxyInterface) object).realmGet$ref());
            if (rowIndex != -1L) {
                // Wraps the existing row in a new proxy, giving its state the Realm first and then
                // the row, so the setters in update can run against it.
                realmObject = new CityModelRealmProxy(realm.schema.getColumnInfo(CityModel.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // Recorded before update runs, so the mapping is already there while the fields
                // are written.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row for newObject and copies all ten fields into it through the managed
     * proxy's setters, returning the managed object.
     */
    public static CityModel copy(Realm realm, CityModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CityModel) cachedRealmObject;
        }

        // The new row is created with its primary key value supplied at creation.
        CityModel realmObject = realm.createObject(CityModel.class, ((CityModelRealmProxyInterface) newObject).realmGet$ref());
        // Cached right after creation and before the fields are copied, so a later lookup of the
        // same source during this operation finds this managed object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((CityModelRealmProxyInterface) realmObject).realmSet$ref(((CityModelRealmProxyInterface) newObject).realmGet$ref());
        ((CityModelRealmProxyInterface) realmObject).realmSet$description(((CityModelRealmProxyInterface) newObject).realmGet$description());
        ((CityModelRealmProxyInterface) realmObject).realmSet$descriptionRu(((CityModelRealmProxyInterface) newObject).realmGet$descriptionRu());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery1(((CityModelRealmProxyInterface) newObject).realmGet$delivery1());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery2(((CityModelRealmProxyInterface) newObject).realmGet$delivery2());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery3(((CityModelRealmProxyInterface) newObject).realmGet$delivery3());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery4(((CityModelRealmProxyInterface) newObject).realmGet$delivery4());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery5(((CityModelRealmProxyInterface) newObject).realmGet$delivery5());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery6(((CityModelRealmProxyInterface) newObject).realmGet$delivery6());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery7(((CityModelRealmProxyInterface) newObject).realmGet$delivery7());
        // update is not read here, so a row created through this path is the same in either mode.
        return realmObject;
    }

    /**
     * Writes the object as a new row directly through the native table and returns its row index;
     * a ref that already exists is reported as a duplicate instead of being overwritten.
     */
    public static long insert(Realm realm, CityModel object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm is not written again; its current row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CityModel.class);
        // The raw table pointer lets the static native setters write cells without building a
        // proxy for the new row.
        long tableNativePtr = table.getNativeTablePointer();
        CityModelColumnInfo columnInfo = (CityModelColumnInfo) realm.schema.getColumnInfo(CityModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((CityModelRealmProxyInterface) object).realmGet$ref();
        // With a null ref no lookup is made, so rowIndex stays -1 and a new row is added below
        // without a primary key value.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Adds one empty row and takes its index as the target for every write that follows.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            // A match on ref means another row already has this primary key, so the insert goes
            // through the duplicate-key path instead of writing into that row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source object to its row index so the caller can find where it was written.
        cache.put(object, rowIndex);
        // A null string leaves the new empty row's cell as it was created, whereas insertOrUpdate
        // writes an explicit null to clear any old value.
        String realmGet$description = ((CityModelRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description);
        }
        String realmGet$descriptionRu = ((CityModelRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex, realmGet$descriptionRu);
        }
        // The int getters' values are widened to long for the INTEGER columns.
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery1Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery1());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery2Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery2());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery3Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery3());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery4Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery4());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery5Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery5());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery6Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery6());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery7Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery7());
        return rowIndex;
    }

    /**
     * Like insert, but a row that already has the same ref is reused and every field overwritten
     * instead of being treated as a duplicate.
     */
    public static long insertOrUpdate(Realm realm, CityModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CityModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        CityModelColumnInfo columnInfo = (CityModelColumnInfo) realm.schema.getColumnInfo(CityModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((CityModelRealmProxyInterface) object).realmGet$ref();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing ref adds a row; an existing match keeps its index, so the writes below
        // overwrite that row in place.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        // Recorded whether the row is new or reused, since either way it now holds this object.
        cache.put(object, rowIndex);
        String realmGet$description = ((CityModelRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description);
        } else {
            // Clearing the cell keeps an updated row from keeping its previous text when the
            // source value is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex);
        }
        String realmGet$descriptionRu = ((CityModelRealmProxyInterface) object).realmGet$descriptionRu();
        if (realmGet$descriptionRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex, realmGet$descriptionRu);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery1Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery1());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery2Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery2());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery3Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery3());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery4Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery4());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery5Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery5());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery6Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery6());
        Table.nativeSetLong(tableNativePtr, columnInfo.delivery7Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery7());
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table, its pointer, the column indexes and the primary key
     * column are looked up once and then reused for every object the iterator yields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CityModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        CityModelColumnInfo columnInfo = (CityModelColumnInfo) realm.schema.getColumnInfo(CityModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        CityModel object = null;
        while (objects.hasNext()) {
            // Every element must be a CityModel, or this cast throws ClassCastException.
            object = (CityModel) objects.next();
            // Objects already in the cache are skipped, so an object yielded twice is written
            // once, because each processed object is cached below.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed here is recorded with its own row index and not
                    // written again.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                String primaryKeyValue = ((CityModelRealmProxyInterface) object).realmGet$ref();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                }
                // From here on each object is written exactly as in the single-object
                // insertOrUpdate.
                cache.put(object, rowIndex);
                String realmGet$description = ((CityModelRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex);
                }
                String realmGet$descriptionRu = ((CityModelRealmProxyInterface) object).realmGet$descriptionRu();
                if (realmGet$descriptionRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex, realmGet$descriptionRu);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionRuIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery1Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery1());
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery2Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery2());
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery3Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery3());
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery4Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery4());
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery5Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery5());
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery6Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery6());
                Table.nativeSetLong(tableNativePtr, columnInfo.delivery7Index, rowIndex, ((CityModelRealmProxyInterface) object).realmGet$delivery7());
            }
        }
    }

    /**
     * Builds an unmanaged CityModel holding the values of a managed one, sharing one copy per
     * source object through the cache and stopping beyond maxDepth.
     */
    public static CityModel createDetachedCopy(CityModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, the result is null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cache keys are the managed objects; each value holds the unmanaged copy and the
        // shallowest depth at which it was produced.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CityModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CityModel) cachedObject.object;
            }
            // Here the object is now met at a shallower depth than before, so the same unmanaged
            // instance is filled again and its minDepth lowered: cached at depth 3 and met at
            // depth 1, the test 1 >= 3 fails and minDepth becomes 1.
            unmanagedObject = (CityModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // Registered at the current depth before the fields are copied, so any later encounter
            // of the same source finds this instance.
            unmanagedObject = new CityModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of ref
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$ref(((CityModelRealmProxyInterface) realmObject).realmGet$ref());
        // Deep copy of description
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$description(((CityModelRealmProxyInterface) realmObject).realmGet$description());
        // Deep copy of descriptionRu
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$descriptionRu(((CityModelRealmProxyInterface) realmObject).realmGet$descriptionRu());
        // Deep copy of delivery1
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$delivery1(((CityModelRealmProxyInterface) realmObject).realmGet$delivery1());
        // Deep copy of delivery2
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$delivery2(((CityModelRealmProxyInterface) realmObject).realmGet$delivery2());
        // Deep copy of delivery3
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$delivery3(((CityModelRealmProxyInterface) realmObject).realmGet$delivery3());
        // Deep copy of delivery4
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$delivery4(((CityModelRealmProxyInterface) realmObject).realmGet$delivery4());
        // Deep copy of delivery5
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$delivery5(((CityModelRealmProxyInterface) realmObject).realmGet$delivery5());
        // Deep copy of delivery6
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$delivery6(((CityModelRealmProxyInterface) realmObject).realmGet$delivery6());
        // Deep copy of delivery7
        ((CityModelRealmProxyInterface) unmanagedObject).realmSet$delivery7(((CityModelRealmProxyInterface) realmObject).realmGet$delivery7());
        // The result is a plain CityModel, not a proxy, so reading it needs no open Realm.
        return unmanagedObject;
    }

    /**
     * Copies every field except ref from newObject onto the managed object, since the row was
     * found by that same ref value; returns the managed object it was given.
     */
    static CityModel update(Realm realm, CityModel realmObject, CityModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CityModelRealmProxyInterface) realmObject).realmSet$description(((CityModelRealmProxyInterface) newObject).realmGet$description());
        ((CityModelRealmProxyInterface) realmObject).realmSet$descriptionRu(((CityModelRealmProxyInterface) newObject).realmGet$descriptionRu());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery1(((CityModelRealmProxyInterface) newObject).realmGet$delivery1());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery2(((CityModelRealmProxyInterface) newObject).realmGet$delivery2());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery3(((CityModelRealmProxyInterface) newObject).realmGet$delivery3());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery4(((CityModelRealmProxyInterface) newObject).realmGet$delivery4());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery5(((CityModelRealmProxyInterface) newObject).realmGet$delivery5());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery6(((CityModelRealmProxyInterface) newObject).realmGet$delivery6());
        ((CityModelRealmProxyInterface) realmObject).realmSet$delivery7(((CityModelRealmProxyInterface) newObject).realmGet$delivery7());
        // Returns the managed object, not newObject, so the caller gets the object bound to the
        // row.
        return realmObject;
    }

    /**
     * Lists all ten fields in column order, e.g. "CityModel =
     * [{ref:a},{description:b},...,{delivery7:0}]".
     */
    @Override
    public String toString() {
        // An invalid object yields a fixed text instead of reaching the getters, whose Realm check
        // would stop them.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CityModel = [");
        stringBuilder.append("{ref:");
        stringBuilder.append(realmGet$ref());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionRu:");
        stringBuilder.append(realmGet$descriptionRu());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery1:");
        stringBuilder.append(realmGet$delivery1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery2:");
        stringBuilder.append(realmGet$delivery2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery3:");
        stringBuilder.append(realmGet$delivery3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery4:");
        stringBuilder.append(realmGet$delivery4());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery5:");
        stringBuilder.append(realmGet$delivery5());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery6:");
        stringBuilder.append(realmGet$delivery6());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delivery7:");
        stringBuilder.append(realmGet$delivery7());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the Realm internals access to the Realm and row bound to this proxy.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 combination, with a null path or table name counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: row 5 gives 5, while row 4294967297 gives
        // (4294967297 XOR 1) = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a proxy never equals a plain CityModel, even one with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        CityModelRealmProxy aCityModel = (CityModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCityModel.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while null against non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCityModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path and table agree, the row index alone decides equality.
        if (proxyState.getRow$realm().getIndex() != aCityModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
