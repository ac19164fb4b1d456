/*
 * Converts between date-time strings, epoch milliseconds and display text for a handful of fixed
 * patterns. It uses shared static SimpleDateFormat instances built once in the static block, plus
 * formatters made per call for locale- or resource-driven patterns. The parse helpers return 0 or
 * null instead of throwing when input is empty or unparsable. The relative formatters label
 * instants that fall in the day windows around 24 hours before, at and after now with resource
 * strings. The delivery-date helpers chain the parsers: they try an adjusted date first, then a
 * scheduled date, then an estimate from the send date, and hand the chosen instant back to the
 * document for display.
 */
package unnamed;


import ua.selnezo.R;
import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import ua.selnezo.app.NovaPoshtaApp;

public abstract class DateFormatUtils {


    /**
     * The leading space lets the relative formatters append the time straight after a label, and
     * the trimming helpers rely on the result ending in the five characters HH:mm.
     */
    private final static SimpleDateFormat timeFormat;

    private final static SimpleDateFormat dashDateFormat;
    private final static SimpleDateFormat isoDateFormat;
    private final static SimpleDateFormat isoDateTimeFormat;
    private final static SimpleDateFormat isoDayFormat;
    private final static SimpleDateFormat dotDateTimeFormat;
    private final static SimpleDateFormat isoDateMinuteFormat;
    private final static SimpleDateFormat dashDateMinuteFormat;
    private final static SimpleDateFormat dashDateSecondFormat;

