/*
 * Immutable message stating whether a user is logged in, fixed at construction.
 */
package ua.selnezo.event;

public class AuthorizationEvent {

    public final boolean isUserLoggedIn;

    public AuthorizationEvent(boolean isUserLoggedIn) {
        this.isUserLoggedIn = isUserLoggedIn;
    }
}
