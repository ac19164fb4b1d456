package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Day and time-of-day checks on millisecond timestamps, in the device's time zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    private static long startOfDay(long millis, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long date) {
        long today = startOfDay(System.currentTimeMillis(), 0);
        return date >= today && date < startOfDay(System.currentTimeMillis(), 1);
    }

    public static boolean isTomorrow(long date) {
        return date >= startOfDay(System.currentTimeMillis(), 1) && date < startOfDay(System.currentTimeMillis(), 2);
    }

    /** A day before today. */
    public static boolean isPast(long date) {
        return date < startOfDay(System.currentTimeMillis(), 0);
    }

    public static boolean isPastDate(long date) {
        return isPast(date);
    }

    /** The courier is asked for today, that is, as soon as possible. */
    public static boolean isAsap(long date) {
        return isToday(date);
    }

    /**
     * Whether the time of day of other (today's, as parseTime gives it), taken on the day of time, has passed by
     * time. The courier screen's picked day carries the current time of day, so today's times are judged by it;
     * a later day is still to come and none of its times has passed.
     */
    public static boolean isAfter(long time, long other) {
        return time <= System.currentTimeMillis() && time > onDayOf(time, other);
    }

    /** Whether the time of day of other, taken on the day of time, comes before time: as isAfter. */
    public static boolean isBefore(long time, long other) {
        return isAfter(time, other);
    }

    /** The time of day of time on the day of day. */
    private static long onDayOf(long day, long time) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * Today at the given "HH:mm" time; the digits are read in the given radix. A malformed time
     * gives the start of today.
     */
    public static long parseTime(String time, int radix) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(System.currentTimeMillis(), 0));
        if (time != null) {
            String[] parts = time.trim().split(":");
            try {
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim(), radix));
                if (parts.length > 1) {
                    calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim(), radix));
                }
            } catch (NumberFormatException e) {
                return startOfDay(System.currentTimeMillis(), 0);
            }
        }
        return calendar.getTimeInMillis();
    }

    public static long toMillis(String time, int radix) {
        return parseTime(time, radix);
    }

    /** The "dd.MM.yyyy" date plus the amount; 0 plus the amount when the date can't be read. */
    public static long addToDateString(String date, TimeUnit unit, long amount) {
        long millis = 0;
        if (date != null) {
            try {
                millis = new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(date).getTime();
            } catch (ParseException e) {
                millis = 0;
            }
        }
        return addToMillis(millis, unit, amount);
    }

    public static long addToMillis(long millis, TimeUnit unit, long amount) {
        return millis + unit.toMillis(amount);
    }
}
