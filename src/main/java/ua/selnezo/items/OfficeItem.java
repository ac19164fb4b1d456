/*
 * Builds a display model of one warehouse from its database record. The constructor copies the
 * number, the locale-dependent city name, the address, a formatted distance and the service flags,
 * then picks an icon and type label. It then fills three day-keyed maps of time ranges and reduces
 * them to grouped day labels, time strings, round-the-clock flags and today's open and close
 * times. fillLists must run before initFullScheduleOfDepartmentWork, because the latter only reads
 * the maps and relies on them iterating Monday to Sunday. Every step runs inside one try, so the
 * first exception skips the rest and leaves later fields at their defaults.
 */
package ua.selnezo.items;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.ResHelper;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WarehouseScheduleNew;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.DaysUtil;

public class OfficeItem {

    /**
     * Prints kilometres with at most two decimals and no trailing zeros, using the default
     * locale's symbols; 1.234 gives 1.23 and 2.0 gives 2.
     */
    private static final DecimalFormat DoublesFormatter = new DecimalFormat("#.##");

    public String cityName;
    public String title;
    public String address;
    /**
     * Display text in kilometres, derived from the metre value passed to the constructor.
     */
    public String distance;
    public int number;
    public int smallIcoResId;
    public String type;
    /**
     * Today's opening hour, written only by the schedule entry whose day name matches the current
     * day; it stays 0 when today's entry is closed or empty.
     */
    public int openTime;
    public int closeTime;
    public int openTimeMinutes;
    public int closeTimeMinutes;

    /**
     * The weekday flags reflect the last open Monday–Thursday entry. The weekend flag is set only
     * from an open Sunday.
     */
    public boolean isScheduleWorkdaysDAN;
    public boolean isScheduleWeekendDAN;
    public boolean isDeliveryWorkdaysDAN;
    public boolean isReceptionWorkdaysDAN;
    public boolean isReceptionWeekendDAN;
    //add schedule
    public String schedule_time_weekdays;
    public String schedule_time_saturday;
    /**
     * Open days as comma-joined short names, or the Monday–Friday label when all five are open.
     * The Sunday mark instead holds Sunday's own range with its name, or a day-off text.
     */
    public String item_office_schedule_weekdays_mark = "";
    public String item_office_schedule_saturday_mark = "";
    public String item_office_schedule_sunday_mark = "";

    //add delivery
    public String item_office_delivery_weekdays_mark = "";
    public String item_office_delivery_saturday_mark = "";
    /**
     * Delivery and reception times keep only the end time of a range, not the full range.
     */
    public String delivery_time_weekdays;
    public String delivery_time_saturday;
    //add reception
    public String item_office_reception_weekdays_mark = "";
    public String item_office_reception_saturday_mark = "";
    public String reception_time_weekdays;
    public String reception_time_saturday;

    public boolean mIsCardPayment;
    public boolean mIsMoneyOrder;
    public boolean mIsBicycleParking;

    public boolean mIsCocaColaPromo;
    public boolean mIsiBeacon;
    public boolean mIsCustomPromo;

    /**
     * Day name mapped to raw range text; LinkedHashMap keeps the Monday-to-Sunday insertion order
     * that the parsing loops count on.
     */
    public final LinkedHashMap<String, String> scheduleStrs = new LinkedHashMap<>();
    public final LinkedHashMap<String, String> receptionStrs = new LinkedHashMap<>();
    public final LinkedHashMap<String, String> deliveryStrs = new LinkedHashMap<>();

    /**
     * Index 0 holds the hour and index 1 the minutes, copied from today's open and close fields at
     * the end of parsing.
     */
    public final int[] openTimeArray = new int[2];
    public final int[] closeTimeArray = new int[2];

    public final WareHouse wareHouse;

    /**
     * Localized short day names, resolved once when the class loads; they serve as map keys and
     * are compared with today's name.
     */
    private static final String MN = ResHelper.getString(R.string.MN);
    private static final String TS = ResHelper.getString(R.string.TS);
    private static final String WD = ResHelper.getString(R.string.WD);
    private static final String TH = ResHelper.getString(R.string.TH);
    private static final String FR = ResHelper.getString(R.string.FR);
    private static final String ST = ResHelper.getString(R.string.ST);
    private static final String SN = ResHelper.getString(R.string.SN);

