/*
 * Has no fields; receivers tell it apart from other messages only by type.
 */
package ua.selnezo.event;

public class LocationUndetectedEvent {
}
