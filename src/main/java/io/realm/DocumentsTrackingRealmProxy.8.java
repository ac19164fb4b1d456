package io.realm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.HashMap;
import java.util.Map;

import ua.selnezo.db.DocumentsTracking;

public class DocumentsTrackingRealmProxy extends DocumentsTracking
    implements RealmObjectProxy, DocumentsTrackingRealmProxyInterface {

    /**
     * Holds the column position of each persisted DocumentsTracking field in its table. Positions
     * are looked up once and kept, so accessors can use them without searching by name again.
     */
    static final class DocumentsTrackingColumnInfo extends ColumnInfo {

        public final long deliveryNameIndex;
        public final long previousStateIdIndex;
        public final long isArchiveIndex;
        public final long barcodeIndex;
        public final long stateIdIndex;
        public final long stateNameIndex;
        public final long checkWeightIndex;
        public final long documentCostIndex;
        public final long dateReceivedIndex;
        public final long recipientIndex;
        public final long fullNameIndex;
        public final long recipientPostIndex;
        public final long receiptDateTimeIndex;
        public final long onlinePaymentIndex;
        public final long deliveryFormIndex;
        public final long addressUaIndex;
        public final long addressRuIndex;
        public final long wareReceiverIdIndex;
        public final long backDeliveryIndex;
        public final long redeliveryNumIndex;
        public final long cityReceiverSiteKeyIndex;
        public final long cityReceiverUaIndex;
        public final long cityReceiverRuIndex;
        public final long citySenderSiteKeyIndex;
        public final long citySenderUaIndex;
        public final long citySenderRuIndex;
        public final long deliveryTypeIndex;
        public final long backwardDeliveryNumberIndex;
        public final long redeliveryCargoDescriptionMoneyIndex;
        public final long failureIndex;
        public final long reasonDescriptionIndex;
        public final long globalMoneyExistDeliveryIndex;
        public final long globalMoneyLastTransactionStatusIndex;
        public final long globalMoneyLastTransactionDateIndex;
        public final long sumIndex;
        public final long documentWeightIndex;
        public final long sumBeforecheckWeightIndex;
        public final long isEwPaidIndex;
        public final long isEwPaidCashlessIndex;
        public final long ewPaidSummIndex;
        public final long redeliverySumIndex;
        public final long ownerDocumentTypeIndex;

        /**
         * Every index field is final, so each must be assigned exactly once here. A new model
         * field needs its own field, lookup and map entry. The strings passed to
         * getValidColumnIndex must match the stored field names exactly.
         */
        DocumentsTrackingColumnInfo(String path, Table table) {
            // The capacity of 42 equals the number of columns registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(42);
            // Each lookup passes the path, the table and the class name "DocumentsTracking"
            // together with the field name. The index it returns is then put into the map under
            // that same field name.
            this.deliveryNameIndex = getValidColumnIndex(path, table, "DocumentsTracking", "deliveryName");
            indicesMap.put("deliveryName", this.deliveryNameIndex);
            this.previousStateIdIndex = getValidColumnIndex(path, table, "DocumentsTracking", "previousStateId");
            indicesMap.put("previousStateId", this.previousStateIdIndex);
            this.isArchiveIndex = getValidColumnIndex(path, table, "DocumentsTracking", "isArchive");
            indicesMap.put("isArchive", this.isArchiveIndex);
            this.barcodeIndex = getValidColumnIndex(path, table, "DocumentsTracking", "barcode");
            indicesMap.put("barcode", this.barcodeIndex);
            this.stateIdIndex = getValidColumnIndex(path, table, "DocumentsTracking", "stateId");
            indicesMap.put("stateId", this.stateIdIndex);
            this.stateNameIndex = getValidColumnIndex(path, table, "DocumentsTracking", "stateName");
            indicesMap.put("stateName", this.stateNameIndex);
            this.checkWeightIndex = getValidColumnIndex(path, table, "DocumentsTracking", "checkWeight");
            indicesMap.put("checkWeight", this.checkWeightIndex);
            this.documentCostIndex = getValidColumnIndex(path, table, "DocumentsTracking", "documentCost");
            indicesMap.put("documentCost", this.documentCostIndex);
            this.dateReceivedIndex = getValidColumnIndex(path, table, "DocumentsTracking", "dateReceived");
            indicesMap.put("dateReceived", this.dateReceivedIndex);
            this.recipientIndex = getValidColumnIndex(path, table, "DocumentsTracking", "recipient");
            indicesMap.put("recipient", this.recipientIndex);
            this.fullNameIndex = getValidColumnIndex(path, table, "DocumentsTracking", "fullName");
            indicesMap.put("fullName", this.fullNameIndex);
            this.recipientPostIndex = getValidColumnIndex(path, table, "DocumentsTracking", "recipientPost");
            indicesMap.put("recipientPost", this.recipientPostIndex);
            this.receiptDateTimeIndex = getValidColumnIndex(path, table, "DocumentsTracking", "receiptDateTime");
            indicesMap.put("receiptDateTime", this.receiptDateTimeIndex);
            this.onlinePaymentIndex = getValidColumnIndex(path, table, "DocumentsTracking", "onlinePayment");
            indicesMap.put("onlinePayment", this.onlinePaymentIndex);
            this.deliveryFormIndex = getValidColumnIndex(path, table, "DocumentsTracking", "deliveryForm");
            indicesMap.put("deliveryForm", this.deliveryFormIndex);
            this.addressUaIndex = getValidColumnIndex(path, table, "DocumentsTracking", "addressUa");
            indicesMap.put("addressUa", this.addressUaIndex);
            this.addressRuIndex = getValidColumnIndex(path, table, "DocumentsTracking", "addressRu");
            indicesMap.put("addressRu", this.addressRuIndex);
            this.wareReceiverIdIndex = getValidColumnIndex(path, table, "DocumentsTracking", "wareReceiverId");
            indicesMap.put("wareReceiverId", this.wareReceiverIdIndex);
            this.backDeliveryIndex = getValidColumnIndex(path, table, "DocumentsTracking", "backDelivery");
            indicesMap.put("backDelivery", this.backDeliveryIndex);
            this.redeliveryNumIndex = getValidColumnIndex(path, table, "DocumentsTracking", "redeliveryNum");
            indicesMap.put("redeliveryNum", this.redeliveryNumIndex);
            this.cityReceiverSiteKeyIndex = getValidColumnIndex(path, table, "DocumentsTracking", "cityReceiverSiteKey");
            indicesMap.put("cityReceiverSiteKey", this.cityReceiverSiteKeyIndex);
            this.cityReceiverUaIndex = getValidColumnIndex(path, table, "DocumentsTracking", "cityReceiverUa");
            indicesMap.put("cityReceiverUa", this.cityReceiverUaIndex);
            this.cityReceiverRuIndex = getValidColumnIndex(path, table, "DocumentsTracking", "cityReceiverRu");
            indicesMap.put("cityReceiverRu", this.cityReceiverRuIndex);
            this.citySenderSiteKeyIndex = getValidColumnIndex(path, table, "DocumentsTracking", "citySenderSiteKey");
            indicesMap.put("citySenderSiteKey", this.citySenderSiteKeyIndex);
            this.citySenderUaIndex = getValidColumnIndex(path, table, "DocumentsTracking", "citySenderUa");
            indicesMap.put("citySenderUa", this.citySenderUaIndex);
            this.citySenderRuIndex = getValidColumnIndex(path, table, "DocumentsTracking", "citySenderRu");
            indicesMap.put("citySenderRu", this.citySenderRuIndex);
            this.deliveryTypeIndex = getValidColumnIndex(path, table, "DocumentsTracking", "deliveryType");
            indicesMap.put("deliveryType", this.deliveryTypeIndex);
            this.backwardDeliveryNumberIndex = getValidColumnIndex(path, table, "DocumentsTracking", "backwardDeliveryNumber");
            indicesMap.put("backwardDeliveryNumber", this.backwardDeliveryNumberIndex);
            this.redeliveryCargoDescriptionMoneyIndex = getValidColumnIndex(path, table, "DocumentsTracking", "redeliveryCargoDescriptionMoney");
            indicesMap.put("redeliveryCargoDescriptionMoney", this.redeliveryCargoDescriptionMoneyIndex);
            this.failureIndex = getValidColumnIndex(path, table, "DocumentsTracking", "failure");
            indicesMap.put("failure", this.failureIndex);
            this.reasonDescriptionIndex = getValidColumnIndex(path, table, "DocumentsTracking", "reasonDescription");
            indicesMap.put("reasonDescription", this.reasonDescriptionIndex);
            this.globalMoneyExistDeliveryIndex = getValidColumnIndex(path, table, "DocumentsTracking", "globalMoneyExistDelivery");
            indicesMap.put("globalMoneyExistDelivery", this.globalMoneyExistDeliveryIndex);
            this.globalMoneyLastTransactionStatusIndex = getValidColumnIndex(path, table, "DocumentsTracking", "globalMoneyLastTransactionStatus");
            indicesMap.put("globalMoneyLastTransactionStatus", this.globalMoneyLastTransactionStatusIndex);
            this.globalMoneyLastTransactionDateIndex = getValidColumnIndex(path, table, "DocumentsTracking", "globalMoneyLastTransactionDate");
            indicesMap.put("globalMoneyLastTransactionDate", this.globalMoneyLastTransactionDateIndex);
            this.sumIndex = getValidColumnIndex(path, table, "DocumentsTracking", "sum");
            indicesMap.put("sum", this.sumIndex);
            this.documentWeightIndex = getValidColumnIndex(path, table, "DocumentsTracking", "documentWeight");
            indicesMap.put("documentWeight", this.documentWeightIndex);
            this.sumBeforecheckWeightIndex = getValidColumnIndex(path, table, "DocumentsTracking", "sumBeforecheckWeight");
            indicesMap.put("sumBeforecheckWeight", this.sumBeforecheckWeightIndex);
            this.isEwPaidIndex = getValidColumnIndex(path, table, "DocumentsTracking", "isEwPaid");
            indicesMap.put("isEwPaid", this.isEwPaidIndex);
            this.isEwPaidCashlessIndex = getValidColumnIndex(path, table, "DocumentsTracking", "isEwPaidCashless");
            indicesMap.put("isEwPaidCashless", this.isEwPaidCashlessIndex);
            this.ewPaidSummIndex = getValidColumnIndex(path, table, "DocumentsTracking", "ewPaidSumm");
            indicesMap.put("ewPaidSumm", this.ewPaidSummIndex);
            this.redeliverySumIndex = getValidColumnIndex(path, table, "DocumentsTracking", "redeliverySum");
            indicesMap.put("redeliverySum", this.redeliverySumIndex);
            this.ownerDocumentTypeIndex = getValidColumnIndex(path, table, "DocumentsTracking", "ownerDocumentType");
            indicesMap.put("ownerDocumentType", this.ownerDocumentTypeIndex);

            // The map is handed over only after all 42 entries are in, so it never holds a partial
            // set of columns.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Holds the realm and row this proxy reads from. hashCode and equals take the path, table and
     * row index from it.
     */
    private final ProxyState proxyState;

    @Override
    public String toString() {
        // Validity is checked before any getter runs, so a deleted object, or one whose realm is
        // closed, prints a fixed text instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output has the form DocumentsTracking =
        // [{deliveryName:x},{previousStateId:null},...,{ownerDocumentType:y}]. A comma goes
        // between entries but not after the last one.
        StringBuilder stringBuilder = new StringBuilder("DocumentsTracking = [");
        stringBuilder.append("{deliveryName:");
        // Getters tested for null here are called twice, once for the test and once for the value,
        // so each such entry reads the column twice.
        stringBuilder.append(realmGet$deliveryName() != null ? realmGet$deliveryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previousStateId:");
        stringBuilder.append(realmGet$previousStateId() != null ? realmGet$previousStateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isArchive:");
        // Some fields, such as isArchive, barcode, checkWeight, documentCost, onlinePayment,
        // failure, globalMoneyExistDelivery, documentWeight, isEwPaid, isEwPaidCashless,
        // ewPaidSumm and redeliverySum, are appended without a null test.
        stringBuilder.append(realmGet$isArchive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barcode:");
        stringBuilder.append(realmGet$barcode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stateId:");
        stringBuilder.append(realmGet$stateId() != null ? realmGet$stateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stateName:");
        stringBuilder.append(realmGet$stateName() != null ? realmGet$stateName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkWeight:");
        stringBuilder.append(realmGet$checkWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentCost:");
        stringBuilder.append(realmGet$documentCost());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateReceived:");
        stringBuilder.append(realmGet$dateReceived() != null ? realmGet$dateReceived() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipient:");
        stringBuilder.append(realmGet$recipient() != null ? realmGet$recipient() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientPost:");
        stringBuilder.append(realmGet$recipientPost() != null ? realmGet$recipientPost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiptDateTime:");
        stringBuilder.append(realmGet$receiptDateTime() != null ? realmGet$receiptDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onlinePayment:");
        stringBuilder.append(realmGet$onlinePayment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryForm:");
        stringBuilder.append(realmGet$deliveryForm() != null ? realmGet$deliveryForm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressUa:");
        stringBuilder.append(realmGet$addressUa() != null ? realmGet$addressUa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressRu:");
        stringBuilder.append(realmGet$addressRu() != null ? realmGet$addressRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wareReceiverId:");
        stringBuilder.append(realmGet$wareReceiverId() != null ? realmGet$wareReceiverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backDelivery:");
        stringBuilder.append(realmGet$backDelivery() != null ? realmGet$backDelivery() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redeliveryNum:");
        stringBuilder.append(realmGet$redeliveryNum() != null ? realmGet$redeliveryNum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityReceiverSiteKey:");
        stringBuilder.append(realmGet$cityReceiverSiteKey() != null ? realmGet$cityReceiverSiteKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityReceiverUa:");
        stringBuilder.append(realmGet$cityReceiverUa() != null ? realmGet$cityReceiverUa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityReceiverRu:");
        stringBuilder.append(realmGet$cityReceiverRu() != null ? realmGet$cityReceiverRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{citySenderSiteKey:");
        stringBuilder.append(realmGet$citySenderSiteKey() != null ? realmGet$citySenderSiteKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{citySenderUa:");
        stringBuilder.append(realmGet$citySenderUa() != null ? realmGet$citySenderUa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{citySenderRu:");
        stringBuilder.append(realmGet$citySenderRu() != null ? realmGet$citySenderRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryType:");
        stringBuilder.append(realmGet$deliveryType() != null ? realmGet$deliveryType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backwardDeliveryNumber:");
        stringBuilder.append(realmGet$backwardDeliveryNumber() != null ? realmGet$backwardDeliveryNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redeliveryCargoDescriptionMoney:");
        stringBuilder.append(realmGet$redeliveryCargoDescriptionMoney() != null ? realmGet$redeliveryCargoDescriptionMoney() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{failure:");
        stringBuilder.append(realmGet$failure());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reasonDescription:");
        stringBuilder.append(realmGet$reasonDescription() != null ? realmGet$reasonDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{globalMoneyExistDelivery:");
        stringBuilder.append(realmGet$globalMoneyExistDelivery());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{globalMoneyLastTransactionStatus:");
        stringBuilder.append(realmGet$globalMoneyLastTransactionStatus() != null ? realmGet$globalMoneyLastTransactionStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{globalMoneyLastTransactionDate:");
        stringBuilder.append(realmGet$globalMoneyLastTransactionDate() != null ? realmGet$globalMoneyLastTransactionDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sum:");
        stringBuilder.append(realmGet$sum() != null ? realmGet$sum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentWeight:");
        stringBuilder.append(realmGet$documentWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sumBeforecheckWeight:");
        stringBuilder.append(realmGet$sumBeforecheckWeight() != null ? realmGet$sumBeforecheckWeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEwPaid:");
        stringBuilder.append(realmGet$isEwPaid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEwPaidCashless:");
        stringBuilder.append(realmGet$isEwPaidCashless());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ewPaidSumm:");
        stringBuilder.append(realmGet$ewPaidSumm());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redeliverySum:");
        stringBuilder.append(realmGet$redeliverySum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerDocumentType:");
        stringBuilder.append(realmGet$ownerDocumentType() != null ? realmGet$ownerDocumentType() : "null");
        stringBuilder.append("}");
        // This closes the list. The last entry above has no trailing comma, so any entry added
        // after ownerDocumentType needs a comma appended before it.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the same ProxyState instance every time. Callers get the live state that backs this
     * object.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built only from the realm file path, the table name and the row index. These are
     * the same three values equals compares, so equal proxies always hash alike. Field values are
     * left out, so editing a field does not change the hash of an object already held in a HashSet
     * or HashMap.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 and 31 are the usual odd seed and multiplier. A null path or table name adds 0
        // instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XOR-ing its high and low halves. Index 5
        // gives 5, and index 2^32 gives 1, so rows that far apart can share a hash while still
        // being told apart by equals.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, even if they are separate Java objects. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact-class test means a plain DocumentsTracking instance never equals a proxy, even
        // when every field holds the same value.
        if (getClass() != o.getClass()) return false;

        DocumentsTrackingRealmProxy aDocumentsTracking = (DocumentsTrackingRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDocumentsTracking.proxyState.getRealm$realm().getPath();
        // This null-tolerant comparison treats two null paths as equal and a null paired with a
        // non-null as unequal. The table-name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDocumentsTracking.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table agree. The same index in another
        // table or file names a different row.
        if (proxyState.getRow$realm().getIndex() != aDocumentsTracking.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
