/*
 * Realm record of a date with its timezone fields, mapped by Gson from date, timezone_type and
 * timezone; TransactionHistory objects point to it through their period field, and Realm exposes
 * those back-references on this class.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class Period implements RealmModel, Serializable {

    /**
     * The date string itself is the primary key, so two periods with identical date text share one
     * row.
     */
    @PrimaryKey
    @Required
    @SerializedName("date")
    private String date;
    @Required
    @SerializedName("timezone_type")
    private String timezone_type;
    @Required
    @SerializedName("timezone")
    private String timezone;
    /**
     * Realm fills this final null field with the TransactionHistory objects whose period field
     * links here, once the object is managed.
     */
    @LinkingObjects("period")
    private final RealmResults<TransactionHistory> transactionHistoryLinks = null;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimezone_type() {
        return timezone_type;
    }

    public void setTimezone_type(String timezone_type) {
        this.timezone_type = timezone_type;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
