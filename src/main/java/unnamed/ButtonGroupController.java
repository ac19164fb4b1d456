package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes separate compound buttons act as one radio group: a click checks the clicked button,
 * unchecks the others and then tells the listener, if any.
 */
public class ButtonGroupController {

    private final List<CompoundButton> buttons = new ArrayList<>();
    private final Context context;
    private final View.OnClickListener listener;

    public ButtonGroupController(List<? extends CompoundButton> buttons, Context context) {
        this(buttons, context, null);
    }

    public ButtonGroupController(List<? extends CompoundButton> buttons, Context context,
                                 View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        if (buttons != null) {
            this.buttons.addAll(buttons);
        }
        for (CompoundButton button : this.buttons) {
            button.setOnClickListener(this::onButtonClicked);
        }
    }

    private void onButtonClicked(View view) {
        for (CompoundButton button : buttons) {
            button.setChecked(button == view);
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /** The checked button, or null when none is checked. */
    public CompoundButton getCheckedButton() {
        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                return button;
            }
        }
        return null;
    }

    public CompoundButton getSelected() {
        return getCheckedButton();
    }
}
