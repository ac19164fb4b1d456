/*
 * Builds a display model of one warehouse from a WareHouse record. The main constructor first sets
 * empty strings, maps and arrays. Then, inside one try block, it copies identity, location, flags
 * and address, picks icon, labels and weight limit from the type id and category, and fills
 * per-day maps of opening, reception and delivery hours. From those maps it derives summary texts
 * and today's open and close times. The steps run in a fixed order, so an exception at any step is
 * logged with the warehouse ref and leaves the fields of every later step at their defaults.
 * setDistance turns a metres value into a metre or kilometre text, and toJson and fromJson
 * round-trip instances through one Gson instance.
 */
package unnamed;

import ua.selnezo.R;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WarehouseSchedule;
import ua.selnezo.db.model.WarehouseScheduleNew;

public class WarehouseInfo implements Serializable {
    /**
     * The "#.##" pattern keeps at most two fraction digits and drops trailing zeros, so 1.534
     * formats as 1.53 and 2.5 as 2.5.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * The seven weekday keys are localized short names read once at class load. They serve both as
     * map keys and as the day text shown, and the today checks compare them with getTimeKey, so
     * both must give identical strings.
     */
    public static final String mondayKey = ResourceStrings.getString(R.string.MN);
    public static final String tuesdayKey = ResourceStrings.getString(R.string.TS);
    public static final String wednesdayKey = ResourceStrings.getString(R.string.WD);
    public static final String thursdayKey = ResourceStrings.getString(R.string.TH);
    public static final String fridayKey = ResourceStrings.getString(R.string.FR);
    public static final String saturdayKey = ResourceStrings.getString(R.string.ST);
    public static final String sundayKey = ResourceStrings.getString(R.string.SN);
    public static final String allDayValue = ResourceStrings.getString(R.string.day_and_night);
    /**
     * Replaces a built-up weekday list once five open weekdays have been counted in a pass.
     */
    public static final String scheduleOverflow = ResourceStrings.getString(R.string.MN_FR);
    private static final String typeLabelA = ResourceStrings.getString(2131890234);
    private static final String typeLabelB = ResourceStrings.getString(2131890234);
    private static final String typeLabelC = ResourceStrings.getString(2131890395);
    public static final String typeLabelTerminal = ResourceStrings.getString(2131890411);
    private static final String typeLabelDefault = ResourceStrings.getString(R.string.cargo_offices_title_v2);
    private static final String unknownLabel = ResourceStrings.getString(2131886937);
    /**
     * Short name of the current weekday, read at each call so that it follows the date past
     * midnight.
     */
    public static String getTimeKey() {
        return ResourceStrings.getString(WeekDayResources.getShortNameRes(WeekDayResources.getCurrentDayOfWeek()));
    }
    private static final String storeLabel = ResourceStrings.getString(2131890237);
    private static final String warehouseLabelPrefix = ResourceStrings.getString(2131890238);
    private static final String emptyScheduleValue = ResourceStrings.getString(2131890213);
    private static final String roundTheClockLabel = ResourceStrings.getString(2131886997);
    private static final String kilometerUnit = ResourceStrings.getString(2131887663);
    private static final String meterUnit = ResourceStrings.getString(2131890013);
    private static final String speedPrefix = ResourceStrings.getString(2131887239);
    private static final String speedSuffix = ResourceStrings.getString(2131887661);
    private static final String breakLabel = ResourceStrings.getString(2131890761);
    private static final String closedLabel = ResourceStrings.getString(2131890596);
    private static final String addressPatternSource = ResourceStrings.getString(2131890525);
    /**
     * Compiled once at class load from a string resource; parseAddress reads groups 1, 2 and 3
     * from it.
     */
    private static final Pattern addressPattern = Pattern.compile(addressPatternSource);
    /**
     * Both arrays hold [hour, minute] and are filled only at the end of parseScheduleTimes.
     */
    public final int[] closeTimes;
    public final int[] openTimes;
    /**
     * These maps keep insertion order, Monday to Sunday, and the schedule passes rely on it.
     * Weekdays are seen before Saturday, Saturday before Sunday, and neighbours in the loop count
     * as consecutive days.
     */
    public final LinkedHashMap receptionByDay;
    public final LinkedHashMap deliveryByDay;
    public final LinkedHashMap scheduleByDay;
    /**
     * Keyed by time text. Each value first holds day keys joined by "-" and ",", then
     * groupScheduleDays rewrites it into a compact range text.
     */
    public final LinkedHashMap groupedSchedule;
    public String address;
    public String buildingNumber;
    public String cityDescription;
    public String cityRef;
    public int closeHour;
    public int closeMinute;
    public String category;
    public String categoryLabel;
    public String departmentLabel;
    public String deliveryCloseTime;
    public String deliveryCloseValue;
    public String deliveryKey;
    public String deliveryText;
    /**
     * Distance in metres, as setDistance formats it.
     */
    public double distance;
    public String distanceText;
    public String districtLabel;
    public int iconResId;
    public boolean isAllDay;
    public boolean isDeliveryAllDay;
    public boolean isReceptionAllDay;
    public boolean isScheduleAllDay;
    public LatLng location;
    public String lastOpenTime;
    public int number;
    public int openHour;
    public int openMinute;
    public String phoneNumber;
    public String receptionCloseTime;
    public String receptionCloseValue;
    public String receptionKey;
    public String receptionOpenKey;
    public String receptionOpenText;
    public String receptionText;
    public String ref;
    public WarehouseSchedule[] schedules;
    public String scheduleText;
    public String scheduleValue;
    public String shortAddress;
    public boolean hasBicycleParking;
    public boolean hasGenerator;
    public boolean hasInternationalShipping;
    public boolean hasPosTerminal;
    public boolean hasPostFinance;
    public String placeWeightLimit;
    public boolean hasPlaceWeightLimit;
    public String streetName;
    public String title;
    public String typeLabel;
    public String warehouseIndex;
    public String weightLimitText;
    public String weightLimitValue;

