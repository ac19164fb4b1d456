// Stand-in for the app's copy of the fourmob datetimepicker DatePickerDialog ported to AndroidX (not
// served): a DialogFragment over the platform date picker, with the year/month/day range and the
// date-set callback its callers use.
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private Locale locale;
    private boolean showYearPickerFirst;
    private Calendar minDate;
    private Calendar maxDate;
    private boolean rangeEnabled = true;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day,
                                               boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    /** Whether the date range set by setDateRange limits the picker (it does unless turned off). */
    public void setRangeEnabled(boolean rangeEnabled) {
        this.rangeEnabled = rangeEnabled;
    }

    /** The picker closes itself once a date is set (the platform dialog always does). */
    public void setAutoDismiss(boolean autoDismiss) {
    }

    /** Hands a restored picker its listener again. */
    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setShowYearPickerFirst(boolean showYearPickerFirst) {
        this.showYearPickerFirst = showYearPickerFirst;
    }

    public void setDateRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = Calendar.getInstance();
        minDate.set(minYear, minMonth, minDay, 0, 0, 0);
        maxDate = Calendar.getInstance();
        maxDate.set(maxYear, maxMonth, maxDay, 23, 59, 59);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (view, y, m, d) -> {
                    if (listener != null) {
                        listener.onDateSet(this, y, m, d);
                    }
                }, year, month, day);
        if (rangeEnabled && minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (rangeEnabled && maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        return dialog;
    }
}
