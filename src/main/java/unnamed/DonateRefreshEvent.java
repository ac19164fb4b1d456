package unnamed;

/**
 * Posted when the donation banner data should be shown again.
 */
public class DonateRefreshEvent {
}