    /**
     * Label that replaces a time string when an entry covers the whole day.
     */
    private static final String DAN = ResHelper.getString(R.string.day_and_night);


    /**
     * distance is in metres. A null warehouse fails at getRef and is logged with a null ref.
     */
    public OfficeItem(WareHouse wareHouse, double distance) {
        this.wareHouse = wareHouse;
        // Holds the ref for the log message; it stays null if reading the ref fails.
        String debugSitePageIndex = null;
        try {
            debugSitePageIndex = wareHouse.getRef();

            number = wareHouse.getNumber();

            cityName = NovaPoshtaApp.isAppLocaleUa() ? wareHouse.getCityDescription() : wareHouse.getCityDescriptionRu();

            title = ResHelper.getString(R.string.office_n) + number;

            String fullDesc = DBHelper.getDescriptionByLang(wareHouse);
            // Keeps the text after the first colon, trimmed: "Name: Street 1" gives "Street 1".
            // Without a colon, indexOf returns -1, so the whole text is kept.
            address = (fullDesc.substring(fullDesc.indexOf(":") + 1, fullDesc.length())).trim();

            // 1234.0 metres gives 1.23, followed by a space and the km label.
            this.distance = DoublesFormatter.format(distance / 1000) + " " + ResHelper.getString(R.string.km);

            mIsCardPayment = wareHouse.getPosTerminal();
            mIsMoneyOrder = wareHouse.getPostFinance();
            mIsBicycleParking = wareHouse.getBicycleParking();

            mIsCocaColaPromo = wareHouse.isCocaColaPromo();
            mIsiBeacon = wareHouse.isiBeacon();
            mIsCustomPromo = wareHouse.isCustomPromo();

            // A null type makes the String switch throw, which skips fillLists and the schedule
            // parsing.
            setMarkerType(wareHouse.getTypeOfWarehouse());
            fillLists();
            initFullScheduleOfDepartmentWork();
        } catch (Exception e) {
            // Only the message is wrapped, so the log carries the text and the ref but not the
            // original stack trace.
            Crashlytics.logException(new Exception(e.getMessage() + " in wareHouse: " + debugSitePageIndex));
        }
    }

    // typeId is the warehouse type ref
    private void setMarkerType(String typeId) {
        // Two refs share the post-office icon and title, three share the locker icon and title,
        // and any other ref gets the departments icon with the cargo-office title.
        switch (typeId) {
            case "6f8c7162-4b72-4b0a-88e5-906948c6a92f":
                smallIcoResId = R.drawable.ic_post_otdeleniy_sm;
                type = ResHelper.getString(R.string.post_offices_title_v2);
                break;
            case "841339c7-591a-42e2-8233-7a0a00f0ed6f":
                smallIcoResId = R.drawable.ic_post_otdeleniy_sm;
                type = ResHelper.getString(R.string.post_offices_title_v2);
                break;
            case "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc":
            case "cab18137-df1b-472d-8737-22dd1d18b51d":
                smallIcoResId = R.drawable.ic_poshtoMat_sm;
                type = ResHelper.getString(R.string.postmat_title_v2);
                break;
            case "f9316480-5f2d-425d-bc2c-ac7cd29decf0":
                smallIcoResId = R.drawable.ic_poshtoMat_sm;
                type = ResHelper.getString(R.string.postmat_title_v2);
                break;
            default:
                smallIcoResId = R.drawable.ic_departments_sm;
                type = ResHelper.getString(R.string.cargo_offices_title_v2);
                break;
        }
    }

