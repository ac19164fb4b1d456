package io.realm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Iterator;
import java.util.Map;

import ua.selnezo.db.DocumentsTracking;

/**
 * Realm proxy for DocumentsTracking. Its static helpers write instances into the Realm table for
 * that class, with one row per distinct barcode.
 */
public class DocumentsTrackingRealmProxy extends DocumentsTracking
        implements RealmObjectProxy, DocumentsTrackingRealmProxyInterface {

    /*
     * Bulk insert-or-update of DocumentsTracking objects into the Realm table, writing each
     * field's value or null into the native row. Objects already in the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, native pointer, column indices and key column are looked up once and reused
        // for every object in the loop. Each write below addresses a column by index within this
        // table.
        Table table = realm.getTable(DocumentsTracking.class);
        long tableNativePtr = table.getNativeTablePointer();
        DocumentsTrackingColumnInfo columnInfo = (DocumentsTrackingColumnInfo) realm.schema.getColumnInfo(DocumentsTracking.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            DocumentsTracking object = (DocumentsTracking) objects.next();
            // The cache maps each object to its row index. An object already in it, whether from
            // an earlier call or from earlier in this iterator, is skipped, so an object that
            // repeats in the iterator is written only once.
            if(!cache.containsKey(object)) {
                // A proxy that is already managed by a Realm with the same file path is only
                // mapped to its existing row and none of its fields are written. A proxy with no
                // Realm, or one from a Realm at a different path, falls through and has its field
                // values copied into this table as if it were unmanaged.
                if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // -1 is the "no row" value that the key lookup also returns on a miss. The check
                // below depends on both using the same value.
                long rowIndex = -1L;
                // Barcode is the primary-key column read through getPrimaryKey(). Only a string
                // key is handled here.
                String primaryKeyValue = ((DocumentsTrackingRealmProxyInterface) object).realmGet$barcode();
                // With a null barcode there is no lookup, so each such object always gets a fresh
                // row. The key column of that row is then never written here.
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                // A new row is added only when no row holds this barcode. When a match is found,
                // that row is updated in place: every non-key column below is overwritten from
                // this object.
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, (String)primaryKeyValue);
                    }
                }
                // The row index is recorded before any field is written, so the object is already
                // in the cache while its columns are being filled.
                cache.put(object, rowIndex);
                // Every nullable string column gets either its value or an explicit null. Because
                // of this, an update clears a value stored by an earlier write instead of leaving
                // it in place.
                String realmGet$deliveryName = ((DocumentsTrackingRealmProxyInterface) object).realmGet$deliveryName();
                if (realmGet$deliveryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryNameIndex, rowIndex, realmGet$deliveryName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryNameIndex, rowIndex);
                }
                String realmGet$previousStateId = ((DocumentsTrackingRealmProxyInterface) object).realmGet$previousStateId();
                if (realmGet$previousStateId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previousStateIdIndex, rowIndex, realmGet$previousStateId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.previousStateIdIndex, rowIndex);
                }
                // Boolean and float columns have no null branch because their getters return
                // primitives. They are always overwritten, including with false or 0.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchiveIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$isArchive());
                String realmGet$stateId = ((DocumentsTrackingRealmProxyInterface) object).realmGet$stateId();
                if (realmGet$stateId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateIdIndex, rowIndex, realmGet$stateId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stateIdIndex, rowIndex);
                }
                String realmGet$stateName = ((DocumentsTrackingRealmProxyInterface) object).realmGet$stateName();
                if (realmGet$stateName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateNameIndex, rowIndex, realmGet$stateName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stateNameIndex, rowIndex);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.checkWeightIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$checkWeight());
                Table.nativeSetFloat(tableNativePtr, columnInfo.documentCostIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$documentCost());
                String realmGet$dateReceived = ((DocumentsTrackingRealmProxyInterface) object).realmGet$dateReceived();
                if (realmGet$dateReceived != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, realmGet$dateReceived);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex);
                }
                String realmGet$recipient = ((DocumentsTrackingRealmProxyInterface) object).realmGet$recipient();
                if (realmGet$recipient != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recipientIndex, rowIndex, realmGet$recipient);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recipientIndex, rowIndex);
                }
                String realmGet$fullName = ((DocumentsTrackingRealmProxyInterface) object).realmGet$fullName();
                if (realmGet$fullName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex);
                }
                String realmGet$recipientPost = ((DocumentsTrackingRealmProxyInterface) object).realmGet$recipientPost();
                if (realmGet$recipientPost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recipientPostIndex, rowIndex, realmGet$recipientPost);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recipientPostIndex, rowIndex);
                }
                String realmGet$receiptDateTime = ((DocumentsTrackingRealmProxyInterface) object).realmGet$receiptDateTime();
                if (realmGet$receiptDateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.receiptDateTimeIndex, rowIndex, realmGet$receiptDateTime);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.receiptDateTimeIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.onlinePaymentIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$onlinePayment());
                String realmGet$deliveryForm = ((DocumentsTrackingRealmProxyInterface) object).realmGet$deliveryForm();
                if (realmGet$deliveryForm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryFormIndex, rowIndex, realmGet$deliveryForm);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryFormIndex, rowIndex);
                }
                String realmGet$addressUa = ((DocumentsTrackingRealmProxyInterface) object).realmGet$addressUa();
                if (realmGet$addressUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressUaIndex, rowIndex, realmGet$addressUa);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressUaIndex, rowIndex);
                }
                String realmGet$addressRu = ((DocumentsTrackingRealmProxyInterface) object).realmGet$addressRu();
                if (realmGet$addressRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressRuIndex, rowIndex, realmGet$addressRu);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressRuIndex, rowIndex);
                }
                String realmGet$wareReceiverId = ((DocumentsTrackingRealmProxyInterface) object).realmGet$wareReceiverId();
                if (realmGet$wareReceiverId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wareReceiverIdIndex, rowIndex, realmGet$wareReceiverId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wareReceiverIdIndex, rowIndex);
                }
                String realmGet$backDelivery = ((DocumentsTrackingRealmProxyInterface) object).realmGet$backDelivery();
                if (realmGet$backDelivery != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backDeliveryIndex, rowIndex, realmGet$backDelivery);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backDeliveryIndex, rowIndex);
                }
                String realmGet$redeliveryNum = ((DocumentsTrackingRealmProxyInterface) object).realmGet$redeliveryNum();
                if (realmGet$redeliveryNum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.redeliveryNumIndex, rowIndex, realmGet$redeliveryNum);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.redeliveryNumIndex, rowIndex);
                }
                String realmGet$cityReceiverSiteKey = ((DocumentsTrackingRealmProxyInterface) object).realmGet$cityReceiverSiteKey();
                if (realmGet$cityReceiverSiteKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityReceiverSiteKeyIndex, rowIndex, realmGet$cityReceiverSiteKey);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityReceiverSiteKeyIndex, rowIndex);
                }
                String realmGet$cityReceiverUa = ((DocumentsTrackingRealmProxyInterface) object).realmGet$cityReceiverUa();
                if (realmGet$cityReceiverUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityReceiverUaIndex, rowIndex, realmGet$cityReceiverUa);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityReceiverUaIndex, rowIndex);
                }
                String realmGet$cityReceiverRu = ((DocumentsTrackingRealmProxyInterface) object).realmGet$cityReceiverRu();
                if (realmGet$cityReceiverRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityReceiverRuIndex, rowIndex, realmGet$cityReceiverRu);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityReceiverRuIndex, rowIndex);
                }
                String realmGet$citySenderSiteKey = ((DocumentsTrackingRealmProxyInterface) object).realmGet$citySenderSiteKey();
                if (realmGet$citySenderSiteKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.citySenderSiteKeyIndex, rowIndex, realmGet$citySenderSiteKey);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.citySenderSiteKeyIndex, rowIndex);
                }
                String realmGet$citySenderUa = ((DocumentsTrackingRealmProxyInterface) object).realmGet$citySenderUa();
                if (realmGet$citySenderUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.citySenderUaIndex, rowIndex, realmGet$citySenderUa);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.citySenderUaIndex, rowIndex);
                }
                String realmGet$citySenderRu = ((DocumentsTrackingRealmProxyInterface) object).realmGet$citySenderRu();
                if (realmGet$citySenderRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.citySenderRuIndex, rowIndex, realmGet$citySenderRu);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.citySenderRuIndex, rowIndex);
                }
                String realmGet$deliveryType = ((DocumentsTrackingRealmProxyInterface) object).realmGet$deliveryType();
                if (realmGet$deliveryType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryTypeIndex, rowIndex, realmGet$deliveryType);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryTypeIndex, rowIndex);
                }
                String realmGet$backwardDeliveryNumber = ((DocumentsTrackingRealmProxyInterface) object).realmGet$backwardDeliveryNumber();
                if (realmGet$backwardDeliveryNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backwardDeliveryNumberIndex, rowIndex, realmGet$backwardDeliveryNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backwardDeliveryNumberIndex, rowIndex);
                }
                String realmGet$redeliveryCargoDescriptionMoney = ((DocumentsTrackingRealmProxyInterface) object).realmGet$redeliveryCargoDescriptionMoney();
                if (realmGet$redeliveryCargoDescriptionMoney != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.redeliveryCargoDescriptionMoneyIndex, rowIndex, realmGet$redeliveryCargoDescriptionMoney);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.redeliveryCargoDescriptionMoneyIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.failureIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$failure());
                String realmGet$reasonDescription = ((DocumentsTrackingRealmProxyInterface) object).realmGet$reasonDescription();
                if (realmGet$reasonDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reasonDescriptionIndex, rowIndex, realmGet$reasonDescription);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reasonDescriptionIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.globalMoneyExistDeliveryIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$globalMoneyExistDelivery());
                String realmGet$globalMoneyLastTransactionStatus = ((DocumentsTrackingRealmProxyInterface) object).realmGet$globalMoneyLastTransactionStatus();
                if (realmGet$globalMoneyLastTransactionStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.globalMoneyLastTransactionStatusIndex, rowIndex, realmGet$globalMoneyLastTransactionStatus);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.globalMoneyLastTransactionStatusIndex, rowIndex);
                }
                String realmGet$globalMoneyLastTransactionDate = ((DocumentsTrackingRealmProxyInterface) object).realmGet$globalMoneyLastTransactionDate();
                if (realmGet$globalMoneyLastTransactionDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.globalMoneyLastTransactionDateIndex, rowIndex, realmGet$globalMoneyLastTransactionDate);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.globalMoneyLastTransactionDateIndex, rowIndex);
                }
                // Sum is kept as a string column. Its text is stored exactly as given, not as a
                // number.
                String realmGet$sum = ((DocumentsTrackingRealmProxyInterface) object).realmGet$sum();
                if (realmGet$sum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sumIndex, rowIndex, realmGet$sum);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sumIndex, rowIndex);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.documentWeightIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$documentWeight());
                String realmGet$sumBeforecheckWeight = ((DocumentsTrackingRealmProxyInterface) object).realmGet$sumBeforecheckWeight();
                if (realmGet$sumBeforecheckWeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sumBeforecheckWeightIndex, rowIndex, realmGet$sumBeforecheckWeight);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sumBeforecheckWeightIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEwPaidIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$isEwPaid());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEwPaidCashlessIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$isEwPaidCashless());
                // EwPaidSumm and redeliverySum are float columns, unlike sum and
                // sumBeforecheckWeight, which are strings.
                Table.nativeSetFloat(tableNativePtr, columnInfo.ewPaidSummIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$ewPaidSumm());
                Table.nativeSetFloat(tableNativePtr, columnInfo.redeliverySumIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$redeliverySum());
                String realmGet$ownerDocumentType = ((DocumentsTrackingRealmProxyInterface) object).realmGet$ownerDocumentType();
                if (realmGet$ownerDocumentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerDocumentTypeIndex, rowIndex, realmGet$ownerDocumentType);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerDocumentTypeIndex, rowIndex);
                }
            }
        }
    }
}
