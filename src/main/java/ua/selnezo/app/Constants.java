/*
 * Holds app-wide values fixed when the class first loads: an animation duration chosen by device
 * type, and default courier time intervals built in a static block using the app's locale.
 */
package ua.selnezo.app;

import java.util.ArrayList;

import ua.selnezo.db.model.TimeInterval;

public class Constants {

    public final static int NP_DISCOUNT_CARD_ANIMATION_DURATION = NovaPoshtaApp.isTablet() ? 400 : 250;

    public static final ArrayList<TimeInterval> COURIER_DEFAULT_INTERVALS = new ArrayList<>(10);

    public static boolean IS_STARTED_SCAN_ACTIVITY = false;

    static {
        // i runs from 9 to 18, giving ten three-hour intervals that fill the initial capacity: i=9
        // gives 09:00–12:00 and i=18 gives 18:00–21:00.
        for (int i = 9; i < 19; i++) {
            String start = String.format(NovaPoshtaApp.getAppLocale(), "%02d:00", i);
            String end = String.format(NovaPoshtaApp.getAppLocale(), "%02d:00", i + 3);
            TimeInterval interval = new TimeInterval(start, end);
            COURIER_DEFAULT_INTERVALS.add(interval);
        }
    }


}
