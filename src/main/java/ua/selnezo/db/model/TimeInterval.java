/*
 * Realm entity, also Serializable, into which Gson maps a JSON interval object by the
 * SerializedName keys onto four string fields; getBoundary then picks one time value from
 * boundaryTime and start.
 */
package ua.selnezo.db.model;

import android.text.TextUtils;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class TimeInterval implements RealmModel, Serializable {

    public TimeInterval() {
    }

    @SerializedName("BoundaryTime")
    private String boundaryTime;
    @SerializedName("End")
    private String end;
    @SerializedName("Number")
    private String number;
    @SerializedName("Start")
    private String start;

    /**
     * TextUtils.isEmpty is true for both null and "", so either case falls back to start; e.g.
     * boundaryTime "" and start "A" returns "A", while boundaryTime "B" returns "B" whatever start
     * holds.
     */
    public String getBoundary() {
        return TextUtils.isEmpty(boundaryTime) ? start : boundaryTime;
    }

    public String getBoundaryTime() {
        return boundaryTime;
    }

    public String getEnd() {
        return end;
    }

    public String getNumber() {
        return number;
    }

    public String getStart() {
        return start;
    }

    public void setBoundaryTime(String boundaryTime) {
        this.boundaryTime = boundaryTime;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Leaves boundaryTime and number null, so getBoundary on an instance built here returns start.
     */
    public TimeInterval(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
