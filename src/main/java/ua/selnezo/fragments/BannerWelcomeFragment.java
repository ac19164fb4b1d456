/*
 * Shows a welcome banner whose texts and link come from Firebase remote config, using the ua keys
 * when the app locale is Ukrainian and the ru keys otherwise. The title, the two info texts and
 * the button label are read through getStringFromHtml, while the red-shape title is read as a
 * plain string. The action button appears only when the configured URL is non-empty, and it opens
 * that URL through an ACTION_VIEW intent. Both the toolbar button and system back, routed through
 * the listener registered in onCreateView, lead to onBackPressed.
 */
package ua.selnezo.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.view.np.NPToolBar;

public class BannerWelcomeFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    private String mMoreUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_conference_welcome, container, false);

        // Set paddings for tablet version
        setTabletPaddings(view.findViewById(R.id.layout_app));

        // Registered so the activity's back press reaches onBackPressed, which clears this
        // registration again.
        getParentActivity().setOnBackPressedListener(this);

        initUI(view);

        return view;
    }

    private void initUI(View view) {
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_conference_welcome_title);
        TextView txtWelcomeInfo1 = (TextView) view.findViewById(R.id.txt_conference_welcome_info_1);
        TextView txtWelcomeInfo2 = (TextView) view.findViewById(R.id.txt_conference_welcome_info_2);
        TextView txtRedShapeTitle = (TextView) view.findViewById(R.id.txt_beacon_warehouse_welcome_title);
        TextView btnConferenceWelcomeMore = (TextView) view.findViewById(R.id.txt_conference_welcome_btn_title);

        // The string resources hold remote config key names; the texts shown are the values
        // fetched for those keys.
        if (NovaPoshtaApp.isAppLocaleUa()) {
            mMoreUrl = mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_banner_welcome_screen_url_ua));

            txtTitle.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_title_ua)));
            txtWelcomeInfo1.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_info1_ua)));
            txtWelcomeInfo2.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_info2_ua)));
            btnConferenceWelcomeMore.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_button_title_ua)));
            txtRedShapeTitle.setText(mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_banner_welcome_screen_toolbar_title_ua)));
        } else {
            mMoreUrl = mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_banner_welcome_screen_url_ru));

            txtTitle.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_title_ru)));
            txtWelcomeInfo1.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_info1_ru)));
            txtWelcomeInfo2.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_info2_ru)));
            btnConferenceWelcomeMore.setText(mFBRemoteConfig.getStringFromHtml(ResHelper.getString(R.string.firebase_banner_welcome_screen_button_title_ru)));
            txtRedShapeTitle.setText(mFBRemoteConfig.getString(ResHelper.getString(R.string.firebase_banner_welcome_screen_toolbar_title_ru)));
        }

        View btnBeaconWarehouseGoToActions = view.findViewById(R.id.btn_beacon_warehouse_goto_actions);
        // An empty URL hides the button entirely. Otherwise the button is coloured red_4, enabled
        // and wired to open the URL.
        if (!TextUtils.isEmpty(mMoreUrl)) {
            btnBeaconWarehouseGoToActions.setBackgroundColor(ResHelper.getColor(R.color.red_4));
            btnBeaconWarehouseGoToActions.setEnabled(true);
            btnBeaconWarehouseGoToActions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BannerWelcomeFragment.this.onGoToActionsClick();
                }
            });
        } else {
            btnBeaconWarehouseGoToActions.setVisibility(View.GONE);
        }

        initToolBar(view);
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.view_np_toolbar);
        // The title is empty, and the back button on the right is added on every device type.
        toolBar.setTitleAndBack(getParentActivity(), "", false);
        toolBar.setRightButtonIcon(R.drawable.img_btn_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerWelcomeFragment.this.getParentActivity().onBackPressed();
            }
        });
    }

    private void onGoToActionsClick() {
        // If no app can handle the intent, the resulting ActivityNotFoundException is caught by
        // the generic Exception branch and only logged.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mMoreUrl));
        try {
            startActivity(browserIntent);
        } catch (SecurityException e) {
            Crashlytics.logException(e);
            // A SecurityException is also posted on the EventBus, with the value 3, so a
            // subscriber can react to it.
            EventBus.getDefault().post(new SecurityExceptionEvent(e, 3));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener is cleared before leaving, so later back presses are no longer routed to
        // this fragment.
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().navigateToPreviousScreen();
    }
}