    /**
     * Fills the schedules array, since skipSchedules is false.
     */
    public WarehouseInfo(WareHouse wareHouse, double distance) {
        this(wareHouse, distance, false);
    }

    /**
     * Drops one trailing comma: "Mon,Tue," gives "Mon,Tue". An empty string, or one without a
     * final comma, comes back unchanged.
     */
    private static String stripTrailingComma(String string) {
        if (string.length() <= 0) return string;
        int lastIndex = string.length() - 1;
        if (string.charAt(lastIndex) != ',') return string;
        return string.substring(0, lastIndex);
    }

    /**
     * Each map receives seven puts in Monday-to-Sunday order, which fixes the iteration order of
     * every later pass. A null schedule object throws here, and the constructor's catch logs it.
     * Day values may be null, "-" or an "HH:mm-HH:mm" range.
     */
    private void fillDaySchedules(WareHouse wareHouse) {
        WarehouseScheduleNew openingSchedule = wareHouse.getSchedule();
        WarehouseScheduleNew receptionSchedule = wareHouse.getReception();
        WarehouseScheduleNew deliverySchedule = wareHouse.getDelivery();
        scheduleByDay.put(mondayKey, openingSchedule.getMonday());
        scheduleByDay.put(tuesdayKey, openingSchedule.getTuesday());
        scheduleByDay.put(wednesdayKey, openingSchedule.getWednesday());
        scheduleByDay.put(thursdayKey, openingSchedule.getThursday());
        scheduleByDay.put(fridayKey, openingSchedule.getFriday());
        scheduleByDay.put(saturdayKey, openingSchedule.getSaturday());
        scheduleByDay.put(sundayKey, openingSchedule.getSunday());
        receptionByDay.put(mondayKey, receptionSchedule.getMonday());
        receptionByDay.put(tuesdayKey, receptionSchedule.getTuesday());
        receptionByDay.put(wednesdayKey, receptionSchedule.getWednesday());
        receptionByDay.put(thursdayKey, receptionSchedule.getThursday());
        receptionByDay.put(fridayKey, receptionSchedule.getFriday());
        receptionByDay.put(saturdayKey, receptionSchedule.getSaturday());
        receptionByDay.put(sundayKey, receptionSchedule.getSunday());
        deliveryByDay.put(mondayKey, deliverySchedule.getMonday());
        deliveryByDay.put(tuesdayKey, deliverySchedule.getTuesday());
        deliveryByDay.put(wednesdayKey, deliverySchedule.getWednesday());
        deliveryByDay.put(thursdayKey, deliverySchedule.getThursday());
        deliveryByDay.put(fridayKey, deliverySchedule.getFriday());
        deliveryByDay.put(saturdayKey, deliverySchedule.getSaturday());
        deliveryByDay.put(sundayKey, deliverySchedule.getSunday());
    }

