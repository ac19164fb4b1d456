/*
 * Wraps a WareHouse as a map marker, taking its position from the warehouse location, its title
 * from the warehouse number, a fixed z-index of 0 and no snippet. getWorkingTimePeriods finds
 * today's entry in the week schedule, reads open and close hour and minute from it by fixed
 * character offsets, and stores the resulting ArrivalStatus status in mWorkingTimeStatus. Each
 * call resets the time fields first, so results from an earlier call never carry over. Weekdays
 * are matched by comparing localized day-name strings with the name of the current day.
 */
package ua.selnezo.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WarehouseScheduleNew;

import unnamed.WeekDayResources;
import unnamed.ArrivalStatus;
import unnamed.ResourceStrings;
import unnamed.MapMarkerInfo;

/**
 * Retreive the time periods to work of warehouse from Schedule of warehouse
 * that we have
 */

public class WareHouseWrapper implements MapMarkerInfo {

    public final WareHouse wareHouse;
    /**
     * Stays -1 until getWorkingTimePeriods has run at least once.
     */
    public int mWorkingTimeStatus = -1;

    /**
     * Captured once in the constructor, so a later change to the warehouse location is not
     * reflected here.
     */
    public final LatLng mPosition;

    /**
     * Resolved once when the class loads; these strings serve as schedule map keys and are
     * compared against today's name.
     */
    public final static String MN = ResourceStrings.getString(R.string.Day_Monday);
    public final static String TS = ResourceStrings.getString(R.string.Day_Tuesday);
    public final static String WD = ResourceStrings.getString(R.string.Day_Wednesday);
    public final static String TH = ResourceStrings.getString(R.string.Day_Thursday);
    public final static String FR = ResourceStrings.getString(R.string.Day_Friday);
    public final static String ST = ResourceStrings.getString(R.string.Day_Saturday);
    public final static String SN = ResourceStrings.getString(R.string.Day_Sunday);
    /**
     * Today's open and close hours and minutes. They are reset to 0 on each call and stay 0 if no
     * interval matched today.
     */
    int openTimeMinutes, closeTimeMinutes;
    /**
     * Hours of today's interval, paired with the minute fields above.
     */
    int openTime, closeTime;

