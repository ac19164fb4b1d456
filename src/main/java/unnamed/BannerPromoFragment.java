package unnamed;

/**
 * A promotion banner's page (BannerPromoActivity, which hands its intent extras on as the
 * arguments): shown in WebViewFragment, its address and title taken from the arguments.
 */
public class BannerPromoFragment extends WebViewFragment {
}
