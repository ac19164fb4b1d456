/*
 * Maps OnlineOrder objects onto rows of the "class_OnlineOrder" table in a Realm file. A proxy
 * instance is bound to one row through its ProxyState. It reads and writes each of the twenty
 * columns through the column indices cached in OnlineOrderColumnInfo, checking the Realm before
 * every field access. Static members cover the table's life cycle: initTable creates the table and
 * its columns when absent, and validateTable checks an existing table and returns the indices the
 * accessors use. copyOrUpdate, copy, insert and insertOrUpdate move objects into the table,
 * createDetachedCopy copies a managed row back into a plain object, and equals and hashCode
 * identify a proxy by Realm path, table name and row index.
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

import ua.selnezo.data.OnlineOrder.OnlineOrder;

/**
 * Managed view of one OnlineOrder row: it overrides the realmGet$/realmSet$ accessors so that
 * reads and writes go to the database row rather than to fields of the object. It keeps no field
 * values of its own, so two proxies bound to the same row always see the same data.
 */
public class OnlineOrderRealmProxy extends OnlineOrder
    implements RealmObjectProxy, OnlineOrderRealmProxyInterface {

    /**
     * Holds the column index of each OnlineOrder field in one specific table, resolved by column
     * name. The accessors and the bulk insert paths all address columns through these indices, so
     * a table whose columns sit in a different physical order still works as long as the names
     * match.
     */
    static final class OnlineOrderColumnInfo extends ColumnInfo {

        /**
         * Position of the "type" column; like every index here it is resolved once in the
         * constructor and never changes afterwards, so the table's layout must not change while
         * this info is in use.
         */
        public final long typeIndex;
        public final long messageIdIndex;
        public final long numberIndex;
        public final long dateCreatedIndex;
        /**
         * The boolean column for "isNew"; its getter and setter use getBoolean/setBoolean rather
         * than the long accessors used for "type" and "dateCreated".
         */
        public final long isNewIndex;
        public final long targetUrlIndex;
        /**
         * The underscore form "city_id" is the real column name, and it is spelled the same way in
         * initTable, validateTable, FIELD_NAMES and toString; renaming it in one place only would
         * break the name lookup.
         */
        public final long city_idIndex;
        public final long streetIdIndex;
        /**
         * Index of the "adressComment" column; the spelling with a single "d" is the stored column
         * name and must be kept as it is for the lookup to succeed.
         */
        public final long adressCommentIndex;
        public final long senderCompanyIndex;
        public final long senderUserIndex;
        public final long senderTelIndex;
        /**
         * numberPlaces, weight, height, width, length and insurSum are all String columns, not
         * numbers, so any numeric parsing or validation is left to whoever reads these values.
         */
        public final long numberPlacesIndex;
        public final long weightIndex;
        public final long heightIndex;
        public final long widthIndex;
        public final long lengthIndex;
        public final long insurSumIndex;
        public final long cargoDescriptionIndex;
        public final long payerIndex;

        /**
         * Resolves all twenty indices by name against the given table and records each one under
         * its field name. The path and the class name "OnlineOrder" are handed to
         * getValidColumnIndex together with each field name; what that lookup does on a missing
         * column depends on the base class, not on this code.
         */
        OnlineOrderColumnInfo(String path, Table table) {
            // Sized for the twenty entries added below, one per persisted field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(20);
            this.typeIndex = getValidColumnIndex(path, table, "OnlineOrder", "type");
            indicesMap.put("type", this.typeIndex);
            this.messageIdIndex = getValidColumnIndex(path, table, "OnlineOrder", "messageId");
            indicesMap.put("messageId", this.messageIdIndex);
            this.numberIndex = getValidColumnIndex(path, table, "OnlineOrder", "number");
            indicesMap.put("number", this.numberIndex);
            this.dateCreatedIndex = getValidColumnIndex(path, table, "OnlineOrder", "dateCreated");
            indicesMap.put("dateCreated", this.dateCreatedIndex);
            this.isNewIndex = getValidColumnIndex(path, table, "OnlineOrder", "isNew");
            indicesMap.put("isNew", this.isNewIndex);
            this.targetUrlIndex = getValidColumnIndex(path, table, "OnlineOrder", "targetUrl");
            indicesMap.put("targetUrl", this.targetUrlIndex);
            this.city_idIndex = getValidColumnIndex(path, table, "OnlineOrder", "city_id");
            indicesMap.put("city_id", this.city_idIndex);
            this.streetIdIndex = getValidColumnIndex(path, table, "OnlineOrder", "streetId");
            indicesMap.put("streetId", this.streetIdIndex);
            this.adressCommentIndex = getValidColumnIndex(path, table, "OnlineOrder", "adressComment");
            indicesMap.put("adressComment", this.adressCommentIndex);
            this.senderCompanyIndex = getValidColumnIndex(path, table, "OnlineOrder", "senderCompany");
            indicesMap.put("senderCompany", this.senderCompanyIndex);
            this.senderUserIndex = getValidColumnIndex(path, table, "OnlineOrder", "senderUser");
            indicesMap.put("senderUser", this.senderUserIndex);
            this.senderTelIndex = getValidColumnIndex(path, table, "OnlineOrder", "senderTel");
            indicesMap.put("senderTel", this.senderTelIndex);
            this.numberPlacesIndex = getValidColumnIndex(path, table, "OnlineOrder", "numberPlaces");
            indicesMap.put("numberPlaces", this.numberPlacesIndex);
            this.weightIndex = getValidColumnIndex(path, table, "OnlineOrder", "weight");
            indicesMap.put("weight", this.weightIndex);
            this.heightIndex = getValidColumnIndex(path, table, "OnlineOrder", "height");
            indicesMap.put("height", this.heightIndex);
            this.widthIndex = getValidColumnIndex(path, table, "OnlineOrder", "width");
            indicesMap.put("width", this.widthIndex);
            this.lengthIndex = getValidColumnIndex(path, table, "OnlineOrder", "length");
            indicesMap.put("length", this.lengthIndex);
            this.insurSumIndex = getValidColumnIndex(path, table, "OnlineOrder", "insurSum");
            indicesMap.put("insurSum", this.insurSumIndex);
            this.cargoDescriptionIndex = getValidColumnIndex(path, table, "OnlineOrder", "cargoDescription");
            indicesMap.put("cargoDescription", this.cargoDescriptionIndex);
            this.payerIndex = getValidColumnIndex(path, table, "OnlineOrder", "payer");
            indicesMap.put("payer", this.payerIndex);

            // Hands the complete name-to-index map to the base ColumnInfo, so it is only published
            // once every field has been resolved; moving this call earlier would expose a partial
            // map.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * The column indices for this proxy's table, shared with the other proxies built from the same
     * ColumnInfo; every accessor reads its column position from here.
     */
    private final OnlineOrderColumnInfo columnInfo;
    /**
     * Carries the Realm and the row this proxy is bound to. Every field accessor reads both from
     * it, so they must be attached before any getter or setter runs.
     */
    private final ProxyState proxyState;
    /**
     * The twenty persisted field names, in the same order in which initTable adds the columns and
     * OnlineOrderColumnInfo resolves them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in a static block so the list is complete before the class is first used and can
        // then be wrapped as read-only.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("type");
        fieldNames.add("messageId");
        fieldNames.add("number");
        fieldNames.add("dateCreated");
        fieldNames.add("isNew");
        fieldNames.add("targetUrl");
        fieldNames.add("city_id");
        fieldNames.add("streetId");
        fieldNames.add("adressComment");
        fieldNames.add("senderCompany");
        fieldNames.add("senderUser");
        fieldNames.add("senderTel");
        fieldNames.add("numberPlaces");
        fieldNames.add("weight");
        fieldNames.add("height");
        fieldNames.add("width");
        fieldNames.add("length");
        fieldNames.add("insurSum");
        fieldNames.add("cargoDescription");
        fieldNames.add("payer");
        // The wrapper rejects add, remove and set calls, so callers cannot alter the shared field
        // list; the underlying ArrayList is only reachable through this wrapper.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the base ColumnInfo type but casts it at once, so passing column info built for a
     * different model class fails here with a ClassCastException rather than later with wrong
     * column positions.
     */
    OnlineOrderRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (OnlineOrderColumnInfo) columnInfo;
        // The constructor binds the state to the OnlineOrder class and to this proxy only; it does
        // not give it a Realm or a row.
        this.proxyState = new ProxyState<OnlineOrder>(OnlineOrder.class, this);
    }

    /**
     * Reads the "type" column of the bound row. The validity check runs first, so a closed or
     * invalid Realm fails before any row access.
     */
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits: a stored 4294967297
        // (2^32 + 1) reads back as 1. Values written through the int setter always fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * The int widens to long without loss before being stored in the INTEGER column.
     */
    public void realmSet$type(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    /**
     * Returns the stored string, or null when the column holds null, which validateTable requires
     * this column to allow.
     */
    public String realmGet$messageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageIdIndex);
    }

    /**
     * Writes messageId to the bound row, mapping a Java null to a database null instead of passing
     * null to setString.
     */
    public void realmSet$messageId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The null branch is needed because setString is only given non-null values here;
        // validateTable makes sure this column accepts nulls.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageIdIndex, value);
        }
    }

    /**
     * Reads the "number" column; it is a nullable String, so callers must handle a null return.
     */
    public String realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.numberIndex);
    }

    /**
     * Same null-to-setNull mapping as the other String setters, applied to the "number" column.
     */
    public void realmSet$number(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numberIndex, value);
        }
    }

    /**
     * Returns the raw long stored under "dateCreated"; no date conversion happens here, so the
     * unit and epoch are whatever the writer used.
     */
    public long realmGet$dateCreated() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.dateCreatedIndex);
    }

    /**
     * Stores the value as given; the INTEGER column is non-nullable, so there is no null branch
     * here, unlike the String setters.
     */
    public void realmSet$dateCreated(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateCreatedIndex, value);
    }

    /**
     * Reads the non-nullable BOOLEAN column; validateTable rejects a nullable "isNew" column, so a
     * null cannot appear through this getter.
     */
    public boolean realmGet$isNew() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isNewIndex);
    }

    /**
     * Writes the flag straight to the row; as with every setter here, the Realm is checked first.
     */
    public void realmSet$isNew(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isNewIndex, value);
    }

    /**
     * Reads "targetUrl" as a plain string; nothing here parses or checks its format.
     */
    public String realmGet$targetUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.targetUrlIndex);
    }

    /**
     * null clears the column with setNull, any other string, including an empty one, is stored as
     * given.
     */
    public void realmSet$targetUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.targetUrlIndex, value);
        }
    }

    /**
     * Reads the "city_id" String column, which may be null.
     */
    public String realmGet$city_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.city_idIndex);
    }

    /**
     * Writes "city_id", clearing the column when the value is null.
     */
    public void realmSet$city_id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.city_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.city_idIndex, value);
        }
    }

    /**
     * Reads the "streetId" String column, which may be null.
     */
    public String realmGet$streetId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.streetIdIndex);
    }

    /**
     * Writes "streetId" using the same null handling as the other String setters.
     */
    public void realmSet$streetId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streetIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.streetIdIndex, value);
        }
    }

    /**
     * Reads the "adressComment" String column, which may be null.
     */
    public String realmGet$adressComment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.adressCommentIndex);
    }

    /**
     * Writes "adressComment", clearing the column when the value is null.
     */
    public void realmSet$adressComment(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adressCommentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.adressCommentIndex, value);
        }
    }

    /**
     * Reads the "senderCompany" String column, which may be null.
     */
    public String realmGet$senderCompany() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.senderCompanyIndex);
    }

    /**
     * Writes "senderCompany", clearing the column when the value is null.
     */
    public void realmSet$senderCompany(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderCompanyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.senderCompanyIndex, value);
        }
    }

    /**
     * Reads the "senderUser" String column, which may be null.
     */
    public String realmGet$senderUser() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.senderUserIndex);
    }

    /**
     * Writes "senderUser", clearing the column when the value is null.
     */
    public void realmSet$senderUser(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderUserIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.senderUserIndex, value);
        }
    }

    /**
     * Reads "senderTel" as free text; no phone format is enforced here.
     */
    public String realmGet$senderTel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.senderTelIndex);
    }

    /**
     * Writes "senderTel", clearing the column when the value is null.
     */
    public void realmSet$senderTel(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderTelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.senderTelIndex, value);
        }
    }

    /**
     * The number of places is kept as a String, so a value like "3" has to be parsed by the
     * caller.
     */
    public String realmGet$numberPlaces() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.numberPlacesIndex);
    }

    /**
     * Stores the text as given; a non-numeric value such as "many" is accepted, since the column
     * type is String.
     */
    public void realmSet$numberPlaces(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberPlacesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numberPlacesIndex, value);
        }
    }

    /**
     * Weight is read back as text exactly as it was stored, for example "2.5".
     */
    public String realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.weightIndex);
    }

    /**
     * Writes "weight" as text, clearing the column when the value is null.
     */
    public void realmSet$weight(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightIndex, value);
        }
    }

    /**
     * Height is read back as text, like weight, width and length.
     */
    public String realmGet$height() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.heightIndex);
    }

    /**
     * Writes "height" as text, clearing the column when the value is null.
     */
    public void realmSet$height(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.heightIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.heightIndex, value);
        }
    }

    /**
     * Width is read back as text.
     */
    public String realmGet$width() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.widthIndex);
    }

    /**
     * Writes "width" as text, clearing the column when the value is null.
     */
    public void realmSet$width(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widthIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.widthIndex, value);
        }
    }

    /**
     * Length is read back as text.
     */
    public String realmGet$length() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lengthIndex);
    }

    /**
     * Writes "length" as text, clearing the column when the value is null.
     */
    public void realmSet$length(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lengthIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lengthIndex, value);
        }
    }

    /**
     * The insured sum is a String column, so the amount and any currency formatting come back as
     * stored.
     */
    public String realmGet$insurSum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.insurSumIndex);
    }

    /**
     * Writes "insurSum" as text, clearing the column when the value is null.
     */
    public void realmSet$insurSum(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insurSumIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insurSumIndex, value);
        }
    }

    /**
     * Reads "cargoDescription", which may be null.
     */
    public String realmGet$cargoDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cargoDescriptionIndex);
    }

    /**
     * Writes "cargoDescription", clearing the column when the value is null.
     */
    public void realmSet$cargoDescription(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cargoDescriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cargoDescriptionIndex, value);
        }
    }

    /**
     * Reads "payer", which may be null.
     */
    public String realmGet$payer() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.payerIndex);
    }

    /**
     * Writes "payer", the last of the twenty columns, clearing it when the value is null.
     */
    public void realmSet$payer(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payerIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.payerIndex, value);
        }
    }

    /**
     * Returns the OnlineOrder table, creating it with all twenty columns when the transaction has
     * none yet. An existing table is returned untouched, even if its columns differ; checking them
     * is the job of validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // The existence test must come before getTable, because only a freshly created table
        // should receive columns; adding them to an existing one would duplicate fields.
        if (!transaction.hasTable("class_OnlineOrder")) {
            // getTable is relied on to produce the table here, since columns are added to it right
            // away.
            table = transaction.getTable("class_OnlineOrder");
            // Columns are added in FIELD_NAMES order. The last argument is nullability: false for
            // the int, long and boolean fields and true for every String, which matches exactly
            // what validateTable later demands.
            table.addColumn(RealmFieldType.INTEGER, "type", false);
            table.addColumn(RealmFieldType.STRING, "messageId", true);
            table.addColumn(RealmFieldType.STRING, "number", true);
            // dateCreated uses the same INTEGER type as "type"; the Java long and int distinction
            // only exists in the accessors.
            table.addColumn(RealmFieldType.INTEGER, "dateCreated", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isNew", false);
            table.addColumn(RealmFieldType.STRING, "targetUrl", true);
            table.addColumn(RealmFieldType.STRING, "city_id", true);
            table.addColumn(RealmFieldType.STRING, "streetId", true);
            table.addColumn(RealmFieldType.STRING, "adressComment", true);
            table.addColumn(RealmFieldType.STRING, "senderCompany", true);
            table.addColumn(RealmFieldType.STRING, "senderUser", true);
            table.addColumn(RealmFieldType.STRING, "senderTel", true);
            table.addColumn(RealmFieldType.STRING, "numberPlaces", true);
            table.addColumn(RealmFieldType.STRING, "weight", true);
            table.addColumn(RealmFieldType.STRING, "height", true);
            table.addColumn(RealmFieldType.STRING, "width", true);
            table.addColumn(RealmFieldType.STRING, "length", true);
            table.addColumn(RealmFieldType.STRING, "insurSum", true);
            table.addColumn(RealmFieldType.STRING, "cargoDescription", true);
            table.addColumn(RealmFieldType.STRING, "payer", true);
            table.setPrimaryKey("");
        } else {
            // An existing table is returned as it is, with no column changes.
            table = transaction.getTable("class_OnlineOrder");
        }
        return table;
    }

    /**
     * Checks that an existing OnlineOrder table matches this model and returns its column indices.
     * The checks run in a fixed order, first table presence, then column count, then for each
     * field its presence, type and nullability, and the first mismatch throws
     * RealmMigrationNeededException carrying the file path.
     */
    public static OnlineOrderColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OnlineOrder")) {
            // A missing table is reported as a migration problem instead of being created; table
            // creation belongs to initTable.
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'OnlineOrder' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_OnlineOrder");
        // The count check uses the table's real column count, so it also catches extra columns.
        final long columnCount = table.getColumnCount();
        // Exactly twenty columns are required: a file whose table has all twenty expected fields
        // plus one extra column still fails, with the message "expected 20 but was 21".
        if (columnCount != 20) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 20 but was " + columnCount);
        }
        // Builds a lookup of column name to type from the table itself, so the per-field checks
        // below do not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Column indices run from 0 to columnCount - 1; at this point columnCount is known to be
        // 20.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests need each field's column
        // index; the type and presence checks use the name lookup instead.
        final OnlineOrderColumnInfo columnInfo = new OnlineOrderColumnInfo(transaction.getPath(), table);

        // Presence is checked before type, so a missing "type" column gets the missing-field
        // message rather than a type mismatch.
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Enum constants compare by identity, so this test covers every non-INTEGER type, for
        // example a STRING column named "type".
        if (columnTypes.get("type") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'type' in existing Realm file.");
        }
        // Primitive fields must not be nullable: a nullable INTEGER "type" column is refused,
        // since an int getter has no way to return null.
        if (table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' does support null values in the existing Realm file. Use corresponding boxed type for field 'type' or migrate using RealmObjectSchema.setNullable().");
        }

        // From here on the String fields follow one pattern: the column must exist, be of type
        // STRING, and be nullable.
        if (!columnTypes.containsKey("messageId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'messageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'messageId' in existing Realm file.");
        }
        // The rule is inverted for Strings: a non-nullable "messageId" column is refused because
        // the model lets this field hold null.
        if (!table.isColumnNullable(columnInfo.messageIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'messageId' is required. Either set @Required to field 'messageId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("number")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("number") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'number' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.numberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'number' is required. Either set @Required to field 'number' or migrate using RealmObjectSchema.setNullable().");
        }

        // dateCreated is checked like "type": it must be present, of type INTEGER, and
        // non-nullable.
        if (!columnTypes.containsKey("dateCreated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateCreated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateCreated") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'dateCreated' in existing Realm file.");
        }
        // A nullable dateCreated column is refused, since the long getter cannot represent null.
        if (table.isColumnNullable(columnInfo.dateCreatedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dateCreated' does support null values in the existing Realm file. Use corresponding boxed type for field 'dateCreated' or migrate using RealmObjectSchema.setNullable().");
        }

        // isNew must be present, of type BOOLEAN, and non-nullable.
        if (!columnTypes.containsKey("isNew")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isNew' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isNew") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isNew' in existing Realm file.");
        }
        // A nullable "isNew" column is refused for the same reason as the other primitives.
        if (table.isColumnNullable(columnInfo.isNewIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isNew' does support null values in the existing Realm file. Use corresponding boxed type for field 'isNew' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("targetUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'targetUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'targetUrl' in existing Realm file.");
        }
        // The remaining String fields down to "payer" repeat the exists, STRING, nullable checks
        // in FIELD_NAMES order, so the first failing field decides which message is thrown.
        if (!table.isColumnNullable(columnInfo.targetUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'targetUrl' is required. Either set @Required to field 'targetUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("city_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'city_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'city_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.city_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'city_id' is required. Either set @Required to field 'city_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("streetId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'streetId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("streetId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'streetId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.streetIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'streetId' is required. Either set @Required to field 'streetId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("adressComment")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'adressComment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("adressComment") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'adressComment' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.adressCommentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'adressComment' is required. Either set @Required to field 'adressComment' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("senderCompany")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'senderCompany' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("senderCompany") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'senderCompany' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.senderCompanyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'senderCompany' is required. Either set @Required to field 'senderCompany' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("senderUser")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'senderUser' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("senderUser") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'senderUser' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.senderUserIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'senderUser' is required. Either set @Required to field 'senderUser' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("senderTel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'senderTel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("senderTel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'senderTel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.senderTelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'senderTel' is required. Either set @Required to field 'senderTel' or migrate using RealmObjectSchema.setNullable().");
        }

        // numberPlaces must be a STRING column even though it holds a count; an INTEGER column
        // with this name fails the type check below.
        if (!columnTypes.containsKey("numberPlaces")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numberPlaces' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numberPlaces") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'numberPlaces' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.numberPlacesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numberPlaces' is required. Either set @Required to field 'numberPlaces' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("weight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'weight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("weight") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'weight' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.weightIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'weight' is required. Either set @Required to field 'weight' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("height")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'height' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("height") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'height' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.heightIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'height' is required. Either set @Required to field 'height' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("width")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'width' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("width") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'width' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.widthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'width' is required. Either set @Required to field 'width' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("length")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'length' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("length") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'length' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lengthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'length' is required. Either set @Required to field 'length' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("insurSum")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'insurSum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("insurSum") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'insurSum' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.insurSumIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'insurSum' is required. Either set @Required to field 'insurSum' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("cargoDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cargoDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cargoDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cargoDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cargoDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cargoDescription' is required. Either set @Required to field 'cargoDescription' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("payer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'payer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("payer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'payer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.payerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'payer' is required. Either set @Required to field 'payer' or migrate using RealmObjectSchema.setNullable().");
        }

        // Returned only when all twenty fields pass; callers get the indices already resolved, for
        // use by the accessors and insert paths.
        return columnInfo;
    }

    /**
     * The internal table name; it is the same literal used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_OnlineOrder";
    }

    /**
     * Returns an object managed by the given Realm for the supplied one: objects from another
     * thread are refused, objects already in a Realm with the same path come back unchanged,
     * objects already handled under the shared cache come back from it, and all others are copied
     * into a new row.
     */
    public static OnlineOrder copyOrUpdate(Realm realm, OnlineOrder object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes before the same-path shortcut, so an object from another thread
        // is refused even when it belongs to the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose Realm has the same path is already stored there, so it is returned without
        // copying; identity is judged by file path, not by Realm instance.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to the proxies created for them during this operation, so
        // the same source is copied at most once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OnlineOrder) cachedRealmObject;
        }
        // The update flag is passed through to copy unchanged.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row for the source object and copies all twenty values into it through the
     * proxy setters, unless the cache already holds a proxy for that source.
     */
    public static OnlineOrder copy(Realm realm, OnlineOrder newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Repeats the cache lookup so that copy returns the existing proxy when called directly,
        // not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OnlineOrder) cachedRealmObject;
        } else {
            // createObject adds a fresh row and returns its proxy; the values are filled in
            // through the setters below.
            OnlineOrder realmObject = realm.createObject(OnlineOrder.class);
            // The new proxy is registered before any values are copied, so later lookups of the
            // same source in this cache find this row instead of creating another one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$type(((OnlineOrderRealmProxyInterface) newObject).realmGet$type());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$messageId(((OnlineOrderRealmProxyInterface) newObject).realmGet$messageId());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$number(((OnlineOrderRealmProxyInterface) newObject).realmGet$number());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$dateCreated(((OnlineOrderRealmProxyInterface) newObject).realmGet$dateCreated());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$isNew(((OnlineOrderRealmProxyInterface) newObject).realmGet$isNew());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$targetUrl(((OnlineOrderRealmProxyInterface) newObject).realmGet$targetUrl());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$city_id(((OnlineOrderRealmProxyInterface) newObject).realmGet$city_id());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$streetId(((OnlineOrderRealmProxyInterface) newObject).realmGet$streetId());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$adressComment(((OnlineOrderRealmProxyInterface) newObject).realmGet$adressComment());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$senderCompany(((OnlineOrderRealmProxyInterface) newObject).realmGet$senderCompany());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$senderUser(((OnlineOrderRealmProxyInterface) newObject).realmGet$senderUser());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$senderTel(((OnlineOrderRealmProxyInterface) newObject).realmGet$senderTel());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$numberPlaces(((OnlineOrderRealmProxyInterface) newObject).realmGet$numberPlaces());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$weight(((OnlineOrderRealmProxyInterface) newObject).realmGet$weight());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$height(((OnlineOrderRealmProxyInterface) newObject).realmGet$height());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$width(((OnlineOrderRealmProxyInterface) newObject).realmGet$width());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$length(((OnlineOrderRealmProxyInterface) newObject).realmGet$length());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$insurSum(((OnlineOrderRealmProxyInterface) newObject).realmGet$insurSum());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$cargoDescription(((OnlineOrderRealmProxyInterface) newObject).realmGet$cargoDescription());
            ((OnlineOrderRealmProxyInterface) realmObject).realmSet$payer(((OnlineOrderRealmProxyInterface) newObject).realmGet$payer());
            // The returned proxy is managed by the given Realm; the source object itself is left
            // unchanged.
            return realmObject;
        }
    }

    /**
     * Writes the object as a new row through native table calls and returns its row index. An
     * object already managed by a Realm with the same path is not written again; its existing row
     * index is returned.
     */
    public static long insert(Realm realm, OnlineOrder object, Map<RealmModel, Long> cache) {
        // Unlike copyOrUpdate, this path has no thread check and no cache lookup before writing.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table and column info are taken from the Realm's schema, so the indices used below
        // match that Realm's file.
        Table table = realm.getTable(OnlineOrder.class);
        // The raw table pointer is what the static native setters take; it is read once and reused
        // for all twenty columns.
        long tableNativePtr = table.getNativeTablePointer();
        OnlineOrderColumnInfo columnInfo = (OnlineOrderColumnInfo) realm.schema.getColumnInfo(OnlineOrder.class);
        // Exactly one empty row is added; the returned index is the row that all the writes below
        // target.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // The row index is recorded under the source object so callers can find where each object
        // was stored.
        cache.put(object, rowIndex);
        // Primitive fields are written with no null check, since an int, long or boolean always
        // has a value.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$type());
        String realmGet$messageId = ((OnlineOrderRealmProxyInterface)object).realmGet$messageId();
        // A null String is simply not written here, so that column keeps whatever the newly added
        // empty row holds; insertOrUpdate writes an explicit null instead.
        if (realmGet$messageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIdIndex, rowIndex, realmGet$messageId);
        }
        String realmGet$number = ((OnlineOrderRealmProxyInterface)object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number);
        }
        // dateCreated is written as a long and isNew as a boolean next, in the same column order
        // as the schema.
        Table.nativeSetLong(tableNativePtr, columnInfo.dateCreatedIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$dateCreated());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$isNew());
        String realmGet$targetUrl = ((OnlineOrderRealmProxyInterface)object).realmGet$targetUrl();
        if (realmGet$targetUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetUrlIndex, rowIndex, realmGet$targetUrl);
        }
        String realmGet$city_id = ((OnlineOrderRealmProxyInterface)object).realmGet$city_id();
        if (realmGet$city_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_idIndex, rowIndex, realmGet$city_id);
        }
        String realmGet$streetId = ((OnlineOrderRealmProxyInterface)object).realmGet$streetId();
        if (realmGet$streetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIdIndex, rowIndex, realmGet$streetId);
        }
        String realmGet$adressComment = ((OnlineOrderRealmProxyInterface)object).realmGet$adressComment();
        if (realmGet$adressComment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adressCommentIndex, rowIndex, realmGet$adressComment);
        }
        String realmGet$senderCompany = ((OnlineOrderRealmProxyInterface)object).realmGet$senderCompany();
        if (realmGet$senderCompany != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderCompanyIndex, rowIndex, realmGet$senderCompany);
        }
        String realmGet$senderUser = ((OnlineOrderRealmProxyInterface)object).realmGet$senderUser();
        if (realmGet$senderUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderUserIndex, rowIndex, realmGet$senderUser);
        }
        String realmGet$senderTel = ((OnlineOrderRealmProxyInterface)object).realmGet$senderTel();
        if (realmGet$senderTel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderTelIndex, rowIndex, realmGet$senderTel);
        }
        String realmGet$numberPlaces = ((OnlineOrderRealmProxyInterface)object).realmGet$numberPlaces();
        if (realmGet$numberPlaces != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberPlacesIndex, rowIndex, realmGet$numberPlaces);
        }
        String realmGet$weight = ((OnlineOrderRealmProxyInterface)object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight);
        }
        String realmGet$height = ((OnlineOrderRealmProxyInterface)object).realmGet$height();
        if (realmGet$height != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.heightIndex, rowIndex, realmGet$height);
        }
        String realmGet$width = ((OnlineOrderRealmProxyInterface)object).realmGet$width();
        if (realmGet$width != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widthIndex, rowIndex, realmGet$width);
        }
        String realmGet$length = ((OnlineOrderRealmProxyInterface)object).realmGet$length();
        if (realmGet$length != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lengthIndex, rowIndex, realmGet$length);
        }
        String realmGet$insurSum = ((OnlineOrderRealmProxyInterface)object).realmGet$insurSum();
        if (realmGet$insurSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insurSumIndex, rowIndex, realmGet$insurSum);
        }
        String realmGet$cargoDescription = ((OnlineOrderRealmProxyInterface)object).realmGet$cargoDescription();
        if (realmGet$cargoDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cargoDescriptionIndex, rowIndex, realmGet$cargoDescription);
        }
        String realmGet$payer = ((OnlineOrderRealmProxyInterface)object).realmGet$payer();
        if (realmGet$payer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payerIndex, rowIndex, realmGet$payer);
        }
        // This is the index of the row added above, not a count of rows.
        return rowIndex;
    }

    /**
     * Writes the object into a new row like insert does, except that every null String is written
     * as an explicit null with nativeSetNull. An object already managed by a Realm with the same
     * path returns its existing row index without being written.
     */
    public static long insertOrUpdate(Realm realm, OnlineOrder object, Map<RealmModel, Long> cache) {
        // Same-path managed objects are detected by file path and returned without a new row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OnlineOrder.class);
        long tableNativePtr = table.getNativeTablePointer();
        OnlineOrderColumnInfo columnInfo = (OnlineOrderColumnInfo) realm.schema.getColumnInfo(OnlineOrder.class);
        // A new row is appended every time; nothing in this method looks up an existing row to
        // overwrite.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // As in insert, the cache is written without a prior lookup, so calling this twice with
        // the same object stores the latest row index.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$type());
        String realmGet$messageId = ((OnlineOrderRealmProxyInterface)object).realmGet$messageId();
        if (realmGet$messageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIdIndex, rowIndex, realmGet$messageId);
        } else {
            // An explicit null is written instead of leaving the column untouched, so the stored
            // state of each String field always reflects the object's value.
            Table.nativeSetNull(tableNativePtr, columnInfo.messageIdIndex, rowIndex);
        }
        String realmGet$number = ((OnlineOrderRealmProxyInterface)object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberIndex, rowIndex);
        }
        // The primitive columns are written without null checks, exactly as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.dateCreatedIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$dateCreated());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$isNew());
        String realmGet$targetUrl = ((OnlineOrderRealmProxyInterface)object).realmGet$targetUrl();
        if (realmGet$targetUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetUrlIndex, rowIndex, realmGet$targetUrl);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetUrlIndex, rowIndex);
        }
        String realmGet$city_id = ((OnlineOrderRealmProxyInterface)object).realmGet$city_id();
        if (realmGet$city_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_idIndex, rowIndex, realmGet$city_id);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.city_idIndex, rowIndex);
        }
        String realmGet$streetId = ((OnlineOrderRealmProxyInterface)object).realmGet$streetId();
        if (realmGet$streetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIdIndex, rowIndex, realmGet$streetId);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetIdIndex, rowIndex);
        }
        String realmGet$adressComment = ((OnlineOrderRealmProxyInterface)object).realmGet$adressComment();
        if (realmGet$adressComment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adressCommentIndex, rowIndex, realmGet$adressComment);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adressCommentIndex, rowIndex);
        }
        String realmGet$senderCompany = ((OnlineOrderRealmProxyInterface)object).realmGet$senderCompany();
        if (realmGet$senderCompany != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderCompanyIndex, rowIndex, realmGet$senderCompany);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderCompanyIndex, rowIndex);
        }
        String realmGet$senderUser = ((OnlineOrderRealmProxyInterface)object).realmGet$senderUser();
        if (realmGet$senderUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderUserIndex, rowIndex, realmGet$senderUser);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderUserIndex, rowIndex);
        }
        String realmGet$senderTel = ((OnlineOrderRealmProxyInterface)object).realmGet$senderTel();
        if (realmGet$senderTel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderTelIndex, rowIndex, realmGet$senderTel);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderTelIndex, rowIndex);
        }
        String realmGet$numberPlaces = ((OnlineOrderRealmProxyInterface)object).realmGet$numberPlaces();
        if (realmGet$numberPlaces != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberPlacesIndex, rowIndex, realmGet$numberPlaces);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberPlacesIndex, rowIndex);
        }
        String realmGet$weight = ((OnlineOrderRealmProxyInterface)object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex);
        }
        String realmGet$height = ((OnlineOrderRealmProxyInterface)object).realmGet$height();
        if (realmGet$height != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.heightIndex, rowIndex, realmGet$height);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.heightIndex, rowIndex);
        }
        String realmGet$width = ((OnlineOrderRealmProxyInterface)object).realmGet$width();
        if (realmGet$width != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widthIndex, rowIndex, realmGet$width);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widthIndex, rowIndex);
        }
        String realmGet$length = ((OnlineOrderRealmProxyInterface)object).realmGet$length();
        if (realmGet$length != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lengthIndex, rowIndex, realmGet$length);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lengthIndex, rowIndex);
        }
        String realmGet$insurSum = ((OnlineOrderRealmProxyInterface)object).realmGet$insurSum();
        if (realmGet$insurSum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insurSumIndex, rowIndex, realmGet$insurSum);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insurSumIndex, rowIndex);
        }
        String realmGet$cargoDescription = ((OnlineOrderRealmProxyInterface)object).realmGet$cargoDescription();
        if (realmGet$cargoDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cargoDescriptionIndex, rowIndex, realmGet$cargoDescription);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cargoDescriptionIndex, rowIndex);
        }
        String realmGet$payer = ((OnlineOrderRealmProxyInterface)object).realmGet$payer();
        if (realmGet$payer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payerIndex, rowIndex, realmGet$payer);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payerIndex, rowIndex);
        }
        // Returns the index of the row this call appended.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table, pointer and column info are fetched once and reused
     * for each object in the iterator. Objects already in the cache are skipped entirely, so a
     * sequence a, b, a appends two rows and leaves a mapped to its first row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OnlineOrder.class);
        long tableNativePtr = table.getNativeTablePointer();
        OnlineOrderColumnInfo columnInfo = (OnlineOrderColumnInfo) realm.schema.getColumnInfo(OnlineOrder.class);
        // Consumes the iterator to the end; an empty iterator adds no rows and leaves the cache
        // unchanged.
        while (objects.hasNext()) {
            // Each element is cast to OnlineOrder, so an element of another model type throws a
            // ClassCastException here.
            OnlineOrder object = (OnlineOrder) objects.next();
            // This duplicate check is what separates the bulk path from the single-object one,
            // which overwrites the cache entry instead.
            if(!cache.containsKey(object)) {
                // An object already managed by a Realm with the same path is recorded under its
                // existing row index and not written again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    // continue moves on to the next element, so no row is added for a managed
                    // object.
                    continue;
                }
                // Every object that reaches this line gets a newly appended row.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                // The mapping is stored before the values, so the same object met again later in
                // the iterator is skipped by the check above.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$type());
                // Each String field follows the same rule as in the single-object version: the
                // value when present, an explicit null otherwise.
                String realmGet$messageId = ((OnlineOrderRealmProxyInterface)object).realmGet$messageId();
                if (realmGet$messageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIdIndex, rowIndex, realmGet$messageId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageIdIndex, rowIndex);
                }
                String realmGet$number = ((OnlineOrderRealmProxyInterface)object).realmGet$number();
                if (realmGet$number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateCreatedIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$dateCreated());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, ((OnlineOrderRealmProxyInterface)object).realmGet$isNew());
                String realmGet$targetUrl = ((OnlineOrderRealmProxyInterface)object).realmGet$targetUrl();
                if (realmGet$targetUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetUrlIndex, rowIndex, realmGet$targetUrl);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetUrlIndex, rowIndex);
                }
                String realmGet$city_id = ((OnlineOrderRealmProxyInterface)object).realmGet$city_id();
                if (realmGet$city_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.city_idIndex, rowIndex, realmGet$city_id);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.city_idIndex, rowIndex);
                }
                String realmGet$streetId = ((OnlineOrderRealmProxyInterface)object).realmGet$streetId();
                if (realmGet$streetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetIdIndex, rowIndex, realmGet$streetId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.streetIdIndex, rowIndex);
                }
                String realmGet$adressComment = ((OnlineOrderRealmProxyInterface)object).realmGet$adressComment();
                if (realmGet$adressComment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adressCommentIndex, rowIndex, realmGet$adressComment);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adressCommentIndex, rowIndex);
                }
                String realmGet$senderCompany = ((OnlineOrderRealmProxyInterface)object).realmGet$senderCompany();
                if (realmGet$senderCompany != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.senderCompanyIndex, rowIndex, realmGet$senderCompany);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.senderCompanyIndex, rowIndex);
                }
                String realmGet$senderUser = ((OnlineOrderRealmProxyInterface)object).realmGet$senderUser();
                if (realmGet$senderUser != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.senderUserIndex, rowIndex, realmGet$senderUser);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.senderUserIndex, rowIndex);
                }
                String realmGet$senderTel = ((OnlineOrderRealmProxyInterface)object).realmGet$senderTel();
                if (realmGet$senderTel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.senderTelIndex, rowIndex, realmGet$senderTel);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.senderTelIndex, rowIndex);
                }
                String realmGet$numberPlaces = ((OnlineOrderRealmProxyInterface)object).realmGet$numberPlaces();
                if (realmGet$numberPlaces != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberPlacesIndex, rowIndex, realmGet$numberPlaces);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberPlacesIndex, rowIndex);
                }
                String realmGet$weight = ((OnlineOrderRealmProxyInterface)object).realmGet$weight();
                if (realmGet$weight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex);
                }
                String realmGet$height = ((OnlineOrderRealmProxyInterface)object).realmGet$height();
                if (realmGet$height != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.heightIndex, rowIndex, realmGet$height);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.heightIndex, rowIndex);
                }
                String realmGet$width = ((OnlineOrderRealmProxyInterface)object).realmGet$width();
                if (realmGet$width != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.widthIndex, rowIndex, realmGet$width);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.widthIndex, rowIndex);
                }
                String realmGet$length = ((OnlineOrderRealmProxyInterface)object).realmGet$length();
                if (realmGet$length != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lengthIndex, rowIndex, realmGet$length);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lengthIndex, rowIndex);
                }
                String realmGet$insurSum = ((OnlineOrderRealmProxyInterface)object).realmGet$insurSum();
                if (realmGet$insurSum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.insurSumIndex, rowIndex, realmGet$insurSum);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.insurSumIndex, rowIndex);
                }
                String realmGet$cargoDescription = ((OnlineOrderRealmProxyInterface)object).realmGet$cargoDescription();
                if (realmGet$cargoDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cargoDescriptionIndex, rowIndex, realmGet$cargoDescription);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cargoDescriptionIndex, rowIndex);
                }
                String realmGet$payer = ((OnlineOrderRealmProxyInterface)object).realmGet$payer();
                if (realmGet$payer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payerIndex, rowIndex, realmGet$payer);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payerIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a plain OnlineOrder holding the values of a managed one, honouring a depth limit and
     * a cache of copies already made. The cache tracks, for each managed object, its copy and the
     * smallest depth at which it was met, so an object met at a shallower depth than before is
     * refilled.
     */
    public static OnlineOrder createDetachedCopy(OnlineOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit or for a null input the result is null: with currentDepth 2 and
        // maxDepth 1, nothing is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A hit means this managed object was already copied during the same detach operation.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OnlineOrder unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The cached copy was made at this depth or a shallower one, so it is returned as
                // it is: cached at depth 1 and met again at depth 2 returns the same instance
                // unchanged.
                return (OnlineOrder)cachedObject.object;
            } else {
                // Met shallower than before, for example depth 0 after depth 2: the same instance
                // is kept and its values are written again below.
                unmanagedObject = (OnlineOrder)cachedObject.object;
                // Lowering minDepth means later hits at depth 0 or deeper take the early return
                // above.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a new plain OnlineOrder is created to receive the values.
            unmanagedObject = new OnlineOrder();
            // Cached before the values are filled, with the current depth as its minimum.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$type(((OnlineOrderRealmProxyInterface) realmObject).realmGet$type());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$messageId(((OnlineOrderRealmProxyInterface) realmObject).realmGet$messageId());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$number(((OnlineOrderRealmProxyInterface) realmObject).realmGet$number());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$dateCreated(((OnlineOrderRealmProxyInterface) realmObject).realmGet$dateCreated());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$isNew(((OnlineOrderRealmProxyInterface) realmObject).realmGet$isNew());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$targetUrl(((OnlineOrderRealmProxyInterface) realmObject).realmGet$targetUrl());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$city_id(((OnlineOrderRealmProxyInterface) realmObject).realmGet$city_id());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$streetId(((OnlineOrderRealmProxyInterface) realmObject).realmGet$streetId());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$adressComment(((OnlineOrderRealmProxyInterface) realmObject).realmGet$adressComment());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$senderCompany(((OnlineOrderRealmProxyInterface) realmObject).realmGet$senderCompany());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$senderUser(((OnlineOrderRealmProxyInterface) realmObject).realmGet$senderUser());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$senderTel(((OnlineOrderRealmProxyInterface) realmObject).realmGet$senderTel());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$numberPlaces(((OnlineOrderRealmProxyInterface) realmObject).realmGet$numberPlaces());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$weight(((OnlineOrderRealmProxyInterface) realmObject).realmGet$weight());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$height(((OnlineOrderRealmProxyInterface) realmObject).realmGet$height());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$width(((OnlineOrderRealmProxyInterface) realmObject).realmGet$width());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$length(((OnlineOrderRealmProxyInterface) realmObject).realmGet$length());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$insurSum(((OnlineOrderRealmProxyInterface) realmObject).realmGet$insurSum());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$cargoDescription(((OnlineOrderRealmProxyInterface) realmObject).realmGet$cargoDescription());
        ((OnlineOrderRealmProxyInterface) unmanagedObject).realmSet$payer(((OnlineOrderRealmProxyInterface) realmObject).realmGet$payer());
        // The result holds copies of the twenty values read at this moment; later changes to the
        // row do not reach it.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object is reported as the fixed text "Invalid object" instead of reading its
        // columns, which would fail the validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output lists every field as {name:value}, separated by commas inside square
        // brackets, for example "OnlineOrder = [{type:3},{messageId:null},...,{payer:null}]".
        StringBuilder stringBuilder = new StringBuilder("OnlineOrder = [");
        stringBuilder.append("{type:");
        // Primitive fields are appended as they are; only the String fields need a null check.
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageId:");
        // A null String prints as the text "null"; a non-null value is printed without quotes.
        stringBuilder.append(realmGet$messageId() != null ? realmGet$messageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number() != null ? realmGet$number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCreated:");
        stringBuilder.append(realmGet$dateCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNew:");
        stringBuilder.append(realmGet$isNew());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetUrl:");
        stringBuilder.append(realmGet$targetUrl() != null ? realmGet$targetUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city_id:");
        stringBuilder.append(realmGet$city_id() != null ? realmGet$city_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streetId:");
        stringBuilder.append(realmGet$streetId() != null ? realmGet$streetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adressComment:");
        stringBuilder.append(realmGet$adressComment() != null ? realmGet$adressComment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderCompany:");
        stringBuilder.append(realmGet$senderCompany() != null ? realmGet$senderCompany() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderUser:");
        stringBuilder.append(realmGet$senderUser() != null ? realmGet$senderUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderTel:");
        stringBuilder.append(realmGet$senderTel() != null ? realmGet$senderTel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberPlaces:");
        stringBuilder.append(realmGet$numberPlaces() != null ? realmGet$numberPlaces() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height() != null ? realmGet$height() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{width:");
        stringBuilder.append(realmGet$width() != null ? realmGet$width() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{length:");
        stringBuilder.append(realmGet$length() != null ? realmGet$length() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insurSum:");
        stringBuilder.append(realmGet$insurSum() != null ? realmGet$insurSum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cargoDescription:");
        stringBuilder.append(realmGet$cargoDescription() != null ? realmGet$cargoDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payer:");
        stringBuilder.append(realmGet$payer() != null ? realmGet$payer() : "null");
        stringBuilder.append("}");
        // Closes the list opened in the first line; the last field is not followed by a comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state object shared with all the accessors, giving other Realm code access to
     * this proxy's Realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index with the usual 17 and 31 multipliers, the
     * same three values equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        // Reads the path through the bound Realm, so the proxy must already be attached to a Realm
        // and a row.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name adds 0 in place of its hash.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high half into its low half: row 5
        // gives 5, and row 4294967299 (2^32 + 3) gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table in the same Realm file, even if they are distinct instances.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is equal to itself without any reads from the Realm.
        if (this == o) return true;
        // getClass must match exactly, so a plain OnlineOrder is never equal to a proxy, even when
        // it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        OnlineOrderRealmProxy aOnlineOrder = (OnlineOrderRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOnlineOrder.proxyState.getRealm$realm().getPath();
        // A null path is equal only to another null path; otherwise the strings must match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOnlineOrder.proxyState.getRow$realm().getTable().getName();
        // The table names are compared next, with the same null rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; the column values are never looked at, so two rows
        // holding identical data are still different objects.
        if (proxyState.getRow$realm().getIndex() != aOnlineOrder.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
