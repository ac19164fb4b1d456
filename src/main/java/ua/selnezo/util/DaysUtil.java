/*
 * Maps each Calendar day-of-week constant, from SUNDAY (1) to SATURDAY (7), to a short day-name
 * string resource id.
 */
package ua.selnezo.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

import ua.selnezo.R;

public class DaysUtil {
    private static final LinkedHashMap<Integer, Integer> days = new LinkedHashMap<>();
    /**
     * Read once, when the class loads.
     */
    public static final int CURRENT_DAY = new GregorianCalendar().get(Calendar.DAY_OF_WEEK);
    static {
        days.put(Calendar.SUNDAY, R.string.SN);
        days.put(Calendar.MONDAY, R.string.MN);
        days.put(Calendar.TUESDAY, R.string.TS);
        days.put(Calendar.WEDNESDAY, R.string.WD);
        days.put(Calendar.THURSDAY, R.string.TH);
        days.put(Calendar.FRIDAY, R.string.FR);
        days.put(Calendar.SATURDAY, R.string.ST);
    }
    /**
     * pos must be a Calendar day constant 1 to 7. Any other value gets null from the map, and
     * unboxing that null throws NullPointerException.
     */
    public static int getDayByPosition(int pos) {
            return days.get(pos);
    }
}
