/*
 * Carries one action string set by the constructor; the field stays publicly writable.
 */
package ua.selnezo.event;

public class ShortCutEvent {
    public String action;

    public ShortCutEvent(String action) {
        this.action = action;
    }
}
