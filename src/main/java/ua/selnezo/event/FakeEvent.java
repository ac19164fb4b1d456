/*
 * Empty class with no state; only its type identifies it to receivers.
 */
package ua.selnezo.event;

public class FakeEvent {
}
