/*
 * Final implementation of ClientCallbacks.ConnectionCallbacks that declares no members of its own.
 */
package unnamed;

public final class CallbackImpl implements ClientCallbacks.ConnectionCallbacks {
}
