/*
 * Maps the EnteredAddress model onto a Realm table named class_EnteredAddress with twelve columns:
 * nine nullable strings, two non-null booleans and one non-null integer. initTable creates the
 * table when it is absent. validateTable checks an existing table field by field and returns the
 * EnteredAddressColumnInfo whose column indices every accessor here uses. A proxy instance wraps
 * one row through its ProxyState, and each realmGet$/realmSet$ accessor checks the Realm's
 * validity before it reads or writes the cell at the cached index. The static copy, insert and
 * detached-copy methods move values between plain objects and rows, and each uses a
 * caller-supplied identity cache so that an object met twice maps to one row or one copy.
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

import ua.selnezo.db.EnteredAddress;

/**
 * Stands in for one stored EnteredAddress row: field reads and writes go to the row rather than to
 * the inherited Java fields. Identity follows the row, because equals and hashCode use the Realm
 * path, table name and row index and ignore field values, so two proxy objects for the same row
 * are equal.
 */
public class EnteredAddressRealmProxy extends EnteredAddress
        implements EnteredAddressRealmProxyInterface, RealmObjectProxy {

    /**
     * Holds the column index of every EnteredAddress field, each looked up by name in the live
     * table, so accessors never assume the order in which the columns were added. The indices are
     * final, so a table whose columns change afterwards needs a new instance.
     */
    static final class EnteredAddressColumnInfo extends ColumnInfo {

        /**
         * Index of the cityModelDescription string column, which is nullable; it is fixed at
         * construction and used by the getter, the setter and the native insert paths alike.
         */
        public final long cityModelDescriptionIndex;
        public final long cityModelRefIndex;
        public final long streetModelRefIndex;
        public final long mBuildingIndex;
        public final long mCorpusIndex;
        public final long mApartmentIndex;
        public final long mStreetDescriptionIndex;
        public final long mAreaIndex;
        public final long mCheckSumIndex;
        /**
         * Index of a BOOLEAN column that must not be nullable, so reads through it always give a
         * primitive value.
         */
        public final long mIsDetachedHouseIndex;
        public final long mFavoriteIndex;
        /**
         * Index of the INTEGER column behind the long field, read and written through getLong and
         * setLong.
         */
        public final long mDateAddedIndex;

        /**
         * Resolves all twelve indices in the same order as FIELD_NAMES, passing path and the class
         * name EnteredAddress along with each name to getValidColumnIndex. An exception from any
         * lookup ends construction before setIndicesMap runs, so a half-filled instance never
         * reaches a caller.
         */
        EnteredAddressColumnInfo(String path, Table table) {
            // new HashMap(12) rounds up to 16 buckets with a threshold of 0.75 × 16 = 12, so the
            // twelve puts below fit without a resize.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);

            // Each index is kept twice: in its own final field for direct use by the accessors,
            // and in indicesMap under the field name for the ColumnInfo base class.
            this.cityModelDescriptionIndex = getValidColumnIndex(path, table, "EnteredAddress", "cityModelDescription");
            indicesMap.put("cityModelDescription", this.cityModelDescriptionIndex);

            this.cityModelRefIndex = getValidColumnIndex(path, table, "EnteredAddress", "cityModelRef");
            indicesMap.put("cityModelRef", this.cityModelRefIndex);

            this.streetModelRefIndex = getValidColumnIndex(path, table, "EnteredAddress", "streetModelRef");
            indicesMap.put("streetModelRef", this.streetModelRefIndex);

            this.mBuildingIndex = getValidColumnIndex(path, table, "EnteredAddress", "mBuilding");
            indicesMap.put("mBuilding", this.mBuildingIndex);

            this.mCorpusIndex = getValidColumnIndex(path, table, "EnteredAddress", "mCorpus");
            indicesMap.put("mCorpus", this.mCorpusIndex);

            this.mApartmentIndex = getValidColumnIndex(path, table, "EnteredAddress", "mApartment");
            indicesMap.put("mApartment", this.mApartmentIndex);

            this.mStreetDescriptionIndex = getValidColumnIndex(path, table, "EnteredAddress", "mStreetDescription");
            indicesMap.put("mStreetDescription", this.mStreetDescriptionIndex);

            this.mAreaIndex = getValidColumnIndex(path, table, "EnteredAddress", "mArea");
            indicesMap.put("mArea", this.mAreaIndex);

            this.mCheckSumIndex = getValidColumnIndex(path, table, "EnteredAddress", "mCheckSum");
            indicesMap.put("mCheckSum", this.mCheckSumIndex);

            this.mIsDetachedHouseIndex = getValidColumnIndex(path, table, "EnteredAddress", "mIsDetachedHouse");
            indicesMap.put("mIsDetachedHouse", this.mIsDetachedHouseIndex);

            this.mFavoriteIndex = getValidColumnIndex(path, table, "EnteredAddress", "mFavorite");
            indicesMap.put("mFavorite", this.mFavoriteIndex);

            this.mDateAddedIndex = getValidColumnIndex(path, table, "EnteredAddress", "mDateAdded");
            indicesMap.put("mDateAdded", this.mDateAddedIndex);

            // Called only after all twelve entries are in place, so the base class never receives
            // a partial map.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions for the table this proxy's row lives in; every accessor takes its index
     * from here instead of looking it up by name on each call.
     */
    private final EnteredAddressColumnInfo columnInfo;
    /**
     * Carries the Realm and row this proxy wraps; accessors fetch both from it on every call
     * rather than keeping their own copies.
     */
    private final ProxyState<EnteredAddress> proxyState;
    /**
     * Field names in the same order as initTable adds the columns and EnteredAddressColumnInfo
     * resolves them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cityModelDescription");
        fieldNames.add("cityModelRef");
        fieldNames.add("streetModelRef");
        fieldNames.add("mBuilding");
        fieldNames.add("mCorpus");
        fieldNames.add("mApartment");
        fieldNames.add("mStreetDescription");
        fieldNames.add("mArea");
        fieldNames.add("mCheckSum");
        fieldNames.add("mIsDetachedHouse");
        fieldNames.add("mFavorite");
        fieldNames.add("mDateAdded");
        // Wrapped unmodifiable so no caller can add, remove or reorder names in the shared static
        // list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Casts the given ColumnInfo to EnteredAddressColumnInfo, so column info built for another
     * class fails here with a ClassCastException. No Realm or row is set on the new ProxyState
     * here, yet every accessor dereferences both, so they have to be attached before any field is
     * read or written.
     */
    EnteredAddressRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (EnteredAddressColumnInfo) columnInfo;
        this.proxyState = new ProxyState<EnteredAddress>(EnteredAddress.class, this);
    }

    /**
     * Validity is checked before the row is touched, so a read through a closed Realm or from the
     * wrong thread fails before any cell is read. A null cell comes back as null because initTable
     * creates the column as nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityModelDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityModelDescriptionIndex);
    }

    /**
     * A null value goes to setNull rather than to setString; validateTable guarantees that the
     * column accepts null. The write lands directly in the row, so it needs a write transaction on
     * the owning Realm.
     */
    public void realmSet$cityModelDescription(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityModelDescriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cityModelDescriptionIndex, value);
        }
    }

    /**
     * Reads the nullable cityModelRef column at its cached index and returns null for an empty
     * cell, after the same validity check as the other getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityModelRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityModelRefIndex);
    }

    /**
     * Stores null through setNull and any other string through setString, in the row cell at
     * cityModelRefIndex.
     */
    public void realmSet$cityModelRef(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityModelRefIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cityModelRefIndex, value);
        }
    }

    /**
     * Returns the streetModelRef cell as a String, or null for a null cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$streetModelRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streetModelRefIndex);
    }

    /**
     * Splits on null because the row's string setter is given only non-null values here; a null
     * clears the cell instead.
     */
    public void realmSet$streetModelRef(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streetModelRefIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.streetModelRefIndex, value);
        }
    }

    /**
     * Reads mBuilding from the row; the cast is a no-op on the String that getString already
     * returns.
     */
    @SuppressWarnings("cast")
    public String realmGet$mBuilding() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mBuildingIndex);
    }

    /**
     * Null and non-null values take separate row calls, both addressed by mBuildingIndex.
     */
    public void realmSet$mBuilding(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mBuildingIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mBuildingIndex, value);
        }
    }

    /**
     * Reads the nullable mCorpus column of this proxy's row.
     */
    @SuppressWarnings("cast")
    public String realmGet$mCorpus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mCorpusIndex);
    }

    /**
     * Writes mCorpus into the row, mapping a Java null to a stored null.
     */
    public void realmSet$mCorpus(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mCorpusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mCorpusIndex, value);
        }
    }

    /**
     * Returns the mApartment cell as stored, with null kept as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$mApartment() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mApartmentIndex);
    }

    /**
     * Writes mApartment; the null branch keeps the string setter from ever getting null.
     */
    public void realmSet$mApartment(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mApartmentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mApartmentIndex, value);
        }
    }

    /**
     * Reads mStreetDescription at the index resolved when the column info was built.
     */
    @SuppressWarnings("cast")
    public String realmGet$mStreetDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mStreetDescriptionIndex);
    }

    /**
     * Null becomes a null cell, and any other value, including an empty string, is stored as
     * given.
     */
    public void realmSet$mStreetDescription(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mStreetDescriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mStreetDescriptionIndex, value);
        }
    }

    /**
     * Reads the nullable mArea column of this row.
     */
    @SuppressWarnings("cast")
    public String realmGet$mArea() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mAreaIndex);
    }

    /**
     * Sets or clears mArea in the row, choosing the call by whether value is null.
     */
    public void realmSet$mArea(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mAreaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mAreaIndex, value);
        }
    }

    /**
     * Reads mCheckSum as stored; nothing here computes or checks its content.
     */
    @SuppressWarnings("cast")
    public String realmGet$mCheckSum() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mCheckSumIndex);
    }

    /**
     * Stores mCheckSum unchanged: the value is written as given and nothing here recomputes it.
     */
    public void realmSet$mCheckSum(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mCheckSumIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mCheckSumIndex, value);
        }
    }

    /**
     * The column is non-nullable (initTable adds it with nullability false and validateTable
     * rejects a nullable one), so the read always yields a primitive and needs no null branch.
     */
    public boolean realmGet$mIsDetachedHouse() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mIsDetachedHouseIndex);
    }

    /**
     * There is no null case, because the parameter is a primitive and the column refuses null.
     */
    public void realmSet$mIsDetachedHouse(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mIsDetachedHouseIndex, value);
    }

    /**
     * Reads a non-nullable BOOLEAN column, the same way as mIsDetachedHouse.
     */
    public boolean realmGet$mFavorite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mFavoriteIndex);
    }

    /**
     * Writes the primitive directly; the column can't hold null, so there is nothing to branch on.
     */
    public void realmSet$mFavorite(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mFavoriteIndex, value);
    }

    /**
     * Reads the INTEGER column; the full 64-bit value comes back unchanged through getLong.
     */
    public long realmGet$mDateAdded() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mDateAddedIndex);
    }

    /**
     * Stores all 64 bits through setLong, and no range check is made.
     */
    public void realmSet$mDateAdded(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mDateAddedIndex, value);
    }

    /**
     * Adds class_EnteredAddress with its twelve columns only when the transaction lacks it; an
     * existing table is returned as it is, without inspecting its columns, which is
     * validateTable's job. The third addColumn argument is nullability: true for the nine STRING
     * columns and false for the two BOOLEAN columns and the INTEGER one, the same rules
     * validateTable enforces.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_EnteredAddress")) {
            // hasTable was false just before, so this getTable call yields the table that the
            // columns below are added to.
            Table table = transaction.getTable("class_EnteredAddress");
            table.addColumn(RealmFieldType.STRING, "cityModelDescription", true);
            table.addColumn(RealmFieldType.STRING, "cityModelRef", true);
            table.addColumn(RealmFieldType.STRING, "streetModelRef", true);
            table.addColumn(RealmFieldType.STRING, "mBuilding", true);
            table.addColumn(RealmFieldType.STRING, "mCorpus", true);
            table.addColumn(RealmFieldType.STRING, "mApartment", true);
            table.addColumn(RealmFieldType.STRING, "mStreetDescription", true);
            table.addColumn(RealmFieldType.STRING, "mArea", true);
            table.addColumn(RealmFieldType.STRING, "mCheckSum", true);
            table.addColumn(RealmFieldType.BOOLEAN, "mIsDetachedHouse", false);
            table.addColumn(RealmFieldType.BOOLEAN, "mFavorite", false);
            table.addColumn(RealmFieldType.INTEGER, "mDateAdded", false);
            table.setPrimaryKey("");
            return table;
        }
        // The table exists already, so it is returned without adding or checking any column.
        return transaction.getTable("class_EnteredAddress");
    }

    /**
     * Compares an existing file with this model and throws RealmMigrationNeededException at the
     * first mismatch, in this order: missing table, a column count other than 12, then for each
     * field in turn a missing name, a wrong type and the wrong nullability. Only when every check
     * passes is the column info returned for the accessors to use.
     */
    public static EnteredAddressColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_EnteredAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'EnteredAddress' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_EnteredAddress");
        // The count must match exactly, so an extra column fails just as a missing one does; a
        // file with 13 columns throws with the message expected 12 but was 13.
        if (table.getColumnCount() != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
        }
        // Maps each column name to its type, so the checks below work by name rather than by
        // position; because the count is exactly 12 at this point, the loop visits every column.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 12; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Index lookup by name runs before the existence checks below, so whatever
        // getValidColumnIndex does for an absent name happens here, ahead of the Missing field
        // messages.
        final EnteredAddressColumnInfo columnInfo = new EnteredAddressColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in fixed order: present, right type, right nullability. For
        // every string field the column must allow null.
        if (!columnTypes.containsKey("cityModelDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityModelDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cityModelDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityModelDescription' in existing Realm file.");
        }
        // A non-nullable string column is rejected because the string setters and insertOrUpdate
        // write null into it for a null value.
        if (!table.isColumnNullable(columnInfo.cityModelDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityModelDescription' is required. Either set @Required to field 'cityModelDescription' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("cityModelRef")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityModelRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cityModelRef") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityModelRef' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cityModelRefIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityModelRef' is required. Either set @Required to field 'cityModelRef' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("streetModelRef")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'streetModelRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("streetModelRef") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'streetModelRef' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.streetModelRefIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'streetModelRef' is required. Either set @Required to field 'streetModelRef' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mBuilding")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mBuilding' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mBuilding") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mBuilding' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mBuildingIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mBuilding' is required. Either set @Required to field 'mBuilding' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mCorpus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mCorpus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCorpus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mCorpus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mCorpusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mCorpus' is required. Either set @Required to field 'mCorpus' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mApartment")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mApartment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mApartment") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mApartment' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mApartmentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mApartment' is required. Either set @Required to field 'mApartment' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mStreetDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mStreetDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mStreetDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mStreetDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mStreetDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mStreetDescription' is required. Either set @Required to field 'mStreetDescription' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mArea")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mArea' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mArea") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mArea' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mAreaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mArea' is required. Either set @Required to field 'mArea' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mCheckSum")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mCheckSum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCheckSum") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mCheckSum' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mCheckSumIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mCheckSum' is required. Either set @Required to field 'mCheckSum' or migrate using RealmObjectSchema.setNullable().");
        }

        // Boolean fields follow the opposite nullability rule: the column must not accept null,
        // because the Java field is a primitive boolean.
        if (!columnTypes.containsKey("mIsDetachedHouse")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mIsDetachedHouse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mIsDetachedHouse") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'mIsDetachedHouse' in existing Realm file.");
        }
        // A nullable boolean column is rejected, because the primitive getter has no way to return
        // null.
        if (table.isColumnNullable(columnInfo.mIsDetachedHouseIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mIsDetachedHouse' does support null values in the existing Realm file. Use corresponding boxed type for field 'mIsDetachedHouse' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mFavorite")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mFavorite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mFavorite") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'mFavorite' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mFavoriteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mFavorite' does support null values in the existing Realm file. Use corresponding boxed type for field 'mFavorite' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mDateAdded")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mDateAdded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // mDateAdded has to be INTEGER, the storage type that the long accessors use.
        if (columnTypes.get("mDateAdded") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'mDateAdded' in existing Realm file.");
        }
        // The column must be non-null for the same reason as the boolean columns: a primitive long
        // has no null value.
        if (table.isColumnNullable(columnInfo.mDateAddedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mDateAdded' does support null values in the existing Realm file. Use corresponding boxed type for field 'mDateAdded' or migrate using RealmObjectSchema.setNullable().");
        }

        // At this point all twelve columns exist with the expected type and nullability.
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable use: the class name EnteredAddress with
     * a class_ prefix.
     */
    public static String getTableName() {
        return "class_EnteredAddress";
    }

    /**
     * Returns a managed EnteredAddress for object in realm. The thread check comes first, so an
     * object managed by a Realm on another thread is rejected even when it is in the same file. An
     * object already managed by a Realm with the same path is returned unchanged, so no second row
     * is made. Anything else is resolved through the cache and, failing that, copied into a new
     * row.
     */
    @SuppressWarnings("cast")
    public static EnteredAddress copyOrUpdate(Realm realm, EnteredAddress object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the object already lives in this file, so it is handed back as it is and
        // its fields are not copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final Object realmObject;
        // The cache is keyed by the source object, so an object met earlier in the same operation
        // resolves to the managed copy already made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (EnteredAddress)cachedRealmObject;
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return (EnteredAddress) realmObject;
    }

    /**
     * Makes one new row through createObject and copies all twelve fields into it through the
     * accessor interface. Because of that interface, the source can be a plain EnteredAddress or a
     * proxy from another Realm. A cache hit returns the earlier copy without adding a row.
     */
    public static EnteredAddress copy(Realm realm, EnteredAddress newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EnteredAddress) cachedRealmObject;
        } else {
            EnteredAddress realmObject = realm.createObject(EnteredAddress.class);
            // The new object is cached before any field is copied, so a later lookup of newObject
            // in the same cache returns this row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$cityModelDescription(((EnteredAddressRealmProxyInterface) newObject).realmGet$cityModelDescription());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$cityModelRef(((EnteredAddressRealmProxyInterface) newObject).realmGet$cityModelRef());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$streetModelRef(((EnteredAddressRealmProxyInterface) newObject).realmGet$streetModelRef());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mBuilding(((EnteredAddressRealmProxyInterface) newObject).realmGet$mBuilding());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mCorpus(((EnteredAddressRealmProxyInterface) newObject).realmGet$mCorpus());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mApartment(((EnteredAddressRealmProxyInterface) newObject).realmGet$mApartment());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mStreetDescription(((EnteredAddressRealmProxyInterface) newObject).realmGet$mStreetDescription());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mArea(((EnteredAddressRealmProxyInterface) newObject).realmGet$mArea());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mCheckSum(((EnteredAddressRealmProxyInterface) newObject).realmGet$mCheckSum());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mIsDetachedHouse(((EnteredAddressRealmProxyInterface) newObject).realmGet$mIsDetachedHouse());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mFavorite(((EnteredAddressRealmProxyInterface) newObject).realmGet$mFavorite());
            ((EnteredAddressRealmProxyInterface) realmObject).realmSet$mDateAdded(((EnteredAddressRealmProxyInterface) newObject).realmGet$mDateAdded());
            // The returned object is managed: later setter calls on it write to the new row.
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through the native table calls, without building a proxy, and
     * returns the new row index. An object already managed by a Realm with the same path is not
     * written again; its existing row index is returned instead.
     */
    public static long insert(Realm realm, EnteredAddress object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EnteredAddress.class);
        // The raw table pointer is fetched once and passed to every native setter below.
        long tableNativePtr = table.getNativeTablePointer();
        // Column info comes from the realm's schema, so the indices fit the file this realm has
        // open.
        EnteredAddressColumnInfo columnInfo = (EnteredAddressColumnInfo) realm.schema.getColumnInfo(EnteredAddress.class);
        // Adds exactly one empty row and keeps its index; every write below addresses this row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // Records the source object against its row index for the caller; insert itself doesn't
        // read the cache.
        cache.put(object, rowIndex);
        String realmGet$cityModelDescription = ((EnteredAddressRealmProxyInterface) object).realmGet$cityModelDescription();
        // A null string is skipped, so the cell keeps whatever the new empty row holds;
        // insertOrUpdate writes null explicitly instead.
        if (realmGet$cityModelDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelDescriptionIndex, rowIndex, realmGet$cityModelDescription);
        }

        String realmGet$cityModelRef = ((EnteredAddressRealmProxyInterface) object).realmGet$cityModelRef();
        if (realmGet$cityModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelRefIndex, rowIndex, realmGet$cityModelRef);
        }

        String realmGet$streetModelRef = ((EnteredAddressRealmProxyInterface) object).realmGet$streetModelRef();
        if (realmGet$streetModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetModelRefIndex, rowIndex, realmGet$streetModelRef);
        }

        String realmGet$mBuilding = ((EnteredAddressRealmProxyInterface) object).realmGet$mBuilding();
        if (realmGet$mBuilding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBuildingIndex, rowIndex, realmGet$mBuilding);
        }

        String realmGet$mCorpus = ((EnteredAddressRealmProxyInterface) object).realmGet$mCorpus();
        if (realmGet$mCorpus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCorpusIndex, rowIndex, realmGet$mCorpus);
        }

        String realmGet$mApartment = ((EnteredAddressRealmProxyInterface) object).realmGet$mApartment();
        if (realmGet$mApartment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mApartmentIndex, rowIndex, realmGet$mApartment);
        }

        String realmGet$mStreetDescription = ((EnteredAddressRealmProxyInterface) object).realmGet$mStreetDescription();
        if (realmGet$mStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mStreetDescriptionIndex, rowIndex, realmGet$mStreetDescription);
        }

        String realmGet$mArea = ((EnteredAddressRealmProxyInterface) object).realmGet$mArea();
        if (realmGet$mArea != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mAreaIndex, rowIndex, realmGet$mArea);
        }

        String realmGet$mCheckSum = ((EnteredAddressRealmProxyInterface) object).realmGet$mCheckSum();
        if (realmGet$mCheckSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCheckSumIndex, rowIndex, realmGet$mCheckSum);
        }

        // Primitive fields have no null case and are written every time.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsDetachedHouseIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mIsDetachedHouse());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mFavoriteIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mFavorite());
        Table.nativeSetLong(tableNativePtr, columnInfo.mDateAddedIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mDateAdded());
        return rowIndex;
    }

    /**
     * Follows the same row-adding path as insert, except that a null string is written with
     * nativeSetNull rather than skipped, so each of the twelve cells is set explicitly. It does
     * not search for a matching existing row: each call with an object not managed by this Realm
     * adds a new row and returns its index.
     */
    public static long insertOrUpdate(Realm realm, EnteredAddress object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EnteredAddress.class);
        long tableNativePtr = table.getNativeTablePointer();
        EnteredAddressColumnInfo columnInfo = (EnteredAddressColumnInfo) realm.schema.getColumnInfo(EnteredAddress.class);
        // One new row per call; its index is both cached and returned.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$cityModelDescription = ((EnteredAddressRealmProxyInterface) object).realmGet$cityModelDescription();
        if (realmGet$cityModelDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelDescriptionIndex, rowIndex, realmGet$cityModelDescription);
        } else {
            // Writing null explicitly leaves no string cell at whatever the empty row started
            // with.
            Table.nativeSetNull(tableNativePtr, columnInfo.cityModelDescriptionIndex, rowIndex);
        }

        String realmGet$cityModelRef = ((EnteredAddressRealmProxyInterface) object).realmGet$cityModelRef();
        if (realmGet$cityModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityModelRefIndex, rowIndex, realmGet$cityModelRef);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityModelRefIndex, rowIndex);
        }

        String realmGet$streetModelRef = ((EnteredAddressRealmProxyInterface) object).realmGet$streetModelRef();
        if (realmGet$streetModelRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetModelRefIndex, rowIndex, realmGet$streetModelRef);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetModelRefIndex, rowIndex);
        }

        String realmGet$mBuilding = ((EnteredAddressRealmProxyInterface) object).realmGet$mBuilding();
        if (realmGet$mBuilding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBuildingIndex, rowIndex, realmGet$mBuilding);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mBuildingIndex, rowIndex);
        }

        String realmGet$mCorpus = ((EnteredAddressRealmProxyInterface) object).realmGet$mCorpus();
        if (realmGet$mCorpus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCorpusIndex, rowIndex, realmGet$mCorpus);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCorpusIndex, rowIndex);
        }

        String realmGet$mApartment = ((EnteredAddressRealmProxyInterface) object).realmGet$mApartment();
        if (realmGet$mApartment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mApartmentIndex, rowIndex, realmGet$mApartment);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mApartmentIndex, rowIndex);
        }

        String realmGet$mStreetDescription = ((EnteredAddressRealmProxyInterface) object).realmGet$mStreetDescription();
        if (realmGet$mStreetDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mStreetDescriptionIndex, rowIndex, realmGet$mStreetDescription);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mStreetDescriptionIndex, rowIndex);
        }

        String realmGet$mArea = ((EnteredAddressRealmProxyInterface) object).realmGet$mArea();
        if (realmGet$mArea != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mAreaIndex, rowIndex, realmGet$mArea);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mAreaIndex, rowIndex);
        }

        String realmGet$mCheckSum = ((EnteredAddressRealmProxyInterface) object).realmGet$mCheckSum();
        if (realmGet$mCheckSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCheckSumIndex, rowIndex, realmGet$mCheckSum);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCheckSumIndex, rowIndex);
        }

        // The booleans and the long are copied as primitives, so a plain object that never set
        // them contributes the Java defaults false and 0.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsDetachedHouseIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mIsDetachedHouse());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mFavoriteIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mFavorite());
        Table.nativeSetLong(tableNativePtr, columnInfo.mDateAddedIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mDateAdded());
        return rowIndex;
    }

    /**
     * Writes every EnteredAddress from objects, fetching the table pointer and column info once
     * for the whole batch. An object already in cache is skipped, so a duplicate in the iterator,
     * or an object handled by an earlier call with the same cache, adds no second row. Each
     * element is cast to EnteredAddress, so another RealmModel type in the iterator throws
     * ClassCastException.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(EnteredAddress.class);
        long tableNativePtr = table.getNativeTablePointer();
        EnteredAddressColumnInfo columnInfo = (EnteredAddressColumnInfo) realm.schema.getColumnInfo(EnteredAddress.class);
        // Declared outside the loop and reassigned for each element.
        EnteredAddress object = null;
        while (objects.hasNext()) {
            object = (EnteredAddress) objects.next();
            // Membership is tested by object, so an object appearing three times in the iterator
            // produces one row, for its first occurrence.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of the same Realm path is recorded with its own row index,
                    // and continue skips the write, leaving that row as it is.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each unseen object gets one new row, which is cached before its fields are
                // written, as in the single-object methods.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                // Null strings become explicit null cells, as in the single-object insertOrUpdate.
                String realmGet$cityModelDescription = ((EnteredAddressRealmProxyInterface) object).realmGet$cityModelDescription();
                if (realmGet$cityModelDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityModelDescriptionIndex, rowIndex, realmGet$cityModelDescription);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityModelDescriptionIndex, rowIndex);
                }

                String realmGet$cityModelRef = ((EnteredAddressRealmProxyInterface) object).realmGet$cityModelRef();
                if (realmGet$cityModelRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityModelRefIndex, rowIndex, realmGet$cityModelRef);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityModelRefIndex, rowIndex);
                }

                String realmGet$streetModelRef = ((EnteredAddressRealmProxyInterface) object).realmGet$streetModelRef();
                if (realmGet$streetModelRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetModelRefIndex, rowIndex, realmGet$streetModelRef);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.streetModelRefIndex, rowIndex);
                }

                String realmGet$mBuilding = ((EnteredAddressRealmProxyInterface) object).realmGet$mBuilding();
                if (realmGet$mBuilding != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBuildingIndex, rowIndex, realmGet$mBuilding);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mBuildingIndex, rowIndex);
                }

                String realmGet$mCorpus = ((EnteredAddressRealmProxyInterface) object).realmGet$mCorpus();
                if (realmGet$mCorpus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCorpusIndex, rowIndex, realmGet$mCorpus);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCorpusIndex, rowIndex);
                }

                String realmGet$mApartment = ((EnteredAddressRealmProxyInterface) object).realmGet$mApartment();
                if (realmGet$mApartment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mApartmentIndex, rowIndex, realmGet$mApartment);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mApartmentIndex, rowIndex);
                }

                String realmGet$mStreetDescription = ((EnteredAddressRealmProxyInterface) object).realmGet$mStreetDescription();
                if (realmGet$mStreetDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mStreetDescriptionIndex, rowIndex, realmGet$mStreetDescription);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mStreetDescriptionIndex, rowIndex);
                }

                String realmGet$mArea = ((EnteredAddressRealmProxyInterface) object).realmGet$mArea();
                if (realmGet$mArea != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mAreaIndex, rowIndex, realmGet$mArea);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mAreaIndex, rowIndex);
                }

                String realmGet$mCheckSum = ((EnteredAddressRealmProxyInterface) object).realmGet$mCheckSum();
                if (realmGet$mCheckSum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCheckSumIndex, rowIndex, realmGet$mCheckSum);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCheckSumIndex, rowIndex);
                }

                // Primitive fields are written unconditionally for each new row.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsDetachedHouseIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mIsDetachedHouse());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mFavoriteIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mFavorite());
                Table.nativeSetLong(tableNativePtr, columnInfo.mDateAddedIndex, rowIndex, ((EnteredAddressRealmProxyInterface) object).realmGet$mDateAdded());
            }
        }
    }

    /**
     * Builds an unmanaged EnteredAddress holding the field values of realmObject. It returns null
     * for a null input or when currentDepth is above maxDepth; with maxDepth 0, a call at depth 0
     * copies and a call at depth 1 returns null. The cache maps each source object to its copy and
     * the smallest depth at which it was copied.
     */
    public static EnteredAddress createDetachedCopy(EnteredAddress realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EnteredAddress unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at a depth no greater than the current one is returned without
                // copying again; cached at minDepth 2 and met at depth 3, it returns here.
                return (EnteredAddress) cachedObject.object;
            }
            // The same unmanaged instance is refilled rather than replaced, so references already
            // handed out still point to one object; cached at minDepth 2 and met at depth 1,
            // minDepth becomes 1 and the fields below are copied again.
            unmanagedObject = (EnteredAddress) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new copy is cached before its fields are set, together with the depth at which it
            // was first reached.
            unmanagedObject = new EnteredAddress();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$cityModelDescription(((EnteredAddressRealmProxyInterface) realmObject).realmGet$cityModelDescription());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$cityModelRef(((EnteredAddressRealmProxyInterface) realmObject).realmGet$cityModelRef());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$streetModelRef(((EnteredAddressRealmProxyInterface) realmObject).realmGet$streetModelRef());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mBuilding(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mBuilding());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mCorpus(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mCorpus());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mApartment(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mApartment());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mStreetDescription(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mStreetDescription());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mArea(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mArea());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mCheckSum(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mCheckSum());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mIsDetachedHouse(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mIsDetachedHouse());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mFavorite(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mFavorite());
        ((EnteredAddressRealmProxyInterface) unmanagedObject).realmSet$mDateAdded(((EnteredAddressRealmProxyInterface) realmObject).realmGet$mDateAdded());
        // Values are read through the interface from realmObject, so when it is a proxy each read
        // goes through the validity check.
        return unmanagedObject;
    }

    /**
     * Gives Invalid object for a proxy that is no longer valid, so no getter reads from a deleted
     * or closed object. Otherwise it lists each field as {name:value}, separated by commas inside
     * EnteredAddress = [ ... ], for example EnteredAddress =
     * [{cityModelDescription:null},...,{mDateAdded:0}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EnteredAddress = [");
        stringBuilder.append("{cityModelDescription:");
        // A non-null string is read twice, once for the test and once to append, and each read
        // goes through the validity check.
        stringBuilder.append(realmGet$cityModelDescription() != null ? realmGet$cityModelDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityModelRef:");
        stringBuilder.append(realmGet$cityModelRef() != null ? realmGet$cityModelRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streetModelRef:");
        stringBuilder.append(realmGet$streetModelRef() != null ? realmGet$streetModelRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mBuilding:");
        stringBuilder.append(realmGet$mBuilding() != null ? realmGet$mBuilding() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCorpus:");
        stringBuilder.append(realmGet$mCorpus() != null ? realmGet$mCorpus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mApartment:");
        stringBuilder.append(realmGet$mApartment() != null ? realmGet$mApartment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mStreetDescription:");
        stringBuilder.append(realmGet$mStreetDescription() != null ? realmGet$mStreetDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mArea:");
        stringBuilder.append(realmGet$mArea() != null ? realmGet$mArea() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCheckSum:");
        stringBuilder.append(realmGet$mCheckSum() != null ? realmGet$mCheckSum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mIsDetachedHouse:");
        // Primitives are appended directly, giving true or false and the decimal form of the long.
        stringBuilder.append(realmGet$mIsDetachedHouse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mFavorite:");
        stringBuilder.append(realmGet$mFavorite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mDateAdded:");
        stringBuilder.append(realmGet$mDateAdded());
        stringBuilder.append("}");
        // The closing bracket comes after the last field with no trailing comma, since only the
        // first eleven fields are followed by one.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's Realm and row to code that works through RealmObjectProxy, as
     * copyOrUpdate and the insert methods do when deciding whether an object is already managed.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the same three values that equals compares (Realm path, table name and row
     * index), so equal proxies hash alike. Each step multiplies by 31 from a start of 17, and a
     * null path or name adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its halves: index 5 gives 5, while index
        // 4294967297 (2^32 + 1) gives 0x100000000, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row: same Realm
     * path, same table name, same row index. Field values are not compared, so two rows with
     * identical contents are unequal.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes must match exactly, a plain EnteredAddress never equals a proxy,
        // even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        EnteredAddressRealmProxy aEnteredAddress = (EnteredAddressRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEnteredAddress.proxyState.getRealm$realm().getPath();
        // A null-safe comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEnteredAddress.proxyState.getRow$realm().getTable().getName();
        // The table name is compared as well, so equal row indices in different tables of the same
        // file don't match.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last; equal indices in different files or tables have already been ruled out by
        // the checks above.
        if (proxyState.getRow$realm().getIndex() != aEnteredAddress.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
