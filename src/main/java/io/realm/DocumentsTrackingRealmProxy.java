/*
 * Maps a DocumentsTracking model object onto one row of the class_DocumentsTracking table. Each of
 * its 42 fields is read and written through a column index cached in a
 * DocumentsTrackingColumnInfo. The static members manage the table: initTable creates the columns
 * with barcode as an indexed primary key, and validateTable checks an existing table field by
 * field and returns the indices the proxy constructor needs. Objects reach the table through
 * copyOrUpdate, which picks copy for an unknown barcode or update for an existing row, or through
 * insert and insertOrUpdate, which write straight into native rows and record row indices in a
 * cache the caller supplies. createDetachedCopy goes the other way and fills a plain
 * DocumentsTracking from a managed one, while equals and hashCode identify a proxy by Realm path,
 * table name and row index.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import ua.selnezo.db.DocumentsTracking;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.exceptions.RealmMigrationNeededException;
import java.util.HashMap;
import java.util.Map;
import java.util.Iterator;



/**
 * Every accessor overrides the plain model's field access, so reads and writes go to the row held
 * in proxyState instead of to Java fields. Any change to the set of fields must be made in the
 * accessors, FIELD_NAMES, initTable, validateTable, the column info class, copy, update, insert,
 * insertOrUpdate, createDetachedCopy and toString together, because each of them lists all 42
 * fields by hand.
 */
