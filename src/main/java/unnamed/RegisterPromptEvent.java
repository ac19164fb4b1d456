package unnamed;

/**
 * Asks the registration screen to offer the "required data" dialog after a failed registration.
 */
public class RegisterPromptEvent {
}
