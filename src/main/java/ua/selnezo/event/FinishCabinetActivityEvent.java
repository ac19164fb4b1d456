package ua.selnezo.event;

/**
 * No fields; the type itself is the signal to subscribers.
 */
public class FinishCabinetActivityEvent {
}
