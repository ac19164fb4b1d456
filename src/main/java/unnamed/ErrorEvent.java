package unnamed;

/**
 * Posted when an operation fails: the error and the kind of operation it came from.
 */
public class ErrorEvent {

    public final Throwable error;
    public final int type;

    public ErrorEvent(Throwable error, int type) {
        this.error = error;
        this.type = type;
    }
}
