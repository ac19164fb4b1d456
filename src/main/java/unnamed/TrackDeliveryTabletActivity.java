package unnamed;

import ua.selnezo.fragment.track.TrackDeliveryActivity;

/**
 * Tablet variant that inherits all behaviour from TrackDeliveryActivity.
 */
public class TrackDeliveryTabletActivity extends TrackDeliveryActivity {
}
