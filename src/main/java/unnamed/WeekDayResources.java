/*
 * Static helpers for day-of-week string resources and for day boundaries. Two maps from day keys 1
 * to 7 to string resource ids are filled once in the static block. The long-name lookup for today
 * puts Calendar's Sunday last, converting Calendar numbering before it reads the map. endOfDay and
 * startOfDay load a Date into a default-time-zone Calendar and pin its time fields.
 */
package unnamed;

import ua.selnezo.R;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

public abstract class WeekDayResources
{
    private static final LinkedHashMap<Integer, Integer> shortNames;
    private static final LinkedHashMap<Integer, Integer> longNames;
    
    public static Date endOfDay(final Date time) {
        final Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so 14:30 on a given day
        // becomes 23:59:59.999 on that same day in the default time zone.
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        return instance.getTime();
    }
    
    public static Date startOfDay(final Date time) {
        final Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        // The same four fields are set to zero, giving 00:00:00.000 of the same day.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTime();
    }
    
    public static int getTodayLongNameRes() {
        final int currentDayOfWeek = new GregorianCalendar().get(7);
        // Calendar counts Sunday as 1, the maps put it last
        if (currentDayOfWeek == 1) {
            // The same resource id that longNames holds under key 7.
            return 2131890760;
        }
        // Calendar values 2 to 7 shift down by one, so Tuesday (3) reads key 2.
        return WeekDayResources.longNames.get(currentDayOfWeek - 1);
    }
    
    /**
     * Calendar field 7 (DAY_OF_WEEK), read at each call so that it follows the date past midnight.
     */
    public static int getCurrentDayOfWeek() {
        return new GregorianCalendar().get(7);
    }
    
    public static int getShortNameRes(final int n) {
        // n must be from 1 to 7; any other key finds no entry, and unboxing that null to int
        // throws NullPointerException.
        return WeekDayResources.shortNames.get(n);
    }
    
    public static int getLongNameRes(final int n) {
        // Same 1 to 7 range as getShortNameRes, with the same NullPointerException outside it.
        return WeekDayResources.longNames.get(n);
    }
    
    static {
        // LinkedHashMap keeps insertion order, so iterating either map yields keys 1 to 7 in
        // order.
        shortNames = new LinkedHashMap<Integer, Integer>();
        longNames = new LinkedHashMap<Integer, Integer>();
        WeekDayResources.shortNames.put(1, R.string.SN);
        WeekDayResources.shortNames.put(2, R.string.MN);
        WeekDayResources.shortNames.put(3, R.string.TS);
        WeekDayResources.shortNames.put(4, R.string.WD);
        WeekDayResources.shortNames.put(5, R.string.TH);
        WeekDayResources.shortNames.put(6, R.string.FR);
        WeekDayResources.shortNames.put(7, R.string.ST);
        WeekDayResources.longNames.put(1, 2131890080);
        WeekDayResources.longNames.put(2, 2131890904);
        WeekDayResources.longNames.put(3, 2131890975);
        WeekDayResources.longNames.put(4, 2131890799);
        WeekDayResources.longNames.put(5, 2131887249);
        WeekDayResources.longNames.put(6, 2131890595);
        WeekDayResources.longNames.put(7, 2131890760);
    }
}
