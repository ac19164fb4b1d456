/*
 * Shows a conference fulfillment notice whose toolbar title, heading and description all come from
 * remote config keys picked by app locale: Ukrainian keys when the locale is Ukrainian, Russian
 * keys otherwise. It also calls VibratorHelper.vibrate each time its view is created.
 */
package ua.selnezo.fragments.beacon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.util.VibratorHelper;
import ua.selnezo.view.np.NPToolBar;

public class BeaconConferenceFulfillmentFragment extends NovaPoshtaFragment {

    private TextView mFulfillmentTitle;
    private TextView mFulfillmentDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_econference_fulfillment, container, false);
        setTabletPaddings(rootView.findViewById(R.id.main_layout));

        initToolBar(rootView);
        initAndSetUI(rootView);

        // Runs on every view creation, so rebuilding the view, for example after a configuration
        // change, triggers it again.
        VibratorHelper.vibrate();

        return rootView;
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar)rooView.findViewById(R.id.toolBar);

        // The resource string is used as the remote config key to look up; the text shown is the
        // config value, not the resource itself.
        if (NovaPoshtaApp.isAppLocaleUa()) {
            toolBar.setTitleAndBack(getParentActivity(), mFBRemoteConfig.getString(
                ResHelper.getString(R.string.firebase_econf_fulfilment_toolbar_title_ua)), false);
        } else {
            toolBar.setTitleAndBack(getParentActivity(), mFBRemoteConfig.getString(
                ResHelper.getString(R.string.firebase_econf_fulfilment_toolbar_title_ru)), false);
        }

        // The close button goes through the activity's onBackPressed, so whatever back handling
        // the activity has in place applies here too.
        toolBar.setRightButtonIcon(R.drawable.ic_mail_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().onBackPressed();
            }
        });
    }

    private void initAndSetUI(View rootView) {
        mFulfillmentTitle = (TextView)rootView.findViewById(R.id.econf_fulfillment_title);
        mFulfillmentDescription = (TextView)rootView.findViewById(R.id.econf_fulfillment_description);

        // The body texts use getStringFromHtml, so markup in the config values is shown as styled
        // text, while the toolbar title uses the plain getString.
        if (NovaPoshtaApp.isAppLocaleUa()) {
            mFulfillmentTitle.setText(mFBRemoteConfig.getStringFromHtml(
                ResHelper.getString(R.string.firebase_econf_fulfilment_title_ua)));
            mFulfillmentDescription.setText(mFBRemoteConfig.getStringFromHtml(
                ResHelper.getString(R.string.firebase_econf_fulfilment_info_ua)));
        } else {
            mFulfillmentTitle.setText(mFBRemoteConfig.getStringFromHtml(
                ResHelper.getString(R.string.firebase_econf_fulfilment_title_ru)));
            mFulfillmentDescription.setText(mFBRemoteConfig.getStringFromHtml(
                ResHelper.getString(R.string.firebase_econf_fulfilment_info_ru)));
        }
    }
}