    static {
        timeFormat = new SimpleDateFormat(" HH:mm", Locale.US);
        dashDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Only the dash date, ISO date and ISO day formats are pinned to UTC. Every other shared
        // format parses and formats in the device default time zone, so a date-only string and a
        // date-time string for the same day can give millisecond values that differ by the zone
        // offset.
        dashDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        isoDayFormat = new SimpleDateFormat("yyyy-MM-dddd", Locale.US);
        isoDayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        dotDateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US);
        isoDateMinuteFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale.US
        );
        dashDateMinuteFormat = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm",
                Locale.US
        );
        dashDateSecondFormat =
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
    }

    /**
     * Works by plain string splitting with no parsing: the date part split on '-' and the time
     * part split on ':' are reordered into dd.MM.yyyy, HH:mm, and the seconds are dropped. Input
     * without a space, or with fewer than three date pieces or two time pieces, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String toDisplayDateTime(String dt) {
        //2012-12-01 16:30:00
        String[] splitDateTime = dt.split(" ");
        String[] dateSplit = splitDateTime[0].split("-");
        String[] timeSplit = splitDateTime[1].split(":");

        return String.format("%s.%s.%s, %s:%s", dateSplit[2], dateSplit[1], dateSplit[0], timeSplit[0], timeSplit[1]);
    }


    /**
     * Same as parseDateTimeMillis: it expects yyyy-MM-dd HH:mm:ss, accepts dots in place of
     * dashes, and yields 0 on failure.
     */
    public static long parseTimestampMillis(String ts) {
        return parseDateTimeMillis(ts);
    }

    /**
     * Parses yyyy-MM-dd HH:mm in the default zone and does not normalize dots; null, empty or
     * unparsable input gives 0. DateFormat.parse(String) need not consume the whole text, so a
     * trailing :ss is ignored rather than rejected.
     */
    public static long parseMinuteMillis(String dateTime) {
        if (!android.text.TextUtils.isEmpty(dateTime)) {
            try {
                Date d = isoDateMinuteFormat.parse(dateTime);
                if (d != null) return d.getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0L;
    }

    /**
     * Dots are turned into dashes first, so dotted input is accepted; the result is UTC-based, and
     * empty or unparsable input gives 0.
     */
    public static long parseIsoDayMillis(String ts) {
        Date date = null;
        if (!android.text.TextUtils.isEmpty(ts)) {
            try {
                date = isoDayFormat.parse(normalizeDots(ts));
            } catch (ParseException ignore) {}
        }
        return date == null ? 0L : date.getTime();
    }

    /**
     * Unlike its siblings it catches any Exception, not only ParseException, and it does no dot
     * normalization; failure gives 0.
     */
    public static long parseDashMinuteMillis(String ts) {
        if (!android.text.TextUtils.isEmpty(ts)) {
            try {
                Date d = dashDateMinuteFormat.parse(ts);
                if (d != null) return d.getTime();
            } catch (Exception ignored) {}
        }
        return 0L;
    }

    /**
     * Here null, not 0, signals failure; parseDateTimeMillis maps that null to 0.
     */
    public static Date parseDateTime(String dateTime) {
        if (!android.text.TextUtils.isEmpty(dateTime)) {
            try {
                return isoDateTimeFormat.parse(normalizeDots(dateTime));
            } catch (ParseException ignored) {}
        }
        return null;
    }

    public static long parseDateTimeMillis(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? 0L : date.getTime();
    }

    /**
     * Parses only the yyyy-MM-dd prefix, in UTC, after turning dots into dashes; empty or bad
     * input returns null.
     */
    public static Date parseIsoDate(String date) {
        if (!android.text.TextUtils.isEmpty(date)) {
            try {
                return isoDateFormat.parse(normalizeDots(date));
            } catch (ParseException ignored) {}
        }
        return null;
    }

    public static long parseIsoDateMillis(String date) {
        Date d = parseIsoDate(date);
        return d == null ? 0L : d.getTime();
    }

    /**
     * Inclusive range check by sign: the product of the two comparisons is non-negative when date
     * is on or between the bounds. With date equal to start the first factor is 0, so it passes.
     * With date one millisecond after end the second factor is -1 and the first is 1, so it fails.
     */
    private static boolean isBetween(Date date, Date start, Date end) {
        return date.compareTo(start) * end.compareTo(date) >= 0;
    }

    /**
     * Dots become dashes, so both dd.MM.yyyy and dd-MM-yyyy strings parse, each as UTC midnight of
     * that day; failure gives 0.
     */
    public static long parseDashDateMillis(String dashDateStr) {
        Date date = null;
        if (!android.text.TextUtils.isEmpty(dashDateStr)) {
            try {
                date = dashDateFormat.parse(normalizeDots(dashDateStr));
            } catch (ParseException ignore) {}
        }
        return date == null ? 0L : date.getTime();
    }


    //заменяет точки на дефисы
    private static String normalizeDots(String dateString) {
        // Replaces every dot, because replaceAll takes a regex and the escaped dot matches only a
        // literal dot.
        return dateString.contains(".") ? dateString.replaceAll("\\.", "-") : dateString;
    }

    /**
     * Returns {start, end} as dd.MM.yyyy strings in the default zone. Calendar.add clamps the day
     * of month, so a day 31 that does not exist three months earlier becomes the last day of that
     * earlier month.
     */
    public static String[] getDateRangeLastThreeMonths() {
        Calendar calendar = Calendar.getInstance();

        // Текущая дата
        String endDateStr = formatDotDateFromMillis(calendar.getTimeInMillis());

        // Отнимаем три месяца
        calendar.add(Calendar.MONTH, -3);
        String startDateStr = formatDotDateFromMillis(calendar.getTimeInMillis());

        return new String[]{startDateStr, endDateStr};
    }

    public static String formatDotDate(long millis) {
        // Builds a fresh formatter on every call, in the default zone, instead of using the shared
        // fields.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(millis);
    }

    public static String formatDotDateTime(long timestamp) {
        return dotDateTimeFormat.format(timestamp);
    }

    /**
     * Takes the fields from a default-zone Calendar. The month is zero-based, so index 0 is the
     * first month, which matches what formatDotDateFromParts expects.
     */
    public static int[] toDateParts(long yourTimestamp) {

        // Получение текущей даты и времени
        Calendar calendar = Calendar.getInstance();
        // Установка даты по полученному таймстэмпу

        calendar.setTimeInMillis(yourTimestamp);
        // Получение года, месяца и дня
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        return new int[]{day, month, year};
    }

    /**
     * Returns null for 0 and for any exception. Each day window is rebuilt from its own
     * System.currentTimeMillis call, shifted by 86,400,000 ms (24 hours) and bounded by
     * WeekDayResources.startOfDay and endOfDay. The first matching window wins, in the order
     * yesterday, today, tomorrow, and its label comes from the given Context. Any other instant is
     * formatted as dd MMM HH:mm in the default locale.
     */
    public static String formatRelativeDateTime(long millis, android.content.Context context) {
        if (millis == 0L) return null;
        try {
            Date date = new Date(millis);
            Date yesterday = WeekDayResources.endOfDay(new Date(System.currentTimeMillis() - 86400000));
            if (isBetween(date, WeekDayResources.startOfDay(new Date(System.currentTimeMillis() - 86400000)), yesterday)) {
                return context.getString(R.string.yesterday_at) + timeFormat.format(date);
            }
            Date today = WeekDayResources.endOfDay(new Date(System.currentTimeMillis()));
            if (isBetween(date, WeekDayResources.startOfDay(new Date(System.currentTimeMillis())), today)) {
                return context.getString(R.string.today_at) + timeFormat.format(date);
            }
            Date tomorrow = WeekDayResources.endOfDay(new Date(System.currentTimeMillis() + 86400000));
            if (isBetween(date, WeekDayResources.startOfDay(new Date(System.currentTimeMillis() + 86400000)), tomorrow)) {
                return context.getString(R.string.tomorrow_at) + timeFormat.format(date);
            }
            return new SimpleDateFormat("dd MMM HH:mm").format(date);
        } catch (Exception e) { return null; }
    }

    /**
     * Drops only a trailing 00:00. Because timeFormat starts with a space, a labelled result keeps
     * a trailing space: the label followed by a space and 00:00 becomes the label followed by a
     * single space.
     */
    public static String formatDateNoMidnight(long millis) {
        String s = DateFormatUtils.formatRelativeDateTimeShort(millis);
        if (s == null) return null;
        return s.endsWith("00:00") ? s.substring(0, s.length() - 5) : s;
    }

    /**
     * Applies the same midnight stripping as formatDateNoMidnight, but to the Context-based
     * formatter.
     */
    public static String formatRelativeNoMidnight(long millis, android.content.Context context) {
        String s = DateFormatUtils.formatRelativeDateTime(millis, context);
        if (s == null) return null;
        return s.endsWith("00:00") ? s.substring(0, s.length() - 5) : s;
    }

    /**
     * Takes its labels from ResourceStrings instead of a Context and reads the clock once, so all
     * three windows derive from the same now. Each end bound is computed from that window's own
     * start value.
     */
    public static String formatRelativeDateTimeShort(long millis) {
        if (millis == 0L) return null;
        long now = System.currentTimeMillis();
        try {
            Date date = new Date(millis);
            Date yesterday = WeekDayResources.startOfDay(new Date(now - 86400000));
            if (isBetween(date, yesterday, WeekDayResources.endOfDay(yesterday))) {
                return ResourceStrings.getString(R.string.yesterday_at) + timeFormat.format(date);
            }
            Date today = WeekDayResources.startOfDay(new Date(now));
            if (isBetween(date, today, WeekDayResources.endOfDay(today))) {
                return ResourceStrings.getString(R.string.today_at) + timeFormat.format(date);
            }
            Date tomorrow = WeekDayResources.startOfDay(new Date(now + 86400000));
            if (isBetween(date, tomorrow, WeekDayResources.endOfDay(tomorrow))) {
                return ResourceStrings.getString(R.string.tomorrow_at) + timeFormat.format(date);
            }
            return new SimpleDateFormat("dd MMM HH:mm").format(date);
        } catch (Exception e) { return null; }
    }

    /**
     * The time pattern after a label and the fallback pattern both come from string resources. An
     * invalid resource pattern makes the SimpleDateFormat constructor throw, and the method then
     * returns null.
     */
    public static String formatRelativeDateLong(long millis) {
        if (millis == 0L) return null;
        long now = System.currentTimeMillis();
        try {
            Date date = new Date(millis);
            Date yesterday = WeekDayResources.startOfDay(new Date(now - 86400000));
            if (isBetween(date, yesterday, WeekDayResources.endOfDay(yesterday))) {
                return ResourceStrings.getString(R.string.yesterday_at) + new SimpleDateFormat(ResourceStrings.getString(R.string.dd_1)).format(date);
            }
            Date today = WeekDayResources.startOfDay(new Date(now));
            if (isBetween(date, today, WeekDayResources.endOfDay(today))) {
                return ResourceStrings.getString(R.string.today_at) + new SimpleDateFormat(ResourceStrings.getString(R.string.dd_1)).format(date);
            }
            Date tomorrow = WeekDayResources.startOfDay(new Date(now + 86400000));
            if (isBetween(date, tomorrow, WeekDayResources.endOfDay(tomorrow))) {
                return ResourceStrings.getString(R.string.tomorrow_at) + new SimpleDateFormat(ResourceStrings.getString(R.string.dd_1)).format(date);
            }
            return new SimpleDateFormat(ResourceStrings.getString(R.string.dd_long)).format(date);
        } catch (Exception e) { return null; }
    }

    /**
     * Uses the same windows as formatRelativeDateTimeShort, but with the alternate labels and the
     * alternate long pattern for other dates.
     */
    public static String formatRelativeDateAlt(long millis) {
        if (millis == 0L) return null;
        long now = System.currentTimeMillis();
        try {
            Date date = new Date(millis);
            Date yesterday = WeekDayResources.startOfDay(new Date(now - 86400000));
            if (isBetween(date, yesterday, WeekDayResources.endOfDay(yesterday))) {
                return ResourceStrings.getString(R.string.yesterday_at_alt) + timeFormat.format(date);
            }
            Date today = WeekDayResources.startOfDay(new Date(now));
            if (isBetween(date, today, WeekDayResources.endOfDay(today))) {
                return ResourceStrings.getString(R.string.today_at_alt) + timeFormat.format(date);
            }
            Date tomorrow = WeekDayResources.startOfDay(new Date(now + 86400000));
            if (isBetween(date, tomorrow, WeekDayResources.endOfDay(tomorrow))) {
                return ResourceStrings.getString(R.string.tomorrow_at_alt) + timeFormat.format(date);
            }
            return new SimpleDateFormat(ResourceStrings.getString(R.string.dd_long_alt)).format(date);
        } catch (Exception e) { return null; }
    }

    /**
     * Always cuts the last five characters. Every non-null result of formatRelativeDateTimeShort
     * ends in an HH:mm time, so this removes the time whether or not it is midnight.
     */
    public static String formatRelativeDateTrimmed(long millis) {
        String s = DateFormatUtils.formatRelativeDateTimeShort(millis);
        if (s == null) return null;
        return s.substring(0, s.length() - 5);
    }

    /**
     * The first element is the chosen Date or null; the second is true only when the date was
     * estimated. The order of preference is the adjusted date parsed as yyyy-MM-dd HH:mm, then the
     * scheduled date parsed as dd-MM-yyyy HH:mm, then the send date. A parse that yields exactly 0
     * ms is treated like a failure, since 0 is the parsers' failure value.
     */
    public static Pair resolveDeliveryDate(ua.selnezo.db.model.StatusDocuments doc) {
        Date parsed = null;

        long adjusted = parseMinuteMillis(doc.getAdjustedDate());
        if (adjusted != 0) {
            parsed = new Date(adjusted);
        }

        if (parsed == null) {
            long scheduled = parseDashMinuteMillis(doc.getScheduledDeliveryDate());
            if (scheduled != 0) parsed = new Date(scheduled);
        }

        boolean estimated = false;
        // The estimate is the send date plus three days, then forced to 09:00:00.000 in the
        // default zone. A send date of 0 or below leaves the result null and not estimated.
        if (parsed == null && doc.getSendDate() > 0) {

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(doc.getSendDate() + TimeUnit.DAYS.toMillis(3));
            cal.set(Calendar.HOUR_OF_DAY, 9);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            parsed = cal.getTime();
            estimated = true;
        }

        return new Pair<>(parsed, estimated);
    }

    public static String formatDeliveryDate(ua.selnezo.db.model.StatusDocuments doc) {
        Pair result = resolveDeliveryDate(doc);
        // Returns null when resolveDeliveryDate found no date.
        if (result.getFirst() == null) return null;
        // Hands the instant and the estimated flag to the document, which builds the display text.
        return doc.getDeliveryDateForView(((Date) result.getFirst()).getTime(), (Boolean) result.getSecond());
    }

    public static String formatDateTimeSafe(long millis) {
        try {
            // DateFormat.format accepts a Number and treats it as epoch milliseconds. Any
            // exception returns the literal marker text instead of propagating.
            return dashDateSecondFormat.format(millis);
        } catch (Exception e) {
            return "invalidDateTime";
        }
    }

    public static String formatDotDateFromParts(int day, int month, int year) {
        // The month is zero-based and gets 1 added, so day 5 with month 0 gives 05.01 followed by
        // the unpadded year. Digits follow the app's current locale.
        return String.format(NovaPoshtaApp.getCurrentLocale(), "%02d.%02d.%d", day, month + 1, year);
    }

    public static String formatDateWithMonthName(int day, String monthLabel, int year) {
        // The day is zero-padded to two digits, and the month label is inserted exactly as given.
        return String.format(NovaPoshtaApp.getCurrentLocale(), "%02d %s %d", day, monthLabel, year);
    }

    public static String formatDotDateFromMillis(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return formatDotDateFromParts(
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.YEAR));
    }

    public static String formatDashDate(int year, int month, int day) {
        // The parameters are ordered year, month, day, but the output is dd-MM-yyyy with the
        // zero-based month incremented.
        return String.format(NovaPoshtaApp.getCurrentLocale(), "%02d-%02d-%d", day, month + 1, year);
    }

    public static String formatWithPattern(long millis, String pattern) {
        // Builds a new formatter on every call, in the app's current locale and the default time
        // zone; an invalid pattern throws.
        return new SimpleDateFormat(pattern, NovaPoshtaApp.getCurrentLocale()).format(millis);
    }

    /**
     * Reads the yyyy-MM-dd prefix and sets only year, month and day on a Calendar initialized to
     * now. Hour, minute, second and millisecond therefore keep the current clock values rather
     * than midnight.
     */
    public static long parseDateOnlyMillis(String dateTime) {
        String[] parts = dateTime.split(" ")[0].split("-");
        Calendar cal = Calendar.getInstance();
        cal.set(BasisNumberHelper.parseInt(parts[0]), BasisNumberHelper.parseInt(parts[1]) - 1, BasisNumberHelper.parseInt(parts[2]));
        return cal.getTimeInMillis();
    }

    /**
     * Needs a date and a time separated by a space. Seconds and milliseconds keep the current
     * clock values, because this Calendar.set call sets only year through minute.
     */
    public static long parseMinuteTimestamp(String dateTime) {
        String[] parts = dateTime.split(" ");
        String[] date = parts[0].split("-");
        String[] time = parts[1].split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(BasisNumberHelper.parseInt(date[0]), BasisNumberHelper.parseInt(date[1]) - 1, BasisNumberHelper.parseInt(date[2]),
                BasisNumberHelper.parseInt(time[0]), BasisNumberHelper.parseInt(time[1]));
        return cal.getTimeInMillis();
    }

    /**
     * Like parseMinuteTimestamp but also sets seconds; the millisecond field still carries the
     * current clock value. Missing time parts throw ArrayIndexOutOfBoundsException.
     */
    public static long parseSecondTimestamp(String dateTime) {
        String[] parts = dateTime.split(" ");
        String[] date = parts[0].split("-");
        String[] time = parts[1].split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(BasisNumberHelper.parseInt(date[0]), BasisNumberHelper.parseInt(date[1]) - 1, BasisNumberHelper.parseInt(date[2]),
                BasisNumberHelper.parseInt(time[0]), BasisNumberHelper.parseInt(time[1]), BasisNumberHelper.parseInt(time[2]));
        return cal.getTimeInMillis();
    }

    /**
     * String reordering only: yyyy-MM-dd becomes dd.MM.yyyy, and anything after a space is
     * ignored.
     */
    public static String toDotDate(String dateTime) {
        String[] parts = dateTime.split(" ")[0].split("-");
        return String.format("%s.%s.%s", parts[2], parts[1], parts[0]);
    }
}
