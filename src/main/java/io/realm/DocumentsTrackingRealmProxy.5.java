package io.realm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Map;

import ua.selnezo.db.DocumentsTracking;

public class DocumentsTrackingRealmProxy extends DocumentsTracking
    implements RealmObjectProxy, DocumentsTrackingRealmProxyInterface {

    private final DocumentsTrackingColumnInfo columnInfo;

    /*
     * Copies the object's field values into a new row of its Realm table and returns the row index.
     * An object already managed by this Realm keeps its existing row.
     */
    public static long insert(Realm realm, DocumentsTracking object, Map<RealmModel, Long> cache) {
        // A same-Realm match is decided by file path, so an object from another Realm instance on
        // the same file also keeps its row. Unmanaged objects and objects from another file fall
        // through and are copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DocumentsTracking.class);
        long tableNativePtr = table.getNativeTablePointer();
        // This method is static and cannot reach the instance columnInfo field, so it takes the
        // column indexes from the Realm's schema for this class.
        DocumentsTrackingColumnInfo columnInfo = (DocumentsTrackingColumnInfo) realm.schema.getColumnInfo(DocumentsTracking.class);
        // The primary key column holds barcode.
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // A null barcode skips the lookup below, so no duplicate check is made for it and a new
        // row is always added.
        String primaryKeyValue = ((DocumentsTrackingRealmProxyInterface) object).realmGet$barcode();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A barcode that is already present throws before any row is added or any field is
        // written, so nothing from this object is stored.
        if (rowIndex == -1L) {
            // Adds exactly one row. Its index is the value returned and cached.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            // With a null barcode the key column of the new row is left as the empty row holds it.
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, (String)primaryKeyValue);
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before its fields are filled. If a later write throws, the cache still
        // maps this object to a partly written row.
        cache.put(object, rowIndex);
        String realmGet$deliveryName = ((DocumentsTrackingRealmProxyInterface)object).realmGet$deliveryName();
        // A null string is not written, so that column keeps what the new empty row holds instead
        // of being set to null.
        if (realmGet$deliveryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryNameIndex, rowIndex, realmGet$deliveryName);
        }
        String realmGet$previousStateId = ((DocumentsTrackingRealmProxyInterface)object).realmGet$previousStateId();
        if (realmGet$previousStateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousStateIdIndex, rowIndex, realmGet$previousStateId);
        }
        // Boolean and float fields are primitives that cannot be null, so they are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchiveIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$isArchive());
        String realmGet$stateId = ((DocumentsTrackingRealmProxyInterface)object).realmGet$stateId();
        if (realmGet$stateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIdIndex, rowIndex, realmGet$stateId);
        }
        String realmGet$stateName = ((DocumentsTrackingRealmProxyInterface)object).realmGet$stateName();
        if (realmGet$stateName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateNameIndex, rowIndex, realmGet$stateName);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.checkWeightIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$checkWeight());
        Table.nativeSetFloat(tableNativePtr, columnInfo.documentCostIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$documentCost());
        String realmGet$dateReceived = ((DocumentsTrackingRealmProxyInterface)object).realmGet$dateReceived();
        if (realmGet$dateReceived != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, realmGet$dateReceived);
        }
        String realmGet$recipient = ((DocumentsTrackingRealmProxyInterface)object).realmGet$recipient();
        if (realmGet$recipient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientIndex, rowIndex, realmGet$recipient);
        }
        String realmGet$fullName = ((DocumentsTrackingRealmProxyInterface)object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName);
        }
        String realmGet$recipientPost = ((DocumentsTrackingRealmProxyInterface)object).realmGet$recipientPost();
        if (realmGet$recipientPost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientPostIndex, rowIndex, realmGet$recipientPost);
        }
        String realmGet$receiptDateTime = ((DocumentsTrackingRealmProxyInterface)object).realmGet$receiptDateTime();
        if (realmGet$receiptDateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiptDateTimeIndex, rowIndex, realmGet$receiptDateTime);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.onlinePaymentIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$onlinePayment());
        String realmGet$deliveryForm = ((DocumentsTrackingRealmProxyInterface)object).realmGet$deliveryForm();
        if (realmGet$deliveryForm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryFormIndex, rowIndex, realmGet$deliveryForm);
        }
        String realmGet$addressUa = ((DocumentsTrackingRealmProxyInterface)object).realmGet$addressUa();
        if (realmGet$addressUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressUaIndex, rowIndex, realmGet$addressUa);
        }
        String realmGet$addressRu = ((DocumentsTrackingRealmProxyInterface)object).realmGet$addressRu();
        if (realmGet$addressRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressRuIndex, rowIndex, realmGet$addressRu);
        }
        String realmGet$wareReceiverId = ((DocumentsTrackingRealmProxyInterface)object).realmGet$wareReceiverId();
        if (realmGet$wareReceiverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wareReceiverIdIndex, rowIndex, realmGet$wareReceiverId);
        }
        String realmGet$backDelivery = ((DocumentsTrackingRealmProxyInterface)object).realmGet$backDelivery();
        if (realmGet$backDelivery != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backDeliveryIndex, rowIndex, realmGet$backDelivery);
        }
        String realmGet$redeliveryNum = ((DocumentsTrackingRealmProxyInterface)object).realmGet$redeliveryNum();
        if (realmGet$redeliveryNum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.redeliveryNumIndex, rowIndex, realmGet$redeliveryNum);
        }
        String realmGet$cityReceiverSiteKey = ((DocumentsTrackingRealmProxyInterface)object).realmGet$cityReceiverSiteKey();
        if (realmGet$cityReceiverSiteKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityReceiverSiteKeyIndex, rowIndex, realmGet$cityReceiverSiteKey);
        }
        String realmGet$cityReceiverUa = ((DocumentsTrackingRealmProxyInterface)object).realmGet$cityReceiverUa();
        if (realmGet$cityReceiverUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityReceiverUaIndex, rowIndex, realmGet$cityReceiverUa);
        }
        String realmGet$cityReceiverRu = ((DocumentsTrackingRealmProxyInterface)object).realmGet$cityReceiverRu();
        if (realmGet$cityReceiverRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityReceiverRuIndex, rowIndex, realmGet$cityReceiverRu);
        }
        String realmGet$citySenderSiteKey = ((DocumentsTrackingRealmProxyInterface)object).realmGet$citySenderSiteKey();
        if (realmGet$citySenderSiteKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.citySenderSiteKeyIndex, rowIndex, realmGet$citySenderSiteKey);
        }
        String realmGet$citySenderUa = ((DocumentsTrackingRealmProxyInterface)object).realmGet$citySenderUa();
        if (realmGet$citySenderUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.citySenderUaIndex, rowIndex, realmGet$citySenderUa);
        }
        String realmGet$citySenderRu = ((DocumentsTrackingRealmProxyInterface)object).realmGet$citySenderRu();
        if (realmGet$citySenderRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.citySenderRuIndex, rowIndex, realmGet$citySenderRu);
        }
        String realmGet$deliveryType = ((DocumentsTrackingRealmProxyInterface)object).realmGet$deliveryType();
        if (realmGet$deliveryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryTypeIndex, rowIndex, realmGet$deliveryType);
        }
        String realmGet$backwardDeliveryNumber = ((DocumentsTrackingRealmProxyInterface)object).realmGet$backwardDeliveryNumber();
        if (realmGet$backwardDeliveryNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backwardDeliveryNumberIndex, rowIndex, realmGet$backwardDeliveryNumber);
        }
        String realmGet$redeliveryCargoDescriptionMoney = ((DocumentsTrackingRealmProxyInterface)object).realmGet$redeliveryCargoDescriptionMoney();
        if (realmGet$redeliveryCargoDescriptionMoney != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.redeliveryCargoDescriptionMoneyIndex, rowIndex, realmGet$redeliveryCargoDescriptionMoney);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.failureIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$failure());
        String realmGet$reasonDescription = ((DocumentsTrackingRealmProxyInterface)object).realmGet$reasonDescription();
        if (realmGet$reasonDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reasonDescriptionIndex, rowIndex, realmGet$reasonDescription);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.globalMoneyExistDeliveryIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$globalMoneyExistDelivery());
        String realmGet$globalMoneyLastTransactionStatus = ((DocumentsTrackingRealmProxyInterface)object).realmGet$globalMoneyLastTransactionStatus();
        if (realmGet$globalMoneyLastTransactionStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.globalMoneyLastTransactionStatusIndex, rowIndex, realmGet$globalMoneyLastTransactionStatus);
        }
        String realmGet$globalMoneyLastTransactionDate = ((DocumentsTrackingRealmProxyInterface)object).realmGet$globalMoneyLastTransactionDate();
        if (realmGet$globalMoneyLastTransactionDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.globalMoneyLastTransactionDateIndex, rowIndex, realmGet$globalMoneyLastTransactionDate);
        }
        String realmGet$sum = ((DocumentsTrackingRealmProxyInterface)object).realmGet$sum();
        if (realmGet$sum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sumIndex, rowIndex, realmGet$sum);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.documentWeightIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$documentWeight());
        String realmGet$sumBeforecheckWeight = ((DocumentsTrackingRealmProxyInterface)object).realmGet$sumBeforecheckWeight();
        if (realmGet$sumBeforecheckWeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sumBeforecheckWeightIndex, rowIndex, realmGet$sumBeforecheckWeight);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEwPaidIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$isEwPaid());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEwPaidCashlessIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$isEwPaidCashless());
        Table.nativeSetFloat(tableNativePtr, columnInfo.ewPaidSummIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$ewPaidSumm());
        Table.nativeSetFloat(tableNativePtr, columnInfo.redeliverySumIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$redeliverySum());
        String realmGet$ownerDocumentType = ((DocumentsTrackingRealmProxyInterface)object).realmGet$ownerDocumentType();
        if (realmGet$ownerDocumentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerDocumentTypeIndex, rowIndex, realmGet$ownerDocumentType);
        }
        return rowIndex;
    }

}
