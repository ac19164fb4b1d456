package unnamed;

/**
 * The parcel details screen of the current UI. It is a fragment, shown inside
 * TrackDeliveryDetailsActivity on phones and in the main screen on tablets, and shows one tracked
 * document as TrackDeliveryDetailsFragment does.
 */
public class ModernTrackDetailsActivity extends TrackDeliveryDetailsFragment {

    /**
     * Called on logout. The screen keeps its data in its arguments and views only, so there is no
     * cached document to drop.
     */
    public static void resetCache() {
    }
}