    /**
     * Drops one trailing comma, so "MN,TS," becomes "MN,TS"; an empty string comes back unchanged.
     */
    private static String deleteLastComma(String str) {
        if (str.length() > 0 && str.charAt(str.length() - 1) == ',') {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Ranges must follow HH:MM-HH:MM, with hours at offsets 0–2 and 6–8 and minutes at 3–5 and
     * 9–11, so 08:30-19:00 gives open 8:30 and close 19:00. Shorter or non-numeric text throws,
     * and the constructor logs it. Delivery and reception are parsed after the schedule and never
     * touch today's open and close fields.
     */
    private void initFullScheduleOfDepartmentWork() throws StringIndexOutOfBoundsException, NumberFormatException {
        String tempTime = "";
        // Counts open weekdays; reaching 5 swaps the joined names for the Monday–Friday label.
        int dayOfWeekCount = 0;
        // Counts closed weekend days; 2 means both Saturday and Sunday are off.
        int weekendCount = 0;
        int deliveryDaysCount = 0;

        Set<Map.Entry<String, String>> sciddleSet = scheduleStrs.entrySet();
        for (Map.Entry<String, String> day : sciddleSet) {
            String key = day.getKey();
            String value = day.getValue();

            if ((!key.equals(ST)) & (!key.equals(SN))) {

                //skip value "-"
                if (!value.equals("-") & !TextUtils.isEmpty(value)) {
                    // Each open weekday except Friday appends its name plus a comma and updates
                    // the weekday time. Friday appends its name alone, so with Monday closed the
                    // mark ends as TS,WD,TH,FR.
                    if (!key.equals(FR)) {
                        schedule_time_weekdays = value;
                        item_office_schedule_weekdays_mark += key + ",";

                        // Only the entry named like today writes the open and close fields.
                        if (key.equals(ResHelper.getString(DaysUtil.getDayByPosition(DaysUtil.CURRENT_DAY)))) {
                            this.openTimeMinutes = Integer.parseInt(schedule_time_weekdays.substring(3, 5));
                            this.closeTimeMinutes = Integer.parseInt(schedule_time_weekdays.substring(9, 11));

                            this.openTime = Integer.parseInt(schedule_time_weekdays.substring(0, 2));
                            this.closeTime = Integer.parseInt(schedule_time_weekdays.substring(6, 8));
                        }

                        // Reads this day's hours; 00:01-23:59 counts as round the clock.
                        isScheduleWorkdaysDAN = Integer.parseInt(value.substring(0, 2)) == 0 && Integer.parseInt(value.substring(3, 5)) == 1
                                && Integer.parseInt(value.substring(6, 8)) == 23 && Integer.parseInt(value.substring(9, 11)) == 59;

                        // Each open Monday–Thursday entry overwrites the flag, so only the last
                        // one decides whether the time shows as the round-the-clock label.
                        if (isScheduleWorkdaysDAN)
                            schedule_time_weekdays = DAN;

                        ++dayOfWeekCount;

                    } else {//else for FR
                        // Friday keeps the weekdays time from the last earlier open weekday.
                        item_office_schedule_weekdays_mark += key;

                        if (key.equals(ResHelper.getString(DaysUtil.getDayByPosition(DaysUtil.CURRENT_DAY)))) {
                            this.openTimeMinutes = Integer.parseInt(value.substring(3, 5));
                            this.closeTimeMinutes = Integer.parseInt(value.substring(9, 11));

                            this.openTime = Integer.parseInt(value.substring(0, 2));
                            this.closeTime = Integer.parseInt(value.substring(6, 8));
                        }

                        ++dayOfWeekCount;
                    }
                }
            } else {//else for Saturday and Sunday
                if (!value.equals("-") & !TextUtils.isEmpty(value)) {
                    // An open weekend day resets the counter; the weekday mark was already settled
                    // at Friday.
                    dayOfWeekCount = 0;

                    if (key.equals(ST)) {
                        // Remembered so that Sunday can be merged with Saturday when both ranges
                        // are equal.
                        tempTime = value;
                        item_office_schedule_saturday_mark = key;
                        schedule_time_saturday = value;

                        if (key.equals(ResHelper.getString(DaysUtil.getDayByPosition(DaysUtil.CURRENT_DAY)))) {
                            this.openTimeMinutes = Integer.parseInt(schedule_time_saturday.substring(3, 5));
                            this.closeTimeMinutes = Integer.parseInt(schedule_time_saturday.substring(9, 11));

                            this.openTime = Integer.parseInt(schedule_time_saturday.substring(0, 2));
                            this.closeTime = Integer.parseInt(schedule_time_saturday.substring(6, 8));
                        }
                    }

                    if (key.equals(SN)) {
                        // Equal ranges join as ST,SN under one time. A different range goes to the
                        // Sunday mark as range then name, e.g. "10:00-16:00 SN"; that includes an
                        // open Sunday after a closed Saturday, since tempTime stays empty then.
                        if (value.equals(tempTime)) {
                            item_office_schedule_saturday_mark += "," + key;
                            schedule_time_saturday = value;
                            item_office_schedule_sunday_mark = "";

                            if (key.equals(ResHelper.getString(DaysUtil.getDayByPosition(DaysUtil.CURRENT_DAY)))) {
                                this.openTimeMinutes = Integer.parseInt(schedule_time_saturday.substring(3, 5));
                                this.closeTimeMinutes = Integer.parseInt(schedule_time_saturday.substring(9, 11));

                                this.openTime = Integer.parseInt(schedule_time_saturday.substring(0, 2));
                                this.closeTime = Integer.parseInt(schedule_time_saturday.substring(6, 8));
                            }
                        } else {
                            if (!TextUtils.isEmpty(value)) {
                                item_office_schedule_sunday_mark = value + " " + key;

                                if (key.equals(ResHelper.getString(DaysUtil.getDayByPosition(DaysUtil.CURRENT_DAY)))) {
                                    this.openTimeMinutes = Integer.parseInt(value.substring(3, 5));
                                    this.closeTimeMinutes = Integer.parseInt(value.substring(9, 11));

                                    this.openTime = Integer.parseInt(value.substring(0, 2));
                                    this.closeTime = Integer.parseInt(value.substring(6, 8));
                                }
                            }
                        }

                        isScheduleWeekendDAN = Integer.parseInt(value.substring(0, 2)) == 0 && Integer.parseInt(value.substring(3, 5)) == 1
                                && Integer.parseInt(value.substring(6, 8)) == 23 && Integer.parseInt(value.substring(9, 11)) == 59;

                            // A round-the-clock Sunday also replaces the Saturday time with the
                            // label.
                            if (isScheduleWeekendDAN)
                                schedule_time_saturday = DAN;
                    }

                } else {
                    // A closed Saturday clears its mark and time, and a closed Sunday gets the
                    // day-off text. When both are closed, the count reaches 2 at Sunday and the
                    // combined days-off text replaces it.
                    if (key.equals(ST)) {
                        ++weekendCount;
                        item_office_schedule_saturday_mark = "";
                        schedule_time_saturday = "";
                    }
                    if (key.equals(SN)) {
                        ++weekendCount;
                        item_office_schedule_sunday_mark = ResHelper.getString(R.string.sunday_day_off);
                    }

                    if (weekendCount == 2) {
                        item_office_schedule_sunday_mark = ResHelper.getString(R.string.saturday_and_sunday_are_days_off);
                    }
                }
            }

            // Checked after every entry; because Monday comes first, it first hits 5 at Friday,
            // and only when all weekdays are open.
            if (dayOfWeekCount == 5) {
                item_office_schedule_weekdays_mark = ResHelper.getString(R.string.MN_FR);
            }
        }

        // Removes the comma left when Friday is closed: "MN,TS,WD,TH," becomes "MN,TS,WD,TH".
        item_office_schedule_weekdays_mark = deleteLastComma(item_office_schedule_weekdays_mark);

        // The delivery loop ignores Sunday, and a Saturday entry does not reset its counter.
        dayOfWeekCount = 0;
        Set<Map.Entry<String, String>> deliverySet = deliveryStrs.entrySet();
        for (Map.Entry<String, String> day : deliverySet) {
            String key = day.getKey();
            String value = day.getValue();

            if ((!key.equals(ST)) & (!key.equals(SN))) {
                if (!value.equals("-") & !TextUtils.isEmpty(value)) {
                    if (!key.equals(FR)) {
                        // Keeps the text after the first dash, so 09:00-18:00 gives 18:00; an end
                        // time of 23:59 is shown as the round-the-clock label.
                        delivery_time_weekdays = value.substring(value.indexOf("-") + 1, value.length());
                        isDeliveryWorkdaysDAN = delivery_time_weekdays.equals("23:59");

                        if (isDeliveryWorkdaysDAN)
                            delivery_time_weekdays = DAN;

                        item_office_delivery_weekdays_mark += key + ",";

                        // Counts open delivery weekdays for the comma trim below.
                        ++deliveryDaysCount;
                        ++dayOfWeekCount;
                    } else {
                        item_office_delivery_weekdays_mark += key;

                        ++deliveryDaysCount;
                        ++dayOfWeekCount;
                    }
                }
            } else {
                if (!value.equals("-") & !TextUtils.isEmpty(value)) {
                    if (key.equals(ST)) {
                        item_office_delivery_saturday_mark = key;
                        // Saturday keeps only its end time; a closed Saturday leaves the mark and
                        // time untouched.
                        delivery_time_saturday = value.substring(value.indexOf("-") + 1, value.length());
                    }
                }
            }

            if (dayOfWeekCount == 5) {
                item_office_delivery_weekdays_mark = ResHelper.getString(R.string.MN_FR);
            }
        }

        // At 5 the mark is already the Monday–Friday label, so only partial lists are trimmed.
        if (deliveryDaysCount < 5)
            item_office_delivery_weekdays_mark = deleteLastComma(item_office_delivery_weekdays_mark);

        // Both counters are reset so that deliveryDaysCount can count open reception weekdays.
        deliveryDaysCount = 0;
        dayOfWeekCount = 0;

        Set<Map.Entry<String, String>> reseptionSet = receptionStrs.entrySet();
        for (Map.Entry<String, String> day : reseptionSet) {
            String key = day.getKey();
            String value = day.getValue();

            if ((!key.equals(ST)) & (!key.equals(SN))) {
                if (!value.equals("-") & !TextUtils.isEmpty(value)) {

                    if (!key.equals(FR)) {
                        reception_time_weekdays = value.substring(value.indexOf("-") + 1, value.length());
                        isReceptionWorkdaysDAN = reception_time_weekdays.equals("23:59");

                        if (isReceptionWorkdaysDAN)
                            reception_time_weekdays = DAN;

                        item_office_reception_weekdays_mark += key + ",";
                        ++dayOfWeekCount;
                        ++deliveryDaysCount;
                    } else {
                        item_office_reception_weekdays_mark += key;
                        ++dayOfWeekCount;
                        ++deliveryDaysCount;
                    }
                }
            } else {
                // Saturday resets the weekday counter and either sets or clears its mark and end
                // time; Sunday reception is ignored.
                if (key.equals(ST)) {
                    dayOfWeekCount = 0;

                    if (!value.equals("-") & !TextUtils.isEmpty(value)) {
                        item_office_reception_saturday_mark = key;
                        reception_time_saturday = value.substring(value.indexOf("-") + 1, value.length());
                    } else {
                        item_office_reception_saturday_mark = "";
                        reception_time_saturday = "";
                    }
                }
            }

            if (dayOfWeekCount == 5) {
                item_office_reception_weekdays_mark = ResHelper.getString(R.string.MN_FR);
            }
        }

        // Same trim as for delivery, keyed on the count of open reception weekdays.
        if (deliveryDaysCount < 5)
            item_office_reception_weekdays_mark = deleteLastComma(item_office_reception_weekdays_mark);

        // Packs today's times as hour and minute pairs.
        openTimeArray[0] = openTime;
        openTimeArray[1] = openTimeMinutes;

        closeTimeArray[0] = closeTime;
        closeTimeArray[1] = closeTimeMinutes;
    }

    /**
     * Copies the seven day values of each of the three schedules into their maps, inserting Monday
     * first to fix the iteration order. A missing schedule object throws here, and the constructor
     * logs it.
     */
    private void fillLists() {
        WarehouseScheduleNew schedule = wareHouse.getSchedule();
        WarehouseScheduleNew reception = wareHouse.getReception();
        WarehouseScheduleNew delivery = wareHouse.getDelivery();

        scheduleStrs.put(MN, schedule.getMonday());
        scheduleStrs.put(TS, schedule.getTuesday());
        scheduleStrs.put(WD, schedule.getWednesday());
        scheduleStrs.put(TH, schedule.getThursday());
        scheduleStrs.put(FR, schedule.getFriday());
        scheduleStrs.put(ST, schedule.getSaturday());
        scheduleStrs.put(SN, schedule.getSunday());

        receptionStrs.put(MN, reception.getMonday());
        receptionStrs.put(TS, reception.getTuesday());
        receptionStrs.put(WD, reception.getWednesday());
        receptionStrs.put(TH, reception.getThursday());
        receptionStrs.put(FR, reception.getFriday());
        receptionStrs.put(ST, reception.getSaturday());
        receptionStrs.put(SN, reception.getSunday());

        deliveryStrs.put(MN, delivery.getMonday());
        deliveryStrs.put(TS, delivery.getTuesday());
        deliveryStrs.put(WD, delivery.getWednesday());
        deliveryStrs.put(TH, delivery.getThursday());
        deliveryStrs.put(FR, delivery.getFriday());
        deliveryStrs.put(ST, delivery.getSaturday());
        deliveryStrs.put(SN, delivery.getSunday());
    }
}
