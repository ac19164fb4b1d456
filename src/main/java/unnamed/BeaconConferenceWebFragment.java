package unnamed;

import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;

/**
 * The e-conference page: its address and toolbar title are remote config values, in Ukrainian or
 * Russian, shown in a web page screen (WebViewFragment) with a close button; back steps through
 * the page history before leaving.
 */
public class BeaconConferenceWebFragment extends WebViewFragment {

    public BeaconConferenceWebFragment() {
        Bundle args = new Bundle();
        args.putBoolean("doNotUseReceivedTitle", true);
        args.putBoolean("ToolBarCloseButton", true);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean ua = NovaPoshtaApp.isAppLocaleUa();
        // The string resources are remote config keys, not the values themselves.
        setUrl(remoteConfig.getString(ResourceStrings.getString(ua
                ? R.string.firebase_econf_welcome_url_ua
                : R.string.firebase_econf_welcome_url_ru)));
        setPageTitle(remoteConfig.getString(ResourceStrings.getString(ua
                ? R.string.firebase_econf_title_ua
                : R.string.firebase_econf_title_ru)));
    }
}
