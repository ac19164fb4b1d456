package unnamed;

/** The user profile has been updated. */
public class ProfileUpdateEvent {
}
