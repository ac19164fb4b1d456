/*
 * Immutable pair of a caught Exception and an int type code, both fixed at construction.
 */
package ua.selnezo.event;

public class SecurityExceptionEvent {
    public final Exception exception;
    public final int type;

    public SecurityExceptionEvent(Exception exception, int type) {
        this.exception = exception;
        this.type = type;
    }
}
