package unnamed;

/**
 * Asks the messages list to load its next page.
 */
public class MessagesNextPageEvent {
}
