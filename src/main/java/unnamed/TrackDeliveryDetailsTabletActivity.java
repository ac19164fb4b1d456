package unnamed;

import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

/**
 * Tablet variant that inherits all behaviour from TrackDeliveryDetailsActivity.
 */
public class TrackDeliveryDetailsTabletActivity extends TrackDeliveryDetailsActivity {
}
