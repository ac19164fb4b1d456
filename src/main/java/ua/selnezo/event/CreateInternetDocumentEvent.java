/*
 * Marker with no fields; only its type distinguishes it from other messages.
 */
package ua.selnezo.event;

public class CreateInternetDocumentEvent {
}
