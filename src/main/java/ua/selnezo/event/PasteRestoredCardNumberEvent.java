/*
 * No fields; receivers identify this message purely by its class type.
 */
package ua.selnezo.event;

public class PasteRestoredCardNumberEvent {
}
