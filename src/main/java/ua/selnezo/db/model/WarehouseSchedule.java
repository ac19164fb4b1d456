/*
 * A Realm row for one dated schedule entry: date and schedule come from the Date and Schedule JSON
 * keys, while the two description strings are set by callers, and WareHouse keeps a list of these
 * rows. It has no primary key, so Realm stores each instance as its own row even when two
 * instances share the same date.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.ua_selnezo_db_model_WarehouseScheduleRealmProxyInterface;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class WarehouseSchedule
        implements
        RealmModel,
        Serializable,
        ua_selnezo_db_model_WarehouseScheduleRealmProxyInterface {

    /**
     * Date and schedule are kept as plain strings; nothing here parses or validates them, and
     * neither is Required, so both may be null.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("Schedule")
    private String schedule;
    /**
     * The two description fields carry no SerializedName, unlike date and schedule, and start as
     * null.
     */
    private String dayDescription;
    private String dayOfWeekDescription;

    /**
     * Hooks a managed proxy to its Realm context before any accessor runs; a plain instance skips
     * the step.
     */
    public WarehouseSchedule() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getSchedule() {
        return realmGet$schedule();
    }

    public void setSchedule(String schedule) {
        realmSet$schedule(schedule);
    }

    public String getDayDescription() {
        return realmGet$dayDescription();
    }

    public void setDayDescription(String dayDescription) {
        realmSet$dayDescription(dayDescription);
    }

    public String getDayOfWeekDescription() {
        return realmGet$dayOfWeekDescription();
    }

    public void setDayOfWeekDescription(String dayOfWeekDescription) {
        realmSet$dayOfWeekDescription(dayOfWeekDescription);
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$schedule() {
        return schedule;
    }

    @Override
    public void realmSet$schedule(String schedule) {
        this.schedule = schedule;
    }

    @Override
    public String realmGet$dayDescription() {
        return dayDescription;
    }

    @Override
    public void realmSet$dayDescription(String dayDescription) {
        this.dayDescription = dayDescription;
    }

    @Override
    public String realmGet$dayOfWeekDescription() {
        return dayOfWeekDescription;
    }

    @Override
    public void realmSet$dayOfWeekDescription(String dayOfWeekDescription) {
        this.dayOfWeekDescription = dayOfWeekDescription;
    }
}
