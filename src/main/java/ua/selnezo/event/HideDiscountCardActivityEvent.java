/*
 * Marker class with no fields; its type is the entire signal.
 */
package ua.selnezo.event;

public class HideDiscountCardActivityEvent {
}
