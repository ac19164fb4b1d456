/*
 * Maps the WarehouseScheduleNew model onto a Realm table with seven nullable links to
 * WarehouseScheduleDayTime rows, one per weekday, and an int primary key named internalKey. A
 * proxy instance reads and writes its own row through proxyState and columnInfo.
 * realm$injectObjectContext fills both from the thread-local BaseRealm.objectContext, so each
 * construction in this class sets that context first and clears it afterwards. The static methods
 * bring data in from a JSONObject, a streamed JsonReader, copied unmanaged objects or bulk
 * inserts, and createDetachedCopy takes data back out. Recursion into the day-time proxy shares
 * one identity cache, so a child reached twice maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.WarehouseScheduleDayTimeColumnInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ua.selnezo.db.model.WarehouseScheduleDayTime;
import ua.selnezo.db.model.WarehouseScheduleNew;

public class ua_selnezo_db_model_WarehouseScheduleNewRealmProxy extends WarehouseScheduleNew
    implements RealmObjectProxy, ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface {

    /**
     * Holds the column keys of the eight persisted properties. They are resolved once per schema,
     * so the accessors address columns by key instead of looking them up by name on each call.
     */
    static final class WarehouseScheduleNewColumnInfo extends ColumnInfo {
        /**
         * Each key is the value addColumnDetails returned for the matching property. The keys are
         * assigned only in the constructors and in copy(ColumnInfo, ColumnInfo), so a new property
         * needs a field here, a line in each of those places and a schema entry.
         */
        long mondayColKey;
        long tuesdayColKey;
        long wednesdayColKey;
        long thursdayColKey;
        long fridayColKey;
        long saturdayColKey;
        long sundayColKey;
        long internalKeyColKey;

        /**
         * Resolves the keys against a live schema. super(8) sizes the details for the eight
         * columns registered below. Each addColumnDetails call records the Java field name against
         * the stored column name; the two are equal for every property here.
         */
        WarehouseScheduleNewColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            // The lookup uses the internal class name, the same string used by
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper, so all four
            // must change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WarehouseScheduleNew");
            this.mondayColKey = addColumnDetails("monday", "monday", objectSchemaInfo);
            this.tuesdayColKey = addColumnDetails("tuesday", "tuesday", objectSchemaInfo);
            this.wednesdayColKey = addColumnDetails("wednesday", "wednesday", objectSchemaInfo);
            this.thursdayColKey = addColumnDetails("thursday", "thursday", objectSchemaInfo);
            this.fridayColKey = addColumnDetails("friday", "friday", objectSchemaInfo);
            this.saturdayColKey = addColumnDetails("saturday", "saturday", objectSchemaInfo);
            this.sundayColKey = addColumnDetails("sunday", "sunday", objectSchemaInfo);
            this.internalKeyColKey = addColumnDetails("internalKey", "internalKey", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The superclass copies its own bookkeeping with the requested
         * mutability, and then copy(src, this) transfers the eight keys, which the superclass does
         * not know about.
         */
        WarehouseScheduleNewColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent ColumnInfo whose mutability the caller chooses, built through the
         * copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WarehouseScheduleNewColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key of rawDst with the matching key of rawSrc. Both casts throw
         * ClassCastException if either argument belongs to another model.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WarehouseScheduleNewColumnInfo src = (WarehouseScheduleNewColumnInfo) rawSrc;
            final WarehouseScheduleNewColumnInfo dst = (WarehouseScheduleNewColumnInfo) rawDst;
            dst.mondayColKey = src.mondayColKey;
            dst.tuesdayColKey = src.tuesdayColKey;
            dst.wednesdayColKey = src.wednesdayColKey;
            dst.thursdayColKey = src.thursdayColKey;
            dst.fridayColKey = src.fridayColKey;
            dst.saturdayColKey = src.saturdayColKey;
            dst.sundayColKey = src.sundayColKey;
            dst.internalKeyColKey = src.internalKeyColKey;
        }
    }

    /**
     * Passed as the alias argument to every OsObjectSchemaInfo.Builder call in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises. getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Every getter and setter dereferences it without
     * a null check, so an instance built without a prepared context cannot read or write its row.
     */
    private WarehouseScheduleNewColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and Row, together with the default-value flag and the
     * excluded-field list. realmGet$proxyState exposes it to the import methods, which read object
     * keys, and to equals and hashCode.
     */
    private ProxyState<WarehouseScheduleNew> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from the thread-local context. Each construction site in this class sets that context just
     * before calling new. Marking construction finished moves every setter from its
     * under-construction branch to its normal branch.
     */
    ua_selnezo_db_model_WarehouseScheduleNewRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, the Row, the column info, the default-value flag and the excluded fields
     * out of the thread-local context. The early return makes any later call do nothing, so the
     * binding set by the first call is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read, not consumed. The caller that set it is responsible for clearing
        // it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WarehouseScheduleNewColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WarehouseScheduleNew>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each weekday getter has the same shape. It checks that the Realm is still usable, returns
     * null when the link column is empty, and otherwise asks Realm.get for the linked
     * WarehouseScheduleDayTime by object key. The false argument and the empty list mean the
     * returned object accepts no default values and excludes no fields.
     */
    @Override
    @SuppressWarnings("cast")
    public WarehouseScheduleDayTime realmGet$friday() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first so that getLink is only asked for a key when a target row
        // exists.
        if (proxyState.getRow$realm().isNullLink(columnInfo.fridayColKey)) {
            return null;
        }
        // The cast is needed because Realm.get is declared generically. The object key of the
        // linked row is what identifies the target.
        return (WarehouseScheduleDayTime) proxyState.getRealm$realm().get(WarehouseScheduleDayTime.class, proxyState.getRow$realm().getLink(columnInfo.fridayColKey), false, Collections.<String>emptyList());
    }

    /**
     * Reads the primary key, which is stored as a long and narrowed to int. A stored value outside
     * int range would wrap: 4294967301, which is 2^32 + 5, reads back as 5.
     */
    @Override
    public int realmGet$internalKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.internalKeyColKey);
    }

    /**
     * Same steps as realmGet$friday, applied to mondayColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public WarehouseScheduleDayTime realmGet$monday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mondayColKey)) {
            return null;
        }
        return (WarehouseScheduleDayTime) proxyState.getRealm$realm().get(WarehouseScheduleDayTime.class, proxyState.getRow$realm().getLink(columnInfo.mondayColKey), false, Collections.<String>emptyList());
    }

    /**
     * Gives callers that hold this object only as a RealmObjectProxy access to its Realm and Row.
     * insert, insertOrUpdate, copyOrUpdate, createDetachedCopy and equals all go through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Same steps as realmGet$friday, applied to saturdayColKey. An empty link gives null.
     */
    @Override
    @SuppressWarnings("cast")
    public WarehouseScheduleDayTime realmGet$saturday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.saturdayColKey)) {
            return null;
        }
        return (WarehouseScheduleDayTime) proxyState.getRealm$realm().get(WarehouseScheduleDayTime.class, proxyState.getRow$realm().getLink(columnInfo.saturdayColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmGet$friday, applied to sundayColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public WarehouseScheduleDayTime realmGet$sunday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sundayColKey)) {
            return null;
        }
        return (WarehouseScheduleDayTime) proxyState.getRealm$realm().get(WarehouseScheduleDayTime.class, proxyState.getRow$realm().getLink(columnInfo.sundayColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmGet$friday, applied to thursdayColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public WarehouseScheduleDayTime realmGet$thursday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.thursdayColKey)) {
            return null;
        }
        return (WarehouseScheduleDayTime) proxyState.getRealm$realm().get(WarehouseScheduleDayTime.class, proxyState.getRow$realm().getLink(columnInfo.thursdayColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmGet$friday, applied to tuesdayColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public WarehouseScheduleDayTime realmGet$tuesday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.tuesdayColKey)) {
            return null;
        }
        return (WarehouseScheduleDayTime) proxyState.getRealm$realm().get(WarehouseScheduleDayTime.class, proxyState.getRow$realm().getLink(columnInfo.tuesdayColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmGet$friday, applied to wednesdayColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public WarehouseScheduleDayTime realmGet$wednesday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.wednesdayColKey)) {
            return null;
        }
        return (WarehouseScheduleDayTime) proxyState.getRealm$realm().get(WarehouseScheduleDayTime.class, proxyState.getRow$realm().getLink(columnInfo.wednesdayColKey), false, Collections.<String>emptyList());
    }

    /**
     * Two paths, chosen by proxyState.isUnderConstruction(). While construction is unfinished, the
     * call is ignored if default values are not accepted or if friday is in the excluded fields.
     * An example of an excluded field is one the JSON import is about to set itself. Once
     * construction has finished, the normal path below applies.
     */
    @Override
    public void realmSet$friday(WarehouseScheduleDayTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("friday")) {
                return;
            }
            // An unmanaged target must become a row before it can be linked, so it is first copied
            // in with copyToRealmOrUpdate. That call casts the base Realm to Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value clears the link on the row being built. No target is involved, so
                // no validity check is needed.
                row.nullifyLink(columnInfo.fridayColKey);
                return;
            }
            // Runs after any copy-in, so the value checked is always the managed version of the
            // target.
            proxyState.checkValidObject(value);
            // The write goes through the table, using this row's own key and the target's key. The
            // final true marks it as a default-value write.
            row.getTable().setLink(columnInfo.fridayColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            // Normal path after construction. The Realm must be usable and null clears the link.
            // Unlike the construction path, an unmanaged value is not copied in here, so a
            // non-null value must already be a managed object that passes checkValidObject.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.fridayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            // Only the target's object key is stored. The day-time object itself stays a separate
            // row that other schedules may also link to.
            proxyState.getRow$realm().setLink(columnInfo.fridayColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * During construction any call is ignored, so internalKey is only set when the row is created,
     * through the key passed at creation. After construction, once the Realm is confirmed usable,
     * every call throws RealmException, even one that passes the current value.
     */
    @Override
    public void realmSet$internalKey(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the throw, so using a closed or invalid Realm reports
        // that problem instead of the key rule.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'internalKey' cannot be changed after object was created.");
    }

    /**
     * Same two-path rule as realmSet$friday. It writes mondayColKey and checks monday against the
     * excluded fields.
     */
    @Override
    public void realmSet$monday(WarehouseScheduleDayTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("monday")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // During construction an unmanaged day object is copied in or updated by its own
                // import rules, and the link then points at the managed result.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mondayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.mondayColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.mondayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.mondayColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same two-path rule as realmSet$friday, applied to saturdayColKey and the excluded name
     * saturday.
     */
    @Override
    public void realmSet$saturday(WarehouseScheduleDayTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("saturday")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.saturdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.saturdayColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.saturdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.saturdayColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same two-path rule as realmSet$friday, applied to sundayColKey and the excluded name sunday.
     */
    @Override
    public void realmSet$sunday(WarehouseScheduleDayTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sunday")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sundayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.sundayColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.sundayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.sundayColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same two-path rule as realmSet$friday, applied to thursdayColKey and the excluded name
     * thursday.
     */
    @Override
    public void realmSet$thursday(WarehouseScheduleDayTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("thursday")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.thursdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.thursdayColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.thursdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.thursdayColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same two-path rule as realmSet$friday, applied to tuesdayColKey and the excluded name
     * tuesday.
     */
    @Override
    public void realmSet$tuesday(WarehouseScheduleDayTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tuesday")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.tuesdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.tuesdayColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.tuesdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.tuesdayColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same two-path rule as realmSet$friday, applied to wednesdayColKey and the excluded name
     * wednesday.
     */
    @Override
    public void realmSet$wednesday(WarehouseScheduleDayTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("wednesday")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.wednesdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.wednesdayColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.wednesdayColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.wednesdayColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Describes the table this proxy expects: seven OBJECT links, each targeting the
     * WarehouseScheduleDayTime class, then the integer key. The builder is sized for 8 persisted
     * and 0 computed properties, which matches the calls below, so adding a property means raising
     * that count too.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "WarehouseScheduleNew", false, 8, 0);
        // Links are added with their target class name and not the Java type. The name must match
        // the internal name the day-time proxy registers.
        builder.addPersistedLinkProperty(NO_ALIAS, "monday", RealmFieldType.OBJECT, "WarehouseScheduleDayTime");
        builder.addPersistedLinkProperty(NO_ALIAS, "tuesday", RealmFieldType.OBJECT, "WarehouseScheduleDayTime");
        builder.addPersistedLinkProperty(NO_ALIAS, "wednesday", RealmFieldType.OBJECT, "WarehouseScheduleDayTime");
        builder.addPersistedLinkProperty(NO_ALIAS, "thursday", RealmFieldType.OBJECT, "WarehouseScheduleDayTime");
        builder.addPersistedLinkProperty(NO_ALIAS, "friday", RealmFieldType.OBJECT, "WarehouseScheduleDayTime");
        builder.addPersistedLinkProperty(NO_ALIAS, "saturday", RealmFieldType.OBJECT, "WarehouseScheduleDayTime");
        builder.addPersistedLinkProperty(NO_ALIAS, "sunday", RealmFieldType.OBJECT, "WarehouseScheduleDayTime");
        // primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "internalKey", RealmFieldType.INTEGER, true, true, true);
        // The built description is what getExpectedObjectSchemaInfo returns, and it is what the
        // live schema is compared against.
        return builder.build();
    }

    /**
     * Returns the cached description from the static field; it is never rebuilt per call.
     */
    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info resolved against one concrete schema, so the keys it holds belong to
     * that schema.
     */
    public static WarehouseScheduleNewColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WarehouseScheduleNewColumnInfo(schemaInfo);
    }

    /**
     * The name under which this model's table and schema entry are registered. It equals
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "WarehouseScheduleNew";
    }

    /**
     * Offers the same internal name as a compile-time constant, for use where a method call is not
     * allowed.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WarehouseScheduleNew";
    }

    /**
     * Imports one JSONObject. With update true and a non-null internalKey matching a row, a proxy
     * over that row is built. Otherwise a new object is created, and the JSON's weekday keys are
     * first excluded from default values. Each weekday key present is then applied: null clears
     * the link, and an object is imported recursively with the same update flag. Absent keys leave
     * the link as it was.
     */
    @SuppressWarnings("cast")
    public static WarehouseScheduleNew createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 7 matches the seven link fields that can be excluded. internalKey is
        // never added to this list.
        final List<String> excludeFields = new ArrayList<String>(7);
        ua_selnezo_db_model_WarehouseScheduleNewRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(WarehouseScheduleNew.class);
            long pkColumnKey = ((WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleNew.class)).internalKeyColKey;
            long objKey = Table.NO_MATCH;
            // JSONObject.isNull is true for an absent key as well as for an explicit null. Both
            // cases leave objKey at NO_MATCH and fall through to creation, where an absent key
            // then throws.
            if (!json.isNull("internalKey")) {
                // getLong reads the key for the search. The creation branch reads it with getInt
                // instead.
                objKey = table.findFirstLong(pkColumnKey, json.getLong("internalKey"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the context even if construction fails, so this row
                // cannot stay bound to the thread for the next proxy built there.
                try {
                    // Default values are turned off and no fields are excluded, so the existing
                    // row keeps its stored links until the JSON overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(WarehouseScheduleNew.class), false, Collections.<String> emptyList());
                    obj = new ua_selnezo_db_model_WarehouseScheduleNewRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creation path. Every weekday key the JSON carries is listed, so default values cannot
        // write those links. The code after this block sets them from the JSON anyway.
        if (obj == null) {
            if (json.has("monday")) {
                excludeFields.add("monday");
            }
            if (json.has("tuesday")) {
                excludeFields.add("tuesday");
            }
            if (json.has("wednesday")) {
                excludeFields.add("wednesday");
            }
            if (json.has("thursday")) {
                excludeFields.add("thursday");
            }
            if (json.has("friday")) {
                excludeFields.add("friday");
            }
            if (json.has("saturday")) {
                excludeFields.add("saturday");
            }
            if (json.has("sunday")) {
                excludeFields.add("sunday");
            }
            // The key is checked only after the exclusions are collected. An absent key throws
            // IllegalArgumentException here, also when update was true but no row matched.
            if (!json.has("internalKey")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'internalKey'.");
            }
            // An explicit JSON null is passed to createObjectInternal as a null key. What that
            // means for this required int column is decided inside that call.
            if (json.isNull("internalKey")) {
                obj = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy) realm.createObjectInternal(WarehouseScheduleNew.class, null, true, excludeFields);
            } else {
                // getInt coerces numbers and numeric strings, so 7, 7.0 and "7" all give key 7,
                // and 7.9 truncates to 7.
                obj = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy) realm.createObjectInternal(WarehouseScheduleNew.class, Integer.valueOf(json.getInt("internalKey")), true, excludeFields);
            }
        }

        // Example: update true, row 5 present, and JSON
        // {"internalKey":5,"monday":null,"friday":{...}}. The monday link is cleared, friday links
        // to the recursively imported day object, and the other five links keep their stored
        // targets.
        if (json.has("monday")) {
            if (json.isNull("monday")) {
                obj.realmSet$monday(null);
            } else {
                // The nested object goes through the day-time proxy's own JSON import. It gets the
                // same update flag, so that method decides whether the nested data updates a row
                // or creates one.
                WarehouseScheduleDayTime mondayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("monday"), update);
                // The setter runs on a fully constructed proxy, so it takes the normal path and
                // expects the managed object returned just above.
                obj.realmSet$monday(mondayObj);
            }
        }
        if (json.has("tuesday")) {
            if (json.isNull("tuesday")) {
                obj.realmSet$tuesday(null);
            } else {
                WarehouseScheduleDayTime tuesdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tuesday"), update);
                obj.realmSet$tuesday(tuesdayObj);
            }
        }
        if (json.has("wednesday")) {
            if (json.isNull("wednesday")) {
                obj.realmSet$wednesday(null);
            } else {
                WarehouseScheduleDayTime wednesdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("wednesday"), update);
                obj.realmSet$wednesday(wednesdayObj);
            }
        }
        if (json.has("thursday")) {
            if (json.isNull("thursday")) {
                obj.realmSet$thursday(null);
            } else {
                WarehouseScheduleDayTime thursdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("thursday"), update);
                obj.realmSet$thursday(thursdayObj);
            }
        }
        if (json.has("friday")) {
            if (json.isNull("friday")) {
                obj.realmSet$friday(null);
            } else {
                WarehouseScheduleDayTime fridayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("friday"), update);
                obj.realmSet$friday(fridayObj);
            }
        }
        if (json.has("saturday")) {
            if (json.isNull("saturday")) {
                obj.realmSet$saturday(null);
            } else {
                WarehouseScheduleDayTime saturdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("saturday"), update);
                obj.realmSet$saturday(saturdayObj);
            }
        }
        if (json.has("sunday")) {
            if (json.isNull("sunday")) {
                obj.realmSet$sunday(null);
            } else {
                WarehouseScheduleDayTime sundayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("sunday"), update);
                obj.realmSet$sunday(sundayObj);
            }
        }
        // When the update path matched, this is the proxy over the existing row; otherwise it is
        // the newly created object.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged WarehouseScheduleNew, then persists it with
     * copyToRealmOrUpdate, so an existing row with the same internalKey is updated and not
     * duplicated. Unknown names are skipped. A null or missing internalKey throws
     * IllegalArgumentException. Each nested weekday object is passed to the day-time proxy's
     * stream import as soon as it is reached.
     */
    @SuppressWarnings("cast")
    public static WarehouseScheduleNew createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // This is a plain model instance, not a proxy, so its setters only store values, and
        // internalKey can be set here even though the proxy setter refuses changes.
        final WarehouseScheduleNew obj = new WarehouseScheduleNew();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("monday")) {
                // A null value still has to be consumed with skipValue, so that the next nextName
                // call finds the reader on a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$monday(null);
                } else {
                    // The nested import reads the whole nested object from the same reader,
                    // leaving it positioned after that object.
                    WarehouseScheduleDayTime mondayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$monday(mondayObj);
                }
            } else if (name.equals("tuesday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tuesday(null);
                } else {
                    WarehouseScheduleDayTime tuesdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$tuesday(tuesdayObj);
                }
            } else if (name.equals("wednesday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$wednesday(null);
                } else {
                    WarehouseScheduleDayTime wednesdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$wednesday(wednesdayObj);
                }
            } else if (name.equals("thursday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$thursday(null);
                } else {
                    WarehouseScheduleDayTime thursdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$thursday(thursdayObj);
                }
            } else if (name.equals("friday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$friday(null);
                } else {
                    WarehouseScheduleDayTime fridayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$friday(fridayObj);
                }
            } else if (name.equals("saturday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$saturday(null);
                } else {
                    WarehouseScheduleDayTime saturdayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$saturday(saturdayObj);
                }
            } else if (name.equals("sunday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sunday(null);
                } else {
                    WarehouseScheduleDayTime sundayObj = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$sunday(sundayObj);
                }
            } else if (name.equals("internalKey")) {
                // skipValue consumes the null before the exception ends the import.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'internalKey' to null.");
                }
                // JsonReader.nextInt rejects a value that is not exactly representable as an int,
                // such as 5.5, and throws instead of truncating.
                obj.realmSet$internalKey(reader.nextInt());
                jsonHasPrimaryKey = true;
            } else {
                // Unrecognised keys are skipped together with their whole value, including nested
                // objects and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the key may appear anywhere in the object, including
        // after the weekday fields.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'internalKey'.");
        }
        // Persisting happens only after the whole object is read, so a parse failure leaves no
        // schedule row behind.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Writes one object through native table calls, without building proxies, and returns its
     * object key. A managed, unfrozen object from the same Realm file already has a row, so its
     * key is returned and nothing is written. Otherwise a row is created for the key; insert never
     * updates, and an existing row with the key goes to throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, WarehouseScheduleNew object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(WarehouseScheduleNew.class);
        // The native pointer is fetched once and reused for the lookup and for all seven link
        // writes.
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleNewColumnInfo columnInfo = (WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleNew.class);
        long primaryKeyColumnKey = columnInfo.internalKeyColKey;
        Number primaryKeyValue = object.realmGet$internalKey();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$internalKey());
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$internalKey());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before any link is written, so a child that leads back to this object
        // reuses the key instead of inserting it again.
        cache.put(object, objKey);

        // A child already in the cache reuses its key. Otherwise it is inserted recursively, which
        // also caches it. The false argument marks a normal write and not a default. For a null
        // child nothing is written, leaving the new row's link as it was created.
        WarehouseScheduleDayTime mondayObj = object.realmGet$monday();
        if (mondayObj != null) {
            Long cacheitem_monday = cache.get(mondayObj);
            if (cacheitem_monday == null) {
                cacheitem_monday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, mondayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mondayColKey, objKey, cacheitem_monday, false);
        }

        // Example: if monday and tuesday reference the same day object D, the monday step inserts
        // D and caches its key, and this step finds that key and links to it, so D gets one row.
        WarehouseScheduleDayTime tuesdayObj = object.realmGet$tuesday();
        if (tuesdayObj != null) {
            Long cacheitem_tuesday = cache.get(tuesdayObj);
            if (cacheitem_tuesday == null) {
                cacheitem_tuesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, tuesdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tuesdayColKey, objKey, cacheitem_tuesday, false);
        }

        WarehouseScheduleDayTime wednesdayObj = object.realmGet$wednesday();
        if (wednesdayObj != null) {
            Long cacheitem_wednesday = cache.get(wednesdayObj);
            if (cacheitem_wednesday == null) {
                cacheitem_wednesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, wednesdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.wednesdayColKey, objKey, cacheitem_wednesday, false);
        }

        WarehouseScheduleDayTime thursdayObj = object.realmGet$thursday();
        if (thursdayObj != null) {
            Long cacheitem_thursday = cache.get(thursdayObj);
            if (cacheitem_thursday == null) {
                cacheitem_thursday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, thursdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.thursdayColKey, objKey, cacheitem_thursday, false);
        }

        WarehouseScheduleDayTime fridayObj = object.realmGet$friday();
        if (fridayObj != null) {
            Long cacheitem_friday = cache.get(fridayObj);
            if (cacheitem_friday == null) {
                cacheitem_friday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, fridayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fridayColKey, objKey, cacheitem_friday, false);
        }

        WarehouseScheduleDayTime saturdayObj = object.realmGet$saturday();
        if (saturdayObj != null) {
            Long cacheitem_saturday = cache.get(saturdayObj);
            if (cacheitem_saturday == null) {
                cacheitem_saturday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, saturdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.saturdayColKey, objKey, cacheitem_saturday, false);
        }

        WarehouseScheduleDayTime sundayObj = object.realmGet$sunday();
        if (sundayObj != null) {
            Long cacheitem_sunday = cache.get(sundayObj);
            if (cacheitem_sunday == null) {
                cacheitem_sunday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, sundayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sundayColKey, objKey, cacheitem_sunday, false);
        }
        // Callers linking to this schedule from another table use the returned key.
        return objKey;
    }

    /**
     * Batch form of insert. It resolves the table and column info once, then handles each element.
     * Each element is cast to the model's proxy interface, so an element of another model type
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WarehouseScheduleNew.class);
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleNewColumnInfo columnInfo = (WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleNew.class);
        long primaryKeyColumnKey = columnInfo.internalKeyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // An object already in the cache was written earlier in this batch, or reached through
            // a link, so it is not written twice.
            if(cache.containsKey(object)) {
                continue;
            }
            // A managed object of the same file already has a row. Its key is only cached, so
            // later links from other objects in the batch can point at it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            Number primaryKeyValue = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$internalKey();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$internalKey());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$internalKey());
            } else {
                // As in the single-object form, a key that already exists is never overwritten.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the links are written, for the same cycle-breaking reason as in the
            // single-object insert.
            cache.put(object, objKey);

            WarehouseScheduleDayTime mondayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$monday();
            if (mondayObj != null) {
                Long cacheitem_monday = cache.get(mondayObj);
                if (cacheitem_monday == null) {
                    cacheitem_monday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, mondayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.mondayColKey, objKey, cacheitem_monday, false);
            }

            WarehouseScheduleDayTime tuesdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$tuesday();
            if (tuesdayObj != null) {
                Long cacheitem_tuesday = cache.get(tuesdayObj);
                if (cacheitem_tuesday == null) {
                    cacheitem_tuesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, tuesdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.tuesdayColKey, objKey, cacheitem_tuesday, false);
            }

            WarehouseScheduleDayTime wednesdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$wednesday();
            if (wednesdayObj != null) {
                Long cacheitem_wednesday = cache.get(wednesdayObj);
                if (cacheitem_wednesday == null) {
                    cacheitem_wednesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, wednesdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.wednesdayColKey, objKey, cacheitem_wednesday, false);
            }

            WarehouseScheduleDayTime thursdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$thursday();
            if (thursdayObj != null) {
                Long cacheitem_thursday = cache.get(thursdayObj);
                if (cacheitem_thursday == null) {
                    cacheitem_thursday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, thursdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.thursdayColKey, objKey, cacheitem_thursday, false);
            }

            WarehouseScheduleDayTime fridayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$friday();
            if (fridayObj != null) {
                Long cacheitem_friday = cache.get(fridayObj);
                if (cacheitem_friday == null) {
                    cacheitem_friday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, fridayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fridayColKey, objKey, cacheitem_friday, false);
            }

            WarehouseScheduleDayTime saturdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$saturday();
            if (saturdayObj != null) {
                Long cacheitem_saturday = cache.get(saturdayObj);
                if (cacheitem_saturday == null) {
                    cacheitem_saturday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, saturdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.saturdayColKey, objKey, cacheitem_saturday, false);
            }

            WarehouseScheduleDayTime sundayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$sunday();
            if (sundayObj != null) {
                Long cacheitem_sunday = cache.get(sundayObj);
                if (cacheitem_sunday == null) {
                    cacheitem_sunday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, sundayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sundayColKey, objKey, cacheitem_sunday, false);
            }
        }
    }

    /**
     * Like insert, but a row found by the key is reused instead of rejected, and all seven links
     * are rewritten. A null child explicitly clears the link, because an existing row may still
     * hold an older target. Children are written through the day-time proxy's insertOrUpdate, so
     * they are updated too.
     */
    public static long insertOrUpdate(Realm realm, WarehouseScheduleNew object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(WarehouseScheduleNew.class);
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleNewColumnInfo columnInfo = (WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleNew.class);
        long primaryKeyColumnKey = columnInfo.internalKeyColKey;
        Number primaryKeyValue = object.realmGet$internalKey();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$internalKey());
        }
        // Example: key 9 exists with friday linked, and the object has friday null. The row keeps
        // key 9 and its friday link is nullified at the friday step.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$internalKey());
        }
        // Cached before the links, so a child pointing back at this schedule links to this row.
        cache.put(object, objKey);

        WarehouseScheduleDayTime mondayObj = object.realmGet$monday();
        if (mondayObj != null) {
            Long cacheitem_monday = cache.get(mondayObj);
            if (cacheitem_monday == null) {
                cacheitem_monday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, mondayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mondayColKey, objKey, cacheitem_monday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mondayColKey, objKey);
        }

        WarehouseScheduleDayTime tuesdayObj = object.realmGet$tuesday();
        if (tuesdayObj != null) {
            Long cacheitem_tuesday = cache.get(tuesdayObj);
            if (cacheitem_tuesday == null) {
                cacheitem_tuesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, tuesdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tuesdayColKey, objKey, cacheitem_tuesday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tuesdayColKey, objKey);
        }

        WarehouseScheduleDayTime wednesdayObj = object.realmGet$wednesday();
        if (wednesdayObj != null) {
            Long cacheitem_wednesday = cache.get(wednesdayObj);
            if (cacheitem_wednesday == null) {
                cacheitem_wednesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, wednesdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.wednesdayColKey, objKey, cacheitem_wednesday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.wednesdayColKey, objKey);
        }

        WarehouseScheduleDayTime thursdayObj = object.realmGet$thursday();
        if (thursdayObj != null) {
            Long cacheitem_thursday = cache.get(thursdayObj);
            if (cacheitem_thursday == null) {
                cacheitem_thursday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, thursdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.thursdayColKey, objKey, cacheitem_thursday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.thursdayColKey, objKey);
        }

        WarehouseScheduleDayTime fridayObj = object.realmGet$friday();
        if (fridayObj != null) {
            Long cacheitem_friday = cache.get(fridayObj);
            if (cacheitem_friday == null) {
                cacheitem_friday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, fridayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fridayColKey, objKey, cacheitem_friday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fridayColKey, objKey);
        }

        WarehouseScheduleDayTime saturdayObj = object.realmGet$saturday();
        if (saturdayObj != null) {
            Long cacheitem_saturday = cache.get(saturdayObj);
            if (cacheitem_saturday == null) {
                cacheitem_saturday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, saturdayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.saturdayColKey, objKey, cacheitem_saturday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.saturdayColKey, objKey);
        }

        WarehouseScheduleDayTime sundayObj = object.realmGet$sunday();
        if (sundayObj != null) {
            Long cacheitem_sunday = cache.get(sundayObj);
            if (cacheitem_sunday == null) {
                cacheitem_sunday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, sundayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sundayColKey, objKey, cacheitem_sunday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sundayColKey, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It has the same per-element skipping and caching as the batch
     * insert, but existing rows are reused and every null link is cleared.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WarehouseScheduleNew.class);
        long tableNativePtr = table.getNativePtr();
        WarehouseScheduleNewColumnInfo columnInfo = (WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleNew.class);
        long primaryKeyColumnKey = columnInfo.internalKeyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // This skip also covers a schedule reached through an earlier element's link in the
            // same batch.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            Number primaryKeyValue = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$internalKey();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$internalKey());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$internalKey());
            }
            // Cached before the links, so a cycle within the batch resolves to this row.
            cache.put(object, objKey);

            WarehouseScheduleDayTime mondayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$monday();
            if (mondayObj != null) {
                Long cacheitem_monday = cache.get(mondayObj);
                if (cacheitem_monday == null) {
                    cacheitem_monday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, mondayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.mondayColKey, objKey, cacheitem_monday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.mondayColKey, objKey);
            }

            WarehouseScheduleDayTime tuesdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$tuesday();
            if (tuesdayObj != null) {
                Long cacheitem_tuesday = cache.get(tuesdayObj);
                if (cacheitem_tuesday == null) {
                    cacheitem_tuesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, tuesdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.tuesdayColKey, objKey, cacheitem_tuesday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.tuesdayColKey, objKey);
            }

            WarehouseScheduleDayTime wednesdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$wednesday();
            if (wednesdayObj != null) {
                Long cacheitem_wednesday = cache.get(wednesdayObj);
                if (cacheitem_wednesday == null) {
                    cacheitem_wednesday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, wednesdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.wednesdayColKey, objKey, cacheitem_wednesday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.wednesdayColKey, objKey);
            }

            WarehouseScheduleDayTime thursdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$thursday();
            if (thursdayObj != null) {
                Long cacheitem_thursday = cache.get(thursdayObj);
                if (cacheitem_thursday == null) {
                    cacheitem_thursday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, thursdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.thursdayColKey, objKey, cacheitem_thursday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.thursdayColKey, objKey);
            }

            WarehouseScheduleDayTime fridayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$friday();
            if (fridayObj != null) {
                Long cacheitem_friday = cache.get(fridayObj);
                if (cacheitem_friday == null) {
                    cacheitem_friday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, fridayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fridayColKey, objKey, cacheitem_friday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.fridayColKey, objKey);
            }

            WarehouseScheduleDayTime saturdayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$saturday();
            if (saturdayObj != null) {
                Long cacheitem_saturday = cache.get(saturdayObj);
                if (cacheitem_saturday == null) {
                    cacheitem_saturday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, saturdayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.saturdayColKey, objKey, cacheitem_saturday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.saturdayColKey, objKey);
            }

            WarehouseScheduleDayTime sundayObj = ((ua_selnezo_db_model_WarehouseScheduleNewRealmProxyInterface) object).realmGet$sunday();
            if (sundayObj != null) {
                Long cacheitem_sunday = cache.get(sundayObj);
                if (cacheitem_sunday == null) {
                    cacheitem_sunday = ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, sundayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sundayColKey, objKey, cacheitem_sunday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sundayColKey, objKey);
            }
        }
    }

    /**
     * Wraps an existing Row in a new proxy, using this model's column info and no excluded fields.
     * copy uses it right after creating the row. The returned proxy is fully constructed, so its
     * setters take the normal path.
     */
    static ua_selnezo_db_model_WarehouseScheduleNewRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WarehouseScheduleNew.class), false, Collections.<String>emptyList());
        ua_selnezo_db_model_WarehouseScheduleNewRealmProxy obj = new ua_selnezo_db_model_WarehouseScheduleNewRealmProxy();
        // Clearing right after construction stops this row from being bound to a later
        // construction on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * A managed object from a Realm on another thread throws. A managed, unfrozen object of the
     * same file is returned unchanged. An object already in the cache returns its copy. With
     * update true, a row whose key matches is wrapped, cached and overwritten by update; otherwise
     * copy creates a new row. Frozen objects, and objects managed by another file, fall through to
     * the cache check and then to update or copy.
     */
    public static WarehouseScheduleNew copyOrUpdate(Realm realm, WarehouseScheduleNewColumnInfo columnInfo, WarehouseScheduleNew object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread is
                // rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WarehouseScheduleNew) cachedRealmObject;
        }

        WarehouseScheduleNew realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WarehouseScheduleNew.class);
            long pkColumnKey = columnInfo.internalKeyColKey;
            // The int key is widened to long for findFirstLong. Example: update true, key 3
            // present: the row is wrapped and update runs. Key 4 absent: canUpdate becomes false
            // and copy runs, still receiving update true for its children.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$internalKey());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ua_selnezo_db_model_WarehouseScheduleNewRealmProxy();
                    // Caching the wrapper before update runs lets a child that points back to this
                    // schedule resolve to the existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The original update flag goes to copy and not canUpdate, so children of a new row may
        // still update rows of their own.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row that holds only the primary key, wraps it, caches the wrapper, then sets
     * each link through the proxy setters. The proxy is already constructed, so those setters need
     * a managed value, which is either a cached copy or the result of the day-time proxy's
     * copyOrUpdate. A null child clears the link.
     */
    public static WarehouseScheduleNew copy(Realm realm, WarehouseScheduleNewColumnInfo columnInfo, WarehouseScheduleNew newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WarehouseScheduleNew) cachedRealmObject;
        }

        Table table = realm.getTable(WarehouseScheduleNew.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is the only value needed to create the row. Every link is filled in afterwards
        // through the proxy.
        builder.addInteger(columnInfo.internalKeyColKey, newObject.realmGet$internalKey());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        ua_selnezo_db_model_WarehouseScheduleNewRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        WarehouseScheduleDayTime mondayObj = newObject.realmGet$monday();
        if (mondayObj == null) {
            realmObjectCopy.realmSet$monday(null);
        } else {
            // A child copied earlier in this call is reused. Two weekdays sharing one unmanaged
            // day object therefore link to the same new row.
            WarehouseScheduleDayTime cachemonday = (WarehouseScheduleDayTime) cache.get(mondayObj);
            if (cachemonday != null) {
                realmObjectCopy.realmSet$monday(cachemonday);
            } else {
                // The day-time column info is fetched only when a child actually needs copying.
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                realmObjectCopy.realmSet$monday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, mondayObj, update, cache, flags));
            }
        }

        // Each remaining weekday repeats the monday steps with its own column: clear on null,
        // reuse a cached copy, or copy the child recursively.
        WarehouseScheduleDayTime tuesdayObj = newObject.realmGet$tuesday();
        if (tuesdayObj == null) {
            realmObjectCopy.realmSet$tuesday(null);
        } else {
            WarehouseScheduleDayTime cachetuesday = (WarehouseScheduleDayTime) cache.get(tuesdayObj);
            if (cachetuesday != null) {
                realmObjectCopy.realmSet$tuesday(cachetuesday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                realmObjectCopy.realmSet$tuesday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, tuesdayObj, update, cache, flags));
            }
        }

        WarehouseScheduleDayTime wednesdayObj = newObject.realmGet$wednesday();
        if (wednesdayObj == null) {
            realmObjectCopy.realmSet$wednesday(null);
        } else {
            WarehouseScheduleDayTime cachewednesday = (WarehouseScheduleDayTime) cache.get(wednesdayObj);
            if (cachewednesday != null) {
                realmObjectCopy.realmSet$wednesday(cachewednesday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                realmObjectCopy.realmSet$wednesday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, wednesdayObj, update, cache, flags));
            }
        }

        WarehouseScheduleDayTime thursdayObj = newObject.realmGet$thursday();
        if (thursdayObj == null) {
            realmObjectCopy.realmSet$thursday(null);
        } else {
            WarehouseScheduleDayTime cachethursday = (WarehouseScheduleDayTime) cache.get(thursdayObj);
            if (cachethursday != null) {
                realmObjectCopy.realmSet$thursday(cachethursday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                realmObjectCopy.realmSet$thursday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, thursdayObj, update, cache, flags));
            }
        }

        WarehouseScheduleDayTime fridayObj = newObject.realmGet$friday();
        if (fridayObj == null) {
            realmObjectCopy.realmSet$friday(null);
        } else {
            WarehouseScheduleDayTime cachefriday = (WarehouseScheduleDayTime) cache.get(fridayObj);
            if (cachefriday != null) {
                realmObjectCopy.realmSet$friday(cachefriday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                realmObjectCopy.realmSet$friday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, fridayObj, update, cache, flags));
            }
        }

        WarehouseScheduleDayTime saturdayObj = newObject.realmGet$saturday();
        if (saturdayObj == null) {
            realmObjectCopy.realmSet$saturday(null);
        } else {
            WarehouseScheduleDayTime cachesaturday = (WarehouseScheduleDayTime) cache.get(saturdayObj);
            if (cachesaturday != null) {
                realmObjectCopy.realmSet$saturday(cachesaturday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                realmObjectCopy.realmSet$saturday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, saturdayObj, update, cache, flags));
            }
        }

        WarehouseScheduleDayTime sundayObj = newObject.realmGet$sunday();
        if (sundayObj == null) {
            realmObjectCopy.realmSet$sunday(null);
        } else {
            WarehouseScheduleDayTime cachesunday = (WarehouseScheduleDayTime) cache.get(sundayObj);
            if (cachesunday != null) {
                realmObjectCopy.realmSet$sunday(cachesunday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                realmObjectCopy.realmSet$sunday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, sundayObj, update, cache, flags));
            }
        }

        // The returned object is the managed proxy for the new row, not the argument passed in.
        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth. It returns null for a null
     * object or when currentDepth exceeds maxDepth. The cache maps each managed object to its
     * unmanaged copy and the shallowest depth at which that copy was filled, so shared and cyclic
     * links map to one copy.
     */
    public static WarehouseScheduleNew createDetachedCopy(WarehouseScheduleNew realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WarehouseScheduleNew unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WarehouseScheduleNew();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at this depth or shallower is returned as is. If an object is
            // reached first at depth 3 and later at depth 1, the same copy is refilled with
            // minDepth lowered to 1, so its children are copied further down.
            if (currentDepth >= cachedObject.minDepth) {
                return (WarehouseScheduleNew) cachedObject.object;
            }
            unmanagedObject = (WarehouseScheduleNew) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Example: with maxDepth 0 the root is copied with all seven links null and only
        // internalKey set. With maxDepth 1 each linked day object is copied too, and their own
        // links beyond that depth come back null.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$monday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy(realmObject.realmGet$monday(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$tuesday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy(realmObject.realmGet$tuesday(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$wednesday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy(realmObject.realmGet$wednesday(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$thursday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy(realmObject.realmGet$thursday(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$friday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy(realmObject.realmGet$friday(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$saturday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy(realmObject.realmGet$saturday(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$sunday(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy(realmObject.realmGet$sunday(), nextDepth, maxDepth, cache));
        // The key is copied last through the plain model setter, which the managed proxy's setter
        // would refuse.
        unmanagedObject.realmSet$internalKey(realmObject.realmGet$internalKey());
        return unmanagedObject;
    }

    /**
     * Collects the new values of all seven links, plus the key, in an OsObjectBuilder and writes
     * them onto the existing row in one updateExistingTopLevelObject call. Every link is written,
     * so a null in newObject clears a stored link. Children go through copyOrUpdate with update
     * forced to true. The return value is the proxy that copyOrUpdate wrapped around the matched
     * row.
     */
    static WarehouseScheduleNew update(Realm realm, WarehouseScheduleNewColumnInfo columnInfo, WarehouseScheduleNew realmObject, WarehouseScheduleNew newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(WarehouseScheduleNew.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        WarehouseScheduleDayTime mondayObj = newObject.realmGet$monday();
        if (mondayObj == null) {
            builder.addNull(columnInfo.mondayColKey);
        } else {
            // Cached children, including the schedule itself when a child links back to it, are
            // reused rather than copied again.
            WarehouseScheduleDayTime cachemonday = (WarehouseScheduleDayTime) cache.get(mondayObj);
            if (cachemonday != null) {
                builder.addObject(columnInfo.mondayColKey, cachemonday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                builder.addObject(columnInfo.mondayColKey, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, mondayObj, true, cache, flags));
            }
        }

        WarehouseScheduleDayTime tuesdayObj = newObject.realmGet$tuesday();
        if (tuesdayObj == null) {
            builder.addNull(columnInfo.tuesdayColKey);
        } else {
            WarehouseScheduleDayTime cachetuesday = (WarehouseScheduleDayTime) cache.get(tuesdayObj);
            if (cachetuesday != null) {
                builder.addObject(columnInfo.tuesdayColKey, cachetuesday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                builder.addObject(columnInfo.tuesdayColKey, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, tuesdayObj, true, cache, flags));
            }
        }

        WarehouseScheduleDayTime wednesdayObj = newObject.realmGet$wednesday();
        if (wednesdayObj == null) {
            builder.addNull(columnInfo.wednesdayColKey);
        } else {
            WarehouseScheduleDayTime cachewednesday = (WarehouseScheduleDayTime) cache.get(wednesdayObj);
            if (cachewednesday != null) {
                builder.addObject(columnInfo.wednesdayColKey, cachewednesday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                builder.addObject(columnInfo.wednesdayColKey, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, wednesdayObj, true, cache, flags));
            }
        }

        WarehouseScheduleDayTime thursdayObj = newObject.realmGet$thursday();
        if (thursdayObj == null) {
            builder.addNull(columnInfo.thursdayColKey);
        } else {
            WarehouseScheduleDayTime cachethursday = (WarehouseScheduleDayTime) cache.get(thursdayObj);
            if (cachethursday != null) {
                builder.addObject(columnInfo.thursdayColKey, cachethursday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                builder.addObject(columnInfo.thursdayColKey, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, thursdayObj, true, cache, flags));
            }
        }

        WarehouseScheduleDayTime fridayObj = newObject.realmGet$friday();
        if (fridayObj == null) {
            builder.addNull(columnInfo.fridayColKey);
        } else {
            WarehouseScheduleDayTime cachefriday = (WarehouseScheduleDayTime) cache.get(fridayObj);
            if (cachefriday != null) {
                builder.addObject(columnInfo.fridayColKey, cachefriday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                builder.addObject(columnInfo.fridayColKey, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, fridayObj, true, cache, flags));
            }
        }

        WarehouseScheduleDayTime saturdayObj = newObject.realmGet$saturday();
        if (saturdayObj == null) {
            builder.addNull(columnInfo.saturdayColKey);
        } else {
            WarehouseScheduleDayTime cachesaturday = (WarehouseScheduleDayTime) cache.get(saturdayObj);
            if (cachesaturday != null) {
                builder.addObject(columnInfo.saturdayColKey, cachesaturday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                builder.addObject(columnInfo.saturdayColKey, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, saturdayObj, true, cache, flags));
            }
        }

        WarehouseScheduleDayTime sundayObj = newObject.realmGet$sunday();
        if (sundayObj == null) {
            builder.addNull(columnInfo.sundayColKey);
        } else {
            WarehouseScheduleDayTime cachesunday = (WarehouseScheduleDayTime) cache.get(sundayObj);
            if (cachesunday != null) {
                builder.addObject(columnInfo.sundayColKey, cachesunday);
            } else {
                WarehouseScheduleDayTimeColumnInfo warehouseScheduleDayTimeColumnInfo = (WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class);
                builder.addObject(columnInfo.sundayColKey, ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, warehouseScheduleDayTimeColumnInfo, sundayObj, true, cache, flags));
            }
        }

        // The key equals the one copyOrUpdate used to match the row, so writing it leaves the key
        // unchanged.
        builder.addInteger(columnInfo.internalKeyColKey, newObject.realmGet$internalKey());

        // The link and key values collected above reach the row only at this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Combines the file path, the table name and the object key with the 17 and 31 multipliers.
     * Frozen state and version are left out, so proxies that equals treats as equal always hash
     * alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 5 contributes 5; key 2^32 contributes 1, because
        // 2^32 XOR 1 truncated to int is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns true only when both objects are this proxy class and share the file path, frozen
     * state, Realm version, table name and object key. Because of the version check, two proxies
     * for the same row taken from Realm instances at different versions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ua_selnezo_db_model_WarehouseScheduleNewRealmProxy aWarehouseScheduleNew = (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy)o;

        BaseRealm otherRealm = aWarehouseScheduleNew.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Null paths count as equal only to each other. Any other mismatch ends the comparison
        // early.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        boolean frozen = thisRealm.isFrozen();
        boolean otherFrozen = otherRealm.isFrozen();
        if (frozen != otherFrozen) return false;

        // Version IDs are compared through the shared Realm, so equality also depends on each
        // instance's current read version.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWarehouseScheduleNew.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last. Rows in different tables can share a key, which is why
        // the table name check comes first.
        if (proxyState.getRow$realm().getObjectKey() != aWarehouseScheduleNew.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
