package unnamed;

/**
 * Posted when network requests start backing off after repeated failures.
 */
public class BackoffEnabledEvent {
}
