package unnamed;

/**
 * The user was logged out because the phone of the loyalty account changed.
 */
public class PhoneChangedEvent {
}
