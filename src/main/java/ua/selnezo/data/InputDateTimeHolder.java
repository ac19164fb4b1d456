/*
 * Holds a chosen delivery date and time window and caches their display strings. setDate and
 * setTime each refresh their own formatted text. setFormatDateTime must run after both, since it
 * combines the cached date and time and then computes the today/tomorrow/future label. The
 * four-argument constructor does not call it, so those two strings stay null until it is called.
 * getSpecificFormattedDateTimeForCourier builds start and end timestamps from the raw date and
 * times.
 */
package ua.selnezo.data;

import java.io.Serializable;

import ua.selnezo.R;

import unnamed.DateUtils;
import unnamed.DateFormatUtils;
import unnamed.ResourceStrings;

public class InputDateTimeHolder implements Serializable {

    /**
     * Stays -1 until setPosition is called.
     */
    private int position = -1;
    private long date;
    private boolean today;
    private String startTime, endTime, formattedTime, formattedDate, cityRef;
    private String formattedDateTime, specificFormattedDateTime;


    public InputDateTimeHolder() {
    }

    public InputDateTimeHolder(long date, String cityRef, String startTime, String endTime) {
        setDate(date);
        setTime(startTime, endTime);
        setCityRef(cityRef);
    }

    public String getCityRef() {
        return cityRef;
    }

    public void setCityRef(String ref) {
        this.cityRef = ref;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public String getSpecificFormattedDateTime() {
        return specificFormattedDateTime;
    }


    public String getFormattedTime() {
        return formattedTime;
    }

    public void setDate(long date) {
        this.date = date;
        formattedDate = DateFormatUtils.formatDotDateFromMillis(date);
    }

    public void setTime(String start, String end) {
        startTime = start;
        endTime = end;
        // For start "09:00" and end "12:00", this gives "09:00-12:00".
        formattedTime = String.format("%s-%s", start, end);
    }

    public void setFormatDateTime() {
        formattedDateTime = String.format("%s,\n%s", formattedDate, formattedTime);
        setSpecificFormattedDateTime();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFormattedDateTime() {
        return formattedDateTime;
    }

    public long getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }


    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    /**
     * A date of 0 (never set) falls back to the current time. Each element joins the yyyy-MM-dd
     * date, "T" and the raw time, so a start of "09:00" gives the date followed by "T09:00".
     */
    public String[] getSpecificFormattedDateTimeForCourier() {
        long date = getDate();

        if (date == 0) {
            date = System.currentTimeMillis();
        }

        String[] timeForCourier = new String[2];
        String formatWithPattern = DateFormatUtils.formatWithPattern(date, "yyyy-MM-dd");
        timeForCourier[0] = (formatWithPattern + "T" + getStartTime());
        timeForCourier[1] = (formatWithPattern + "T" + getEndTime());

        return timeForCourier;
    }

    public void setSpecificFormattedDateTime() {
        long date = getDate();
        // Today and tomorrow are tested before the past check, so they get their labels first. A
        // past date gives "", and any later date reuses formattedDateTime, which setFormatDateTime
        // fills before calling this.
        if (DateUtils.isToday(date)) {
            specificFormattedDateTime = String.format("%s,\n%s", ResourceStrings.getString(R.string.k_english_delivery_today_string), getFormattedTime());
        } else if (DateUtils.isTomorrow(date)) {
            specificFormattedDateTime = String.format("%s,\n%s", ResourceStrings.getString(R.string.k_english_delivery_tomorrow_string), getFormattedTime());
        } else if (DateUtils.isPast(date)) {
            specificFormattedDateTime = "";
        } else specificFormattedDateTime = getFormattedDateTime();
    }
}
