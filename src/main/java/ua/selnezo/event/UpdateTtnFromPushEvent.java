/*
 * Immutable message carrying one string number, set at construction.
 */
package ua.selnezo.event;

public class UpdateTtnFromPushEvent {
    public final String number;

    public UpdateTtnFromPushEvent(String number) {
        this.number = number;
    }
}
