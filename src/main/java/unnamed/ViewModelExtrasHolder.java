/*
 * Holds creation extras for a view model. isEmpty is true only when both the saved-state handle
 * and the extras are null, setExtras replaces the extras only while no handle is held, and
 * clearExtras drops them.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtrasHolder {
    private final boolean extrasAbsent;
    private CreationExtras extras;
    private SavedStateHandle savedStateHandle;

    ViewModelExtrasHolder(CreationExtras extras) {
        // Records whether the constructor received null extras; it stays fixed even if the extras
        // change later.
        this.extrasAbsent = extras == null;
        this.extras = extras;
    }

    public void clearExtras() {
        this.extras = null;
    }

    public boolean isEmpty() {
        return this.savedStateHandle == null && this.extras == null;
    }

    public void setExtras(CreationExtras extras) {
        if (this.savedStateHandle == null) {
            this.extras = extras;
        }
    }
}
