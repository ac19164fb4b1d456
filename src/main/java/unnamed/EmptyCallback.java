/*
 * Marker implementation of CallbackHolder.Callback2 with no members of its own.
 */
package unnamed;

public final class EmptyCallback implements CallbackHolder.Callback2 {
}
