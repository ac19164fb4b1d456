/*
 * Static aliases that forward each call to ToastHelper: the text and resource-id methods go to its
 * show overloads and makeToast returns its Toast. showLong is the only one that builds a Toast
 * itself, from the app context with LENGTH_LONG, before passing it on.
 */
package unnamed;

import android.widget.Toast;

import ua.selnezo.app.NovaPoshtaApp;

/** The names under which part of the code calls ToastHelper. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeToast(int resId) {
        return ToastHelper.makeToast(resId);
    }

    public static void show(String text) {
        ToastHelper.show(text);
    }

    public static void show(int resId) {
        ToastHelper.show(resId);
    }

    public static void showToast(String text) {
        ToastHelper.show(text);
    }

    public static void showToast(int resId) {
        ToastHelper.show(resId);
    }

    public static void showToastRes(int resId) {
        ToastHelper.show(resId);
    }

    public static void showMessage(String text) {
        ToastHelper.show(text);
    }

    public static void showShort(String text) {
        ToastHelper.show(text);
    }

    /**
     * This is the only method here that sets a duration; showShort and the others leave it to
     * ToastHelper.
     */
    public static void showLong(String text) {
        ToastHelper.show(Toast.makeText(NovaPoshtaApp.getAppContext(), text, Toast.LENGTH_LONG));
    }
}
