package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.HashMap;
import java.util.Map;

import ua.selnezo.db.DocumentsTracking;

/**
 * Proxy subclass of DocumentsTracking. The static validateTable checks that an existing stored
 * table still matches the model's 42 fields before objects of this class are used.
 */
@SuppressWarnings("all")
public class DocumentsTrackingRealmProxy extends DocumentsTracking
    implements RealmObjectProxy, DocumentsTrackingRealmProxyInterface {

    // Checks that the existing table matches the expected DocumentsTracking columns and returns their indices.
    public static DocumentsTrackingColumnInfo validateTable(ImplicitTransaction transaction) {
        // Model tables are stored under the class name with the "class_" prefix. When that table
        // is missing, control goes to the final else branch, not to the column checks.
        if (transaction.hasTable("class_DocumentsTracking")) {
            Table table = transaction.getTable("class_DocumentsTracking");
            // The count is read once and reused both for this comparison and as the bound of the
            // loop that fills the map.
            final long columnCount = table.getColumnCount();
            // A count other than 42 fails here, before any name is looked at. Exactly 42 names are
            // checked below and a map keyed by name cannot hold two entries for one name, so once
            // the count matches and every name is found, the table has no extra or unknown
            // columns. Adding or removing a field means changing this number, the message, and the
            // checks below together.
            if (columnCount != 42) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 42 but was " + columnCount);
            }
            // Every column name and type is read once into a map, so the checks below do not
            // depend on column order and can look each field up by name.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Column indices run from 0 to count minus 1. With the count fixed at 42 above, this
            // loop always reads exactly 42 columns.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks because the nullability checks read column indices
            // from it, while the existence and type checks go by name through the map. It takes
            // the table and the path, so it reflects this file's actual column layout rather than
            // a fixed order.
            final DocumentsTrackingColumnInfo columnInfo = new DocumentsTrackingColumnInfo(transaction.getPath(), table);

            // Each field is checked in three steps: present, then type, then nullability. The
            // existence check comes first because a lookup of a missing name returns null, which
            // would fail the type test and report a wrong type instead of a missing field.
            if (!columnTypes.containsKey("deliveryName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // The message names the type the model expects, not the type found in the file.
            if (columnTypes.get("deliveryName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryName' in existing Realm file.");
            }
            // String fields on the model can hold null, so the existing column must be nullable
            // too. A non-nullable string column fails here with the advice to mark the field
            // required or change the column's nullability.
            if (!table.isColumnNullable(columnInfo.deliveryNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryName' is required. Either set @Required to field 'deliveryName' or migrate using RealmObjectSchema.setNullable().");
            }
            // String fields from here on repeat the same three checks. Of the 42 fields, 31 are
            // strings, 6 are booleans and 5 are floats (31 + 6 + 5 = 42).
            if (!columnTypes.containsKey("previousStateId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'previousStateId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("previousStateId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'previousStateId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.previousStateIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'previousStateId' is required. Either set @Required to field 'previousStateId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("isArchive")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isArchive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isArchive") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isArchive' in existing Realm file.");
            }
            // Boolean fields are primitives on the model and cannot hold null, so the rule is the
            // reverse of the string fields: a nullable column fails. The message points to using a
            // boxed type or changing nullability.
            if (table.isColumnNullable(columnInfo.isArchiveIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isArchive' does support null values in the existing Realm file. Use corresponding boxed type for field 'isArchive' or migrate using RealmObjectSchema.setNullable().");
            }
            // Barcode is the only field with checks beyond type and nullability: it must have no
            // null rows, be the primary key and carry a search index.
            if (!columnTypes.containsKey("barcode")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'barcode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // Barcode must be a string column like most fields. Its nullability is not tested the
            // way the other strings are; only null rows are checked.
            if (columnTypes.get("barcode") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'barcode' in existing Realm file.");
            }
            // Barcode is the primary key, so a nullable column holding even one null row cannot
            // continue. The row scan only runs when the column is nullable, thanks to the
            // short-circuit, and -1 means no null row was found. A nullable barcode column with no
            // null rows passes this check.
            if (table.isColumnNullable(columnInfo.barcodeIndex) && table.findFirstNull(columnInfo.barcodeIndex) != -1L) {
                // This is an IllegalStateException, not a RealmMigrationNeededException, and it
                // carries no Realm path. A caller that catches only the migration exception will
                // not catch this failure.
                throw new IllegalStateException("Cannot migrate an object with null value in field 'barcode'. Either maintain the same type for primary key field 'barcode', or remove the object with null value before migration.");
            }
            // Runs after the null-row scan, so a table with null barcodes reports that problem
            // even if its primary key is also wrong. The comparison is between column indices, not
            // names, so the primary key must be exactly the column named barcode.
            if (table.getPrimaryKey() != table.getColumnIndex("barcode")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'barcode' in existing Realm file. Add @PrimaryKey.");
            }
            // The barcode column must also carry a search index; a primary key without one is
            // rejected here.
            if (!table.hasSearchIndex(table.getColumnIndex("barcode"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'barcode' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("stateId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'stateId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("stateId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'stateId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.stateIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'stateId' is required. Either set @Required to field 'stateId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("stateName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'stateName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("stateName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'stateName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.stateNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'stateName' is required. Either set @Required to field 'stateName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("checkWeight")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'checkWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // Float fields follow the same primitive rule as the booleans. Here the type must be
            // FLOAT, and below the column must not be nullable.
            if (columnTypes.get("checkWeight") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'checkWeight' in existing Realm file.");
            }
            // A nullable float column fails because the primitive float field on the model cannot
            // represent null.
            if (table.isColumnNullable(columnInfo.checkWeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'checkWeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'checkWeight' or migrate using RealmObjectSchema.setNullable().");
            }
            // Money and weight amounts stored as float, such as this one, are all non-nullable.
            // Amounts stored as string, such as sum, are nullable instead.
            if (!columnTypes.containsKey("documentCost")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'documentCost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("documentCost") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'documentCost' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.documentCostIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'documentCost' does support null values in the existing Realm file. Use corresponding boxed type for field 'documentCost' or migrate using RealmObjectSchema.setNullable().");
            }
            // Dates in this model, such as this one and receiptDateTime, are stored as nullable
            // strings, not as date columns.
            if (!columnTypes.containsKey("dateReceived")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateReceived' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("dateReceived") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dateReceived' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.dateReceivedIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dateReceived' is required. Either set @Required to field 'dateReceived' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("recipient")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recipient' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("recipient") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'recipient' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.recipientIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'recipient' is required. Either set @Required to field 'recipient' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("fullName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fullName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("fullName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fullName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.fullNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fullName' is required. Either set @Required to field 'fullName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("recipientPost")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recipientPost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("recipientPost") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'recipientPost' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.recipientPostIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'recipientPost' is required. Either set @Required to field 'recipientPost' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("receiptDateTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'receiptDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("receiptDateTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'receiptDateTime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.receiptDateTimeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'receiptDateTime' is required. Either set @Required to field 'receiptDateTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // Fifth of the six boolean fields checked in the same way; the full set is isArchive,
            // onlinePayment, failure, globalMoneyExistDelivery, isEwPaid and isEwPaidCashless.
            if (!columnTypes.containsKey("onlinePayment")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'onlinePayment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("onlinePayment") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'onlinePayment' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.onlinePaymentIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'onlinePayment' does support null values in the existing Realm file. Use corresponding boxed type for field 'onlinePayment' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("deliveryForm")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryForm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("deliveryForm") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryForm' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.deliveryFormIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryForm' is required. Either set @Required to field 'deliveryForm' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("addressUa")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressUa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("addressUa") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressUa' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.addressUaIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressUa' is required. Either set @Required to field 'addressUa' or migrate using RealmObjectSchema.setNullable().");
            }
            // Fields kept in two languages, such as addressUa and addressRu, are separate string
            // columns, and each one is checked on its own.
            if (!columnTypes.containsKey("addressRu")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("addressRu") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressRu' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.addressRuIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressRu' is required. Either set @Required to field 'addressRu' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("wareReceiverId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wareReceiverId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("wareReceiverId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wareReceiverId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.wareReceiverIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'wareReceiverId' is required. Either set @Required to field 'wareReceiverId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("backDelivery")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backDelivery' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("backDelivery") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'backDelivery' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.backDeliveryIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backDelivery' is required. Either set @Required to field 'backDelivery' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("redeliveryNum")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'redeliveryNum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("redeliveryNum") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'redeliveryNum' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.redeliveryNumIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'redeliveryNum' is required. Either set @Required to field 'redeliveryNum' or migrate using RealmObjectSchema.setNullable().");
            }
            // The receiver and sender city fields are six separate nullable string columns,
            // checked one by one.
            if (!columnTypes.containsKey("cityReceiverSiteKey")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityReceiverSiteKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("cityReceiverSiteKey") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityReceiverSiteKey' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.cityReceiverSiteKeyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityReceiverSiteKey' is required. Either set @Required to field 'cityReceiverSiteKey' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("cityReceiverUa")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityReceiverUa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("cityReceiverUa") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityReceiverUa' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.cityReceiverUaIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityReceiverUa' is required. Either set @Required to field 'cityReceiverUa' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("cityReceiverRu")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityReceiverRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("cityReceiverRu") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cityReceiverRu' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.cityReceiverRuIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityReceiverRu' is required. Either set @Required to field 'cityReceiverRu' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("citySenderSiteKey")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'citySenderSiteKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("citySenderSiteKey") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'citySenderSiteKey' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.citySenderSiteKeyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'citySenderSiteKey' is required. Either set @Required to field 'citySenderSiteKey' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("citySenderUa")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'citySenderUa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("citySenderUa") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'citySenderUa' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.citySenderUaIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'citySenderUa' is required. Either set @Required to field 'citySenderUa' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("citySenderRu")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'citySenderRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("citySenderRu") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'citySenderRu' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.citySenderRuIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'citySenderRu' is required. Either set @Required to field 'citySenderRu' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("deliveryType")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("deliveryType") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryType' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.deliveryTypeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryType' is required. Either set @Required to field 'deliveryType' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("backwardDeliveryNumber")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backwardDeliveryNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("backwardDeliveryNumber") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'backwardDeliveryNumber' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.backwardDeliveryNumberIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backwardDeliveryNumber' is required. Either set @Required to field 'backwardDeliveryNumber' or migrate using RealmObjectSchema.setNullable().");
            }
            // Nullable string field; as with every field here, a missing column, wrong type or
            // non-nullable column fails with a migration error naming this field.
            if (!columnTypes.containsKey("redeliveryCargoDescriptionMoney")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'redeliveryCargoDescriptionMoney' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("redeliveryCargoDescriptionMoney") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'redeliveryCargoDescriptionMoney' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.redeliveryCargoDescriptionMoneyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'redeliveryCargoDescriptionMoney' is required. Either set @Required to field 'redeliveryCargoDescriptionMoney' or migrate using RealmObjectSchema.setNullable().");
            }
            // Boolean field: the type must be BOOLEAN and the column must not be nullable, as with
            // the other primitive fields.
            if (!columnTypes.containsKey("failure")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'failure' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("failure") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'failure' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.failureIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'failure' does support null values in the existing Realm file. Use corresponding boxed type for field 'failure' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("reasonDescription")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reasonDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("reasonDescription") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reasonDescription' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.reasonDescriptionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reasonDescription' is required. Either set @Required to field 'reasonDescription' or migrate using RealmObjectSchema.setNullable().");
            }
            // Another boolean field, so a nullable column fails here just as it does for
            // isArchive.
            if (!columnTypes.containsKey("globalMoneyExistDelivery")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'globalMoneyExistDelivery' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("globalMoneyExistDelivery") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'globalMoneyExistDelivery' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.globalMoneyExistDeliveryIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'globalMoneyExistDelivery' does support null values in the existing Realm file. Use corresponding boxed type for field 'globalMoneyExistDelivery' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("globalMoneyLastTransactionStatus")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'globalMoneyLastTransactionStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("globalMoneyLastTransactionStatus") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'globalMoneyLastTransactionStatus' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.globalMoneyLastTransactionStatusIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'globalMoneyLastTransactionStatus' is required. Either set @Required to field 'globalMoneyLastTransactionStatus' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("globalMoneyLastTransactionDate")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'globalMoneyLastTransactionDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("globalMoneyLastTransactionDate") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'globalMoneyLastTransactionDate' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.globalMoneyLastTransactionDateIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'globalMoneyLastTransactionDate' is required. Either set @Required to field 'globalMoneyLastTransactionDate' or migrate using RealmObjectSchema.setNullable().");
            }
            // Although the name suggests an amount, this field is a nullable string column, not a
            // float. Changing its model type would need a migration that changes this check.
            if (!columnTypes.containsKey("sum")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("sum") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sum' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.sumIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sum' is required. Either set @Required to field 'sum' or migrate using RealmObjectSchema.setNullable().");
            }
            // One of the five float fields, along with checkWeight, documentCost, ewPaidSumm and
            // redeliverySum. All must be FLOAT and non-nullable.
            if (!columnTypes.containsKey("documentWeight")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'documentWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("documentWeight") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'documentWeight' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.documentWeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'documentWeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'documentWeight' or migrate using RealmObjectSchema.setNullable().");
            }
            // A string column, unlike documentWeight and checkWeight, so it follows the
            // nullable-string rule.
            if (!columnTypes.containsKey("sumBeforecheckWeight")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sumBeforecheckWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("sumBeforecheckWeight") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sumBeforecheckWeight' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.sumBeforecheckWeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sumBeforecheckWeight' is required. Either set @Required to field 'sumBeforecheckWeight' or migrate using RealmObjectSchema.setNullable().");
            }
            // The last two boolean fields follow the primitive rule: type BOOLEAN and a
            // non-nullable column.
            if (!columnTypes.containsKey("isEwPaid")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isEwPaid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isEwPaid") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isEwPaid' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.isEwPaidIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isEwPaid' does support null values in the existing Realm file. Use corresponding boxed type for field 'isEwPaid' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("isEwPaidCashless")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isEwPaidCashless' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isEwPaidCashless") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isEwPaidCashless' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.isEwPaidCashlessIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isEwPaidCashless' does support null values in the existing Realm file. Use corresponding boxed type for field 'isEwPaidCashless' or migrate using RealmObjectSchema.setNullable().");
            }
            // Float field; a nullable or differently typed column fails with a migration error.
            if (!columnTypes.containsKey("ewPaidSumm")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ewPaidSumm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ewPaidSumm") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'ewPaidSumm' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.ewPaidSummIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ewPaidSumm' does support null values in the existing Realm file. Use corresponding boxed type for field 'ewPaidSumm' or migrate using RealmObjectSchema.setNullable().");
            }
            // Float field, checked with the same non-null primitive rule as the other float
            // fields.
            if (!columnTypes.containsKey("redeliverySum")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'redeliverySum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("redeliverySum") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'redeliverySum' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.redeliverySumIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'redeliverySum' does support null values in the existing Realm file. Use corresponding boxed type for field 'redeliverySum' or migrate using RealmObjectSchema.setNullable().");
            }
            // Last of the 42 fields. Its presence completes the name set that, together with the
            // count check, rules out extra columns.
            if (!columnTypes.containsKey("ownerDocumentType")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerDocumentType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ownerDocumentType") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerDocumentType' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ownerDocumentTypeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerDocumentType' is required. Either set @Required to field 'ownerDocumentType' or migrate using RealmObjectSchema.setNullable().");
            }
            // Reached only after the column count and all 42 fields pass, so callers can rely on
            // every index in the returned info matching a column of the expected type and
            // nullability.
            return columnInfo;
        } else {
            // Reached only when the Realm file has no table for this class at all, which is
            // reported as a missing class rather than as a field mismatch.
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'DocumentsTracking' class is missing from the schema for this Realm.");
        }
    }
}
