package unnamed;

/**
 * Posted when the user signed in.
 */
public class AuthSuccessEvent {
}