    /**
     * Groups days by identical time text, then compacts each group. Trace, writing days as Mon to
     * Sun: Monday to Friday at "09:00-18:00", Saturday at "10:00-14:00" and Sunday "-". The first
     * loop builds "Mon-Tue-Wed-Thu-Fri", then "Sat", then "Sun" under the empty-schedule text. The
     * second loop turns the five-day run into "Mon-Fri". Days that share a time but are not
     * adjacent, such as Monday and Wednesday, are joined by "," and stay separate.
     */
    private void groupScheduleDays() {
        String lastTime = "";
        for (Object entryObj : scheduleByDay.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;

            String day = (String) entry.getKey();
            // Null and "-" both map to the empty-schedule text, so closed days group under one
            // key.
            String time = entry.getValue() == null || ((String) entry.getValue()).equals("-") ? emptyScheduleValue
                    : (String) entry.getValue();
            // "00:01-23:59" is the all-day range and is shown as allDayValue instead.
            if (time.equals("00:01-23:59")) {
                time = allDayValue;
            }

            // Consecutive days with the same time are joined by "-", others by ","
            if (groupedSchedule.containsKey(time)) {
                // lastTime equal to time means the previous day had the same time, so this day
                // extends that run with "-"; otherwise a new run starts after ",".
                if (time.equals(lastTime)) {
                    groupedSchedule.put(time, groupedSchedule.get(time) + "-" + day);
                } else {
                    groupedSchedule.put(time, groupedSchedule.get(time) + "," + day);
                }
            } else {
                groupedSchedule.put(time, day);
            }
            lastTime = time;
        }
        for (Object entryObj : groupedSchedule.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            StringBuilder result = new StringBuilder("");
            // Each ","-separated item is one run of adjacent days whose keys are joined by "-".
            String[] items = ((String) entry.getValue()).split(",");
            for (int i = 0; i < items.length; i++) {
                String[] dayValue = items[i].split("-");
                // Seven keys in one run means every day of the week shares this time, which is
                // shown as roundTheClockLabel whatever the time text is.
                if (dayValue.length == 7) {
                    result.append(roundTheClockLabel);
                } else if (dayValue.length > 2) {
                    result.append(dayValue[0]).append("-").append(dayValue[dayValue.length - 1]);
                } else if (dayValue.length == 2) {
                    result.append(dayValue[0]).append(",").append(dayValue[dayValue.length - 1]);
                } else {
                    result.append(dayValue[0]);
                }
                if (i < items.length - 1) {
                    result.append(",");
                }
            }
            entry.setValue(result.toString());
        }
    }

    /**
     * Pairs with toJson through the same GsonUtils.apiGson instance.
     */
    public static WarehouseInfo fromJson(String json) {
        return GsonUtils.apiGson.fromJson(json, WarehouseInfo.class);
    }

