/*
 * Carries no data; receivers can tell it apart only by its class.
 */
package ua.selnezo.event;

public class AllOfficeOpenedEvent {
}
