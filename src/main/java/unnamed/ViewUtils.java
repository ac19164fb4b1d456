package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import ua.selnezo.R;

/**
 * Ties an action button to the fields it needs: the button gets the click listener and is enabled
 * only while every shown required field has text. Binding the same button again replaces its field
 * list (fields from an earlier list no longer count).
 */
public final class ViewUtils {

    private static final Map<TextView, Set<View>> WATCHED = new WeakHashMap<>();

    private ViewUtils() {
    }

    public static void bindActionButton(final View button, View.OnClickListener listener, TextView... required) {
        button.setOnClickListener(listener);
        // kept on the button itself: the fields' parents lead to it, so a map weakly keyed by it would never let go
        button.setTag(R.id.required_fields, required);
        for (final TextView field : required) {
            Set<View> buttons = WATCHED.get(field);
            if (buttons == null) {
                buttons = Collections.newSetFromMap(new WeakHashMap<>());
                WATCHED.put(field, buttons);
                final Set<View> watchedButtons = buttons;
                field.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        for (View watched : watchedButtons.toArray(new View[0])) {
                            updateEnabled(watched);
                        }
                    }
                });
            }
            buttons.add(button);
        }
        updateEnabled(button);
    }

    /** Same as bindActionButton (the name several screens call it by). */
    public static void bindSubmitButton(View button, View.OnClickListener listener, TextView... required) {
        bindActionButton(button, listener, required);
    }

    public static void bindRequiredFields(View button, View.OnClickListener listener, TextView... required) {
        bindActionButton(button, listener, required);
    }

    public static void enableWhenFilled(View button, View.OnClickListener listener, TextView... required) {
        bindActionButton(button, listener, required);
    }

    /**
     * bindActionButton for a code entry: with checkNow the button's state is set from the fields
     * at once, otherwise it stays as it is until a field changes.
     */
    public static void bindClickAction(View button, View.OnClickListener listener, boolean checkNow, TextView... required) {
        boolean enabled = button.isEnabled();
        bindActionButton(button, listener, required);
        if (!checkNow) {
            button.setEnabled(enabled);
        }
    }

    public static void setClickListenerForFields(View button, View.OnClickListener listener, boolean checkNow, TextView... required) {
        bindClickAction(button, listener, checkNow, required);
    }

    /** Re-checks the buttons that depend on these fields (after their text or visibility was changed in code). */
    public static void updateFields(TextView... fields) {
        for (TextView field : fields) {
            Set<View> buttons = field != null ? WATCHED.get(field) : null;
            if (buttons != null) {
                for (View button : buttons.toArray(new View[0])) {
                    updateEnabled(button);
                }
            }
        }
    }

    /**
     * A payment card's pay row: the listener, the brand colour as its background tint, and
     * enabled only while the amount fields have text.
     */
    public static void bindCardRow(View card, View.OnClickListener listener, int color, TextView... required) {
        card.setBackgroundTintList(android.content.res.ColorStateList.valueOf(color));
        bindActionButton(card, listener, required);
    }

    private static void updateEnabled(View button) {
        TextView[] required = (TextView[]) button.getTag(R.id.required_fields);
        if (required == null) {
            return;
        }
        boolean enabled = true;
        for (TextView field : required) {
            // A field hidden by its screen (for instance the apartment of a private house) does not count.
            if (field == null || field.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (TextUtils.isEmpty(field.getText())) {
                enabled = false;
                break;
            }
        }
        button.setEnabled(enabled);
    }
}
