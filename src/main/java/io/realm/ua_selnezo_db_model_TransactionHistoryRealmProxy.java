/*
 * Backs the TransactionHistory model with a Realm database row. It is a proxy subclass whose
 * realmGet$ and realmSet$ accessors read and write columns of the bound row, addressing each
 * column by a key held in TransactionHistoryColumnInfo, instead of using Java fields. Static
 * helpers move unmanaged objects into a Realm (insert, insertOrUpdate, copy, copyOrUpdate), build
 * objects from JSON, and turn managed rows back into plain objects (createDetachedCopy). The one
 * link, period, is handed to the matching Period proxy helpers along with an identity map, so a
 * shared or cyclic Period becomes a single row. A proxy works only after realm$injectObjectContext
 * has filled proxyState and columnInfo from the thread's object context, which newProxyInstance
 * prepares.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ua.selnezo.db.model.Period;
import ua.selnezo.db.model.TransactionHistory;

public class ua_selnezo_db_model_TransactionHistoryRealmProxy extends TransactionHistory
    implements RealmObjectProxy, ua_selnezo_db_model_TransactionHistoryRealmProxyInterface {

    /**
     * Holds the column key for each of the 15 persisted properties. They are resolved once from
     * the schema, so every accessor addresses a column by a long instead of by name. Adding a
     * property means adding a field here, a lookup in the schema constructor and a line in
     * copy(src, dst), and raising the count passed to super.
     */
    static final class TransactionHistoryColumnInfo extends ColumnInfo {
        long periodColKey;
        long scoresColKey;
        long documentColKey;
        long senderColKey;
        long recipientColKey;
        long typeColKey;
        long cityRecipientColKey;
        long citySenderColKey;
        long seatAmountColKey;
        long paymentMethodColKey;
        long cargoTypeColKey;
        long backwardDeliveryColKey;
        long sumColKey;
        long dateColKey;
        long formattedDateColKey;

        TransactionHistoryColumnInfo(OsSchemaInfo schemaInfo) {
            // The 15 matches the number of addColumnDetails calls below and the property count
            // given to the schema builder in createExpectedObjectSchemaInfo.
            super(15);
            // Looks up the table's stored schema by its internal name. That name must equal the
            // one in createExpectedObjectSchemaInfo and getSimpleClassName, or no schema is found
            // for this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransactionHistory");
            // Each call records the column under the Java field name and returns its key from the
            // stored schema. Both names passed are the same because no property is renamed.
            this.periodColKey = this.addColumnDetails("period", "period", objectSchemaInfo);
            this.scoresColKey = this.addColumnDetails("scores", "scores", objectSchemaInfo);
            this.documentColKey = this.addColumnDetails("document", "document", objectSchemaInfo);
            this.senderColKey = this.addColumnDetails("sender", "sender", objectSchemaInfo);
            this.recipientColKey = this.addColumnDetails("recipient", "recipient", objectSchemaInfo);
            this.typeColKey = this.addColumnDetails("type", "type", objectSchemaInfo);
            this.cityRecipientColKey = this.addColumnDetails("cityRecipient", "cityRecipient", objectSchemaInfo);
            this.citySenderColKey = this.addColumnDetails("citySender", "citySender", objectSchemaInfo);
            this.seatAmountColKey = this.addColumnDetails("seatAmount", "seatAmount", objectSchemaInfo);
            this.paymentMethodColKey = this.addColumnDetails("paymentMethod", "paymentMethod", objectSchemaInfo);
            this.cargoTypeColKey = this.addColumnDetails("cargoType", "cargoType", objectSchemaInfo);
            this.backwardDeliveryColKey = this.addColumnDetails("backwardDelivery", "backwardDelivery", objectSchemaInfo);
            this.sumColKey = this.addColumnDetails("sum", "sum", objectSchemaInfo);
            this.dateColKey = this.addColumnDetails("date", "date", objectSchemaInfo);
            this.formattedDateColKey = this.addColumnDetails("formattedDate", "formattedDate", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes the mutability flag, and
         * copy(src, this) then fills in the keys, so the new info starts with exactly the source's
         * keys.
         */
        TransactionHistoryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TransactionHistoryColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the two infos describe this table, so passing another ColumnInfo
            // subclass throws ClassCastException. Every key field must be listed below, or a
            // copied info keeps key zero for the missing column.
            final TransactionHistoryColumnInfo src = (TransactionHistoryColumnInfo) rawSrc;
            final TransactionHistoryColumnInfo dst = (TransactionHistoryColumnInfo) rawDst;
            dst.periodColKey = src.periodColKey;
            dst.scoresColKey = src.scoresColKey;
            dst.documentColKey = src.documentColKey;
            dst.senderColKey = src.senderColKey;
            dst.recipientColKey = src.recipientColKey;
            dst.typeColKey = src.typeColKey;
            dst.cityRecipientColKey = src.cityRecipientColKey;
            dst.citySenderColKey = src.citySenderColKey;
            dst.seatAmountColKey = src.seatAmountColKey;
            dst.paymentMethodColKey = src.paymentMethodColKey;
            dst.cargoTypeColKey = src.cargoTypeColKey;
            dst.backwardDeliveryColKey = src.backwardDeliveryColKey;
            dst.sumColKey = src.sumColKey;
            dst.dateColKey = src.dateColKey;
            dst.formattedDateColKey = src.formattedDateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * shares one description of the columns this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Resolved column keys for this object's table. It is assigned together with proxyState and
     * read by every accessor.
     */
    private TransactionHistoryColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row. It stays null until realm$injectObjectContext runs,
     * and every accessor, hashCode and equals dereference it.
     */
    private ProxyState<TransactionHistory> proxyState;

    /**
     * Used for managed objects only. proxyState is non-null here only if realm$injectObjectContext
     * has already run during construction, reading the context that newProxyInstance sets up.
     * Marking construction finished switches the setters from the default-value path to direct row
     * writes guarded by a validity check.
     */
    ua_selnezo_db_model_TransactionHistoryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early means a second call cannot replace the Realm, row or column info of an
        // object that is already bound.
        if (this.proxyState != null) {
            return;
        }
        // The context is a per-thread slot that newProxyInstance fills just before construction,
        // so construction has to happen on the same thread as that setup.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TransactionHistoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TransactionHistory>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings decide whether values assigned by the model constructor reach the
        // row, and which fields to leave alone. The setters read both while isUnderConstruction is
        // true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    public Period realmGet$period() {
        // Throws if the Realm is closed or accessed from the wrong thread, before any row access.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.periodColKey)) {
            return null;
        }
        return (Period) proxyState.getRealm$realm().get(Period.class, proxyState.getRow$realm().getLink(columnInfo.periodColKey), false, Collections.<String>emptyList());
    }

    /**
     * Writes the period link. During construction it honours the acceptDefaultValue and
     * exclude-list settings and may first copy an unmanaged Period into the Realm. Afterwards it
     * links only to a managed Period that passes checkValidObject.
     */
    public void realmSet$period(Period value) {
        // The cast needs a Realm rather than any BaseRealm, because copyToRealmOrUpdate is called
        // on it further down.
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            // When the context refuses defaults, a value assigned in the model constructor is
            // dropped, so the row keeps what its creator wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "period" in the exclude list when its JSON
            // carries that key. This stops a constructor default from being linked and then
            // replaced.
            if (proxyState.getExcludeFields$realm().contains("period")) {
                return;
            }
            // An unmanaged Period must become a row before it can be linked, so it is copied or
            // updated into this Realm first. A managed one is used as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                // A null value clears the link instead of pointing at any row.
                row.nullifyLink(columnInfo.periodColKey);
            } else {
                proxyState.checkValidObject(value);

                // Writes through the table with a trailing true, which marks it as a default value
                // set during construction, unlike the direct row write at the end of the method.
                row.getTable().setLink(columnInfo.periodColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            
            return;
        }

        // Outside construction, the Realm must be open and on its owning thread before the link
        // changes.
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.periodColKey);
        } else {
            // checkValidObject rejects a Period that is unmanaged or belongs to another Realm.
            // Unlike the construction path, no copy is made here, so callers must pass a managed
            // object.
            proxyState.checkValidObject(value);

            // Stores only the target's object key; the Period row itself is not modified.
            proxyState.getRow$realm().setLink(columnInfo.periodColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the scores column. The schema marks it required, so a stored row is expected to hold a
     * non-null string.
     */
    public String realmGet$scores() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.scoresColKey);
    }

    /**
     * Every required string setter below has this shape. During construction it obeys
     * acceptDefaultValue and writes through the table as a default; afterwards it checks the Realm
     * and writes the row directly. Both paths throw IllegalArgumentException on null.
     */
    public void realmSet$scores(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            // The null check runs inside the construction branch only after the acceptDefaultValue
            // test. So a constructor assigning null to scores throws when defaults are accepted
            // but is skipped silently when they are not.
            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'scores' to null.");
        }

        // The trailing true flags the write as a construction default.
        row.getTable().setString(columnInfo.scoresColKey, row.getObjectKey(), value, true);

            return;
        }

        // Validity is checked before the null test, so on a closed Realm the Realm error is raised
        // instead of the null error.
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'scores' to null.");
        }

        // Direct write to the bound row; the column key comes from columnInfo resolved at
        // injection time.
        proxyState.getRow$realm().setString(columnInfo.scoresColKey, value);
    }

    /**
     * Reads the document text; like every string getter here, it checks validity first and then
     * reads by key.
     */
    public String realmGet$document() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.documentColKey);
    }

    /**
     * Stores document under the same rules as scores. Null is refused on both paths with a message
     * naming 'document'.
     */
    public void realmSet$document(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'document' to null.");
        }

        row.getTable().setString(columnInfo.documentColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'document' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.documentColKey, value);
    }

    /**
     * Reads the sender column of the current row.
     */
    public String realmGet$sender() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.senderColKey);
    }

    /**
     * Sender setter with the same two paths. A null sender raises IllegalArgumentException whether
     * or not the object is still being built, once defaults are accepted.
     */
    public void realmSet$sender(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sender' to null.");
        }

        row.getTable().setString(columnInfo.senderColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sender' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.senderColKey, value);
    }

    /**
     * Reads the recipient column of the current row.
     */
    public String realmGet$recipient() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recipientColKey);
    }

    /**
     * Recipient setter; required column, so null is refused on both paths.
     */
    public void realmSet$recipient(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'recipient' to null.");
        }

        row.getTable().setString(columnInfo.recipientColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'recipient' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.recipientColKey, value);
    }

    /**
     * Reads the type column, stored as free text with no check against a fixed set of values.
     */
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    /**
     * Type setter; any non-null string is accepted, and null throws IllegalArgumentException.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }

        row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
    }

    /**
     * Reads the cityRecipient column.
     */
    public String realmGet$cityRecipient() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityRecipientColKey);
    }

    /**
     * cityRecipient setter; required column, null refused.
     */
    public void realmSet$cityRecipient(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cityRecipient' to null.");
        }

        row.getTable().setString(columnInfo.cityRecipientColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cityRecipient' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.cityRecipientColKey, value);
    }

    /**
     * Reads the citySender column.
     */
    public String realmGet$citySender() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.citySenderColKey);
    }

    /**
     * citySender setter with the same construction and direct-write paths as the other required
     * strings.
     */
    public void realmSet$citySender(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'citySender' to null.");
        }

        row.getTable().setString(columnInfo.citySenderColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'citySender' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.citySenderColKey, value);
    }

    /**
     * seatAmount is held as a string column, so this returns text, not a number.
     */
    public String realmGet$seatAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.seatAmountColKey);
    }

    /**
     * Stores seatAmount as text without parsing or range checks; only null is refused.
     */
    public void realmSet$seatAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'seatAmount' to null.");
        }

        row.getTable().setString(columnInfo.seatAmountColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'seatAmount' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.seatAmountColKey, value);
    }

    /**
     * Reads the paymentMethod column.
     */
    public String realmGet$paymentMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paymentMethodColKey);
    }

    /**
     * paymentMethod setter; required column, null refused on both paths.
     */
    public void realmSet$paymentMethod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paymentMethod' to null.");
        }

        row.getTable().setString(columnInfo.paymentMethodColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paymentMethod' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.paymentMethodColKey, value);
    }

    /**
     * Reads the cargoType column.
     */
    public String realmGet$cargoType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cargoTypeColKey);
    }

    /**
     * cargoType setter; required column, null refused on both paths.
     */
    public void realmSet$cargoType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cargoType' to null.");
        }

        row.getTable().setString(columnInfo.cargoTypeColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cargoType' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.cargoTypeColKey, value);
    }

    /**
     * backwardDelivery is a string column, read here as text.
     */
    public String realmGet$backwardDelivery() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backwardDeliveryColKey);
    }

    /**
     * Stores backwardDelivery as text; null throws IllegalArgumentException.
     */
    public void realmSet$backwardDelivery(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'backwardDelivery' to null.");
        }

        row.getTable().setString(columnInfo.backwardDeliveryColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'backwardDelivery' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.backwardDeliveryColKey, value);
    }

    /**
     * sum is held as a string column, so the value comes back as text, not as a number.
     */
    public String realmGet$sum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sumColKey);
    }

    /**
     * Stores sum as text without numeric parsing; only null is refused.
     */
    public void realmSet$sum(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sum' to null.");
        }

        row.getTable().setString(columnInfo.sumColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sum' to null.");
        }

        proxyState.getRow$realm().setString(columnInfo.sumColKey, value);
    }

    /**
     * Returns the raw integer column as a long. There is no null case, because the column is
     * required and the type is primitive.
     */
    public long realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.dateColKey);
    }

    /**
     * The parameter is a primitive, so no null check is needed. The construction branch still
     * skips the write when defaults are not accepted, leaving the column's initial value.
     */
    public void realmSet$date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            // Written as a construction default through the table, like the string columns.
            row.getTable().setLong(columnInfo.dateColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        // Direct write after construction, guarded by the validity check above.
        proxyState.getRow$realm().setLong(columnInfo.dateColKey, value);
    }

    /**
     * The only nullable string column; it returns null when the row holds null.
     */
    public String realmGet$formattedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.formattedDateColKey);
    }

    /**
     * Unlike the other string setters, null is stored as a null cell instead of being refused,
     * which matches the false required flag in the schema.
     */
    public void realmSet$formattedDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();

            if (value == null) {
            // During construction a null value becomes a null cell marked as a default.
            row.getTable().setNull(columnInfo.formattedDateColKey, row.getObjectKey(), true);

        // Returning here keeps the setString below from running for a null value.
        return;
        }

        row.getTable().setString(columnInfo.formattedDateColKey, row.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
        // After construction a null value clears the cell on the row.
        proxyState.getRow$realm().setNull(columnInfo.formattedDateColKey);

        // Returning skips the setString that follows, which handles only non-null values.
        return;
        }

        // Writes the non-null text to the bound row.
        proxyState.getRow$realm().setString(columnInfo.formattedDateColKey, value);
    }

    /**
     * Returns the shared schema description built when the class loaded; it is not rebuilt per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema, so the keys reflect the layout of that
     * particular opened file.
     */
    public static TransactionHistoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransactionHistoryColumnInfo(schemaInfo);
    }

    /**
     * Must match the table name used in the schema builder and in TransactionHistoryColumnInfo, or
     * the lookups made by those names fail.
     */
    public static String getSimpleClassName() {
        return "TransactionHistory";
    }

    public static final class ClassNameHelper {
        /**
         * Exposes the same internal table name as a constant, usable where a compile-time value is
         * needed.
         */
        public static final String INTERNAL_CLASS_NAME = "TransactionHistory";
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares a class named TransactionHistory that is not embedded, sized for 15 persisted
        // properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "TransactionHistory", false, 15, 0);
        // The only link column, pointing at the Period table.
        builder.addPersistedLinkProperty(NO_ALIAS, "period", RealmFieldType.OBJECT, "Period");
        // The flags after the type are primary key, indexed and required. Every string here except
        // formattedDate is required, and no column is a primary key or indexed.
        builder.addPersistedProperty(NO_ALIAS, "scores", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "document", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "sender", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "recipient", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "cityRecipient", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "citySender", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "seatAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "paymentMethod", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "cargoType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "backwardDelivery", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "sum", RealmFieldType.STRING, false, false, true);
        // date is stored as an INTEGER column holding the long value, and it is required.
        builder.addPersistedProperty(NO_ALIAS, "date", RealmFieldType.INTEGER, false, false, true);
        // The false required flag is what lets realmSet$formattedDate store null.
        builder.addPersistedProperty(NO_ALIAS, "formattedDate", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    @SuppressWarnings("cast")
    public static long insert(Realm realm, TransactionHistory object, Map<RealmModel, Long> cache) {
        // An unfrozen proxy already managed by a Realm at the same path is not copied, and its
        // existing key is returned with nothing written. A frozen proxy, or one from another file,
        // is copied as a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        // The table, its native pointer and the column info are fetched once per call and reused
        // for every field write.
        Table table = realm.getTable(TransactionHistory.class);
        long tableNativePtr = table.getNativePtr();
        TransactionHistoryColumnInfo columnInfo = (TransactionHistoryColumnInfo) realm.getSchema().getColumnInfo(TransactionHistory.class);
        // A fresh row is created every time, because the schema declares no primary key to match
        // an existing row against.
        long objKey = OsObject.createRow(table);
        // Caching the key before following period means that if the object graph leads back to
        // this object, the lookup finds this key instead of recursing again.
        cache.put(object, objKey);

        Period periodObj = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$period();
        if (periodObj != null) {
            // Example: two TransactionHistory objects share one Period. The first call inserts the
            // Period and caches its key, and the second finds it here and links the same row.
            Long cachePeriod = cache.get(periodObj);
            if (cachePeriod == null) {
                cachePeriod = ua_selnezo_db_model_PeriodRealmProxy.insert(realm, periodObj, cache);
            }
            // The trailing false on each native setter marks the write as an ordinary value, not a
            // construction default.
            Table.nativeSetLink(tableNativePtr, columnInfo.periodColKey, objKey, cachePeriod, false);
        }
        String realmGet$scores = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$scores();
        // A null string is skipped, so the column keeps whatever the new row starts with.
        if (realmGet$scores != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scoresColKey, objKey, realmGet$scores, false);
        }
        String realmGet$document = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$document();
        if (realmGet$document != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentColKey, objKey, realmGet$document, false);
        }
        String realmGet$sender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderColKey, objKey, realmGet$sender, false);
        }
        String realmGet$recipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$recipient();
        if (realmGet$recipient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientColKey, objKey, realmGet$recipient, false);
        }
        String realmGet$type = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
        }
        String realmGet$cityRecipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cityRecipient();
        if (realmGet$cityRecipient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityRecipientColKey, objKey, realmGet$cityRecipient, false);
        }
        String realmGet$citySender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$citySender();
        if (realmGet$citySender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.citySenderColKey, objKey, realmGet$citySender, false);
        }
        String realmGet$seatAmount = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$seatAmount();
        if (realmGet$seatAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seatAmountColKey, objKey, realmGet$seatAmount, false);
        }
        String realmGet$paymentMethod = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$paymentMethod();
        if (realmGet$paymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodColKey, objKey, realmGet$paymentMethod, false);
        }
        String realmGet$cargoType = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cargoType();
        if (realmGet$cargoType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, objKey, realmGet$cargoType, false);
        }
        String realmGet$backwardDelivery = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$backwardDelivery();
        if (realmGet$backwardDelivery != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backwardDeliveryColKey, objKey, realmGet$backwardDelivery, false);
        }
        String realmGet$sum = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sum();
        if (realmGet$sum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sumColKey, objKey, realmGet$sum, false);
        }
        // date is written without a test, because a primitive long cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$date(), false);
        String realmGet$formattedDate = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$formattedDate();
        if (realmGet$formattedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formattedDateColKey, objKey, realmGet$formattedDate, false);
        }
        // The key returned is the row just created, which callers can use to link to it.
        return objKey;
    }

    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, TransactionHistory object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Same shortcut as in insert: an object already stored in this file keeps its row and
            // its key is returned.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(TransactionHistory.class);
        long tableNativePtr = table.getNativePtr();
        TransactionHistoryColumnInfo columnInfo = (TransactionHistoryColumnInfo) realm.getSchema().getColumnInfo(TransactionHistory.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);

        Period periodObj = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$period();
        if (periodObj != null) {
            Long cachePeriod = cache.get(periodObj);
            if (cachePeriod == null) {
                // A Period not seen yet in this run goes through Period's insertOrUpdate, so its
                // own update rules apply.
                cachePeriod = ua_selnezo_db_model_PeriodRealmProxy.insertOrUpdate(realm, periodObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.periodColKey, objKey, cachePeriod, false);
        } else {
            // Clearing the link explicitly makes the row state that period is null, instead of
            // relying on the row's initial state.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.periodColKey, objKey);
        }
        String realmGet$scores = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$scores();
        if (realmGet$scores != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scoresColKey, objKey, realmGet$scores, false);
        } else {
            // Writes null explicitly for a null string, where insert would leave the column
            // untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.scoresColKey, objKey, false);
        }
        String realmGet$document = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$document();
        if (realmGet$document != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentColKey, objKey, realmGet$document, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.documentColKey, objKey, false);
        }
        String realmGet$sender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderColKey, objKey, realmGet$sender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderColKey, objKey, false);
        }
        String realmGet$recipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$recipient();
        if (realmGet$recipient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientColKey, objKey, realmGet$recipient, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientColKey, objKey, false);
        }
        String realmGet$type = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, objKey, false);
        }
        String realmGet$cityRecipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cityRecipient();
        if (realmGet$cityRecipient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityRecipientColKey, objKey, realmGet$cityRecipient, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityRecipientColKey, objKey, false);
        }
        String realmGet$citySender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$citySender();
        if (realmGet$citySender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.citySenderColKey, objKey, realmGet$citySender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.citySenderColKey, objKey, false);
        }
        String realmGet$seatAmount = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$seatAmount();
        if (realmGet$seatAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seatAmountColKey, objKey, realmGet$seatAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seatAmountColKey, objKey, false);
        }
        String realmGet$paymentMethod = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$paymentMethod();
        if (realmGet$paymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodColKey, objKey, realmGet$paymentMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentMethodColKey, objKey, false);
        }
        String realmGet$cargoType = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cargoType();
        if (realmGet$cargoType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, objKey, realmGet$cargoType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cargoTypeColKey, objKey, false);
        }
        String realmGet$backwardDelivery = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$backwardDelivery();
        if (realmGet$backwardDelivery != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backwardDeliveryColKey, objKey, realmGet$backwardDelivery, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backwardDeliveryColKey, objKey, false);
        }
        String realmGet$sum = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sum();
        if (realmGet$sum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sumColKey, objKey, realmGet$sum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sumColKey, objKey, false);
        }
        // date is written unconditionally, as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$date(), false);
        String realmGet$formattedDate = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$formattedDate();
        if (realmGet$formattedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formattedDateColKey, objKey, realmGet$formattedDate, false);
        } else {
            // The nullable formattedDate gets an explicit null cell when the object holds null.
            Table.nativeSetNull(tableNativePtr, columnInfo.formattedDateColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Iterator version of insert that handles all objects against one table lookup. It returns
     * nothing and records each written or reused object's key in cache instead.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TransactionHistory.class);
        long tableNativePtr = table.getNativePtr();
        TransactionHistoryColumnInfo columnInfo = (TransactionHistoryColumnInfo) realm.getSchema().getColumnInfo(TransactionHistory.class);
        TransactionHistory object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields a model of another class.
            object = (TransactionHistory) objects.next();
            // An object already in cache was written earlier in this batch or by a nested call, so
            // it is skipped to avoid a duplicate row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object in this Realm is recorded under its existing key, so later
                // objects that link to it resolve without a copy.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Every remaining object gets a new row, and its key is cached before the period link
            // is followed.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);

            Period periodObj = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$period();
            if (periodObj != null) {
                Long cachePeriod = cache.get(periodObj);
                if (cachePeriod == null) {
                    cachePeriod = ua_selnezo_db_model_PeriodRealmProxy.insert(realm, periodObj, cache);
                }
                // The link uses the cached or freshly inserted Period key; a null period leaves
                // the link column as created.
                Table.nativeSetLink(tableNativePtr, columnInfo.periodColKey, objKey, cachePeriod, false);
            }
            String realmGet$scores = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$scores();
            if (realmGet$scores != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.scoresColKey, objKey, realmGet$scores, false);
            }
            String realmGet$document = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$document();
            if (realmGet$document != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.documentColKey, objKey, realmGet$document, false);
            }
            String realmGet$sender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderColKey, objKey, realmGet$sender, false);
            }
            String realmGet$recipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$recipient();
            if (realmGet$recipient != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientColKey, objKey, realmGet$recipient, false);
            }
            String realmGet$type = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
            }
            String realmGet$cityRecipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cityRecipient();
            if (realmGet$cityRecipient != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityRecipientColKey, objKey, realmGet$cityRecipient, false);
            }
            String realmGet$citySender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$citySender();
            if (realmGet$citySender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.citySenderColKey, objKey, realmGet$citySender, false);
            }
            String realmGet$seatAmount = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$seatAmount();
            if (realmGet$seatAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seatAmountColKey, objKey, realmGet$seatAmount, false);
            }
            String realmGet$paymentMethod = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$paymentMethod();
            if (realmGet$paymentMethod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodColKey, objKey, realmGet$paymentMethod, false);
            }
            String realmGet$cargoType = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cargoType();
            if (realmGet$cargoType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, objKey, realmGet$cargoType, false);
            }
            String realmGet$backwardDelivery = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$backwardDelivery();
            if (realmGet$backwardDelivery != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backwardDeliveryColKey, objKey, realmGet$backwardDelivery, false);
            }
            String realmGet$sum = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sum();
            if (realmGet$sum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sumColKey, objKey, realmGet$sum, false);
            }
            // date is written for every object, since a primitive cannot be skipped as null.
            Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$date(), false);
            String realmGet$formattedDate = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$formattedDate();
            if (realmGet$formattedDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formattedDateColKey, objKey, realmGet$formattedDate, false);
            }
        }
    }

    /**
     * Iterator version of insertOrUpdate. It skips cached objects the same way the batch insert
     * does, and writes explicit nulls and link clears the way insertOrUpdate does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TransactionHistory.class);
        long tableNativePtr = table.getNativePtr();
        TransactionHistoryColumnInfo columnInfo = (TransactionHistoryColumnInfo) realm.getSchema().getColumnInfo(TransactionHistory.class);
        TransactionHistory object = null;
        while (objects.hasNext()) {
            object = (TransactionHistory) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Already-managed objects from this file are only recorded, never rewritten.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);

            Period periodObj = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$period();
            if (periodObj != null) {
                Long cachePeriod = cache.get(periodObj);
                if (cachePeriod == null) {
                    // An unseen Period goes through Period's insertOrUpdate, sharing this cache.
                    cachePeriod = ua_selnezo_db_model_PeriodRealmProxy.insertOrUpdate(realm, periodObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.periodColKey, objKey, cachePeriod, false);
            } else {
                // A null period clears the link on the new row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.periodColKey, objKey);
            }
            String realmGet$scores = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$scores();
            if (realmGet$scores != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.scoresColKey, objKey, realmGet$scores, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.scoresColKey, objKey, false);
            }
            String realmGet$document = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$document();
            if (realmGet$document != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.documentColKey, objKey, realmGet$document, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.documentColKey, objKey, false);
            }
            String realmGet$sender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderColKey, objKey, realmGet$sender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderColKey, objKey, false);
            }
            String realmGet$recipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$recipient();
            if (realmGet$recipient != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientColKey, objKey, realmGet$recipient, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientColKey, objKey, false);
            }
            String realmGet$type = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, objKey, false);
            }
            String realmGet$cityRecipient = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cityRecipient();
            if (realmGet$cityRecipient != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityRecipientColKey, objKey, realmGet$cityRecipient, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityRecipientColKey, objKey, false);
            }
            String realmGet$citySender = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$citySender();
            if (realmGet$citySender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.citySenderColKey, objKey, realmGet$citySender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.citySenderColKey, objKey, false);
            }
            String realmGet$seatAmount = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$seatAmount();
            if (realmGet$seatAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seatAmountColKey, objKey, realmGet$seatAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.seatAmountColKey, objKey, false);
            }
            String realmGet$paymentMethod = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$paymentMethod();
            if (realmGet$paymentMethod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodColKey, objKey, realmGet$paymentMethod, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paymentMethodColKey, objKey, false);
            }
            String realmGet$cargoType = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$cargoType();
            if (realmGet$cargoType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cargoTypeColKey, objKey, realmGet$cargoType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cargoTypeColKey, objKey, false);
            }
            String realmGet$backwardDelivery = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$backwardDelivery();
            if (realmGet$backwardDelivery != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backwardDeliveryColKey, objKey, realmGet$backwardDelivery, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backwardDeliveryColKey, objKey, false);
            }
            String realmGet$sum = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$sum();
            if (realmGet$sum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sumColKey, objKey, realmGet$sum, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sumColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$date(), false);
            String realmGet$formattedDate = ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) object).realmGet$formattedDate();
            if (realmGet$formattedDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formattedDateColKey, objKey, realmGet$formattedDate, false);
            } else {
                // Null formattedDate values become explicit null cells, unlike the batch insert,
                // which leaves them untouched.
                Table.nativeSetNull(tableNativePtr, columnInfo.formattedDateColKey, objKey, false);
            }
        }
    }

    /**
     * Builds a managed proxy over an existing row. The thread's object context is filled with the
     * Realm, row and column info, the constructor reads it through realm$injectObjectContext, and
     * then the context is cleared.
     */
    static ua_selnezo_db_model_TransactionHistoryRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false for acceptDefaultValue means values the model constructor assigns are not written,
        // so the row's stored data survives being wrapped. The empty list excludes no field.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TransactionHistory.class), false, Collections.<String> emptyList());
        // Construction here must stay on the same thread as the context set just above.
        ua_selnezo_db_model_TransactionHistoryRealmProxy obj = new ua_selnezo_db_model_TransactionHistoryRealmProxy();
        // Clearing the slot stops a later construction on this thread from picking up this row by
        // mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Copies a managed object into a plain TransactionHistory, following period down to maxDepth.
     * The cache maps each managed object to its copy and the shallowest depth it was reached at,
     * so a shared Period yields one copy and cycles stop.
     */
    public static TransactionHistory createDetachedCopy(TransactionHistory realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth the link is cut to null. Example: with maxDepth 0 this object's fields are
        // copied, but period is requested at depth 1 and comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TransactionHistory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TransactionHistory();
            // The copy is cached at this depth before its fields are filled, so a link back to
            // this object during the period recursion finds it and stops.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or a shallower one, so the earlier copy holds at least
            // as much of the graph below it and is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (TransactionHistory) cachedObject.object;
            }
            // Seen before, but deeper, so the same copy is refilled from this shallower depth and
            // minDepth is lowered. Example: with maxDepth 2, first met at depth 2 its period
            // became null; met again at depth 1, period is now copied at depth 2.
            unmanagedObject = (TransactionHistory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The link recursion goes one level deeper, and a null period comes back as null at once.
        unmanagedObject.realmSet$period(ua_selnezo_db_model_PeriodRealmProxy.createDetachedCopy(realmObject.realmGet$period(), currentDepth + 1, maxDepth, cache));
        // Value fields are copied without any depth check, since only links count toward depth.
        unmanagedObject.realmSet$scores(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$scores());
        unmanagedObject.realmSet$document(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$document());
        unmanagedObject.realmSet$sender(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$sender());
        unmanagedObject.realmSet$recipient(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$recipient());
        unmanagedObject.realmSet$type(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$type());
        unmanagedObject.realmSet$cityRecipient(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$cityRecipient());
        unmanagedObject.realmSet$citySender(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$citySender());
        unmanagedObject.realmSet$seatAmount(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$seatAmount());
        unmanagedObject.realmSet$paymentMethod(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$paymentMethod());
        unmanagedObject.realmSet$cargoType(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$cargoType());
        unmanagedObject.realmSet$backwardDelivery(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$backwardDelivery());
        unmanagedObject.realmSet$sum(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$sum());
        unmanagedObject.realmSet$date(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$date());
        unmanagedObject.realmSet$formattedDate(((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) realmObject).realmGet$formattedDate());
        // The returned object is not managed, so later changes to it do not reach the database.
        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    public static TransactionHistory copyOrUpdate(Realm realm, TransactionHistoryColumnInfo columnInfo, TransactionHistory object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm realm$realm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm open on another thread is refused with
                // IllegalArgumentException. This is checked before the path, so it applies even
                // when the file is the same.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already stored here, so no copy is
                // made. Frozen objects skip this whole block and are copied.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds objects already copied in this call tree, so an object reached twice
        // maps to one new row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TransactionHistory) cachedRealmObject;
        }

        // The update flag is only passed on; this class's own row is always created anew by copy.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row with all value fields in a single builder call, wraps it in a proxy,
     * then sets the period link. The Period is copied first if it is not in the cache yet. update
     * and flags are passed through to the Period copy.
     */
    public static TransactionHistory copy(Realm realm, TransactionHistoryColumnInfo columnInfo, TransactionHistory newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TransactionHistory) cachedRealmObject;
        }

        // The caller's import flags go to the builder that writes this row's values.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(TransactionHistory.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.scoresColKey, newObject.realmGet$scores());
        builder.addString(columnInfo.documentColKey, newObject.realmGet$document());
        builder.addString(columnInfo.senderColKey, newObject.realmGet$sender());
        builder.addString(columnInfo.recipientColKey, newObject.realmGet$recipient());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addString(columnInfo.cityRecipientColKey, newObject.realmGet$cityRecipient());
        builder.addString(columnInfo.citySenderColKey, newObject.realmGet$citySender());
        builder.addString(columnInfo.seatAmountColKey, newObject.realmGet$seatAmount());
        builder.addString(columnInfo.paymentMethodColKey, newObject.realmGet$paymentMethod());
        builder.addString(columnInfo.cargoTypeColKey, newObject.realmGet$cargoType());
        builder.addString(columnInfo.backwardDeliveryColKey, newObject.realmGet$backwardDelivery());
        builder.addString(columnInfo.sumColKey, newObject.realmGet$sum());
        // date goes in as an integer value.
        builder.addInteger(columnInfo.dateColKey, newObject.realmGet$date());
        // formattedDate may be null here, while the other strings belong to required columns.
        builder.addString(columnInfo.formattedDateColKey, newObject.realmGet$formattedDate());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row with defaults disabled, so the model constructor does not overwrite
        // what the builder just wrote.
        ua_selnezo_db_model_TransactionHistoryRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Period periodObj = newObject.realmGet$period();
        // With no period the link is cleared; since the proxy has finished construction, the
        // setter takes the direct-write path.
        if (periodObj == null) {
            realmObjectCopy.realmSet$period(null);
        } else {
            // A Period copied earlier in this run is reused, so shared references point at one
            // row.
            Period cachePeriod = (Period) cache.get(periodObj);
            if (cachePeriod != null) {
                realmObjectCopy.realmSet$period(cachePeriod);
            } else {
                // Otherwise the Period is copied or updated using its own column info, sharing the
                // same cache and flags.
                realmObjectCopy.realmSet$period(ua_selnezo_db_model_PeriodRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PeriodRealmProxy.PeriodColumnInfo) realm.getSchema().getColumnInfo(Period.class), periodObj, update, cache, flags));
            }
        }

        // The result is the managed proxy, not the input object, which stays unmanaged.
        return realmObjectCopy;
    }

    @SuppressWarnings("cast")
    public static TransactionHistory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized 1 because period is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("period")) {
            // Excluding period keeps a constructor default from being linked, so only the JSON
            // value for it is stored.
            excludeFields.add("period");
        }
        // true accepts constructor defaults for every field except the excluded ones.
        TransactionHistory obj = realm.createObjectInternal(TransactionHistory.class, true, excludeFields);
        if (json.has("period")) {
            // An explicit JSON null clears the link.
            if (json.isNull("period")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$period(null);
            } else {
                // The nested object is built through Period's own JSON helper and then linked, so
                // it becomes a managed row before linking.
                Period periodObj = ua_selnezo_db_model_PeriodRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("period"), update);
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$period(periodObj);
            }
        }
        if (json.has("scores")) {
            // For a required string, an explicit JSON null reaches the setter, which throws
            // IllegalArgumentException.
            if (json.isNull("scores")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$scores(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$scores((String) json.getString("scores"));
            }
        }
        // document, like the other string keys below, is set only when the key exists; a present
        // null is passed to the setter.
        if (json.has("document")) {
            if (json.isNull("document")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$document(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$document((String) json.getString("document"));
            }
        }
        if (json.has("sender")) {
            if (json.isNull("sender")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sender(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sender((String) json.getString("sender"));
            }
        }
        if (json.has("recipient")) {
            if (json.isNull("recipient")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$recipient(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$recipient((String) json.getString("recipient"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("cityRecipient")) {
            if (json.isNull("cityRecipient")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cityRecipient(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cityRecipient((String) json.getString("cityRecipient"));
            }
        }
        if (json.has("citySender")) {
            if (json.isNull("citySender")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$citySender(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$citySender((String) json.getString("citySender"));
            }
        }
        if (json.has("seatAmount")) {
            if (json.isNull("seatAmount")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$seatAmount(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$seatAmount((String) json.getString("seatAmount"));
            }
        }
        if (json.has("paymentMethod")) {
            if (json.isNull("paymentMethod")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$paymentMethod(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$paymentMethod((String) json.getString("paymentMethod"));
            }
        }
        if (json.has("cargoType")) {
            if (json.isNull("cargoType")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cargoType(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cargoType((String) json.getString("cargoType"));
            }
        }
        if (json.has("backwardDelivery")) {
            if (json.isNull("backwardDelivery")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$backwardDelivery(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$backwardDelivery((String) json.getString("backwardDelivery"));
            }
        }
        if (json.has("sum")) {
            if (json.isNull("sum")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sum(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sum((String) json.getString("sum"));
            }
        }
        // date is required and primitive, so an explicit JSON null is refused here before any
        // setter runs.
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$date((long) json.getLong("date"));
            }
        }
        // formattedDate accepts JSON null and stores a null cell.
        if (json.has("formattedDate")) {
            if (json.isNull("formattedDate")) {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$formattedDate(null);
            } else {
                ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$formattedDate((String) json.getString("formattedDate"));
            }
        }
        // The returned object is managed and already holds the JSON values.
        return obj;
    }

    @SuppressWarnings("cast")
    public static TransactionHistory createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        TransactionHistory obj = new TransactionHistory();
        // Expects the reader to be at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order, since each one is matched by name inside the loop.
            String name = reader.nextName();
            if (name.equals("period")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The JSON null must be consumed with skipValue before moving on, or the
                    // reader would still have the null pending at the next nextName call.
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$period(null);
                } else {
                    // The reader is passed on so Period's helper consumes the whole nested object
                    // before this loop continues.
                    Period periodObj = ua_selnezo_db_model_PeriodRealmProxy.createUsingJsonStream(realm, reader);
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$period(periodObj);
                }
            } else if (name.equals("scores")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$scores(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$scores((String) reader.nextString());
                }
            } else if (name.equals("document")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$document(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$document((String) reader.nextString());
                }
            } else if (name.equals("sender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sender(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sender((String) reader.nextString());
                }
            } else if (name.equals("recipient")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$recipient(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$recipient((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("cityRecipient")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cityRecipient(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cityRecipient((String) reader.nextString());
                }
            } else if (name.equals("citySender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$citySender(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$citySender((String) reader.nextString());
                }
            } else if (name.equals("seatAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$seatAmount(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$seatAmount((String) reader.nextString());
                }
            } else if (name.equals("paymentMethod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$paymentMethod(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$paymentMethod((String) reader.nextString());
                }
            } else if (name.equals("cargoType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cargoType(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$cargoType((String) reader.nextString());
                }
            } else if (name.equals("backwardDelivery")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$backwardDelivery(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$backwardDelivery((String) reader.nextString());
                }
            } else if (name.equals("sum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sum(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$sum((String) reader.nextString());
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing, but the exception still ends parsing
                    // of the whole object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$date((long) reader.nextLong());
                }
            } else if (name.equals("formattedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$formattedDate(null);
                } else {
                    ((ua_selnezo_db_model_TransactionHistoryRealmProxyInterface) obj).realmSet$formattedDate((String) reader.nextString());
                }
            } else {
                // Values under unrecognised names are skipped, including nested objects and
                // arrays, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        // Closes the object, leaving the reader just past it.
        reader.endObject();
        // Nothing is stored until the whole object has been read. The unmanaged object is then
        // copied in as a new row.
        return realm.copyToRealm(obj);
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // Standard 17 seed and 31 multiplier; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by xoring its high and low halves. Example: key
        // 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged TransactionHistory never equals a proxy, even
        // when its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        ua_selnezo_db_model_TransactionHistoryRealmProxy aTransactionHistory = (ua_selnezo_db_model_TransactionHistoryRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aTransactionHistory.proxyState.getRealm$realm();

        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are treated as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Versions must match too, so frozen snapshots of the same row taken at different versions
        // differ.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTransactionHistory.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last; the other checks place it in the same file, table and
        // version first.
        if (proxyState.getRow$realm().getObjectKey() != aTransactionHistory.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TransactionHistory = proxy[");
        stringBuilder.append("{period:");
        // The linked Period appears only as the word Period or null, so none of its fields are
        // read.
        stringBuilder.append(realmGet$period() != null ? "Period" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scores:");
        stringBuilder.append(realmGet$scores());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{document:");
        stringBuilder.append(realmGet$document());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sender:");
        stringBuilder.append(realmGet$sender());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipient:");
        stringBuilder.append(realmGet$recipient());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityRecipient:");
        stringBuilder.append(realmGet$cityRecipient());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{citySender:");
        stringBuilder.append(realmGet$citySender());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seatAmount:");
        stringBuilder.append(realmGet$seatAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentMethod:");
        stringBuilder.append(realmGet$paymentMethod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cargoType:");
        stringBuilder.append(realmGet$cargoType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backwardDelivery:");
        stringBuilder.append(realmGet$backwardDelivery());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sum:");
        stringBuilder.append(realmGet$sum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // The long value is appended in decimal.
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{formattedDate:");
        // A null formattedDate prints as the text null.
        stringBuilder.append(realmGet$formattedDate() != null ? realmGet$formattedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
