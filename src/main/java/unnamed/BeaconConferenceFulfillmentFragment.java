/*
 * Builds the whole screen in one pass of onCreateView. The locale is read once, and each text goes
 * from a resource id to a remote config key to the config value. The two body texts are parsed as
 * HTML by fromConfigHtml. The toolbar's close icon leaves the screen through the parent activity's
 * back handling, the same way as the back key.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.VibratorHelper;
import ua.selnezo.view.np.NPToolBar;

/**
 * Confirmation screen of the e-conference; its title and text are HTML from the remote config,
 * in Ukrainian or Russian. The device vibrates each time the view is created.
 */
public class BeaconConferenceFulfillmentFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_econference_fulfillment, container, false);
        applyTabletPadding(rootView.findViewById(R.id.main_layout));
        // Read once, so the toolbar, the title and the description all pick the same language
        // variant.
        final boolean ua = NovaPoshtaApp.isAppLocaleUa();

        final NPToolBar toolBar = rootView.findViewById(R.id.toolBar);
        // The string resources are remote config keys, not the texts themselves.
        toolBar.setTitleAndBack(getParentActivity2(), remoteConfig.getString(ResourceStrings.getString(ua
                ? R.string.firebase_econf_fulfilment_toolbar_title_ua
                : R.string.firebase_econf_fulfilment_toolbar_title_ru)), false);
        // The close icon calls the activity's onBackPressed, so it leaves the screen exactly as
        // the system back key would.
        toolBar.setRightButtonIcon(R.drawable.ic_mail_close, v -> getParentActivity2().onBackPressed());

        final TextView title = rootView.findViewById(R.id.econf_fulfillment_title);
        final TextView description = rootView.findViewById(R.id.econf_fulfillment_description);
        title.setText(fromConfigHtml(ua ? R.string.firebase_econf_fulfilment_title_ua
                : R.string.firebase_econf_fulfilment_title_ru));
        description.setText(fromConfigHtml(ua ? R.string.firebase_econf_fulfilment_info_ua
                : R.string.firebase_econf_fulfilment_info_ru));
        VibratorHelper.vibrate();
        return rootView;
    }

    private CharSequence fromConfigHtml(int keyResId) {
        final String html = remoteConfig.getString(ResourceStrings.getString(keyResId));
        // A missing config value gives an empty text instead of null. Legacy mode separates
        // block-level HTML elements with blank lines.
        return html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
