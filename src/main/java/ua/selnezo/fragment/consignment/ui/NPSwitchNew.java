/*
 * A Switch that announces its new checked state to accessibility services whenever that state
 * changes. It keeps its own internal listener registered on the base class. A caller's listener is
 * held separately and called after the announcement, so setting a listener never removes the
 * announcement. setDummyCheck changes the state without calling the caller's listener.
 */
package ua.selnezo.fragment.consignment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.Switch;

public class NPSwitchNew extends Switch {

    private OnCheckedChangeListener externalListener;

    /**
     * Always the listener registered on the base class. It announces first, then forwards to the
     * external listener if one is set.
     */
    private final OnCheckedChangeListener internalListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            announceCheckedState();
            if (externalListener != null) {
                externalListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    public NPSwitchNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSwitchNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0, 2132017696);
        // Registers through super because the overridden setter only stores the external listener.
        super.setOnCheckedChangeListener(internalListener);
    }

    private void announceCheckedState() {
        AccessibilityEvent event = AccessibilityEvent.obtain();
        event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(getContext().getString(isChecked() ?
                                                           2131951802
                                                           :
                                                           2131951801));

        AccessibilityManager accessibilityManager = (AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The event is sent only while accessibility is enabled; otherwise it is built and
        // dropped.
        if (accessibilityManager.isEnabled()) {
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    public void setCheckedForce(boolean checked) {
        // Goes through the normal listener path, so a real state change both announces and
        // notifies the external listener.
        super.setChecked(checked);
    }

    public void setDummyCheck(boolean checked) {
        // When the state already matches, the method returns with no announcement.
        if (isChecked() == checked) return;
        // Detaching the listener during the change keeps the external listener silent. The
        // announcement is then made directly.
        super.setOnCheckedChangeListener(null);
        super.setChecked(checked);
        super.setOnCheckedChangeListener(internalListener);
        announceCheckedState();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        externalListener = listener;
    }
}
