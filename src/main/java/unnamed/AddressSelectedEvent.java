package unnamed;

import ua.selnezo.data.InputAddressHolder;

/** A saved address was picked from the address lists; the address screen returns it. */
public class AddressSelectedEvent {
    private final InputAddressHolder holder;

    public AddressSelectedEvent(InputAddressHolder holder) {
        this.holder = holder;
    }

    public InputAddressHolder getHolder() {
        return holder;
    }
}
