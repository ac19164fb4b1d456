/*
 * Empty marker class; it carries nothing beyond its own type as the signal.
 */
package ua.selnezo.event;

public class ClearFieldsEvent {
}
