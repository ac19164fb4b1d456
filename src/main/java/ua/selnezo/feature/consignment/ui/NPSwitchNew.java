/*
 * A Switch that announces its on or off state to accessibility services when the state changes. It
 * registers its own listener with the base class and stores any listener set by a caller
 * separately, calling it after the announcement. setDummyCheck changes the state without notifying
 * the caller's listener but still announces, while setCheckedForce follows the normal path, so
 * both the announcement and the caller's listener fire.
 */
package ua.selnezo.feature.consignment.ui;

import ua.selnezo.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.Switch;

public class NPSwitchNew extends Switch {
    /**
     * Caller's listener, invoked only from internalCheckListener; null means there is nothing to
     * forward.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    private final CompoundButton.OnCheckedChangeListener internalCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendAccessibilityAnnouncement();

            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    public NPSwitchNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSwitchNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0, 2131952160);
        // Registering the internal listener with the base class makes every later state change
        // pass through the announcement first.
        super.setOnCheckedChangeListener(internalCheckListener);
    }

    private void sendAccessibilityAnnouncement() {
        final AccessibilityEvent event = AccessibilityEvent.obtain();
        event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(getContext().getString(isChecked() ? R.string.bcd_switch_on : R.string.bcd_switch_off));

        final AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // The event is built in every case but sent only while accessibility is enabled.
        if (accessibilityManager.isEnabled()) {
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /**
     * Passing null clears only the forwarded listener, while the internal listener stays
     * registered, so announcements continue.
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Store the listener object but do not set in the parent class;
        checkedChangeListener = listener;
    }

    public void setCheckedForce(boolean checked) {
        super.setChecked(checked);
    }

    public void setDummyCheck(boolean checked) {
        // If the state is unchanged, the method returns early and nothing is announced.
        if (isChecked() == checked) return;

        // Change the state without notifying the external listener
        super.setOnCheckedChangeListener(null);
        super.setChecked(checked);
        // The internal listener is restored right after the change, so later toggles are forwarded
        // again; the announcement is sent by hand because the listener was detached during the
        // change.
        super.setOnCheckedChangeListener(internalCheckListener);

        sendAccessibilityAnnouncement();
    }
}
