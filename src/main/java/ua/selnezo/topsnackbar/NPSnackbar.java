package ua.selnezo.topsnackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A message bar over the given view, shown for a duration in milliseconds.
 */
public final class NPSnackbar {
    private final Snackbar snackbar;

    private NPSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * A duration of 0 or less keeps the bar until it is dismissed.
     */
    public static NPSnackbar make(View view, CharSequence text, long durationMillis) {
        final NPSnackbar result = new NPSnackbar(Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE));
        result.setDuration(durationMillis);
        return result;
    }

    public void setDuration(long durationMillis) {
        if (durationMillis <= 0) {
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        } else {
            snackbar.setDuration((int) Math.min(Integer.MAX_VALUE, durationMillis));
        }
    }

    public void show() {
        snackbar.show();
    }
}