    // Times are stored as "HH:mm-HH:mm"
    private void parseScheduleTimes() {
        // Runs three passes, over opening, delivery and reception hours. In each pass,
        // standardPointCount counts open weekdays, and reaching five swaps the built day list for
        // scheduleOverflow. The hour and minute fields change only on the entry whose key equals
        // today's. If today is closed or never matches, they stay 0, and openTimes and closeTimes
        // end as [0, 0].
        int weekendBreakDays = 0;
        int standardPointCount = 0;
        String lastWeekendTime = "";

        for (Object entryObj : scheduleByDay.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            String dayKey = (String) entry.getKey();
            String dayTime = (String) entry.getValue();
            // Weekday branch; "&" evaluates both tests, which gives the same result as "&&" here.
            if (!dayKey.equals(saturdayKey) & !dayKey.equals(sundayKey)) {
                // Closed weekdays ("-" or empty) are skipped and not counted. A null value throws
                // NullPointerException on equals, which ends the constructor's work through its
                // catch.
                if ((dayTime.equals("-") || TextUtils.isEmpty(dayTime)) == false) {
                    // Friday adds no trailing comma and does not update lastOpenTime. If today is
                    // Friday, the times come from Friday's own value.
                    if (dayKey.equals(fridayKey)) {
                        scheduleText = scheduleText + dayKey;
                        if (dayKey.equals(getTimeKey())) {
                            // Fixed offsets read "HH:mm-HH:mm". For "09:30-18:00", the open hour
                            // is "09" at 0-2, the open minute "30" at 3-5, the close hour "18" at
                            // 6-8 and the close minute "00" at 9-11. A shorter or non-numeric text
                            // throws, and the constructor's catch logs it.
                            openMinute = Integer.parseInt(dayTime.substring(3, 5));
                            closeMinute = Integer.parseInt(dayTime.substring(9, 11));
                            openHour = Integer.parseInt(dayTime.substring(0, 2));
                            closeHour = Integer.parseInt(dayTime.substring(6, 8));
                        }
                    } else {
                        // lastOpenTime keeps the time of the latest open weekday other than
                        // Friday.
                        lastOpenTime = dayTime;
                        scheduleText = scheduleText + dayKey + ",";
                        if (dayKey.equals(getTimeKey())) {
                            openMinute = Integer.parseInt(lastOpenTime.substring(3, 5));
                            closeMinute = Integer.parseInt(lastOpenTime.substring(9, 11));
                            openHour = Integer.parseInt(lastOpenTime.substring(0, 2));
                            closeHour = Integer.parseInt(lastOpenTime.substring(6, 8));
                        }
                        // The test reads the hour and minute fields, which hold the day last
                        // matched as today, not necessarily this entry. Only 00:01 to 23:59 counts
                        // as all day, and then lastOpenTime becomes allDayValue.
                        isAllDay = (openHour != 0 || openMinute != 1) ? false : closeHour == 23 && closeMinute == 59;
                        if (isAllDay) {
                            lastOpenTime = allDayValue;
                        }
                    }
                    standardPointCount++;
                }
            } else {
                // For a closed weekend day, Saturday clears receptionKey and scheduleValue, and
                // Sunday sets receptionText to breakLabel. Sunday comes after Saturday, so when
                // both are closed weekendBreakDays reaches 2 and receptionText becomes
                // closedLabel.
                if (dayTime.equals("-") || TextUtils.isEmpty(dayTime)) {
                    if (dayKey.equals(saturdayKey)) {
                        weekendBreakDays++;
                        receptionKey = "";
                        scheduleValue = "";
                    }
                    if (dayKey.equals(sundayKey)) {
                        weekendBreakDays++;
                        receptionText = breakLabel;
                    }
                    if (weekendBreakDays == 2) {
                        receptionText = closedLabel;
                    }
                } else {
                    if (dayKey.equals(saturdayKey)) {
                        // An open Saturday starts receptionKey with its own key and records its
                        // time so that Sunday can be compared with it.
                        receptionKey = dayKey;
                        scheduleValue = dayTime;
                        if (dayKey.equals(getTimeKey())) {
                            openMinute = Integer.parseInt(scheduleValue.substring(3, 5));
                            closeMinute = Integer.parseInt(scheduleValue.substring(9, 11));
                            openHour = Integer.parseInt(scheduleValue.substring(0, 2));
                            closeHour = Integer.parseInt(scheduleValue.substring(6, 8));
                        }
                        lastWeekendTime = dayTime;
                    }
                    if (dayKey.equals(sundayKey)) {
                        // A Sunday with Saturday's exact time extends receptionKey to "Sat,Sun"
                        // and clears receptionText. A different time, or a closed Saturday whose
                        // recorded time stays "", puts "time Sun" into receptionText instead.
                        if (dayTime.equals(lastWeekendTime)) {
                            receptionKey = receptionKey + "," + dayKey;
                            scheduleValue = dayTime;
                            receptionText = "";
                            if (dayKey.equals(getTimeKey())) {
                                openMinute = Integer.parseInt(scheduleValue.substring(3, 5));
                                closeMinute = Integer.parseInt(scheduleValue.substring(9, 11));
                                openHour = Integer.parseInt(scheduleValue.substring(0, 2));
                                closeHour = Integer.parseInt(scheduleValue.substring(6, 8));
                            }
                        } else if (TextUtils.isEmpty(dayTime) == false) {
                            receptionText = dayTime + " " + dayKey;
                            if (dayKey.equals(getTimeKey())) {
                                openMinute = Integer.parseInt(dayTime.substring(3, 5));
                                closeMinute = Integer.parseInt(dayTime.substring(9, 11));
                                openHour = Integer.parseInt(dayTime.substring(0, 2));
                                closeHour = Integer.parseInt(dayTime.substring(6, 8));
                            }
                        }
                        // Computed after Sunday from the fields, so it reflects today's hours only
                        // if today matched; when true, scheduleValue is shown as allDayValue.
                        isScheduleAllDay = openHour == 0 && openMinute == 1
                                && closeHour == 23 && closeMinute == 59;
                        if (isScheduleAllDay) {
                            scheduleValue = allDayValue;
                        }
                    }
                    // Any open weekend day resets the weekday count. Weekdays come first, so the
                    // five-day check has already run at Friday.
                    standardPointCount = 0;
                }
            }

            // Example: with Monday to Friday all open, the count reaches 5 at Friday and
            // scheduleText "Mon,Tue,Wed,Thu,Fri" becomes scheduleOverflow. With Wednesday closed
            // it stays "Mon,Tue,Thu,Fri", since Friday adds no comma.
            if (standardPointCount == 5) {
                scheduleText = scheduleOverflow;
            }
        }
        int deliveryWorkingDays = 0;
        standardPointCount = 0;
        for (Object entryObj : deliveryByDay.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;

            String day = (String) entry.getKey();
            String time = (String) entry.getValue();

            // In the delivery pass, only an open Saturday counts among weekend days. It sets
            // deliveryKey, and deliveryCloseValue to the text after the first "-", so
            // "10:00-14:00" gives "14:00". Sunday is ignored.
            if (day.equals(saturdayKey) | day.equals(sundayKey)) {
                if (!(time.equals("-") || TextUtils.isEmpty(time)) && day.equals(saturdayKey)) {
                    deliveryKey = day;
                    deliveryCloseValue = time.substring(time.indexOf("-") + 1, time.length());
                }
            } else {
                if (!(time.equals("-") || TextUtils.isEmpty(time))) {
                    if (day.equals(fridayKey)) {
                        deliveryText = deliveryText + day;
                    } else {
                        // deliveryCloseTime ends as the close time of the latest open non-Friday
                        // weekday, with "23:59" shown as allDayValue.
                        deliveryCloseTime = time.substring(time.indexOf("-") + 1, time.length());
                        isDeliveryAllDay = deliveryCloseTime.equals("23:59");
                        if (isDeliveryAllDay) {
                            deliveryCloseTime = allDayValue;
                        }
                        deliveryText = deliveryText + day + ",";
                    }
                    // Both counters track open weekdays here; deliveryWorkingDays decides whether
                    // the trailing comma is stripped below.
                    deliveryWorkingDays++;
                    standardPointCount++;
                }
            }
            if (standardPointCount == 5) {
                deliveryText = scheduleOverflow;
            }
        }
        // With fewer than five open weekdays, the trailing comma is stripped. The count then
        // restarts at zero for the reception pass.
        if (deliveryWorkingDays < 5) {
            deliveryText = stripTrailingComma(deliveryText);
        }
        deliveryWorkingDays = 0;

        standardPointCount = 0;

        // Reception pass, built like the delivery pass. Weekdays fill receptionOpenText and
        // receptionCloseTime, Saturday sets or clears receptionCloseValue and receptionOpenKey,
        // and Sunday is ignored.
        for (Object entryObj : receptionByDay.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;

            String day = (String) entry.getKey();
            String time = (String) entry.getValue();
            if (day.equals(saturdayKey) | day.equals(sundayKey)) {
                if (day.equals(saturdayKey)) {
                    if (time.equals("-") || TextUtils.isEmpty(time)) {
                        receptionCloseValue = "";
                        receptionOpenKey = "";
                        standardPointCount = 0;
                    } else {
                        receptionCloseValue = time.substring(time.indexOf("-") + 1, time.length());
                        receptionOpenKey = day;
                    }
                    // Saturday resets the count whether open or closed, after the five-day check
                    // has already run at Friday.
                    standardPointCount = 0;
                }
            } else {
                if (!(time.equals("-") || TextUtils.isEmpty(time))) {
                    if (day.equals(fridayKey)) {
                        receptionOpenText = receptionOpenText + day;
                    } else {
                        receptionCloseTime = time.substring(time.indexOf("-") + 1, time.length());
                        isReceptionAllDay = receptionCloseTime.equals("23:59");
                        if (isReceptionAllDay) {
                            receptionCloseTime = allDayValue;
                        }
                        receptionOpenText = receptionOpenText + day + ",";
                    }
                    deliveryWorkingDays++;
                    standardPointCount++;
                }
            }
            if (standardPointCount == 5) {
                receptionOpenText = scheduleOverflow;
            }
        }

        // By now deliveryWorkingDays counts the reception weekdays.
        if (deliveryWorkingDays < 5) {
            receptionOpenText = stripTrailingComma(receptionOpenText);
        }
        // Today's hours, or zeros when no entry matched today, are copied into the two arrays.
        openTimes[0] = openHour;
        openTimes[1] = openMinute;
        closeTimes[0] = closeHour;
        closeTimes[1] = closeMinute;
    }

