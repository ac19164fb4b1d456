package unnamed;

/**
 * Whose office the office list picks: none in particular (browsing), the sender's or the
 * recipient's (the list was opened from a form with "receiver_mode").
 */
public enum DeliveryMode {
    DEFAULT,
    SENDER,
    RECEIVER
}
