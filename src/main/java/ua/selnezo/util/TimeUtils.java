package ua.selnezo.util;

import java.util.Calendar;

/**
 *
 * Helper class for time operations
 *
 */
public class  TimeUtils {

    //recalculate time and return passed time in string format
    public static String getPassedTime(String time, int minutes) {

        // Fields are read by position, so time must be "HH:mm" with two-digit parts.
        int minutesTime = Integer.parseInt(time.substring(3,5));
        int hourTime = Integer.parseInt(time.substring(0, 2));

        //recalculate hours and minutes
        if (minutesTime >= minutes) {
            minutesTime = minutesTime - minutes;
        } else {
            // Borrow an hour: "10:05" minus 20 gives hour 9 and 60 - 15 = 45, so "09:45".
            int totalTime = ((hourTime * 60 + minutesTime - minutes) % 1440 + 1440) % 1440;
            hourTime = totalTime / 60;
            minutesTime = totalTime % 60;
        }

        //add "0" before hour and minutes
        if ((hourTime < 10) || (minutesTime < 10)) {
            // Each part below 10 gets a leading zero; when both are 10 or more the plain join
            // below is used.
            if ((hourTime < 10 ) && (minutesTime >= 10)) {
                return "0" + hourTime + ":" + minutesTime;
            }
            if ((minutesTime < 10) && (hourTime >= 10)) {
                return hourTime + ":0" + minutesTime;
            }

            if ((minutesTime < 10) && (hourTime < 10)) {
                return "0" + hourTime + ":0" + minutesTime;
            }

        }
        return hourTime + ":" + minutesTime;
    }


    //check whether specified time (time + date) has already passed from current time ?
    public static boolean isAlreadyPassedFrom(long date, String exactTime) {

        int[] dateArray = DateFormatHelper.getDateFromMillis(date);

        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        int month = c.get(Calendar.MONTH);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        // Minutes since midnight, e.g. 14:30 gives 870; the selected time below uses the same
        // scale.
        int currentTime = hours * 60 + minutes;

        //get the exact time
        final int selected_HOURS = Integer.parseInt(exactTime.substring(0, 2));
        final int selected_MINUTES = Integer.parseInt(exactTime.substring(3, 5));
        final int selectedTime = selected_HOURS * 60 + selected_MINUTES; //total minutes


        // Only day and month are compared; any other date returns false even if its time of day is
        // past.
        if ((dateArray[0] == day) & (dateArray[1] == month)) {
            if (currentTime >= selectedTime ) {
                return true;
            }
        }

        //the time isn't already passed
        return false;
    }


    //check whether pointed date is today
    public static boolean isToday(long pointedDate) {

        Calendar calendar = Calendar.getInstance();

        //get CURRENT day and month
        final int current_day = calendar.get(Calendar.DAY_OF_MONTH);
        final int current_month = calendar.get(Calendar.MONTH);

        //get month and day from pointed date
        final int pointed_date[] = DateFormatHelper.getDateFromMillis(pointedDate);
        final int pointed_day = pointed_date[0];
        final int pointed_month = pointed_date[1];

        return current_month == pointed_month && current_day == pointed_day;
    }

    //check whether pointed date is yesterday (within the current month)
    public static boolean isYesterday(long pointedDate) {

        Calendar calendar = Calendar.getInstance();

        //get CURRENT day and month
        final int current_day = calendar.get(Calendar.DAY_OF_MONTH);
        final int current_month = calendar.get(Calendar.MONTH);

        //get month and day from pointed date
        final int[] pointed_date = DateFormatHelper.getDateFromMillis(pointedDate);
        final int pointed_day = pointed_date[0];
        final int pointed_month = pointed_date[1];

        // E.g. today the 15th and pointed the 14th gives true; the 1st never matches the previous
        // month's last day.
        return (current_month == pointed_month) && (current_day - pointed_day == 1);
    }

    //check whether pointed date is tomorrow (within the current month)
    public static boolean isTomorrow(long pointedDate) {

        Calendar calendar = Calendar.getInstance();

        //get CURRENT day and month
        final int current_day = calendar.get(Calendar.DAY_OF_MONTH);
        final int current_month = calendar.get(Calendar.MONTH);

        //get month and day from pointed date
        final int[] pointed_date = DateFormatHelper.getDateFromMillis(pointedDate);
        final int pointed_day = pointed_date[0];
        final int pointed_month = pointed_date[1];

        // E.g. today the 15th and pointed the 16th gives true.
        return (current_month == pointed_month) && (pointed_day - current_day == 1);
    }
}