    /**
     * addressText must be non-null. Any failure inside the match, such as a null group, falls
     * back to the whole trimmed string with an empty building number.
     */
    private void parseAddress(String addressText) {
        Matcher matcher = addressPattern.matcher(addressText);
        // matches requires the whole text to fit the pattern. Groups 1 and 3 form the street name,
        // with a space between them, and group 2 is the building number.
        if (matcher.matches()) {
            try {
                streetName = matcher.group(1).trim() + " " + matcher.group(3).trim();
                buildingNumber = matcher.group(2).trim();
            } catch (Throwable th) {
                streetName = addressText.trim();
                buildingNumber = "";
            }
        } else {
            streetName = addressText.trim();
            buildingNumber = "";
        }
        // An empty street falls back to shortAddress, which the constructor derives from address
        // before calling this method; a null shortAddress throws here.
        if (TextUtils.isEmpty(streetName)) {
            streetName = shortAddress.trim();
        }
    }

    /**
     * A drop-off category wins over the type id. Otherwise the type id picks the icon and
     * typeLabel: the first three ids share the green pin and terminal label, the next two get the
     * blue pin, and any other id gets the red pin and default label. A null type throws
     * NullPointerException in the switch.
     */
    private void setIconByType(String type, String category) {
        if (WareHouseUtils.isDropOff(category)) {
            iconResId = R.drawable.ic_mini_pin_red;
            typeLabel = unknownLabel;
        } else {
            switch (type) {
                case "f9316480-5f2d-425d-bc2c-ac7cd29decf0":
                case "cab18137-df1b-472d-8737-22dd1d18b51d":
                case "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc":
                    iconResId = R.drawable.ic_mini_pin_green;
                    typeLabel = typeLabelTerminal;
                    return;
                case "841339c7-591a-42e2-8233-7a0a00f0ed6f":
                case "6f8c7162-4b72-4b0a-88e5-906948c6a92f":
                    iconResId = R.drawable.ic_mini_pin_blue;
                    typeLabel = typeLabelC;
                    return;
                default:
                    iconResId = R.drawable.ic_mini_pin_red;
                    typeLabel = typeLabelDefault;
                    return;
            }
        }
    }

