/*
 * Marker class with no data; only its type is delivered as the signal.
 */
package ua.selnezo.event;

public class OnBackPressedEvent {
}
