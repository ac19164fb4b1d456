package io.realm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Map;

import ua.selnezo.db.DocumentsTracking;

public class DocumentsTrackingRealmProxy extends DocumentsTracking
    implements RealmObjectProxy, DocumentsTrackingRealmProxyInterface {

    /**
     * This is the table name the class is stored under. Lookups by class resolve to this table.
     */
    public static String getTableName() {
        return "class_DocumentsTracking";
    }

    /**
     * Copies an object to the Realm instance.
     *
     * @param realm the realm where the object should be copied to.
     * @param object the object to copy into the Realm instance.
     * @param update set to {@code true} if a existing object should be updated.
     * @param cache the {@link Map} used to cache already imported objects.
     * @return the copied object managed by the Realm instance.
     */
    public static DocumentsTracking copyOrUpdate(Realm realm, DocumentsTracking object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Managed objects are bound to the thread whose Realm owns them, so one from another
        // thread's Realm is rejected. This check runs before the same-path check, so a same-file
        // object from another thread throws instead of being returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The object is already managed by a Realm at this path, so it is returned as-is and no
        // row is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is keyed by the source object. If the same unmanaged instance is reached
        // twice, it maps to one managed row instead of creating a duplicate.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DocumentsTracking) cachedRealmObject;
        }
        DocumentsTracking realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DocumentsTracking.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The primary key column is searched with the barcode, so barcode is the key that
            // identifies an existing row. A result of -1 means no row has that barcode.
            long rowIndex = table.findFirstString(pkColumnIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$barcode());
            if (rowIndex != -1L) {
                realmObject = new DocumentsTrackingRealmProxy(realm.schema.getColumnInfo(DocumentsTracking.class));
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The match is cached before update runs, so a later encounter of the same source
                // reuses this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no matching row, update mode falls back to copy, which inserts a new row.
                // The original update flag is still passed on.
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
     * Creates a new managed row and copies each field value from the source one by one. It returns
     * the cached copy if the source was already handled.
     */
    public static DocumentsTracking copy(Realm realm, DocumentsTracking newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        DocumentsTracking realmObject = (DocumentsTracking) cache.get(newObject);
        if (realmObject != null) {
            return realmObject;
        }

        // The row is created with its barcode key up front, because a primary key value is given
        // at creation rather than set afterwards.
        realmObject = realm.createObject(DocumentsTracking.class,((DocumentsTrackingRealmProxyInterface) newObject).realmGet$barcode());
        // The new proxy is cached before its fields are filled, so any re-entry for the same
        // source finds it.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        DocumentsTrackingRealmProxyInterface realmObjectSource = (DocumentsTrackingRealmProxyInterface) newObject;
        DocumentsTrackingRealmProxyInterface realmObjectCopy = (DocumentsTrackingRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$deliveryName(realmObjectSource.realmGet$deliveryName());
        realmObjectCopy.realmSet$previousStateId(realmObjectSource.realmGet$previousStateId());
        realmObjectCopy.realmSet$isArchive(realmObjectSource.realmGet$isArchive());
        realmObjectCopy.realmSet$barcode(realmObjectSource.realmGet$barcode());
        realmObjectCopy.realmSet$stateId(realmObjectSource.realmGet$stateId());
        realmObjectCopy.realmSet$stateName(realmObjectSource.realmGet$stateName());
        realmObjectCopy.realmSet$checkWeight(realmObjectSource.realmGet$checkWeight());
        realmObjectCopy.realmSet$documentCost(realmObjectSource.realmGet$documentCost());
        realmObjectCopy.realmSet$dateReceived(realmObjectSource.realmGet$dateReceived());
        realmObjectCopy.realmSet$recipient(realmObjectSource.realmGet$recipient());
        realmObjectCopy.realmSet$fullName(realmObjectSource.realmGet$fullName());
        realmObjectCopy.realmSet$recipientPost(realmObjectSource.realmGet$recipientPost());
        realmObjectCopy.realmSet$receiptDateTime(realmObjectSource.realmGet$receiptDateTime());
        realmObjectCopy.realmSet$onlinePayment(realmObjectSource.realmGet$onlinePayment());
        realmObjectCopy.realmSet$deliveryForm(realmObjectSource.realmGet$deliveryForm());
        realmObjectCopy.realmSet$addressUa(realmObjectSource.realmGet$addressUa());
        realmObjectCopy.realmSet$addressRu(realmObjectSource.realmGet$addressRu());
        realmObjectCopy.realmSet$wareReceiverId(realmObjectSource.realmGet$wareReceiverId());
        realmObjectCopy.realmSet$backDelivery(realmObjectSource.realmGet$backDelivery());
        realmObjectCopy.realmSet$redeliveryNum(realmObjectSource.realmGet$redeliveryNum());
        realmObjectCopy.realmSet$cityReceiverSiteKey(realmObjectSource.realmGet$cityReceiverSiteKey());
        realmObjectCopy.realmSet$cityReceiverUa(realmObjectSource.realmGet$cityReceiverUa());
        realmObjectCopy.realmSet$cityReceiverRu(realmObjectSource.realmGet$cityReceiverRu());
        realmObjectCopy.realmSet$citySenderSiteKey(realmObjectSource.realmGet$citySenderSiteKey());
        realmObjectCopy.realmSet$citySenderUa(realmObjectSource.realmGet$citySenderUa());
        realmObjectCopy.realmSet$citySenderRu(realmObjectSource.realmGet$citySenderRu());
        realmObjectCopy.realmSet$deliveryType(realmObjectSource.realmGet$deliveryType());
        realmObjectCopy.realmSet$backwardDeliveryNumber(realmObjectSource.realmGet$backwardDeliveryNumber());
        realmObjectCopy.realmSet$redeliveryCargoDescriptionMoney(realmObjectSource.realmGet$redeliveryCargoDescriptionMoney());
        realmObjectCopy.realmSet$failure(realmObjectSource.realmGet$failure());
        realmObjectCopy.realmSet$reasonDescription(realmObjectSource.realmGet$reasonDescription());
        realmObjectCopy.realmSet$globalMoneyExistDelivery(realmObjectSource.realmGet$globalMoneyExistDelivery());
        realmObjectCopy.realmSet$globalMoneyLastTransactionStatus(realmObjectSource.realmGet$globalMoneyLastTransactionStatus());
        realmObjectCopy.realmSet$globalMoneyLastTransactionDate(realmObjectSource.realmGet$globalMoneyLastTransactionDate());
        realmObjectCopy.realmSet$sum(realmObjectSource.realmGet$sum());
        realmObjectCopy.realmSet$documentWeight(realmObjectSource.realmGet$documentWeight());
        realmObjectCopy.realmSet$sumBeforecheckWeight(realmObjectSource.realmGet$sumBeforecheckWeight());
        realmObjectCopy.realmSet$isEwPaid(realmObjectSource.realmGet$isEwPaid());
        realmObjectCopy.realmSet$isEwPaidCashless(realmObjectSource.realmGet$isEwPaidCashless());
        realmObjectCopy.realmSet$ewPaidSumm(realmObjectSource.realmGet$ewPaidSumm());
        realmObjectCopy.realmSet$redeliverySum(realmObjectSource.realmGet$redeliverySum());
        realmObjectCopy.realmSet$ownerDocumentType(realmObjectSource.realmGet$ownerDocumentType());
        return realmObject;
    }

}
