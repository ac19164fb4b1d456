package unnamed;

/** Hides the promo badge of the main screen. */
public class PromoBadgeHideEvent {
}
