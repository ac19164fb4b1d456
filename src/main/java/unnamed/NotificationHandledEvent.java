package unnamed;

/**
 * Posted once a notification's action has been handled.
 */
public class NotificationHandledEvent {
}
