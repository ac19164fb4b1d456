package unnamed;

/**
 * The user profile was saved.
 */
public class ProfileUpdatedEvent {
}
