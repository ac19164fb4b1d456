package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the banner URL in a web page screen (WebViewFragment); back steps through the page history
 * before leaving. The banner comes in the arguments under BANNER_URL_BUNDLE_KEY and
 * BANNER_TITLE_BANDLE_KEY, spelling included; without a URL the screen is left at once.
 */
public class BannerWebFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("BANNER_URL_BUNDLE_KEY")) {
            setUrl(args.getString("BANNER_URL_BUNDLE_KEY"));
            setPageTitle(args.getString("BANNER_TITLE_BANDLE_KEY"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without arguments WebViewFragment has already left the screen.
        if (getArguments() != null && TextUtils.isEmpty(getUrl(this))) {
            navigateBack();
        }
        return view;
    }
}
