package unnamed;

/**
 * Posted when a sign-in flow ended.
 */
public class AuthCompleteEvent {
}
