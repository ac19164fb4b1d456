package unnamed;

/**
 * Asks the messages list to reload from the first page.
 */
public class MessagesRefreshEvent {
}
