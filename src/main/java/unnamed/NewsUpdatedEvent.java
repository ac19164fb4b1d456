package unnamed;

/**
 * Posted when the news list has changed, so the unread count is computed again.
 */
public class NewsUpdatedEvent {
}