    public WareHouseWrapper(WareHouse wareHouse) {
        this.wareHouse = wareHouse;
        this.mPosition = wareHouse.getLocation();
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    @Nullable
    public Float getZIndex() {
        return 0f;
    }

    @Override
    public String getTitle() {
        return "№ " + wareHouse.getNumber();
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Reads today's opening hours from the week schedule and computes
     * the working time status of the warehouse
     */
    public void getWorkingTimePeriods() {
        String activeWorkingTimeInterval = "";
        String activeSaturdayWorkingTimeInterval = "";
        String activeSundayWorkingTimeInterval = "";
        // Resetting here means a day with no interval ends at 0 instead of keeping values from an
        // earlier call.
        openTimeMinutes = 0;
        closeTimeMinutes = 0;
        openTime = 0;
        closeTime = 0;
        // retreive the all week schedule
        WarehouseScheduleNew schedule = wareHouse.getSchedule();
        // put it in map for convinient accessing to elements
        Map<String, String> weekSchedule = new LinkedHashMap<>();
        weekSchedule.put(MN, schedule.getMonday());
        weekSchedule.put(TS, schedule.getTuesday());
        weekSchedule.put(WD, schedule.getWednesday());
        weekSchedule.put(TH, schedule.getThursday());
        weekSchedule.put(FR, schedule.getFriday());
        weekSchedule.put(ST, schedule.getSaturday());
        weekSchedule.put(SN, schedule.getSunday());
        for (Map.Entry<String, String> entry : weekSchedule.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!key.equals(ST) & !key.equals(SN)) {
                // A value of "-" or an empty string marks a closed day and is skipped, leaving the
                // times at 0.
                if (!value.equals("-") & !TextUtils.isEmpty(value)) {
                    if (!key.equals(FR)) {
                        // Today's short name is looked up only for days that have an interval.
                        String today = ResourceStrings
                                .getString(WeekDayResources.getShortNameRes(WeekDayResources.getCurrentDayOfWeek()));
                        if (key.equals(today)) {
                            // Offsets assume the form HH:MM-HH:MM; for "09:30-18:45" this gives
                            // openTimeMinutes 30, closeTimeMinutes 45, openTime 9 and closeTime
                            // 18. A value shorter than 11 characters throws here.
                            openTimeMinutes = Integer.parseInt(value.substring(3, 5));
                            closeTimeMinutes = Integer.parseInt(value.substring(9, 11));
                            openTime = Integer.parseInt(value.substring(0, 2));
                            closeTime = Integer.parseInt(value.substring(6, 8));
                        }
                        if ((openTime == 0) && (openTimeMinutes == 1) && (closeTime == 23)) {
                            if (closeTimeMinutes == 59) {
                                // WareHouse is open around the clock
                            }
                        }
                        // Remembers the latest open Monday–Thursday interval.
                        activeWorkingTimeInterval = value;
                    } else {
                        // Friday takes its own interval
                        String today = ResourceStrings
                                .getString(WeekDayResources.getShortNameRes(WeekDayResources.getCurrentDayOfWeek()));
                        if (key.equals(today)) {
                            // Friday uses its own value.
                            openTimeMinutes = Integer.parseInt(value.substring(3, 5));
                            closeTimeMinutes = Integer.parseInt(value.substring(9, 11));
                            openTime = Integer.parseInt(value.substring(0, 2));
                            closeTime = Integer.parseInt(value.substring(6, 8));
                        }
                    }
                }
            } else {
                if (!value.equals("-") & !TextUtils.isEmpty(value)) {
                    if (key.equals(ST)) {
                        String today = ResourceStrings.getString(
                                WeekDayResources.getShortNameRes(WeekDayResources.getCurrentDayOfWeek()));
                        if (key.equals(today)) {
                            openTimeMinutes = Integer.parseInt(value.substring(3, 5));
                            closeTimeMinutes = Integer.parseInt(value.substring(9, 11));
                            openTime = Integer.parseInt(value.substring(0, 2));
                            closeTime = Integer.parseInt(value.substring(6, 8));
                        }
                        // Saturday's interval is saved so that Sunday can be compared against it.
                        activeSaturdayWorkingTimeInterval = value;
                        activeSundayWorkingTimeInterval = activeSaturdayWorkingTimeInterval;
                    } else if (key.equals(SN)) {
                        // When Sunday repeats Saturday's interval, the saved copy is parsed; since
                        // the strings are equal, the result is the same as parsing Sunday's own
                        // value.
                        if (value.equals(activeSaturdayWorkingTimeInterval)) {
                            String today = ResourceStrings
                                    .getString(WeekDayResources.getShortNameRes(WeekDayResources.getCurrentDayOfWeek()));
                            if (key.equals(today)) {
                                openTimeMinutes = Integer.parseInt(
                                        activeSundayWorkingTimeInterval.substring(3, 5));
                                closeTimeMinutes = Integer.parseInt(
                                        activeSundayWorkingTimeInterval.substring(9, 11));
                                openTime = Integer.parseInt(activeSundayWorkingTimeInterval.substring(0, 2));
                                closeTime = Integer.parseInt(activeSundayWorkingTimeInterval.substring(6, 8));
                            }
                        } else {
                            if (!TextUtils.isEmpty(value)) {
                                String today = ResourceStrings
                                        .getString(WeekDayResources.getShortNameRes(WeekDayResources.getCurrentDayOfWeek()));
                                if (key.equals(today)) {
                                    openTimeMinutes = Integer.parseInt(value.substring(3, 5));
                                    closeTimeMinutes = Integer.parseInt(value.substring(9, 11));
                                    openTime = Integer.parseInt(value.substring(0, 2));
                                    closeTime = Integer.parseInt(value.substring(6, 8));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Open and close are passed as {hour, minute} pairs. With no interval for today, both are
        // {0, 0}.
        mWorkingTimeStatus = new ArrivalStatus(new int[]{openTime, openTimeMinutes},
                                               new int[]{closeTime, closeTimeMinutes},
                                               false).status;
    }
}
