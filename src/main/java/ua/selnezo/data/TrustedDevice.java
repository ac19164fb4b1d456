/*
 * Gson-mapped record of a trusted device whose lastAuth string, in yyyy-MM-dd HH:mm:ss form, is
 * turned into a day label and a clock time for display. Both getters return null when lastAuth is
 * null or fails to parse.
 */
package ua.selnezo.data;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import ua.selnezo.R;

import unnamed.WeekDayResources;
import com.google.gson.annotations.SerializedName;

public class TrustedDevice {

    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SerializedName("Description")
    public String description;

    @SerializedName("System")
    public String system;

    @SerializedName("LastAuthorization")
    public String lastAuth;

    @SerializedName("Ref")
    public String ref;

    @SerializedName("CreationDate")
    public String creationDate;

    public String getLastAuthDay(Context ctx) {
        if(lastAuth==null) return null;

        try {
            Date authDate = format.parse(lastAuth);
            // Any moment after the start of the current day counts as today.
            if(authDate.after(WeekDayResources.startOfDay(new Date()))) {
                return ctx.getString(R.string.today);
            }
            // Subtracting 24 hours and taking the start of that day gives the lower bound of
            // yesterday; an authorization two days back fails both checks and falls through to the
            // dd.MM.yy form.
            Date dontDate = new Date(System.currentTimeMillis() - 24*60*60*1000);
            if(authDate.after(WeekDayResources.startOfDay(dontDate))) {
                return ctx.getString(R.string.yesterday);
            }
            return new SimpleDateFormat("dd.MM.yy").format(authDate);
        } catch (Exception ignore) {
        }
        return null;
    }

    public String getLastAuthTime() {
        if(lastAuth==null) return null;

        try {
            // Only hours and minutes are kept, so a stored value ending in 14:05:37 is shown as
            // 14:05.
            Date d = format.parse(lastAuth);
            return new SimpleDateFormat("HH:mm").format(d);
        } catch (Exception ignore) {
        }
        return null;
    }

}
