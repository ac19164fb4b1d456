package unnamed;

/**
 * Empty event that every fragment subscribes to, so each has at least one subscriber method.
 */
public class GenericEvent {
}
