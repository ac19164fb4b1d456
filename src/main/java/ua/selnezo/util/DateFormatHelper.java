/*
 * Converts dates between epoch milliseconds, Calendar day, month and year parts, and display
 * strings. Server strings are split on the first space into a dash-separated year-month-day part
 * and a colon-separated time part. Those parts are then either rearranged as text or loaded into a
 * Calendar in the device time zone. Display strings are parsed back to milliseconds, and an empty
 * or unparseable input gives 0.
 */
package ua.selnezo.util;

import android.text.TextUtils;

import com.stanko.tools.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ua.selnezo.app.NovaPoshtaApp;

public class DateFormatHelper {
    private static final SimpleDateFormat ddMMyyyyFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private static final SimpleDateFormat yyyyMMddFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Calendar.MONTH is zero-based, and the int overload corrects that; day 5 with month index 2
     * becomes 05.03 followed by the year.
     */
    public static String getFormattedDateFromDate(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return getFormattedDateFromDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
    }

    /**
     * Returns day, zero-based month and year in the same order that getFormattedDateFromDate(int,
     * int, int) takes them.
     */
    public static int[] getDateFromMillis(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        int[] date = {calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.YEAR)};
        return date;
    }

    /**
     * Expects a zero-based month and adds one. Day and month are zero-padded to two digits, and
     * the year is printed as is.
     */
    public static String getFormattedDateFromDate(int day, int myMonth, int myYear) {
        String dateStringFormat = "%02d.%02d.%d";
        return String.format(NovaPoshtaApp.getAppLocale(), dateStringFormat, day, myMonth + 1, myYear);
    }

    public static String getFormattedDateFromDate(int day, String myMonth, int myYear) {
        String dateStringFormat = "%02d %s %d";
        return String.format(NovaPoshtaApp.getAppLocale(), dateStringFormat, day, myMonth, myYear);
    }

    /**
     * The long is boxed, and SimpleDateFormat.format accepts it as a Number of epoch milliseconds.
     */
    public static String getFormattedDateFromMilliseconds(long milliseconds, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, NovaPoshtaApp.getAppLocale());
        return sdf.format(milliseconds);
    }

    /**
     * Reads year, month and day from the text before the first space. set leaves the hour, minute,
     * second and millisecond at the current clock values.
     */
    public static long getFormattedDateFromServer(String date) {
        String[] strings = date.split(" ")[0].split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.set(NumberUtils.getInt(strings[0]), NumberUtils.getInt(strings[1]) - 1, NumberUtils.getInt(strings[2]));
        return calendar.getTimeInMillis();
    }

    /**
     * Needs a space followed by at least hours and minutes. Seconds and milliseconds keep the
     * current clock values because this set overload does not touch them.
     */
    public static long getFormattedDateTimeFromServer(String date) {
        String[] strings = date.split(" ");
        String[] dates = strings[0].split("-");
        String[] times = strings[1].split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(NumberUtils.getInt(dates[0]), NumberUtils.getInt(dates[1]) - 1, NumberUtils.getInt(dates[2]),
                NumberUtils.getInt(times[0]), NumberUtils.getInt(times[1]));
        return calendar.getTimeInMillis();
    }

    /**
     * Only reorders the text pieces, so day, month and year appear exactly as sent, with no
     * parsing or padding.
     */
    public static String getReformattedDateTimeFromServer(String date) {
        String[] strings = date.split(" ");
        String[] dates = strings[0].split("-");
        String[] times = strings[1].split(":");
        String dateStringFormat = "%s.%s.%s, %s:%s";
        return String.format(dateStringFormat, dates[2], dates[1], dates[0],
                times[0], times[1]);
    }

    public static String getReformattedDateFromServer(String date) {
        String[] dates = date.split(" ")[0].split("-");
        String dateStringFormat = "%s.%s.%s";
        return String.format(dateStringFormat, dates[2], dates[1], dates[0]);
    }

    /**
     * Dots become dashes so 05.03.yyyy and 05-03-yyyy parse alike with the one dashed formatter.
     */
    public static long parseStringToDate(String stringDate) {
        Date date = null;
        if (!TextUtils.isEmpty(stringDate)) {
            if (stringDate.contains(".")) {
                stringDate = stringDate.replaceAll("\\.", "-");
            }
            try {
                date = ddMMyyyyFormatter.parse(stringDate);
            } catch (ParseException e) {
                Log.e(e);
            }
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Same steps as parseStringToDate, but the input must put the year first.
     */
    public static long parseStringToDateYMD(String stringDate) {
        Date date = null;
        if (!TextUtils.isEmpty(stringDate)) {
            if (stringDate.contains(".")) {
                stringDate = stringDate.replaceAll("\\.", "-");
            }
            try {
                date = yyyyMMddFormatter.parse(stringDate);
            } catch (ParseException e) {
                Log.e(e);
            }
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Returns {start, end}, both as dd.MM.yyyy. end is now and start is three months earlier.
     * Calendar.add clamps the day, so the 31st moved back into a 30-day month gives the 30th.
     */
    public static String[] generateLast3MonthDatesPeriod() {
        String[] dates = new String[2];
        Calendar calendar = Calendar.getInstance();

        dates[1] = DateFormatHelper.getFormattedDateFromDate(calendar.getTimeInMillis());
        calendar.add(Calendar.MONTH, -3);
        dates[0] = DateFormatHelper.getFormattedDateFromDate(calendar.getTimeInMillis());
        return dates;
    }
}
