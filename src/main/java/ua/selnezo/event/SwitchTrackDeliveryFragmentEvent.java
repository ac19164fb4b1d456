/*
 * Immutable message carrying one int position, fixed in the constructor and read through
 * getPosition.
 */
package ua.selnezo.event;

public class SwitchTrackDeliveryFragmentEvent {

    final int position;

    public SwitchTrackDeliveryFragmentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