    /**
     * Uses the same category check and id groups as setIconByType but sets categoryLabel; the
     * default case joins two labels with a space.
     */
    private void setTypeLabel(String type, String category) {
        if (WareHouseUtils.isDropOff(category)) {
            categoryLabel = unknownLabel;
            return;
        }
        switch (type) {
            case "f9316480-5f2d-425d-bc2c-ac7cd29decf0":
            case "cab18137-df1b-472d-8737-22dd1d18b51d":
            case "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc":
                categoryLabel = typeLabelTerminal;
                return;

            case "841339c7-591a-42e2-8233-7a0a00f0ed6f":
            case "6f8c7162-4b72-4b0a-88e5-906948c6a92f":
                categoryLabel = typeLabelA;
                return;

            default:
                categoryLabel = typeLabelDefault + " " + typeLabelB;
                return;
        }
    }

    /**
     * "0" means no limit of its own and falls back to a default by type: 30 for the five listed
     * ids, 1000 otherwise. Example: "0" with an unlisted type gives weightLimitValue "1000" and
     * weightLimitText speedPrefix + " 1000 " + speedSuffix. Any other value, such as "15", is used
     * as given. A null limit throws.
     */
    private void setWeightLimit(String weightLimit, String type) {
        if (weightLimit.equals("0")) {
            switch (type) {
                case "f9316480-5f2d-425d-bc2c-ac7cd29decf0":
                case "cab18137-df1b-472d-8737-22dd1d18b51d":
                case "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc":
                    weightLimitValue = "30";
                    break;

                case "841339c7-591a-42e2-8233-7a0a00f0ed6f":
                case "6f8c7162-4b72-4b0a-88e5-906948c6a92f":
                    weightLimitValue = "30";
                    break;

                default:
                    weightLimitValue = "1000";
                    break;
            }

        } else {
            weightLimitValue = weightLimit;
        }
        weightLimitText = speedPrefix + " " + weightLimitValue + " " + speedSuffix;
    }

