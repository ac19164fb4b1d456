/*
 * Builds the welcome banner screen from remote config values: each string resource names a config
 * key, one pair per text in Ukrainian and Russian, and one locale check picks the whole set.
 * Titles and info lines are parsed as HTML, and the link decides whether the more button shows.
 * The fragment registers itself as the activity's back handler when its view is created and drops
 * that registration before navigating back.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.view.np.NPToolBar;

/**
 * Welcome banner whose texts and link come from the remote config, in Ukrainian or Russian. The
 * "more" button opens the link outside the app and is hidden when the config has none. Back is
 * handled here while the screen is shown.
 */
public class BannerWelcomeFragment extends BaseFragment implements BackPressHandler {

    private String moreUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_conference_welcome, container, false);
        applyTabletPadding(rootView.findViewById(R.id.main_layout));
        // Set on every view creation, so a recreated view registers again; onBackPressed below
        // clears it.
        getParentActivity2().setBackPressHandler(this);

        // Read once per view creation; every text below uses the same language.
        final boolean ua = NovaPoshtaApp.isAppLocaleUa();
        // Kept in a field because the click listener reads it later, when the button is tapped.
        moreUrl = fromConfig(ua ? R.string.firebase_banner_welcome_screen_url_ua
                : R.string.firebase_banner_welcome_screen_url_ru);

        final TextView title = rootView.findViewById(R.id.beacon_conference_welcome_title);
        final TextView info1 = rootView.findViewById(R.id.beacon_conference_welcome_info1);
        final TextView info2 = rootView.findViewById(R.id.beacon_conference_welcome_info2);
        final TextView moreLabel = rootView.findViewById(R.id.btnConferenceWelcomeMoreLabel);
        title.setText(fromConfigHtml(ua ? R.string.firebase_banner_welcome_screen_title_ua
                : R.string.firebase_banner_welcome_screen_title_ru));
        info1.setText(fromConfigHtml(ua ? R.string.firebase_banner_welcome_screen_info1_ua
                : R.string.firebase_banner_welcome_screen_info1_ru));
        info2.setText(fromConfigHtml(ua ? R.string.firebase_banner_welcome_screen_info2_ua
                : R.string.firebase_banner_welcome_screen_info2_ru));
        moreLabel.setText(fromConfigHtml(ua ? R.string.firebase_banner_welcome_screen_button_title_ua
                : R.string.firebase_banner_welcome_screen_button_title_ru));

        final View moreButton = rootView.findViewById(R.id.btnConferenceWelcomeMore);
        // Null and empty both hide the button, so no button appears that would open nothing.
        if (TextUtils.isEmpty(moreUrl)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setOnClickListener(v -> WebLauncher.openUrl(getParentActivity2(), moreUrl));
        }

        final NPToolBar toolBar = rootView.findViewById(R.id.toolbar);
        toolBar.setTitleAndBack(getParentActivity2(), fromConfig(ua
                ? R.string.firebase_banner_welcome_screen_toolbar_title_ua
                : R.string.firebase_banner_welcome_screen_toolbar_title_ru), false);
        // The right icon tap goes through the activity's onBackPressed rather than navigating back
        // directly.
        toolBar.setRightButtonIcon(R.drawable.img_btn_back_selector, v -> getParentActivity2().onBackPressed());
        return rootView;
    }

    // The string resources are remote config keys, not the texts themselves.
    private String fromConfig(int keyResId) {
        return remoteConfig.getString(ResourceStrings.getString(keyResId));
    }

    private CharSequence fromConfigHtml(int keyResId) {
        final String html = fromConfig(keyResId);
        // A null config value shows as empty text instead of reaching the HTML parser.
        return html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    @Override
    public void onBackPressed() {
        // Unregistered first, so later back presses do not reach a leaving screen.
        getParentActivity2().setBackPressHandler(null);
        navigateBack();
    }
}
