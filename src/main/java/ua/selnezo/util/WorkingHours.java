/*
 * Turns an office's opening and closing times into a display status made of a code, a minute
 * count, a plural word, a title resource and a color. The static getTimeLeft formats the wall
 * clock as text, reads the hour and minute back, and compares them with the open and close arrays
 * (index 0 hour, index 1 minute) to produce a {status, minutes} pair. The int[] constructor maps
 * that pair to the public fields, so building from the arrays runs both steps in that order.
 */
package ua.selnezo.util;

import android.graphics.Color;

import com.stanko.tools.ResHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ua.selnezo.R;

/**
 * Status codes: -300 closed, -100 opens in, 100 closes in, 300 opened.
 */
public class WorkingHours {

    /**
     * Only the leading "HH:mm" part is read back, by character position, so the hour must stay at
     * indexes 0-1 and the minute at 3-4.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("HH:mm, MMM, DD, EEEE", Locale.US);

    public static final int STATUS_CLOSED_COLOR = Color.parseColor("#ed1c24");
    public static final int STATUS_WORKING_COLOR = Color.parseColor("#28C72C");
    public static final int STATUS_OPEN_IN_COLOR = Color.parseColor("#ff9b00");

    /**
     * One of -300, -100, 100 or 300; for -300 and 300 minutesLeft holds that same code rather than
     * a minute count.
     */
    public final int status;
    public final String minutesLeft;
    public final String minutesWord;
    public final int statusTitleRes;
    public final int statusColor;

    /**
     * The clock is read here, so the instance describes the moment it was built.
     */
    public WorkingHours(int OPEN_HOURS[], int[] CLOSE_HOURS) { // computes status from opening hours
        this(getTimeLeft(OPEN_HOURS, CLOSE_HOURS));
    }

    /**
     * leftTime needs at least two entries: a status code followed by a minute count.
     */
    public WorkingHours(int[] leftTime) { // leftTime = {status, minutes left}
        status = leftTime[0];
        minutesLeft = String.valueOf(leftTime[1]);
        // The plural form is picked from the raw second value, so it also receives ±300 for the
        // opened and closed codes.
        minutesWord = ResHelper.getQuantityString(R.plurals.minutes_word, leftTime[1]);
        switch (status) {
            // "Closes in" uses the same color constant as "opens in".
            case 100: // closes in
                statusColor = STATUS_OPEN_IN_COLOR;
                statusTitleRes = R.string.close_in;
                break;
            case -300: // closed
                statusColor = STATUS_CLOSED_COLOR;
                statusTitleRes = R.string.office_closed;
                break;
            case 300: // opened
                statusColor = STATUS_WORKING_COLOR;
                statusTitleRes = R.string.office_opened;
                break;
            case -100: // opens in
                statusColor = STATUS_OPEN_IN_COLOR;
                statusTitleRes = R.string.open_in;
                break;
            // Any other code leaves both color and title at 0.
            default:
                statusColor = 0;
                statusTitleRes = 0;
                break;

        }
    }

    /**
     * Returns the same resource that status 300 maps to, without building an instance.
     */
    public static int getOpenedStatusTitle() {
        return R.string.office_opened;
    }

