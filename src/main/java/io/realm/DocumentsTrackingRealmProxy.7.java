package io.realm;
import io.realm.internal.RealmObjectProxy;
import java.util.Map;

import ua.selnezo.db.DocumentsTracking;

public class DocumentsTrackingRealmProxy extends DocumentsTracking
    implements RealmObjectProxy, DocumentsTrackingRealmProxyInterface {

    public static DocumentsTracking createDetachedCopy(DocumentsTracking realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        DocumentsTracking unmanagedObject;
        // A null source or a depth past maxDepth yields null rather than a copy. With maxDepth 2,
        // a call at depth 3 returns null, while calls at depth 0 to 2 build or reuse a copy. The
        // cache is only read after this check, so it may be null only when the call returns here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        } else {
            // The cache is keyed by the source object, so every copy made in one pass with the
            // same map returns one shared unmanaged instance per source, not duplicates.
            CacheData<RealmModel> cachedObject = cache.get(realmObject);
            if (cachedObject != null) {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                if (currentDepth >= cachedObject.minDepth) {
                    // The object was already copied at this depth or a shallower one, so that copy
                    // is returned unchanged and its fields are not copied again.
                    return (DocumentsTracking)cachedObject.object;
                } else {
                    // The object was first copied deeper than it is now. The same instance is
                    // kept, so earlier holders still see it, and its fields are refilled below.
                    // For example, a first visit at depth 2 and a second at depth 1 leaves
                    // minDepth at 1.
                    unmanagedObject = (DocumentsTracking)cachedObject.object;
                    // Lowering minDepth means later visits at depth 1 or deeper return the cached
                    // copy at once.
                    cachedObject.minDepth = currentDepth;
                }
            } else {
                // The casts below need DocumentsTracking itself to implement
                // DocumentsTrackingRealmProxyInterface. If it does not, the first realmSet$ call
                // throws ClassCastException.
                unmanagedObject = new DocumentsTracking();
                // The entry is stored before any field is copied, so any lookup of this source
                // later in the same pass finds this instance instead of making a second one.
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            }
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$deliveryName(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$deliveryName());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$previousStateId(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$previousStateId());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$isArchive(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$isArchive());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$barcode(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$barcode());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$stateId(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$stateId());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$stateName(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$stateName());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$checkWeight(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$checkWeight());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$documentCost(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$documentCost());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$dateReceived(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$dateReceived());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$recipient(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$recipient());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$fullName(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$fullName());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$recipientPost(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$recipientPost());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$receiptDateTime(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$receiptDateTime());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$onlinePayment(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$onlinePayment());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$deliveryForm(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$deliveryForm());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$addressUa(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$addressUa());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$addressRu(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$addressRu());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$wareReceiverId(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$wareReceiverId());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$backDelivery(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$backDelivery());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$redeliveryNum(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$redeliveryNum());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$cityReceiverSiteKey(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$cityReceiverSiteKey());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$cityReceiverUa(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$cityReceiverUa());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$cityReceiverRu(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$cityReceiverRu());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$citySenderSiteKey(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$citySenderSiteKey());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$citySenderUa(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$citySenderUa());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$citySenderRu(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$citySenderRu());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$deliveryType(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$deliveryType());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$backwardDeliveryNumber(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$backwardDeliveryNumber());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$redeliveryCargoDescriptionMoney(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$redeliveryCargoDescriptionMoney());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$failure(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$failure());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$reasonDescription(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$reasonDescription());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$globalMoneyExistDelivery(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$globalMoneyExistDelivery());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$globalMoneyLastTransactionStatus(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$globalMoneyLastTransactionStatus());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$globalMoneyLastTransactionDate(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$globalMoneyLastTransactionDate());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$sum(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$sum());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$documentWeight(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$documentWeight());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$sumBeforecheckWeight(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$sumBeforecheckWeight());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$isEwPaid(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$isEwPaid());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$isEwPaidCashless(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$isEwPaidCashless());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$ewPaidSumm(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$ewPaidSumm());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$redeliverySum(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$redeliverySum());
            ((DocumentsTrackingRealmProxyInterface) unmanagedObject).realmSet$ownerDocumentType(((DocumentsTrackingRealmProxyInterface) realmObject).realmGet$ownerDocumentType());
            // Every field, barcode included, is copied by value from the source getters. The
            // result has no link back to the source, so later changes to either object do not
            // affect the other.
            return unmanagedObject;
        }
    }

    /**
     * Overwrites the fields of realmObject in place with the values from newObject and returns
     * realmObject itself, not a new object. Every field copied in createDetachedCopy is copied
     * here too, except barcode, so realmObject keeps its own barcode whatever newObject holds. A
     * null newObject throws NullPointerException on the first getter, before any field has
     * changed. A failure partway through leaves the fields before it already overwritten. The
     * realm and cache arguments are not read in this method.
     */
    static DocumentsTracking update(Realm realm, DocumentsTracking realmObject, DocumentsTracking newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$deliveryName(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$deliveryName());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$previousStateId(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$previousStateId());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$isArchive(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$isArchive());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$stateId(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$stateId());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$stateName(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$stateName());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$checkWeight(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$checkWeight());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$documentCost(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$documentCost());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$dateReceived(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$dateReceived());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$recipient(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$recipient());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$fullName(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$fullName());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$recipientPost(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$recipientPost());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$receiptDateTime(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$receiptDateTime());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$onlinePayment(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$onlinePayment());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$deliveryForm(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$deliveryForm());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$addressUa(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$addressUa());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$addressRu(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$addressRu());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$wareReceiverId(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$wareReceiverId());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$backDelivery(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$backDelivery());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$redeliveryNum(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$redeliveryNum());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$cityReceiverSiteKey(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$cityReceiverSiteKey());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$cityReceiverUa(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$cityReceiverUa());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$cityReceiverRu(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$cityReceiverRu());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$citySenderSiteKey(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$citySenderSiteKey());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$citySenderUa(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$citySenderUa());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$citySenderRu(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$citySenderRu());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$deliveryType(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$deliveryType());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$backwardDeliveryNumber(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$backwardDeliveryNumber());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$redeliveryCargoDescriptionMoney(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$redeliveryCargoDescriptionMoney());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$failure(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$failure());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$reasonDescription(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$reasonDescription());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$globalMoneyExistDelivery(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$globalMoneyExistDelivery());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$globalMoneyLastTransactionStatus(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$globalMoneyLastTransactionStatus());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$globalMoneyLastTransactionDate(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$globalMoneyLastTransactionDate());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$sum(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$sum());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$documentWeight(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$documentWeight());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$sumBeforecheckWeight(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$sumBeforecheckWeight());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$isEwPaid(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$isEwPaid());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$isEwPaidCashless(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$isEwPaidCashless());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$ewPaidSumm(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$ewPaidSumm());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$redeliverySum(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$redeliverySum());
        ((DocumentsTrackingRealmProxyInterface) realmObject).realmSet$ownerDocumentType(((DocumentsTrackingRealmProxyInterface) newObject).realmGet$ownerDocumentType());
        // The returned object is the same one passed in as realmObject, so callers may use either
        // reference afterwards.
        return realmObject;
    }

}
