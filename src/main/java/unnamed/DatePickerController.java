/*
 * Contract for a date picker's controller: it holds the selected date, the year bounds, the first
 * weekday and the style, and is told when the picker is dismissed.
 */
package unnamed;

interface DatePickerController {
   void setSettings(final DatePickerDialog.DatePickerSettings settings);

   int getFirstDayOfWeek();

   void onDismissed();

   int getDisplayMonth();

   int getMonth();

   int getDayOfMonth();

   void setFirstDayOfWeek(int day);

   int getYear();

   DatePickerStyle.Style getStyle();

   int getMinYear();

   int getMaxYear();

   void setDate(int year, int month, int day);
}
