/*
 * Shows short toasts with the application context from any thread. A call on the main looper shows
 * at once, and a call from another thread is posted to a main-thread handler. Every show*, *Toast
 * and *Message method ends in show(String) or show(Toast). create and makeToast only build a
 * toast.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import ua.selnezo.app.NovaPoshtaApp;

public final class ToastHelper {
    /**
     * Bound to the main looper when the class loads, so runnables posted from background threads
     * run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    private static Context context() {
        return NovaPoshtaApp.getAppContext();
    }

    public static Toast create(int resId) {
        return Toast.makeText(context(), resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(int resId) {
        return create(resId);
    }

    public static void show(Toast toast) {
        // Posting keeps show off worker threads, which have no looper to show a toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.show();
        } else {
            mainHandler.post(toast::show);
        }
    }

    public static void show(int resId) {
        // The text is resolved on the calling thread. A resource that resolves to empty text shows
        // nothing.
        show(context().getString(resId));
    }

    public static void show(String text) {
        // Null or empty text is dropped without a toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
        } else {
            // The toast is built inside the posted lambda, so it is created on the main thread.
            mainHandler.post(() -> Toast.makeText(context(), text, Toast.LENGTH_SHORT).show());
        }
    }

    /** Shown only in debuggable builds. */
    public static void showDebug(String text) {
        // Reads the app's debuggable flag at run time, so this check follows the installed build.
        if ((context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(text);
        }
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showError(int resId) {
        show(resId);
    }

    public static void showErrorToast(int resId) {
        show(resId);
    }

    public static void showErrorMessage(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToastText(String text) {
        show(text);
    }

    public static void showToastMessage(String text) {
        show(text);
    }
}