    /**
     * Scenario 1 takes hours after the opening hour up to the closing hour, and scenario 2 takes
     * hours from 1 up to the opening hour. Everything else, including hour 0, is closed.
     */
    private static int[] getTimeLeft(int[] OPEN_HOURS, int[] CLOSE_HOURS) {
        long CURRENT_TIME_MILLIS = System.currentTimeMillis(); // get current time in millis
        final Date result_date = new Date(CURRENT_TIME_MILLIS);
        final String current_time = DATE_FORMATTER.format(result_date);

        //parse current hour and minute
        final int CURRENT_HOUR = Integer.parseInt(current_time.substring(0, 2));
        final int CURRENT_MINUTE = Integer.parseInt(current_time.substring(3, 5));

        //holds status and minutes left
        int[] leftTime = new int[2];


        // Zero opening and closing hours mean closed. No hour is both above 0 and at most 0, so
        // neither scenario below matches, and the final else keeps the office closed.
        if ((OPEN_HOURS[0] == 0) & (CLOSE_HOURS[0] == 0)) {
            leftTime[0] = -300;
            leftTime[1] = -300;
        }

        //SCENARIO #1 current hour is within working hours
        if ((CURRENT_HOUR > OPEN_HOURS[0]) & (CURRENT_HOUR <= CLOSE_HOURS[0])) {
            // Example for open 9:00 and close 18:00: at 17:20 the hour count is 18-1-17 = 0,
            // giving "closes in" 40 minutes. At 12:00 the count is 5, giving "opened". At 18:05
            // the hour is not below 18, so the last else marks the office closed.
            if (CLOSE_HOURS[1] == 0) { // closes on the full hour
                if ((CURRENT_HOUR >= OPEN_HOURS[0]) & (CURRENT_HOUR < CLOSE_HOURS[0])) {

                    // Counts the whole hours left after the current one; zero means closing falls
                    // within this hour.
                    leftTime[0] = CLOSE_HOURS[0] - 1 - CURRENT_HOUR; // full hours left before closing

                    if (leftTime[0] == 0) {
                        leftTime[0] = 100; // closes in
                        leftTime[1] = 60 - CURRENT_MINUTE; // minutes left before closing

                    } else {
                        leftTime[0] = 300; // opened
                        leftTime[1] = 300;
                    }

                } else if ((CURRENT_HOUR >= 0) & (CURRENT_HOUR < OPEN_HOURS[0])) {
                    leftTime[0] = -(OPEN_HOURS[0] - CURRENT_HOUR - 1);
                } else {
                    leftTime[0] = -300; // closed
                    leftTime[1] = -300;
                }


            } else if ((CURRENT_HOUR >= OPEN_HOURS[0]) & (CURRENT_HOUR <= CLOSE_HOURS[0])) {
                // Both sides are minutes since midnight; the closing time minus now must be
                // between 1 and 59 for "closes in".
                if (((CLOSE_HOURS[0] * 60 + CLOSE_HOURS[1]) - (CURRENT_HOUR * 60 + CURRENT_MINUTE) < 60) & ((CLOSE_HOURS[0] * 60 + CLOSE_HOURS[1]) - (CURRENT_HOUR * 60 + CURRENT_MINUTE) > 0)) {
                    if (CURRENT_HOUR < CLOSE_HOURS[0]) {
                        // Here now is in the hour before closing: for close 18:30 at 17:50 this
                        // gives 30+10 = 40.
                        leftTime[1] = CLOSE_HOURS[1] + (60 - CURRENT_MINUTE);
                    } else {
                        // Here now is in the closing hour: for close 18:30 at 18:10 this gives 20.
                        leftTime[1] = CLOSE_HOURS[1] - CURRENT_MINUTE; // minutes left before closing
                    }
                    // Gives 0 in the hour before closing and -1 in the closing hour; both become
                    // "closes in" below.
                    leftTime[0] = CLOSE_HOURS[0] - 1 - CURRENT_HOUR;

                    if (leftTime[0] == -1) {
                        leftTime[0] = 100;
                    }
                    if (leftTime[0] == 0) {
                        leftTime[0] = 100;
                    }


                } else if ((CLOSE_HOURS[0] * 60 + CLOSE_HOURS[1]) - (CURRENT_HOUR * 60 + CURRENT_MINUTE) <= 0) {
                    // The closing time has been reached or passed.
                    leftTime[0] = -300;
                    leftTime[1] = -300;
                } else {
                    // More than an hour before closing.
                    leftTime[0] = 300;
                    leftTime[1] = 300;
                }

            }



            //SCENARIO #2 current hour is before or at the opening hour
        } else if ((CURRENT_HOUR > 0) & (CURRENT_HOUR <= OPEN_HOURS[0])) {

            // Example for open 9:00: at 8:15 the count is -(9-8-1) = 0, giving "opens in" 45
            // minutes. At 6:00 it is -2, so the office is closed.
            if (OPEN_HOURS[1] == 0) { // opens on the full hour
                if ((CURRENT_HOUR >= 0) & (CURRENT_HOUR < OPEN_HOURS[0])) {

                    leftTime[0] = -(OPEN_HOURS[0] - CURRENT_HOUR - 1);

                } else {

                    // The current hour equals the opening hour here, so this always gives -23.
                    // That is nonzero, so the equal-hour branch below reports "opened".
                    leftTime[0] = -(24 - CURRENT_HOUR - 1 + OPEN_HOURS[0]);

                }

                if (leftTime[0] == 0) {
                    leftTime[0] = -100; // opens in
                    leftTime[1] = 60 - CURRENT_MINUTE; // minutes left before opening

                } else if (CURRENT_HOUR == OPEN_HOURS[0]) {
                    leftTime[0] = 300; // opened
                    leftTime[1] = 300;

                } else {
                    leftTime[0] = -300; // closed
                    leftTime[1] = -300;

                }


            } else if ((CURRENT_HOUR >= 0) & (CURRENT_HOUR <= OPEN_HOURS[0])) {

                // Example for open 9:30: at 9:10 this gives "opens in" 20 minutes. At 9:30 or 9:40
                // the difference is not positive, so the office is "opened".
                if (CURRENT_HOUR == OPEN_HOURS[0]) {
                    if (((OPEN_HOURS[0] * 60 + OPEN_HOURS[1]) - (CURRENT_HOUR * 60 + CURRENT_MINUTE) < 60) & ((OPEN_HOURS[0] * 60 + OPEN_HOURS[1]) - (CURRENT_HOUR * 60 + CURRENT_MINUTE) > 0)) {
                        leftTime[1] = OPEN_HOURS[1] - CURRENT_MINUTE; // minutes left before opening
                        leftTime[0] = -100;
                    } else {
                        leftTime[0] = 300;
                        leftTime[1] = 300;
                    }
                } else {

                    // Minutes until opening, counted from an earlier hour. For open 9:30 at 8:50
                    // this gives 40, and the hour count 0 yields "opens in". At 8:20 the sum is
                    // 70, and at 7:50 the hour count is -1; both are closed.
                    leftTime[1] = OPEN_HOURS[1] + (60 - CURRENT_MINUTE);
                    if (leftTime[1] <= 60) {

                        leftTime[0] = -(OPEN_HOURS[0] - CURRENT_HOUR - 1);

                        if (leftTime[0] == 0) {
                            leftTime[0] = -100; // opens in
                        } else {
                            leftTime[0] = -300; // closed
                            leftTime[1] = -300;
                        }

                    } else {
                        leftTime[0] = -300; // closed
                        leftTime[1] = -300;
                    }


                }

            }

            //SCENARIO #3 out of working hours
        } else {
            // Hour 0 and hours past the closing hour land here.
            leftTime[0] = -300; //closed
            leftTime[1] = -300;
        }

        return leftTime;
    }

}
