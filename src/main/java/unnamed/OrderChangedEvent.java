package unnamed;

/**
 * Posted when a credit order has changed.
 */
public class OrderChangedEvent {
}
