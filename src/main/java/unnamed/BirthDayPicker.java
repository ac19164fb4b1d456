/*
 * Opens a platform date dialog on today's date, with later dates blocked. The chosen date is
 * formatted, written to the shared user profile and only then passed to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ua.selnezo.data.UserProfile;

/**
 * Date dialog for the user's birth day. The chosen date is stored in the profile as dd.MM.yyyy and
 * handed to the listener.
 */
public final class BirthDayPicker {

    public interface OnBirthDaySetListener {
        void onBirthDaySet(String date);
    }

    private BirthDayPicker() {
    }

    public static void show(Activity activity, OnBirthDaySetListener listener) {
        // Without an activity no dialog can be shown, so nothing happens and the listener is never
        // called.
        if (activity == null) return;
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, dayOfMonth);
            // The dialog's month is zero-based, as Calendar expects: 5 March 1990 arrives as month
            // 2 and is written as 05.03.1990.
            String date = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(chosen.getTime());
            UserProfile.getInstance().setBirthDay(date);
            if (listener != null) listener.onBirthDaySet(date);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }
}
