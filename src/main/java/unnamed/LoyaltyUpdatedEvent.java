package unnamed;

/**
 * Posted when the user's loyalty data has been updated, so screens redraw the card and profile.
 */
public class LoyaltyUpdatedEvent {
}
