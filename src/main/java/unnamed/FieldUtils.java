/*
 * Static helpers for EditText fields and the soft keyboard. They hide the keyboard, focus a field
 * with the cursor at the end, clear focus or text, and watch layout passes to learn when the
 * keyboard opens or closes. Each helper skips null views, and each gets the input method service
 * from the view's own context through imm.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Focus, text and soft keyboard helpers for input fields.
 */
public final class FieldUtils {

    private FieldUtils() {
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Each view's own window token is passed, so views in different windows are each handled. Null
     * views and a missing service are skipped.
     */
    public static void hideKeyboard(View... views) {
        for (View view : views) {
            if (view != null) {
                InputMethodManager imm = imm(view);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    /** Focuses the field, puts the cursor at the end and shows the keyboard. */
    public static void focus(EditText field) {
        if (field == null) {
            return;
        }
        field.requestFocus();
        // Setting the selection at length() puts the cursor after the last character.
        field.setSelection(field.length());
        InputMethodManager imm = imm(field);
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Focuses the field once it is laid out. */
    public static void requestRequestFocus(EditText field) {
        if (field != null) {
            // Posting queues the focus call on the view's message queue, so it runs after the
            // current layout work instead of at once.
            field.post(() -> focus(field));
        }
    }

    public static void clearFocus(View... views) {
        for (View view : views) {
            if (view != null) {
                view.clearFocus();
            }
        }
    }

    public static void clearText(EditText field) {
        if (field != null) {
            field.setText("");
        }
    }

    /**
     * Tells the listener whether the soft keyboard is shown, each time that changes while the
     * activity's content is laid out.
     */
    public static void addKeyboardListener(Activity activity, Function1<Boolean, Unit> listener) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // This is null until the first layout pass, so the first pass always reports a state.
            private Boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // The keyboard counts as shown when more than 15% of the root height lies outside
                // the visible frame. With a 2000 px root and a 1200 px frame, 800 px are hidden,
                // which is more than 300, so the result is true. A zero height gives false.
                boolean keyboardShown = height > 0 && height - visible.height() > height * 0.15f;
                // The listener hears only changes, not every layout pass.
                if (shown == null || shown != keyboardShown) {
                    shown = keyboardShown;
                    listener.invoke(keyboardShown);
                }
            }
        });
    }
}
