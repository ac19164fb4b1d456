package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ua.selnezo.db.DocumentsTracking;

/**
 * Realm-backed subclass of DocumentsTracking. Every field is read from and written to a database
 * row through a column index held in DocumentsTrackingColumnInfo, not through a Java field, so
 * values live in the row rather than in this object.
 */
public class DocumentsTrackingRealmProxy extends DocumentsTracking
        implements DocumentsTrackingRealmProxyInterface, RealmObjectProxy {

    /**
     * Field names of the model in a fixed order. The list is filled once in the static block and
     * cannot be changed afterwards.
     */
    private static final List<String> FIELD_NAMES;

    /**
     * Column indexes for this model. The field is final, so one proxy always addresses the same
     * column layout.
     */
    private final DocumentsTrackingColumnInfo columnInfo;
    private final ProxyState proxyState;

    DocumentsTrackingRealmProxy(ColumnInfo columnInfo) {
        // The cast throws ClassCastException if the caller passes column info built for another
        // model class. Every accessor below takes its column index from this object, so the proxy
        // cannot work without it.
        this.columnInfo = (DocumentsTrackingColumnInfo) columnInfo;
        // The proxy state is bound to DocumentsTracking.class and to this instance. Every accessor
        // reaches the Realm and the row through getRealm$realm and getRow$realm, so this state
        // must exist before any getter or setter runs.
        this.proxyState = new ProxyState(DocumentsTracking.class, this);
    }

    /**
     * This is the getter pattern shared by every accessor: validate the Realm first, then read the
     * column. A nullable String column can return null here.
     */
    @Override
    public String realmGet$deliveryName() {
        // checkIfValid throws if the Realm is closed or is used from a thread other than its own.
        // This keeps the row from being read in either state.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryNameIndex);
    }

    /**
     * This is the setter pattern for a nullable String column. A null clears the column with
     * setNull and returns, so only non-null values reach setString.
     */
    @Override
    public void realmSet$deliveryName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The early return means setString never receives null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryNameIndex, value);
    }

    @Override
    public String realmGet$previousStateId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.previousStateIdIndex);
    }

    @Override
    public void realmSet$previousStateId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.previousStateIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.previousStateIdIndex, value);
    }

    /**
     * Boolean column. There is no null branch because a primitive cannot be null.
     */
    @Override
    public boolean realmGet$isArchive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isArchiveIndex);
    }

    @Override
    public void realmSet$isArchive(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isArchiveIndex, value);
    }

    @Override
    public String realmGet$barcode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.barcodeIndex);
    }

    /**
     * Setter for barcode, the only String column here that rejects null. Every other String setter
     * in this class stores a null as a null column. Code that copies fields in bulk must therefore
     * supply a barcode or catch IllegalArgumentException.
     */
    @Override
    public void realmSet$barcode(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The check runs after checkIfValid but before any write. A null therefore leaves the
        // row's current barcode as it was.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'barcode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.barcodeIndex, value);
    }

    @Override
    public String realmGet$stateId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateIdIndex);
    }

    @Override
    public void realmSet$stateId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stateIdIndex, value);
    }

    @Override
    public String realmGet$stateName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateNameIndex);
    }

    @Override
    public void realmSet$stateName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stateNameIndex, value);
    }

    /**
     * Float column. Primitive in and out, so there is no null handling, and the value is passed to
     * the row unchanged.
     */
    @Override
    public float realmGet$checkWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.checkWeightIndex);
    }

    /**
     * No range check is made, so a negative or zero weight is stored as given.
     */
    @Override
    public void realmSet$checkWeight(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.checkWeightIndex, value);
    }

    @Override
    public float realmGet$documentCost() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.documentCostIndex);
    }

    /**
     * No range check is made here either, so any float cost, zero or negative included, reaches
     * the row.
     */
    @Override
    public void realmSet$documentCost(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.documentCostIndex, value);
    }

    /**
     * The date is held as a plain String column. Nothing here parses or validates its format.
     */
    @Override
    public String realmGet$dateReceived() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateReceivedIndex);
    }

    @Override
    public void realmSet$dateReceived(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateReceivedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateReceivedIndex, value);
    }

    @Override
    public String realmGet$recipient() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recipientIndex);
    }

    @Override
    public void realmSet$recipient(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientIndex, value);
    }

    @Override
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fullNameIndex);
    }

    @Override
    public void realmSet$fullName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNameIndex, value);
    }

    @Override
    public String realmGet$recipientPost() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recipientPostIndex);
    }

    @Override
    public void realmSet$recipientPost(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientPostIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientPostIndex, value);
    }

    /**
     * Like dateReceived, this is a raw String. Ordering or comparing these values depends on
     * whatever format the caller wrote.
     */
    @Override
    public String realmGet$receiptDateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiptDateTimeIndex);
    }

    @Override
    public void realmSet$receiptDateTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.receiptDateTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.receiptDateTimeIndex, value);
    }

    /**
     * Boolean column with the same validate-then-read shape as isArchive.
     */
    @Override
    public boolean realmGet$onlinePayment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.onlinePaymentIndex);
    }

    @Override
    public void realmSet$onlinePayment(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.onlinePaymentIndex, value);
    }

    @Override
    public String realmGet$deliveryForm() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryFormIndex);
    }

    @Override
    public void realmSet$deliveryForm(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryFormIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryFormIndex, value);
    }

    @Override
    public String realmGet$addressUa() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressUaIndex);
    }

    @Override
    public void realmSet$addressUa(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressUaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressUaIndex, value);
    }

    @Override
    public String realmGet$addressRu() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressRuIndex);
    }

    @Override
    public void realmSet$addressRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressRuIndex, value);
    }

    @Override
    public String realmGet$wareReceiverId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wareReceiverIdIndex);
    }

    @Override
    public void realmSet$wareReceiverId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wareReceiverIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wareReceiverIdIndex, value);
    }

    @Override
    public String realmGet$backDelivery() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backDeliveryIndex);
    }

    @Override
    public void realmSet$backDelivery(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backDeliveryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backDeliveryIndex, value);
    }

    @Override
    public String realmGet$redeliveryNum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.redeliveryNumIndex);
    }

    @Override
    public void realmSet$redeliveryNum(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.redeliveryNumIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.redeliveryNumIndex, value);
    }

    @Override
    public String realmGet$cityReceiverSiteKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityReceiverSiteKeyIndex);
    }

    @Override
    public void realmSet$cityReceiverSiteKey(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityReceiverSiteKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityReceiverSiteKeyIndex, value);
    }

    @Override
    public String realmGet$cityReceiverUa() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityReceiverUaIndex);
    }

    @Override
    public void realmSet$cityReceiverUa(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityReceiverUaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityReceiverUaIndex, value);
    }

    @Override
    public String realmGet$cityReceiverRu() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityReceiverRuIndex);
    }

    @Override
    public void realmSet$cityReceiverRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityReceiverRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityReceiverRuIndex, value);
    }

    @Override
    public String realmGet$citySenderSiteKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.citySenderSiteKeyIndex);
    }

    @Override
    public void realmSet$citySenderSiteKey(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.citySenderSiteKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.citySenderSiteKeyIndex, value);
    }

    @Override
    public String realmGet$citySenderUa() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.citySenderUaIndex);
    }

    @Override
    public void realmSet$citySenderUa(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.citySenderUaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.citySenderUaIndex, value);
    }

    @Override
    public String realmGet$citySenderRu() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.citySenderRuIndex);
    }

    @Override
    public void realmSet$citySenderRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.citySenderRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.citySenderRuIndex, value);
    }

    @Override
    public String realmGet$deliveryType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryTypeIndex);
    }

    @Override
    public void realmSet$deliveryType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryTypeIndex, value);
    }

    @Override
    public String realmGet$backwardDeliveryNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backwardDeliveryNumberIndex);
    }

    @Override
    public void realmSet$backwardDeliveryNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backwardDeliveryNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backwardDeliveryNumberIndex, value);
    }

    @Override
    public String realmGet$redeliveryCargoDescriptionMoney() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.redeliveryCargoDescriptionMoneyIndex);
    }

    @Override
    public void realmSet$redeliveryCargoDescriptionMoney(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.redeliveryCargoDescriptionMoneyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.redeliveryCargoDescriptionMoneyIndex, value);
    }

    /**
     * Boolean flag column. The setter below writes the primitive directly, with no null case.
     */
    @Override
    public boolean realmGet$failure() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.failureIndex);
    }

    @Override
    public void realmSet$failure(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.failureIndex, value);
    }

    @Override
    public String realmGet$reasonDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reasonDescriptionIndex);
    }

    @Override
    public void realmSet$reasonDescription(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reasonDescriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.reasonDescriptionIndex, value);
    }

    /**
     * Boolean column. It is independent of the globalMoneyLastTransaction String columns that
     * follow, and nothing here keeps them consistent with each other.
     */
    @Override
    public boolean realmGet$globalMoneyExistDelivery() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.globalMoneyExistDeliveryIndex);
    }

    @Override
    public void realmSet$globalMoneyExistDelivery(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.globalMoneyExistDeliveryIndex, value);
    }

    @Override
    public String realmGet$globalMoneyLastTransactionStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.globalMoneyLastTransactionStatusIndex);
    }

    @Override
    public void realmSet$globalMoneyLastTransactionStatus(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.globalMoneyLastTransactionStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.globalMoneyLastTransactionStatusIndex, value);
    }

    /**
     * The transaction date is also a String. The setter stores null as a cleared column, the same
     * as the other nullable Strings.
     */
    @Override
    public String realmGet$globalMoneyLastTransactionDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.globalMoneyLastTransactionDateIndex);
    }

    @Override
    public void realmSet$globalMoneyLastTransactionDate(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.globalMoneyLastTransactionDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.globalMoneyLastTransactionDateIndex, value);
    }

    static {
        // The names are added in a fixed sequence. The first thirty-four follow the same order as
        // the accessors above, from deliveryName to globalMoneyLastTransactionDate, and the list
        // has forty-two entries in all.
        List<String> filedNamesList = new ArrayList<>();
        filedNamesList.add("deliveryName");
        filedNamesList.add("previousStateId");
        filedNamesList.add("isArchive");
        filedNamesList.add("barcode");
        filedNamesList.add("stateId");
        filedNamesList.add("stateName");
        filedNamesList.add("checkWeight");
        filedNamesList.add("documentCost");
        filedNamesList.add("dateReceived");
        filedNamesList.add("recipient");
        filedNamesList.add("fullName");
        filedNamesList.add("recipientPost");
        filedNamesList.add("receiptDateTime");
        filedNamesList.add("onlinePayment");
        filedNamesList.add("deliveryForm");
        filedNamesList.add("addressUa");
        filedNamesList.add("addressRu");
        filedNamesList.add("wareReceiverId");
        filedNamesList.add("backDelivery");
        filedNamesList.add("redeliveryNum");
        filedNamesList.add("cityReceiverSiteKey");
        filedNamesList.add("cityReceiverUa");
        filedNamesList.add("cityReceiverRu");
        filedNamesList.add("citySenderSiteKey");
        filedNamesList.add("citySenderUa");
        filedNamesList.add("citySenderRu");
        filedNamesList.add("deliveryType");
        filedNamesList.add("backwardDeliveryNumber");
        filedNamesList.add("redeliveryCargoDescriptionMoney");
        filedNamesList.add("failure");
        filedNamesList.add("reasonDescription");
        filedNamesList.add("globalMoneyExistDelivery");
        filedNamesList.add("globalMoneyLastTransactionStatus");
        filedNamesList.add("globalMoneyLastTransactionDate");
        // Entries from here to the end have no getter or setter in this class. Editing one of them
        // does not change any accessor above.
        filedNamesList.add("sum");
        filedNamesList.add("documentWeight");
        filedNamesList.add("sumBeforecheckWeight");
        filedNamesList.add("isEwPaid");
        filedNamesList.add("isEwPaidCashless");
        filedNamesList.add("ewPaidSumm");
        filedNamesList.add("redeliverySum");
        filedNamesList.add("ownerDocumentType");
        // The unmodifiable view makes add, remove or set on FIELD_NAMES throw
        // UnsupportedOperationException. The backing list is local to this block, so its contents
        // stay fixed after class initialisation.
        FIELD_NAMES = Collections.unmodifiableList(filedNamesList);
    }
}
