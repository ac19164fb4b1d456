package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import ua.selnezo.db.DocumentsTracking;

/**
 * Proxy that routes each DocumentsTracking field to a row of the "class_DocumentsTracking" table
 * instead of a Java field; each getter and setter reads or writes the row directly.
 */
public class DocumentsTrackingRealmProxy extends DocumentsTracking
    implements RealmObjectProxy, DocumentsTrackingRealmProxyInterface {

    private final DocumentsTrackingColumnInfo columnInfo;
    private final ProxyState proxyState;

    @Override
    public String realmGet$sum() {
        // Every accessor checks the Realm first, so using an object whose Realm is closed or
        // belongs to another thread fails here instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sumIndex);
    }

    @Override
    public void realmSet$sum(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The string columns are created nullable, so null is stored with setNull rather than
        // passed to setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sumIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sumIndex, value);
        }
    }

    @Override
    public float realmGet$documentWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.documentWeightIndex);
    }

    @Override
    public void realmSet$documentWeight(float value) {
        proxyState.getRealm$realm().checkIfValid();
        // Float and boolean columns are non-nullable and take primitives, so these setters need no
        // null branch.
        proxyState.getRow$realm().setFloat(columnInfo.documentWeightIndex, value);
    }

    @Override
    public String realmGet$sumBeforecheckWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sumBeforecheckWeightIndex);
    }

    @Override
    public void realmSet$sumBeforecheckWeight(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sumBeforecheckWeightIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sumBeforecheckWeightIndex, value);
        }
    }

    @Override
    public boolean realmGet$isEwPaid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isEwPaidIndex);
    }

    @Override
    public void realmSet$isEwPaid(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isEwPaidIndex, value);
    }

    @Override
    public boolean realmGet$isEwPaidCashless() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isEwPaidCashlessIndex);
    }

    @Override
    public void realmSet$isEwPaidCashless(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isEwPaidCashlessIndex, value);
    }

    @Override
    public float realmGet$ewPaidSumm() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.ewPaidSummIndex);
    }

    @Override
    public void realmSet$ewPaidSumm(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.ewPaidSummIndex, value);
    }

    @Override
    public float realmGet$redeliverySum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.redeliverySumIndex);
    }

    @Override
    public void realmSet$redeliverySum(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.redeliverySumIndex, value);
    }

    @Override
    public String realmGet$ownerDocumentType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ownerDocumentTypeIndex);
    }

    @Override
    public void realmSet$ownerDocumentType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerDocumentTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ownerDocumentTypeIndex, value);
        }
    }

    // Creates the table with all its columns and the barcode primary key on first use, otherwise opens it.
    public static Table initTable(ImplicitTransaction transaction) {
        // The columns are added only when the table is new; running addColumn against an existing
        // table would add a second set of columns.
        if (!transaction.hasTable("class_DocumentsTracking")) {
            // In this branch getTable creates the empty table that the columns are then added to.
            Table table = transaction.getTable("class_DocumentsTracking");
            // The third argument marks the column nullable: true for every string except barcode,
            // false for the boolean and float columns that hold primitives.
            table.addColumn(RealmFieldType.STRING, "deliveryName", true);
            table.addColumn(RealmFieldType.STRING, "previousStateId", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isArchive", false);
            // Barcode is non-nullable because it becomes the primary key, so every row needs a
            // barcode and no two rows may share one.
            table.addColumn(RealmFieldType.STRING, "barcode", false);
            table.addColumn(RealmFieldType.STRING, "stateId", true);
            table.addColumn(RealmFieldType.STRING, "stateName", true);
            table.addColumn(RealmFieldType.FLOAT, "checkWeight", false);
            table.addColumn(RealmFieldType.FLOAT, "documentCost", false);
            table.addColumn(RealmFieldType.STRING, "dateReceived", true);
            table.addColumn(RealmFieldType.STRING, "recipient", true);
            table.addColumn(RealmFieldType.STRING, "fullName", true);
            table.addColumn(RealmFieldType.STRING, "recipientPost", true);
            table.addColumn(RealmFieldType.STRING, "receiptDateTime", true);
            table.addColumn(RealmFieldType.BOOLEAN, "onlinePayment", false);
            table.addColumn(RealmFieldType.STRING, "deliveryForm", true);
            table.addColumn(RealmFieldType.STRING, "addressUa", true);
            table.addColumn(RealmFieldType.STRING, "addressRu", true);
            table.addColumn(RealmFieldType.STRING, "wareReceiverId", true);
            table.addColumn(RealmFieldType.STRING, "backDelivery", true);
            table.addColumn(RealmFieldType.STRING, "redeliveryNum", true);
            table.addColumn(RealmFieldType.STRING, "cityReceiverSiteKey", true);
            table.addColumn(RealmFieldType.STRING, "cityReceiverUa", true);
            table.addColumn(RealmFieldType.STRING, "cityReceiverRu", true);
            table.addColumn(RealmFieldType.STRING, "citySenderSiteKey", true);
            table.addColumn(RealmFieldType.STRING, "citySenderUa", true);
            table.addColumn(RealmFieldType.STRING, "citySenderRu", true);
            table.addColumn(RealmFieldType.STRING, "deliveryType", true);
            table.addColumn(RealmFieldType.STRING, "backwardDeliveryNumber", true);
            table.addColumn(RealmFieldType.STRING, "redeliveryCargoDescriptionMoney", true);
            table.addColumn(RealmFieldType.BOOLEAN, "failure", false);
            table.addColumn(RealmFieldType.STRING, "reasonDescription", true);
            table.addColumn(RealmFieldType.BOOLEAN, "globalMoneyExistDelivery", false);
            table.addColumn(RealmFieldType.STRING, "globalMoneyLastTransactionStatus", true);
            table.addColumn(RealmFieldType.STRING, "globalMoneyLastTransactionDate", true);
            table.addColumn(RealmFieldType.STRING, "sum", true);
            table.addColumn(RealmFieldType.FLOAT, "documentWeight", false);
            table.addColumn(RealmFieldType.STRING, "sumBeforecheckWeight", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isEwPaid", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isEwPaidCashless", false);
            table.addColumn(RealmFieldType.FLOAT, "ewPaidSumm", false);
            table.addColumn(RealmFieldType.FLOAT, "redeliverySum", false);
            table.addColumn(RealmFieldType.STRING, "ownerDocumentType", true);
            // Barcode gets a search index before it is made the primary key, so lookups by barcode
            // go through the index.
            table.addSearchIndex(table.getColumnIndex("barcode"));
            table.setPrimaryKey("barcode");
            return table;
        }
        // An existing table is returned without checking its columns against this list.
        return transaction.getTable("class_DocumentsTracking");
    }
}
