package unnamed;

/**
 * Asks the open profile screen to close.
 */
public class FinishScreenEvent {
}
