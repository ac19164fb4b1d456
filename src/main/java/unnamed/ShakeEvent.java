package unnamed;

/** Posted when the device is turned back upright after the discount card was opened. */
public class ShakeEvent {
}
