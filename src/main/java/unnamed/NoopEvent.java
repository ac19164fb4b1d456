package unnamed;

/**
 * Empty event; only its type is meaningful.
 */
public class NoopEvent {
}
