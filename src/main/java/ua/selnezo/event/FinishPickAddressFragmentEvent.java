/*
 * Immutable message carrying one InputAddressHolder, set in the constructor and returned unchanged
 * by getInputAddressHolder.
 */
package ua.selnezo.event;

import ua.selnezo.data.InputAddressHolder;

public class FinishPickAddressFragmentEvent {
    private final InputAddressHolder mInputAddressHolder;

    public FinishPickAddressFragmentEvent(InputAddressHolder inputAddressHolder) {
        mInputAddressHolder = inputAddressHolder;
    }

    public InputAddressHolder getInputAddressHolder() {
        return mInputAddressHolder;
    }
}
