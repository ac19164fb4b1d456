/*
 * Empty marker; it carries no data, only its distinct class identity.
 */
package ua.selnezo.event;

public class LocationProviderChangedEvent {
}
