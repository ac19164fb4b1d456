package unnamed;

/**
 * The user's data changed; profile rows are refreshed.
 */
public class UserDataUpdatedEvent {
}