    /**
     * Copies the opening-hours text of today's entry into phoneNumber, with null or "-" giving "";
     * when no key matches today, it stays "".
     */
    private void extractPhone() {
        phoneNumber = "";
        for (Object entryObj : scheduleByDay.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            String dayType = (String) entry.getKey();
            String value = entry.getValue() == null || ((String) entry.getValue()).equals("-") ? ""
                    : (String) entry.getValue();
            if (dayType.equals(getTimeKey())) {
                phoneNumber = value;
                return;
            }
        }
    }

    /**
     * A limit of 0 means no limit and accepts any weight. Otherwise the limit must be at least
     * inputWeight, so "30" accepts 30 and rejects 31.5. A null or non-numeric limit fails to parse
     * and yields false.
     */
    public boolean isWeightAtLeast(float inputWeight) {
        try {
            float warehouseWeight = Float.parseFloat(placeWeightLimit);
            if (warehouseWeight == 0.0F) {
                return true;
            }
            return warehouseWeight >= inputWeight;
        } catch (Exception e) {
            return false;
        }
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Zero or negative distances clear distanceText. From 1000 up the text is in kilometres, so
     * 2500 gives "2.5" plus kilometerUnit. Below that it is rounded metres, so 742.6 gives "743"
     * plus meterUnit. The raw value is stored either way.
     */
    public void setDistance(double distance) {
        if (distance <= 0.0) {
            distanceText = null;
        } else {
            String value;
            if (distance >= 1000) {
                value = decimalFormat.format(distance / 1000.0f) + " " + kilometerUnit;
            } else {
                value = (int) Math.round(distance) + " " + meterUnit;
            }
            distanceText = value;
        }
        this.distance = distance;
    }

    public String toJson() {
        return GsonUtils.apiGson.toJson(this);
    }

    /**
     * Defaults are assigned before the try, so a failing step still leaves empty strings, empty
     * maps, zeroed arrays and a 0,0 location rather than nulls in those fields.
     */
    public WarehouseInfo(WareHouse wareHouse, double distance, boolean skipSchedules) {
        this.schedules = new WarehouseSchedule[0];
        this.openTimes = new int[2];
        this.closeTimes = new int[2];
        this.receptionText = "";
        this.deliveryText = "";
        this.scheduleText = "";
        this.groupedSchedule = new LinkedHashMap<>();
        this.scheduleByDay = new LinkedHashMap<>();
        this.receptionByDay = new LinkedHashMap<>();
        this.receptionKey = "";
        this.deliveryByDay = new LinkedHashMap<>();
        this.receptionText = "";
        this.deliveryText = "";
        this.deliveryKey = "";
        this.receptionOpenText = "";
        this.receptionOpenKey = "";
        this.ref = "";
        this.location = new LatLng(0.0d, 0.0d);
        this.cityRef = "";
        try {
            this.ref = wareHouse.getRef();
            this.location = wareHouse.getLocation();
            this.cityRef = wareHouse.getCityRef();
            if (skipSchedules) {
                // With skipSchedules, schedules becomes null rather than an empty array.
                this.schedules = null;
            } else {
                this.schedules = wareHouse.getWarehouseSchedules().toArray(new WarehouseSchedule[0]);
            }
            this.address = WareHouseUtils.getWarehouseDisplayName(wareHouse);
            this.number = wareHouse.getNumber();
            // An app-level check picks which of the two city descriptions is used.
            if (NovaPoshtaApp.isSupported()) {
                this.cityDescription = wareHouse.getCityDescription();
            } else {
                this.cityDescription = wareHouse.getCityDescriptionRu();
            }
            this.category = wareHouse.getCategoryOfWarehouse();
            // Only the exact category "Store" gets storeLabel; an empty, null or other category
            // gets the prefix followed by the number.
            if (TextUtils.isEmpty(this.category) || !this.category.equals("Store")) {
                this.departmentLabel = warehouseLabelPrefix + this.number;
            } else {
                this.departmentLabel = storeLabel;
            }
            // Keeps the text after the first ":". Without a colon, indexOf gives -1, so the whole
            // address is kept, trimmed. Example: "Branch: Main St 5" gives "Main St 5".
            this.shortAddress = this.address != null ? this.address.substring(this.address.indexOf(":") + 1).trim() : null;
            this.hasPosTerminal = wareHouse.getPosTerminal();
            this.hasPostFinance = wareHouse.getPostFinance();
            this.hasBicycleParking = wareHouse.getBicycleParking();
            this.hasInternationalShipping = wareHouse.getInternationalShipping();
            this.hasGenerator = wareHouse.getGeneratorEnabled();
            setDistance(distance);
            setIconByType(wareHouse.getTypeOfWarehouse(), wareHouse.getCategoryOfWarehouse());
            setTypeLabel(wareHouse.getTypeOfWarehouse(), wareHouse.getCategoryOfWarehouse());
            this.placeWeightLimit = wareHouse.getPlaceMaxWeightAllowed();
            // An empty or "0" place limit counts as none, and the total weight limit is used in
            // its place; setWeightLimit may then map that to a default.
            this.hasPlaceWeightLimit = (TextUtils.isEmpty(this.placeWeightLimit) || "0".equals(this.placeWeightLimit)) ? false : true;
            if (!this.hasPlaceWeightLimit) {
                this.placeWeightLimit = wareHouse.getTotalMaxWeightAllowed();
            }
            setWeightLimit(this.placeWeightLimit, wareHouse.getTypeOfWarehouse());
            parseAddress(DBHelper.getWareHouseShortAddressByLang(wareHouse));
            // Needs categoryLabel from setTypeLabel above; the number follows the numero sign.
            this.title = this.categoryLabel + " \u2116" + this.number;
            this.districtLabel = WareHouseUtils.getSendStatusText(wareHouse);
            this.warehouseIndex = wareHouse.getWarehouseIndex();
            // Must come before the next three calls, which all read the day maps it fills;
            // groupScheduleDays runs last.
            fillDaySchedules(wareHouse);
            parseScheduleTimes();
            extractPhone();
            groupScheduleDays();
        } catch (Exception e) {
            // The log message carries the exception text and the ref read so far; the constructor
            // then completes normally with a partly filled object.
            Logger3.logException(new Exception(e.getMessage() + " in wareHouse: " + this.ref));
        }
    }
}
