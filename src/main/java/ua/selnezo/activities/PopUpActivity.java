/*
 * Shows one input or search fragment in a pop-up screen, chosen by the PopUpFragment value passed
 * in the intent extras. onCreate builds the fragment from that enum and hands it the same extras
 * plus a POP_UP_ACTIVITY flag. It then sizes the container to the stored tablet menu width and
 * replaces the container content. The close button finishes the activity, and orientation is held
 * at sensor landscape on each configuration change.
 */
package ua.selnezo.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.fragments.CourierTimeIntervalFragment;
import ua.selnezo.fragments.FeedbackFragment;
import ua.selnezo.fragments.InputAddUsingListFragment;
import ua.selnezo.fragments.InputAddressFragment;
import ua.selnezo.fragments.InputDimensionsFragment;
import ua.selnezo.fragments.InputFioFragment;
import ua.selnezo.fragments.InputRedeliveryTypeFragment;
import ua.selnezo.fragments.InputUsingListFragment;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.fragments.PickAddressFragment;
import ua.selnezo.fragments.SearchOfficeFragment;
import ua.selnezo.util.SharedPrefsHelper;

public class PopUpActivity extends NovaPoshtaActivity
        implements View.OnClickListener {

    /**
     * Set from the from_register_activity extra; when true, the child wrapper fills its parent
     * width.
     */
    private boolean fromRegisterActivity;

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied on every configuration change, so the pop-up stays in landscape in either
        // direction.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up);

        findViewById(R.id.button_ava).setOnClickListener(this);

        // On API 19 and up, the status and navigation bar tint is set fully transparent and the
        // content view padding is removed.
        if (DeviceInfo.hasAPI19()) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarAlpha(0.0f);
            tintManager.setStatusBarTintResource(R.color.pressed);

            // enable navigation bar tint
            tintManager.setStatusBarTintColor(ResHelper.getColor(R.color.pressed));
            tintManager.setTintColor(ResHelper.getColor(R.color.pressed));
            tintManager.setTintAlpha(0.0f);
            tintManager.setTintResource(R.color.pressed);

            View window = getWindow().getDecorView().findViewById(android.R.id.content);
            window.setPadding(0, 0, 0, 0);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Extras must be present and hold a PopUpFragment under pop_up_fragment for the next lines
        // to work.
        Bundle bundle = getIntent().getExtras();
        PopUpFragment popUpFragmentType = (PopUpFragment) bundle.getSerializable("pop_up_fragment");
        NovaPoshtaFragment popUpFragment = popUpFragmentType.getPopUpFragment();
        if (bundle.containsKey("from_register_activity")) {
            fromRegisterActivity = bundle.getBoolean("from_register_activity");
        }
        if (popUpFragment != null) {

            // The fragment receives this flag alongside all the original extras.
            bundle.putBoolean("POP_UP_ACTIVITY", true);
            popUpFragment.setArguments(bundle);

            View container = findViewById(R.id.container);
            View childWrapper = findViewById(2131690002);
            // The container width is taken from the stored tablet menu width.
            int pWidth = SharedPrefsHelper.getTabletMenuWidth();
            container.getLayoutParams().width = pWidth;
            if (fromRegisterActivity) {
                childWrapper.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            container.requestLayout();
            ft.replace(R.id.container, popUpFragment);
            // commitAllowingStateLoss lets the replace go through even if state was already saved,
            // at the cost of it not being restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ava:
                finish();
                break;
        }
    }

    /**
     * Names each pop-up screen. Every one of the ten constants has a case in getPopUpFragment, so
     * each call returns a new, non-null fragment.
     */
    public enum PopUpFragment {
        INPUT_ADDRESS_FRAGMENT,
        PICK_ADDRESS_FRAGMENT,
        INPUT_ADD_USING_LIST_FRAGMENT,
        INPUT_DATE_TIME_FRAGMENT,
        INPUT_DIMENSIONS_FRAGMENT,
        INPUT_FIO_FRAGMENT,
        SUPPORT_CENTER_FRAGMENT,
        SEARCH_OFFICE_FRAGMENT,
        INPUT_USING_LIST_FRAGMENT,
        INPUT_REDELIVERY_TYPE_FRAGMENT;

        public NovaPoshtaFragment getPopUpFragment() {
            NovaPoshtaFragment fragment = null;
            switch (this) {
                case INPUT_ADDRESS_FRAGMENT:
                    fragment = new InputAddressFragment();
                    break;
                case PICK_ADDRESS_FRAGMENT:
                    fragment = new PickAddressFragment();
                    break;
                case INPUT_ADD_USING_LIST_FRAGMENT:
                    fragment = new InputAddUsingListFragment();
                    break;
                // Date-time entry is served by the courier time interval fragment.
                case INPUT_DATE_TIME_FRAGMENT:
                    fragment = new CourierTimeIntervalFragment();
                    break;
                case INPUT_DIMENSIONS_FRAGMENT:
                    fragment = new InputDimensionsFragment();
                    break;
                case INPUT_FIO_FRAGMENT:
                    fragment = new InputFioFragment();
                    break;
                // Support center opens the feedback fragment.
                case SUPPORT_CENTER_FRAGMENT:
                    fragment = new FeedbackFragment();
                    break;
                case SEARCH_OFFICE_FRAGMENT:
                    fragment = new SearchOfficeFragment();
                    break;
                case INPUT_USING_LIST_FRAGMENT:
                    fragment = new InputUsingListFragment();
                    break;
                case INPUT_REDELIVERY_TYPE_FRAGMENT:
                    fragment = new InputRedeliveryTypeFragment();
                    break;
            }
            return fragment;
        }
    }
}
