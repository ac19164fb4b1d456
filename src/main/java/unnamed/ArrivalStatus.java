/*
 * Decides from the current clock time and a day's opening and closing time, each given as {hour,
 * minute}, whether a place is open, closing within the hour, opening within the hour or closed,
 * and how many minutes remain. The first constructor runs computeArrival and hands its {status,
 * minutes} pair to the second constructor, which maps the status to a string resource and a color
 * and turns the minutes into a label and a plural description. Statuses 300 and -300 map to green
 * and red, 100 and -100 to orange, and isClose forces -300.
 */
package unnamed;


import ua.selnezo.R;
import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrivalStatus {
    /**
     * One formatter shared by every call; the fixed locale keeps the output from depending on the
     * device locale, and only the "HH:mm" prefix is read back.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm, MMM, DD, EEEE", Locale.US);
    public static final int redColor = Color.parseColor("#ed1c24");
    public static final int greenColor = Color.parseColor("#28C72C");
    public static final int orangeColor = Color.parseColor("#ff9b00");

    /**
     * One of 300, 100, -100 or -300 when built from computeArrival, or -300 when isClose is set.
     */
    public final int status;
    public final String description;
    public final String label;
    public final int textResId;
    public final int color;


    /**
     * The time is read once, here, so a built status does not update as the clock moves.
     */
    public ArrivalStatus(int[] openMi, int[] closeMi, boolean isClose) {
        this(computeArrival(openMi, closeMi), isClose);
    }

    // Returns {status, minutes} for the current time, given {hour, minute} of opening and closing
    private static int[] computeArrival(int[] openMi, int[] closeMi) {
        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);
        String timeStr = timeFormat.format(now);
        // Characters 0-1 hold the hour and 3-4 the minute of the "HH:mm" prefix.
        int curHour = Integer.parseInt(timeStr.substring(0, 2));
        int curMinutes = Integer.parseInt(timeStr.substring(3, 5));

        int[] arrival = new int[2];

        if (openMi[0] == 0 & closeMi[0] == 0) {
            arrival[0] = -300;
            arrival[1] = -300;
        }
        // if 'now' is between open hours
        if (curHour > openMi[0] & curHour <= closeMi[0]) {
            if (closeMi[1] == 0) {
                // if 'now' is between full hours
                if (curHour >= openMi[0] & curHour < closeMi[0]) {
                    arrival[0] = closeMi[0] - 1 - curHour;
                    if (arrival[0] == 0) {
                        arrival[0] = 100;
                        arrival[1] = 60 - curMinutes;
                    }
                    else {
                        arrival[0] = 300;
                        arrival[1] = 300;
                    }
                }
                else if (curHour >= 0 & curHour < openMi[0]) {
                    arrival[0] = openMi[0] - curHour - 1;
                    arrival[0] = -arrival[0];
                }
                else {
                    arrival[0] = -300;
                    arrival[1] = -300;
                }
            }
            // if close hours has minutes
            else {
                // Example, close 18:30: at 18:10 remaining is 20, the hour difference is -1 and
                // becomes 100; at 17:45 it is 0 and becomes 100 with 45; at 17:20 remaining 70
                // gives 300; at 18:40 remaining -10 gives -300.
                if (curHour >= openMi[0] & curHour <= closeMi[0]) {
                    int curMi = curHour * 60 + curMinutes;
                    int remaining = closeMi[0] * 60 + closeMi[1] - curMi;
                    if (remaining < 60 & remaining > 0) {
                        arrival[1] = remaining;
                        arrival[0] = closeMi[0] - 1 - curHour;
                        if (arrival[0] == 0) {
                            arrival[0] = 100;
                        }
                        if (arrival[0] == -1) {
                            arrival[0] = 100;
                        }
                    }
                    else {
                        if (remaining <= 0) {
                            // close
                            arrival[0] = -300;
                            arrival[1] = -300;
                        }
                        else {
                            // open
                            arrival[0] = 300;
                            arrival[1] = 300;
                        }
                    }
                }
            }
        }
        // if 'now' is before opening
        else if ((curHour > 0 | openMi[0] > 0) & curHour <= openMi[0]) {
            if (openMi[1] == 0) {
                if (curHour >= 0 & curHour < openMi[0]) {
                    arrival[0] = openMi[0] - curHour - 1;
                    arrival[0] = -arrival[0];
                }
                else {
                    // Reached only when the current hour equals the opening hour with no opening
                    // minutes, so the result is never 0 and the check below turns it into 300.
                    arrival[0] = 23 - curHour + openMi[0];
                    arrival[0] = -arrival[0];
                }
                // Example, open 9:00: at 8:15 the difference 9-8-1 is 0, giving -100 with 45
                // minutes; at 6:30 it is -2, giving -300.
                if (arrival[0] == 0) {
                    arrival[0] = -100;
                    arrival[1] = 60 - curMinutes;
                }
                else {
                    if (curHour == openMi[0]) {
                        arrival[0] = 300;
                        arrival[1] = 300;
                    }
                    else {
                        arrival[0] = -300;
                        arrival[1] = -300;
                    }
                }
            }
            else {
                // if opens with mi

                if (curHour >= 0 & curHour <= openMi[0]) {
                    // Example, open 9:30: at 9:10 remaining is 20, giving -100 with 20 minutes; at
                    // 9:40 remaining is -10, giving 300.
                    if (curHour == openMi[0]) {
                        int curMi = curHour * 60 + curMinutes;
                        int remaining = openMi[0] * 60 + openMi[1] - curMi;
                        if (remaining < 60 & remaining > 0) {
                            arrival[0] = -100;
                            arrival[1] = openMi[1] - curMinutes;
                        }
                        else {
                            arrival[0] = 300;
                            arrival[1] = 300;
                        }
                    }
                    else {
                        // Minutes left until opening when the opening hour is the next hour: at
                        // 8:50 for 9:30 this is 60-50+30 = 40, giving -100 with 40; at 8:20 it is
                        // 70, giving -300; at 7:50 it is 40 but the hour difference is 1, giving
                        // -300.
                        int mi = 60 - curMinutes + openMi[1];
                        if (mi <= 60) {
                            arrival[0] = openMi[0] - curHour - 1;
                            if (arrival[0] == 0) {
                                arrival[0] = -100;
                                arrival[1] = mi;
                            } else {
                                arrival[0] = -300;
                                arrival[1] = -300;
                            }
                        }
                        else {
                            // close
                            arrival[0] = -300;
                            arrival[1] = -300;
                        }
                    }
                }
            }
        }
        else {
            // Any hour after the closing hour ends up closed.
            arrival[0] = -300;
            arrival[1] = -300;
        }
        return arrival;
    }

    public ArrivalStatus(int[] status, boolean isClose) {
        // isClose overrides the computed status but not the minutes, so label and description
        // still show status[1].
        this.status = isClose ? -300 : status[0];
        this.label = String.valueOf(status[1]);
        // The minute count picks the plural form, so it is formatted even for statuses whose
        // minutes are the 300 or -300 marker.
        this.description = ResourceStrings.getQuantityString(R.plurals.localization8_20170712_2_2_4k, status[1]);

        switch (this.status) {
            case -300:
                this.textResId = R.string.localization8_0_2;
                this.color = redColor;
                break;
            case -100:
                this.textResId = R.string.localization8_20170803_1;
                this.color = orangeColor;
                break;
            case 100:
                this.textResId = R.string.localization8_4o;
                this.color = orangeColor;
                break;
            case 300:
                this.textResId = R.string.localization8_0_1;
                this.color = greenColor;
                break;
            // Unknown status codes get resource id 0 and a color of 0, which is fully transparent.
            default:
                textResId = 0;
                color = 0;
                break;
        }
    }
}
