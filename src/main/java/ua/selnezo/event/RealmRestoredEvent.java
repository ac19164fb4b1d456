/*
 * Empty marker; its type alone is the signal it gives receivers.
 */
package ua.selnezo.event;

public class RealmRestoredEvent {
}