@SuppressWarnings("all")
public class DocumentsTrackingRealmProxy extends DocumentsTracking
        implements DocumentsTrackingRealmProxyInterface, RealmObjectProxy {

    /**
     * Names of the 42 persisted fields, kept in the same order in which initTable adds the
     * columns. The static block below fills it once at class initialisation.
     */
    private static final List<String> FIELD_NAMES;

    /**
     * Column indices for the table in this proxy's Realm. No accessor looks a column up by name;
     * each one passes one of these indices to the row, so every index must belong to the same
     * table as the bound row.
     */
    private final DocumentsTrackingColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy is bound to. Every accessor reads both, and
     * copyOrUpdate sets them on the state right after constructing a proxy for an existing row.
     */
    private final ProxyState proxyState;

    /**
     * The generic ColumnInfo is cast to the model-specific type, so column info from any other
     * model fails here with ClassCastException instead of at the first field access. The
     * constructor ties the state to the DocumentsTracking class but assigns no Realm or row
     * itself; in copyOrUpdate those are set on the state afterwards.
     */
    DocumentsTrackingRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DocumentsTrackingColumnInfo) columnInfo;
        this.proxyState = new ProxyState(DocumentsTracking.class, this);
    }

    /**
     * Asks the owning Realm to check itself before touching the row, then reads the deliveryName
     * string column by its cached index. The column is nullable, so null is a possible result, and
     * toString guards against it.
     */
    @Override
    public String realmGet$deliveryName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryNameIndex);
    }

    /**
     * A null argument is stored as a real null through setNull, and the method returns before
     * setString is reached. Any non-null string, an empty one included, is written unchanged. The
     * same shape repeats in every nullable string setter of this class except barcode.
     */
    @Override
    public void realmSet$deliveryName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryNameIndex, value);
    }

    /**
     * Returns previousStateId exactly as stored, with no conversion, so the string written by the
     * setter, copy, update or insert is what comes back, or null.
     */
    @Override
    public String realmGet$previousStateId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.previousStateIdIndex);
    }

    /**
     * Null clears the column through setNull instead of storing any text. validateTable requires
     * the stored column to be nullable, which is what lets this branch succeed.
     */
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
     * isArchive maps to a non-nullable BOOLEAN column, so the getter returns a primitive and has
     * no null case to handle.
     */
    @Override
    public boolean realmGet$isArchive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isArchiveIndex);
    }

    /**
     * The primitive parameter cannot be null, so no branch is needed before setBoolean, unlike the
     * string setters.
     */
    @Override
    public void realmSet$isArchive(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isArchiveIndex, value);
    }

    /**
     * Reads the primary-key column. copyOrUpdate, insert and insertOrUpdate all look rows up by
     * this value, and toString prints it without the null guard the other strings get.
     */
    @Override
    public String realmGet$barcode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.barcodeIndex);
    }

    /**
     * Unlike every other string setter, this one throws IllegalArgumentException on null instead
     * of calling setNull. That matches initTable, where barcode is the only string column created
     * non-nullable and is the primary key. The Realm check runs first, so the Realm is checked
     * before the argument is examined.
     */
    @Override
    public void realmSet$barcode(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'barcode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.barcodeIndex, value);
    }

    /**
     * stateId is kept as a nullable string, and no numeric parsing happens here, so an id written
     * as 12 is read back as the text 12.
     */
    @Override
    public String realmGet$stateId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateIdIndex);
    }

    /**
     * Null goes to setNull and returns early; otherwise setString writes the text. copy and update
     * write to managed objects through this setter, so they inherit its null handling.
     */
    @Override
    public void realmSet$stateId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stateIdIndex, value);
    }

    /**
     * Returns the stateName text of the bound row, or null when the column holds null.
     */
    @Override
    public String realmGet$stateName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateNameIndex);
    }

    /**
     * stateName follows the nullable string rule: setNull for null and setString for anything
     * else. Both writes happen only after the Realm check has passed.
     */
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
     * checkWeight is a non-nullable FLOAT column, so a row that insert filled with 0.0f reads back
     * as 0.0 and never as null.
     */
    @Override
    public float realmGet$checkWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.checkWeightIndex);
    }

    /**
     * This method applies no range check, so negative values reach setFloat exactly as given. A
     * primitive float parameter needs no null branch.
     */
    @Override
    public void realmSet$checkWeight(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.checkWeightIndex, value);
    }

    /**
     * documentCost is a primitive float in a non-nullable column, so the getter always returns a
     * number.
     */
    @Override
    public float realmGet$documentCost() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.documentCostIndex);
    }

    /**
     * Writes the float directly after the Realm check. The cost is kept as float, while sum and
     * sumBeforecheckWeight below are kept as strings.
     */
    @Override
    public void realmSet$documentCost(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.documentCostIndex, value);
    }

    /**
     * dateReceived is stored as a plain string, not a date type, so any ordering or comparison by
     * date has to parse the text first.
     */
    @Override
    public String realmGet$dateReceived() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateReceivedIndex);
    }

    /**
     * Null becomes a stored null through setNull. Otherwise the date text is written unchanged,
     * with no format check.
     */
    @Override
    public void realmSet$dateReceived(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateReceivedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateReceivedIndex, value);
    }

    /**
     * Returns the recipient string of the bound row, which may be null because the column is
     * nullable.
     */
    @Override
    public String realmGet$recipient() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recipientIndex);
    }

    /**
     * The nullable string rule again: setNull for null with an early return, and setString for any
     * other value.
     */
    @Override
    public void realmSet$recipient(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recipientIndex, value);
    }

    /**
     * Reads fullName, a nullable string column, after the Realm check.
     */
    @Override
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fullNameIndex);
    }

    /**
     * A null fullName is kept as a real null, not as empty text, so a later read returns null.
     */
    @Override
    public void realmSet$fullName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNameIndex, value);
    }

    /**
     * Returns recipientPost as stored, or null.
     */
    @Override
    public String realmGet$recipientPost() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recipientPostIndex);
    }

    /**
     * setNull for null, otherwise setString. validateTable rejects a stored table where this
     * column is not nullable.
     */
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
     * receiptDateTime is text, not a timestamp column, so no time-zone or format handling takes
     * place on read.
     */
    @Override
    public String realmGet$receiptDateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiptDateTimeIndex);
    }

    /**
     * Writes the date-time text as given, or a stored null when the argument is null.
     */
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
     * onlinePayment is a non-nullable BOOLEAN column, so a row created by insert always holds the
     * source object's primitive value, false when the field was never set on a plain object.
     */
    @Override
    public boolean realmGet$onlinePayment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.onlinePaymentIndex);
    }

    /**
     * Primitive argument, so setBoolean is called directly after the Realm check.
     */
    @Override
    public void realmSet$onlinePayment(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.onlinePaymentIndex, value);
    }

    /**
     * Returns the deliveryForm string, or null when the column holds null.
     */
    @Override
    public String realmGet$deliveryForm() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryFormIndex);
    }

    /**
     * Nullable string column: setNull and return on null, setString otherwise.
     */
    @Override
    public void realmSet$deliveryForm(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryFormIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryFormIndex, value);
    }

    /**
     * Reads addressUa, one of the nullable string columns, by its cached index.
     */
    @Override
    public String realmGet$addressUa() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressUaIndex);
    }

    /**
     * A null argument clears addressUa through setNull; any other value overwrites the previous
     * text.
     */
    @Override
    public void realmSet$addressUa(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressUaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressUaIndex, value);
    }

    /**
     * Reads addressRu, a nullable string column kept separately from addressUa.
     */
    @Override
    public String realmGet$addressRu() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressRuIndex);
    }

    /**
     * Same null rule as addressUa. Writing one of the two address columns never touches the other.
     */
    @Override
    public void realmSet$addressRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressRuIndex, value);
    }

    /**
     * wareReceiverId is stored as text, so an identifier is returned as a string, or null when
     * unset.
     */
    @Override
    public String realmGet$wareReceiverId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wareReceiverIdIndex);
    }

    /**
     * setNull for null, setString for everything else, after the Realm check.
     */
    @Override
    public void realmSet$wareReceiverId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wareReceiverIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wareReceiverIdIndex, value);
    }

    /**
     * backDelivery is a nullable string column, so the getter may return null.
     */
    @Override
    public String realmGet$backDelivery() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backDeliveryIndex);
    }

    /**
     * Null is stored through setNull and the method returns early; a non-null value goes through
     * setString.
     */
    @Override
    public void realmSet$backDelivery(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backDeliveryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backDeliveryIndex, value);
    }

    /**
     * redeliveryNum is text even though its name suggests a number, so a value written as 007 is
     * read back as 007, with its leading zeros.
     */
    @Override
    public String realmGet$redeliveryNum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.redeliveryNumIndex);
    }

    /**
     * The nullable string rule; no numeric validation is applied to the text.
     */
    @Override
    public void realmSet$redeliveryNum(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.redeliveryNumIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.redeliveryNumIndex, value);
    }

    /**
     * Returns cityReceiverSiteKey as stored, or null.
     */
    @Override
    public String realmGet$cityReceiverSiteKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityReceiverSiteKeyIndex);
    }

    /**
     * setNull for null with an early return; otherwise the key text is written unchanged.
     */
    @Override
    public void realmSet$cityReceiverSiteKey(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityReceiverSiteKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityReceiverSiteKeyIndex, value);
    }

    /**
     * Reads cityReceiverUa, a nullable string column.
     */
    @Override
    public String realmGet$cityReceiverUa() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityReceiverUaIndex);
    }

    /**
     * Null clears the column through setNull; any other value replaces it through setString.
     */
    @Override
    public void realmSet$cityReceiverUa(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityReceiverUaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityReceiverUaIndex, value);
    }

    /**
     * Reads cityReceiverRu, kept separately from cityReceiverUa.
     */
    @Override
    public String realmGet$cityReceiverRu() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityReceiverRuIndex);
    }

    /**
     * Same nullable string pattern; writing this column never changes cityReceiverUa.
     */
    @Override
    public void realmSet$cityReceiverRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityReceiverRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityReceiverRuIndex, value);
    }

    /**
     * Returns citySenderSiteKey, or null when the column holds null.
     */
    @Override
    public String realmGet$citySenderSiteKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.citySenderSiteKeyIndex);
    }

    /**
     * setNull on null, setString otherwise, after the Realm check.
     */
    @Override
    public void realmSet$citySenderSiteKey(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.citySenderSiteKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.citySenderSiteKeyIndex, value);
    }

    /**
     * Reads citySenderUa from the bound row by its cached index.
     */
    @Override
    public String realmGet$citySenderUa() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.citySenderUaIndex);
    }

    /**
     * A null argument stores a null; a non-null one is written as given.
     */
    @Override
    public void realmSet$citySenderUa(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.citySenderUaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.citySenderUaIndex, value);
    }

    /**
     * Reads citySenderRu, a nullable string column.
     */
    @Override
    public String realmGet$citySenderRu() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.citySenderRuIndex);
    }

    /**
     * The nullable string rule: setNull and return early, or setString.
     */
    @Override
    public void realmSet$citySenderRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.citySenderRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.citySenderRuIndex, value);
    }

    /**
     * deliveryType is text, so no enum mapping happens here and any stored string is returned
     * unchanged.
     */
    @Override
    public String realmGet$deliveryType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryTypeIndex);
    }

    /**
     * Null becomes a stored null; other text is written without any check against a fixed set of
     * values.
     */
    @Override
    public void realmSet$deliveryType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryTypeIndex, value);
    }

    /**
     * Returns backwardDeliveryNumber as text, or null.
     */
    @Override
    public String realmGet$backwardDeliveryNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backwardDeliveryNumberIndex);
    }

    /**
     * setNull for null with an early return; otherwise setString.
     */
    @Override
    public void realmSet$backwardDeliveryNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backwardDeliveryNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backwardDeliveryNumberIndex, value);
    }

    /**
     * Reads redeliveryCargoDescriptionMoney, a nullable string column.
     */
    @Override
    public String realmGet$redeliveryCargoDescriptionMoney() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.redeliveryCargoDescriptionMoneyIndex);
    }

    /**
     * The nullable string pattern, applied to the redeliveryCargoDescriptionMoney column index.
     */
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
     * failure is a non-nullable BOOLEAN column; validateTable rejects a stored table where it has
     * become nullable, because this getter cannot return null.
     */
    @Override
    public boolean realmGet$failure() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.failureIndex);
    }

    /**
     * Primitive argument, so it is written straight to the column with setBoolean.
     */
    @Override
    public void realmSet$failure(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.failureIndex, value);
    }

    /**
     * Returns reasonDescription text, or null when no reason is stored.
     */
    @Override
    public String realmGet$reasonDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reasonDescriptionIndex);
    }

    /**
     * Null clears the column through setNull; other text is written through setString.
     */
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
     * globalMoneyExistDelivery is a non-nullable boolean, always true or false for a managed row.
     */
    @Override
    public boolean realmGet$globalMoneyExistDelivery() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.globalMoneyExistDeliveryIndex);
    }

    /**
     * Written directly with setBoolean after the Realm check, with no null case.
     */
    @Override
    public void realmSet$globalMoneyExistDelivery(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.globalMoneyExistDeliveryIndex, value);
    }

    /**
     * globalMoneyLastTransactionStatus is text, so status values are not checked or mapped on
     * read.
     */
    @Override
    public String realmGet$globalMoneyLastTransactionStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.globalMoneyLastTransactionStatusIndex);
    }

    /**
     * The nullable string rule: setNull and return early, or setString.
     */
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
     * globalMoneyLastTransactionDate is stored as text, not a date type, so it has to be parsed
     * before any comparison by time.
     */
    @Override
    public String realmGet$globalMoneyLastTransactionDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.globalMoneyLastTransactionDateIndex);
    }

    /**
     * A null date is stored as a real null; any other text is written unchanged.
     */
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
        // Builds the 42 names in the same order as initTable's addColumn calls. validateTable
        // demands exactly 42 columns, so a new model field needs an entry here, a column in
        // initTable, checks in validateTable and an index in the column info class.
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
        filedNamesList.add("sum");
        filedNamesList.add("documentWeight");
        filedNamesList.add("sumBeforecheckWeight");
        filedNamesList.add("isEwPaid");
        filedNamesList.add("isEwPaidCashless");
        filedNamesList.add("ewPaidSumm");
        filedNamesList.add("redeliverySum");
        filedNamesList.add("ownerDocumentType");
        // Wrapped as unmodifiable, so the shared static list cannot be altered through FIELD_NAMES
        // after class initialisation.
        FIELD_NAMES = Collections.unmodifiableList(filedNamesList);
    }

    /**
     * sum is a String column, not a number. Adding two sums needs parsing first, and an unset sum
     * reads back as null, not 0.
     */
    @Override
    public String realmGet$sum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sumIndex);
    }

    /**
     * The same null rule as the other string setters, written as if/else instead of an early
     * return. Either path leaves the column null or holding the given text.
     */
    @Override
    public void realmSet$sum(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sumIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sumIndex, value);
        }
    }

    /**
     * documentWeight is a non-nullable FLOAT column, separate from checkWeight, and always yields
     * a number.
     */
    @Override
    public float realmGet$documentWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.documentWeightIndex);
    }

    /**
     * The float is written as given, with no null branch and no range check.
     */
    @Override
    public void realmSet$documentWeight(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.documentWeightIndex, value);
    }

    /**
     * sumBeforecheckWeight is a nullable string column, like sum, so values are text and may be
     * null.
     */
    @Override
    public String realmGet$sumBeforecheckWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sumBeforecheckWeightIndex);
    }

    /**
     * if/else form of the null rule: setNull for null, setString otherwise.
     */
    @Override
    public void realmSet$sumBeforecheckWeight(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sumBeforecheckWeightIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sumBeforecheckWeightIndex, value);
        }
    }

    /**
     * isEwPaid is a non-nullable BOOLEAN column read as a primitive.
     */
    @Override
    public boolean realmGet$isEwPaid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isEwPaidIndex);
    }

    /**
     * The primitive value is written directly with setBoolean.
     */
    @Override
    public void realmSet$isEwPaid(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isEwPaidIndex, value);
    }

    /**
     * isEwPaidCashless is a separate non-nullable boolean; nothing here keeps it consistent with
     * isEwPaid.
     */
    @Override
    public boolean realmGet$isEwPaidCashless() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isEwPaidCashlessIndex);
    }

    /**
     * Written directly after the Realm check, independent of the isEwPaid column.
     */
    @Override
    public void realmSet$isEwPaidCashless(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isEwPaidCashlessIndex, value);
    }

    /**
     * ewPaidSumm is a FLOAT column, unlike sum, which is text, so this getter returns a number
     * directly.
     */
    @Override
    public float realmGet$ewPaidSumm() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.ewPaidSummIndex);
    }

    /**
     * setFloat with no null branch; a primitive float always has a value.
     */
    @Override
    public void realmSet$ewPaidSumm(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.ewPaidSummIndex, value);
    }

    /**
     * redeliverySum is a non-nullable float, while redeliveryNum is a string.
     */
    @Override
    public float realmGet$redeliverySum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.redeliverySumIndex);
    }

    /**
     * The float goes straight to setFloat after the Realm check.
     */
    @Override
    public void realmSet$redeliverySum(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.redeliverySumIndex, value);
    }

    /**
     * Returns ownerDocumentType as stored, or null.
     */
    @Override
    public String realmGet$ownerDocumentType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ownerDocumentTypeIndex);
    }

    /**
     * if/else form of the nullable string rule for the last of the 42 columns.
     */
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
        // The columns are added only inside this branch, when the transaction reports no such
        // table. An existing table is returned untouched at the end and is checked later by
        // validateTable instead.
        if (!transaction.hasTable("class_DocumentsTracking")) {
            Table table = transaction.getTable("class_DocumentsTracking");
            // The third argument is the nullable flag. Every String column except barcode passes
            // true, and every BOOLEAN and FLOAT column passes false, which is the same pattern
            // validateTable later enforces field by field.
            table.addColumn(RealmFieldType.STRING, "deliveryName", true);
            table.addColumn(RealmFieldType.STRING, "previousStateId", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isArchive", false);
            // barcode is the only string column created non-nullable, because the code below makes
            // it the primary key and its setter rejects null.
            table.addColumn(RealmFieldType.STRING, "barcode", false);
            table.addColumn(RealmFieldType.STRING, "stateId", true);
            table.addColumn(RealmFieldType.STRING, "stateName", true);
            // Float columns, like the boolean ones, are created non-nullable so they fit the
            // primitive float accessors.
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
            // sum and sumBeforecheckWeight are created as nullable STRING columns, while
            // documentWeight, ewPaidSumm and redeliverySum are FLOAT, matching the getter types.
            table.addColumn(RealmFieldType.STRING, "sum", true);
            table.addColumn(RealmFieldType.FLOAT, "documentWeight", false);
            table.addColumn(RealmFieldType.STRING, "sumBeforecheckWeight", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isEwPaid", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isEwPaidCashless", false);
            table.addColumn(RealmFieldType.FLOAT, "ewPaidSumm", false);
            table.addColumn(RealmFieldType.FLOAT, "redeliverySum", false);
            table.addColumn(RealmFieldType.STRING, "ownerDocumentType", true);
            // Both the search index and the primary key are placed on barcode. validateTable
            // checks for each of them, so a fresh table must get both here to pass its own
            // validation.
            table.addSearchIndex(table.getColumnIndex("barcode"));
            table.setPrimaryKey("barcode");
            return table;
        }
        // An existing table is handed back as found, without comparing its columns to the model.
        return transaction.getTable("class_DocumentsTracking");
    }

    /**
     * Proxy subclass of DocumentsTracking. The static validateTable checks that an existing stored
     * table still matches the model's 42 fields before objects of this class are used.
     */
    // Checks that the existing table matches the expected DocumentsTracking columns and returns their indices.
    public static DocumentsTrackingColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table is a schema mismatch as well: the else branch at the end throws
        // RealmMigrationNeededException instead of creating anything.
        if (transaction.hasTable("class_DocumentsTracking")) {
            Table table = transaction.getTable("class_DocumentsTracking");
            // The column count must be exactly 42. For example, a stored table with 41 columns, or
            // with one extra column, fails here before any per-field check runs.
            final long columnCount = table.getColumnCount();
            if (columnCount != 42) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 42 but was " + columnCount);
            }
            // Name-to-type map of the stored columns, so each field below can be tested for
            // presence and type by name, whatever its position in the stored table.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Column indices are resolved before the per-field checks, because the nullability
            // tests below need the index of each column.
            final DocumentsTrackingColumnInfo columnInfo = new DocumentsTrackingColumnInfo(transaction.getPath(), table);

            // Each field is checked in three steps: present, of the expected type, and of the
            // expected nullability. The first failing step throws with the file path, so one call
            // reports at most one problem.
            if (!columnTypes.containsKey("deliveryName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("deliveryName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryName' in existing Realm file.");
            }
            // String fields must be nullable in the stored table. A non-nullable deliveryName
            // column is rejected because the setter stores null through setNull.
            if (!table.isColumnNullable(columnInfo.deliveryNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryName' is required. Either set @Required to field 'deliveryName' or migrate using RealmObjectSchema.setNullable().");
            }
            // previousStateId is checked with the same three steps as deliveryName: it must be
            // present, STRING and nullable.
            if (!columnTypes.containsKey("previousStateId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'previousStateId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("previousStateId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'previousStateId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.previousStateIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'previousStateId' is required. Either set @Required to field 'previousStateId' or migrate using RealmObjectSchema.setNullable().");
            }
            // isArchive is a boolean and is checked the opposite way on nullability: a nullable
            // stored column is rejected, because the primitive getter could not return null.
            if (!columnTypes.containsKey("isArchive")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isArchive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isArchive") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isArchive' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.isArchiveIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isArchive' does support null values in the existing Realm file. Use corresponding boxed type for field 'isArchive' or migrate using RealmObjectSchema.setNullable().");
            }
            // barcode gets presence and type checks, then primary-key-specific checks instead of
            // the plain nullability rule.
            if (!columnTypes.containsKey("barcode")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'barcode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("barcode") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'barcode' in existing Realm file.");
            }
            // For the primary key, a nullable column is accepted as long as no row holds null in
            // it; findFirstNull returning -1 means none was found. When one is found, the error is
            // an IllegalStateException rather than a migration exception, so callers catching only
            // RealmMigrationNeededException will not catch it.
            if (table.isColumnNullable(columnInfo.barcodeIndex) && table.findFirstNull(columnInfo.barcodeIndex) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'barcode'. Either maintain the same type for primary key field 'barcode', or remove the object with null value before migration.");
            }
            // The stored primary key must be the barcode column, compared as column numbers.
            if (table.getPrimaryKey() != table.getColumnIndex("barcode")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'barcode' in existing Realm file. Add @PrimaryKey.");
            }
            // barcode must also carry a search index, matching the addSearchIndex call in
            // initTable.
            if (!table.hasSearchIndex(table.getColumnIndex("barcode"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'barcode' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // stateId: present, STRING and nullable, the same pattern as deliveryName.
            if (!columnTypes.containsKey("stateId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'stateId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("stateId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'stateId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.stateIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'stateId' is required. Either set @Required to field 'stateId' or migrate using RealmObjectSchema.setNullable().");
            }
            // stateName: the same three checks for a nullable string field.
            if (!columnTypes.containsKey("stateName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'stateName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("stateName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'stateName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.stateNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'stateName' is required. Either set @Required to field 'stateName' or migrate using RealmObjectSchema.setNullable().");
            }
            // checkWeight must exist as a FLOAT column.
            if (!columnTypes.containsKey("checkWeight")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'checkWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("checkWeight") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'checkWeight' in existing Realm file.");
            }
            // The float check mirrors the boolean one: the stored column must not be nullable, to
            // match the primitive float accessor.
            if (table.isColumnNullable(columnInfo.checkWeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'checkWeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'checkWeight' or migrate using RealmObjectSchema.setNullable().");
            }
            // documentCost: present, FLOAT and non-nullable, like checkWeight.
            if (!columnTypes.containsKey("documentCost")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'documentCost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("documentCost") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'documentCost' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.documentCostIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'documentCost' does support null values in the existing Realm file. Use corresponding boxed type for field 'documentCost' or migrate using RealmObjectSchema.setNullable().");
            }
            // dateReceived must be STRING, not a date type, because the model field is a String.
            if (!columnTypes.containsKey("dateReceived")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateReceived' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("dateReceived") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dateReceived' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.dateReceivedIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dateReceived' is required. Either set @Required to field 'dateReceived' or migrate using RealmObjectSchema.setNullable().");
            }
            // recipient: present, STRING and nullable.
            if (!columnTypes.containsKey("recipient")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recipient' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("recipient") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'recipient' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.recipientIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'recipient' is required. Either set @Required to field 'recipient' or migrate using RealmObjectSchema.setNullable().");
            }
            // fullName: the same nullable string checks.
            if (!columnTypes.containsKey("fullName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fullName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("fullName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fullName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.fullNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fullName' is required. Either set @Required to field 'fullName' or migrate using RealmObjectSchema.setNullable().");
            }
            // recipientPost: the nullable string checks.
            if (!columnTypes.containsKey("recipientPost")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recipientPost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("recipientPost") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'recipientPost' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.recipientPostIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'recipientPost' is required. Either set @Required to field 'recipientPost' or migrate using RealmObjectSchema.setNullable().");
            }
            // receiptDateTime, like dateReceived, is checked as STRING.
            if (!columnTypes.containsKey("receiptDateTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'receiptDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("receiptDateTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'receiptDateTime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.receiptDateTimeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'receiptDateTime' is required. Either set @Required to field 'receiptDateTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // onlinePayment must be a BOOLEAN column that is not nullable.
            if (!columnTypes.containsKey("onlinePayment")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'onlinePayment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("onlinePayment") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'onlinePayment' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.onlinePaymentIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'onlinePayment' does support null values in the existing Realm file. Use corresponding boxed type for field 'onlinePayment' or migrate using RealmObjectSchema.setNullable().");
            }
            // deliveryForm: present, STRING and nullable.
            if (!columnTypes.containsKey("deliveryForm")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryForm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("deliveryForm") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryForm' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.deliveryFormIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryForm' is required. Either set @Required to field 'deliveryForm' or migrate using RealmObjectSchema.setNullable().");
            }
            // addressUa and addressRu are checked separately, so either one can be the reported
            // missing field.
            if (!columnTypes.containsKey("addressUa")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressUa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("addressUa") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressUa' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.addressUaIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressUa' is required. Either set @Required to field 'addressUa' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("addressRu")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("addressRu") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressRu' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.addressRuIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressRu' is required. Either set @Required to field 'addressRu' or migrate using RealmObjectSchema.setNullable().");
            }
            // wareReceiverId: the nullable string checks.
            if (!columnTypes.containsKey("wareReceiverId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wareReceiverId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("wareReceiverId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wareReceiverId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.wareReceiverIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'wareReceiverId' is required. Either set @Required to field 'wareReceiverId' or migrate using RealmObjectSchema.setNullable().");
            }
            // backDelivery: present, STRING and nullable.
            if (!columnTypes.containsKey("backDelivery")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backDelivery' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("backDelivery") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'backDelivery' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.backDeliveryIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backDelivery' is required. Either set @Required to field 'backDelivery' or migrate using RealmObjectSchema.setNullable().");
            }
            // redeliveryNum is checked as STRING, not as a numeric type.
            if (!columnTypes.containsKey("redeliveryNum")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'redeliveryNum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("redeliveryNum") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'redeliveryNum' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.redeliveryNumIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'redeliveryNum' is required. Either set @Required to field 'redeliveryNum' or migrate using RealmObjectSchema.setNullable().");
            }
            // cityReceiverSiteKey, cityReceiverUa and cityReceiverRu each get the three nullable
            // string checks in turn.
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
            // citySenderSiteKey, citySenderUa and citySenderRu follow, in the same order as
            // initTable creates them.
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
            // deliveryType: present, STRING and nullable.
            if (!columnTypes.containsKey("deliveryType")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("deliveryType") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryType' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.deliveryTypeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryType' is required. Either set @Required to field 'deliveryType' or migrate using RealmObjectSchema.setNullable().");
            }
            // backwardDeliveryNumber: the nullable string checks.
            if (!columnTypes.containsKey("backwardDeliveryNumber")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backwardDeliveryNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("backwardDeliveryNumber") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'backwardDeliveryNumber' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.backwardDeliveryNumberIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backwardDeliveryNumber' is required. Either set @Required to field 'backwardDeliveryNumber' or migrate using RealmObjectSchema.setNullable().");
            }
            // redeliveryCargoDescriptionMoney: the nullable string checks.
            if (!columnTypes.containsKey("redeliveryCargoDescriptionMoney")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'redeliveryCargoDescriptionMoney' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("redeliveryCargoDescriptionMoney") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'redeliveryCargoDescriptionMoney' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.redeliveryCargoDescriptionMoneyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'redeliveryCargoDescriptionMoney' is required. Either set @Required to field 'redeliveryCargoDescriptionMoney' or migrate using RealmObjectSchema.setNullable().");
            }
            // failure must be a non-nullable BOOLEAN column.
            if (!columnTypes.containsKey("failure")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'failure' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("failure") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'failure' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.failureIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'failure' does support null values in the existing Realm file. Use corresponding boxed type for field 'failure' or migrate using RealmObjectSchema.setNullable().");
            }
            // reasonDescription: present, STRING and nullable.
            if (!columnTypes.containsKey("reasonDescription")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reasonDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("reasonDescription") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reasonDescription' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.reasonDescriptionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reasonDescription' is required. Either set @Required to field 'reasonDescription' or migrate using RealmObjectSchema.setNullable().");
            }
            // globalMoneyExistDelivery must be a non-nullable BOOLEAN column.
            if (!columnTypes.containsKey("globalMoneyExistDelivery")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'globalMoneyExistDelivery' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("globalMoneyExistDelivery") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'globalMoneyExistDelivery' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.globalMoneyExistDeliveryIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'globalMoneyExistDelivery' does support null values in the existing Realm file. Use corresponding boxed type for field 'globalMoneyExistDelivery' or migrate using RealmObjectSchema.setNullable().");
            }
            // The two globalMoney text fields that follow are both checked as nullable STRING
            // columns.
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
            // sum must be STRING, not FLOAT, because the model field is text.
            if (!columnTypes.containsKey("sum")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("sum") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sum' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.sumIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sum' is required. Either set @Required to field 'sum' or migrate using RealmObjectSchema.setNullable().");
            }
            // documentWeight must be a non-nullable FLOAT column.
            if (!columnTypes.containsKey("documentWeight")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'documentWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("documentWeight") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'documentWeight' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.documentWeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'documentWeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'documentWeight' or migrate using RealmObjectSchema.setNullable().");
            }
            // sumBeforecheckWeight: a nullable STRING column, like sum.
            if (!columnTypes.containsKey("sumBeforecheckWeight")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sumBeforecheckWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("sumBeforecheckWeight") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sumBeforecheckWeight' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.sumBeforecheckWeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sumBeforecheckWeight' is required. Either set @Required to field 'sumBeforecheckWeight' or migrate using RealmObjectSchema.setNullable().");
            }
            // isEwPaid and isEwPaidCashless must each be a non-nullable BOOLEAN column.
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
            // ewPaidSumm and redeliverySum must be non-nullable FLOAT columns.
            if (!columnTypes.containsKey("ewPaidSumm")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ewPaidSumm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ewPaidSumm") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'ewPaidSumm' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.ewPaidSummIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ewPaidSumm' does support null values in the existing Realm file. Use corresponding boxed type for field 'ewPaidSumm' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("redeliverySum")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'redeliverySum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("redeliverySum") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'redeliverySum' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.redeliverySumIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'redeliverySum' does support null values in the existing Realm file. Use corresponding boxed type for field 'redeliverySum' or migrate using RealmObjectSchema.setNullable().");
            }
            // ownerDocumentType, the last field, must be a nullable STRING column.
            if (!columnTypes.containsKey("ownerDocumentType")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerDocumentType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ownerDocumentType") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerDocumentType' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ownerDocumentTypeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerDocumentType' is required. Either set @Required to field 'ownerDocumentType' or migrate using RealmObjectSchema.setNullable().");
            }
            // Reaching this return means all 42 fields passed every check. The returned indices
            // are what the proxy constructor casts and stores.
            return columnInfo;
        } else {
            // Thrown when the transaction has no class_DocumentsTracking table at all; nothing is
            // created on this path.
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'DocumentsTracking' class is missing from the schema for this Realm.");
        }
    }

    /**
     * The same table name that initTable and validateTable use as a literal; all three must stay
     * equal.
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
        // An object managed by a Realm on another thread is refused, by comparing the threadId of
        // its Realm with the target Realm's.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same path is returned as is, so nothing is
        // copied and no row is looked up.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to managed objects made earlier in the same operation, so
        // a source seen twice ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DocumentsTracking) cachedRealmObject;
        }
        DocumentsTracking realmObject = null;
        // canUpdate starts as the caller's flag and is cleared when no row with this barcode
        // exists, which turns the update into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DocumentsTracking.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose primary key equals the source's barcode; -1 means no match.
            long rowIndex = table.findFirstString(pkColumnIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$barcode());
            if (rowIndex != -1L) {
                // On a match, a new proxy is bound to the existing row by setting the Realm and
                // row on its state, and it is cached before update writes the fields.
                realmObject = new DocumentsTrackingRealmProxy(realm.schema.getColumnInfo(DocumentsTracking.class));
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        // Example: with update true and the barcode found, update overwrites every field except
        // barcode; with update false, or with the barcode not found, copy creates a new object
        // with that barcode.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object for newObject and copies every field into it, registering the
     * result in the cache first.
     */
    public static DocumentsTracking copy(Realm realm, DocumentsTracking newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source already copied in this operation returns the earlier managed object, so no
        // second row with the same key is created.
        DocumentsTracking realmObject = (DocumentsTracking) cache.get(newObject);
        if (realmObject != null) {
            return realmObject;
        }

        // The object is created with its barcode as the primary-key value, so the key is fixed
        // before any other field is written.
        realmObject = realm.createObject(DocumentsTracking.class,((DocumentsTrackingRealmProxyInterface) newObject).realmGet$barcode());
        // The object is cached right after creation, before any field is copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        DocumentsTrackingRealmProxyInterface realmObjectSource = (DocumentsTrackingRealmProxyInterface) newObject;
        DocumentsTrackingRealmProxyInterface realmObjectCopy = (DocumentsTrackingRealmProxyInterface) realmObject;

        // Fields are copied one by one from the source's getters to the new object's setters, so
        // each setter's null rule applies: a null string becomes a stored null.
        realmObjectCopy.realmSet$deliveryName(realmObjectSource.realmGet$deliveryName());
        realmObjectCopy.realmSet$previousStateId(realmObjectSource.realmGet$previousStateId());
        realmObjectCopy.realmSet$isArchive(realmObjectSource.realmGet$isArchive());
        // barcode is written again with the value already used to create the object; the barcode
        // setter rejects null.
        realmObjectCopy.realmSet$barcode(realmObjectSource.realmGet$barcode());
        realmObjectCopy.realmSet$stateId(realmObjectSource.realmGet$stateId());
        realmObjectCopy.realmSet$stateName(realmObjectSource.realmGet$stateName());
        // Float and boolean fields copy their primitive values directly, so unset fields on a
        // plain source arrive as 0.0 or false.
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
        // Returns the managed object, not newObject; callers should go on working with the
        // returned one.
        return realmObject;
    }


    /*
     * Copies the object's field values into a new row of its Realm table and returns the row index.
     * An object already managed by this Realm keeps its existing row.
     */
    public static long insert(Realm realm, DocumentsTracking object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with this path is not inserted again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Writes go through the native table pointer and static Table calls, not through proxy
        // setters, so no Realm check runs for each field.
        Table table = realm.getTable(DocumentsTracking.class);
        long tableNativePtr = table.getNativeTablePointer();
        DocumentsTrackingColumnInfo columnInfo = (DocumentsTrackingColumnInfo) realm.schema.getColumnInfo(DocumentsTracking.class);
        // The primary-key column comes from the table itself, not from the column info.
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((DocumentsTrackingRealmProxyInterface) object).realmGet$barcode();
        // With a null barcode no lookup is made and rowIndex stays -1, so a new row is added and
        // its key column is left as created.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // One empty row is added, and the key is written before any other column.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, (String)primaryKeyValue);
            }
        } else {
            // If a row with this barcode already exists, insert does not overwrite it but calls
            // throwDuplicatePrimaryKeyException with the value; insertOrUpdate is the variant that
            // reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The new row index is cached under the source object before the fields are written.
        cache.put(object, rowIndex);
        // For string fields only non-null values are written. A null leaves the new row's column
        // as it was created, unlike insertOrUpdate, which writes null explicitly because it may be
        // reusing a row.
        String realmGet$deliveryName = ((DocumentsTrackingRealmProxyInterface)object).realmGet$deliveryName();
        if (realmGet$deliveryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryNameIndex, rowIndex, realmGet$deliveryName);
        }
        String realmGet$previousStateId = ((DocumentsTrackingRealmProxyInterface)object).realmGet$previousStateId();
        if (realmGet$previousStateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousStateIdIndex, rowIndex, realmGet$previousStateId);
        }
        // Booleans and floats are written unconditionally, since primitives have no null case.
        // barcode does not appear among the field writes because the key was already set.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchiveIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface)object).realmGet$isArchive());
        String realmGet$stateId = ((DocumentsTrackingRealmProxyInterface)object).realmGet$stateId();
        if (realmGet$stateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIdIndex, rowIndex, realmGet$stateId);
        }
        String realmGet$stateName = ((DocumentsTrackingRealmProxyInterface)object).realmGet$stateName();
        if (realmGet$stateName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateNameIndex, rowIndex, realmGet$stateName);
        }
        // checkWeight and documentCost are written as floats straight from the source getters.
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
        // onlinePayment is written whatever its value, false included.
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
        // failure, globalMoneyExistDelivery, isEwPaid and isEwPaidCashless are all written as
        // primitive booleans in the same way.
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
        // sum is written only when non-null, like the other strings.
        String realmGet$sum = ((DocumentsTrackingRealmProxyInterface)object).realmGet$sum();
        if (realmGet$sum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sumIndex, rowIndex, realmGet$sum);
        }
        // documentWeight, ewPaidSumm and redeliverySum are floats and are always written.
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
        // Returns the index of the newly added row, the same value stored in the cache.
        return rowIndex;
    }


    /*
     * Bulk insert-or-update of DocumentsTracking objects into the Realm table, writing each
     * field's value or null into the native row. Objects already in the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, pointer, column info and key column are fetched once, outside the loop, and
        // shared by every object from the iterator.
        Table table = realm.getTable(DocumentsTracking.class);
        long tableNativePtr = table.getNativeTablePointer();
        DocumentsTrackingColumnInfo columnInfo = (DocumentsTrackingColumnInfo) realm.schema.getColumnInfo(DocumentsTracking.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            // Each element is cast to DocumentsTracking, so an iterator holding any other model
            // type fails here with ClassCastException.
            DocumentsTracking object = (DocumentsTracking) objects.next();
            // An object already in the cache is skipped entirely, so an object repeated in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                // A managed object from a Realm with the same path is not rewritten; only its
                // current row index is recorded.
                if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                String primaryKeyValue = ((DocumentsTrackingRealmProxyInterface) object).realmGet$barcode();
                if (primaryKeyValue != null) {
                    // A non-null barcode is searched for; a null barcode always leads to a new
                    // row.
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                // Unlike insert, a found row is reused without any error and its fields are
                // overwritten below; only a missing key adds a row.
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, (String)primaryKeyValue);
                    }
                }
                // The row index is cached before the field writes, whether the row was found or
                // added.
                cache.put(object, rowIndex);
                String realmGet$deliveryName = ((DocumentsTrackingRealmProxyInterface) object).realmGet$deliveryName();
                if (realmGet$deliveryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryNameIndex, rowIndex, realmGet$deliveryName);
                } else {
                    // The explicit setNull matters here: a reused row may still hold an earlier
                    // value that would otherwise survive the update.
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryNameIndex, rowIndex);
                }
                String realmGet$previousStateId = ((DocumentsTrackingRealmProxyInterface) object).realmGet$previousStateId();
                if (realmGet$previousStateId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previousStateIdIndex, rowIndex, realmGet$previousStateId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.previousStateIdIndex, rowIndex);
                }
                // Primitive booleans replace the stored value every time, so a reused row takes
                // the source's false as well as true.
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
                // Floats are overwritten unconditionally, just as in insert.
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
                // sum, being text, is either written or cleared, like the other strings.
                String realmGet$sum = ((DocumentsTrackingRealmProxyInterface) object).realmGet$sum();
                if (realmGet$sum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sumIndex, rowIndex, realmGet$sum);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sumIndex, rowIndex);
                }
                // documentWeight is always overwritten with the source's float.
                Table.nativeSetFloat(tableNativePtr, columnInfo.documentWeightIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$documentWeight());
                String realmGet$sumBeforecheckWeight = ((DocumentsTrackingRealmProxyInterface) object).realmGet$sumBeforecheckWeight();
                if (realmGet$sumBeforecheckWeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sumBeforecheckWeightIndex, rowIndex, realmGet$sumBeforecheckWeight);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sumBeforecheckWeightIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEwPaidIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$isEwPaid());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEwPaidCashlessIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$isEwPaidCashless());
                Table.nativeSetFloat(tableNativePtr, columnInfo.ewPaidSummIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$ewPaidSumm());
                Table.nativeSetFloat(tableNativePtr, columnInfo.redeliverySumIndex, rowIndex, ((DocumentsTrackingRealmProxyInterface) object).realmGet$redeliverySum());
                // ownerDocumentType is the last column written for each object, before the loop
                // moves on to the next element.
                String realmGet$ownerDocumentType = ((DocumentsTrackingRealmProxyInterface) object).realmGet$ownerDocumentType();
                if (realmGet$ownerDocumentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerDocumentTypeIndex, rowIndex, realmGet$ownerDocumentType);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerDocumentTypeIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a plain, unmanaged DocumentsTracking holding the field values read from realmObject,
     * using the cache to reuse objects already detached.
     */
    public static DocumentsTracking createDetachedCopy(DocumentsTracking realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        DocumentsTracking unmanagedObject;
        // Returns null past maxDepth or for null input. Example with maxDepth 0: a call with
        // currentDepth 0 copies, and a call with currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        } else {
            CacheData<RealmModel> cachedObject = cache.get(realmObject);
            if (cachedObject != null) {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                if (currentDepth >= cachedObject.minDepth) {
                    return (DocumentsTracking)cachedObject.object;
                } else {
                    // The cached object is reused but its fields are refilled below, and minDepth
                    // is lowered to the current depth.
                    unmanagedObject = (DocumentsTracking)cachedObject.object;
                    cachedObject.minDepth = currentDepth;
                }
            } else {
                // A new plain object is cached with the depth at which it is first created, before
                // its fields are filled.
                unmanagedObject = new DocumentsTracking();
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
            // Returns the plain object, which is a new DocumentsTracking and not a proxy bound to
            // a row.
            return unmanagedObject;
        }
    }

    /**
     * Overwrites each field of the managed realmObject with the value from newObject and returns
     * realmObject. barcode is the one field left out, since the row was found by that key and it
     * stays the primary key. Each write goes through a proxy setter, so null strings become stored
     * nulls.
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
        // Returns the same managed object that was passed in, now holding the new values.
        return realmObject;
    }


    /**
     * Holds the column index of each of the 42 fields for one table, resolved by name once so the
     * accessors need no name lookups.
     */
    static final class DocumentsTrackingColumnInfo extends ColumnInfo {

        /**
         * Final indices, assigned only in the constructor; an instance therefore describes one
         * table layout for its whole life.
         */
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
         * Resolves every field's column index from the given table and path; validateTable builds
         * it before its per-field checks.
         */
        DocumentsTrackingColumnInfo(String path, Table table) {
            // The map is created with a capacity of 42, one entry per field. Each index is stored
            // both in its own field and in this name-keyed map.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(42);
            // Every lookup passes the file path, the table, the model name and the field name to
            // getValidColumnIndex.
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

            // The filled map is handed to the base class only after all 42 indices are assigned.
            setIndicesMap(indicesMap);
        }
    }

    @Override
    public String toString() {
        // An invalid object returns the fixed text Invalid object early, so none of the getters
        // below are reached.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds text such as DocumentsTracking = [{deliveryName:null},{previousStateId:...},...]
        // with each field in braces, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("DocumentsTracking = [");
        stringBuilder.append("{deliveryName:");
        // Each nullable string is fetched twice, once for the null test and once for the value, so
        // each costs two row reads.
        stringBuilder.append(realmGet$deliveryName() != null ? realmGet$deliveryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previousStateId:");
        stringBuilder.append(realmGet$previousStateId() != null ? realmGet$previousStateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isArchive:");
        // Booleans and floats go through append's primitive overloads and print as, for example,
        // true or 2.5.
        stringBuilder.append(realmGet$isArchive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barcode:");
        // barcode is appended without the null guard used for the other strings;
        // StringBuilder.append prints a null String as null anyway.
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
        // Closes the bracket opened in the header; no trailing comma follows the last field.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Exposes the state so the static helpers can read or set the Realm and row of any proxy,
        // as copyOrUpdate and insert do.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from row identity, Realm path, table name and row index, never from
        // field values, so it does not change when a field is written.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 mixing. A null path or table name adds 0 at its step instead of failing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: rowIndex 7 gives 7, and rowIndex 4294967299, which
        // is 2^32 + 3, gives 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a plain DocumentsTracking never equals a proxy,
        // even with the same values.
        if (getClass() != o.getClass()) return false;

        DocumentsTrackingRealmProxy aDocumentsTracking = (DocumentsTrackingRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDocumentsTracking.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths match, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDocumentsTracking.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-safe way as paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal means the same row in the same table of the same Realm file, matching what
        // hashCode combines.
        if (proxyState.getRow$realm().getIndex() != aDocumentsTracking.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
