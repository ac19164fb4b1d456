/*
 * Shows one form fragment as a full-screen, dimmed pop-up. The caller picks the fragment by
 * passing a FragmentType under the "pop_up_fragment" extra. onCreate builds that fragment through
 * FragmentType.getPopUpFragment and hands it the caller's extras plus a POP_UP_ACTIVITY flag as
 * arguments. It then sets the frame to the tablet menu width and adds the fragment only on a fresh
 * start. The close button and the back key both finish the activity.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import ua.selnezo.R;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeIE3Fragment;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeFragment;

import unnamed.AddressInputFragment;
import unnamed.AddressInputFragment2;
import unnamed.AdditionalPackagingFragment;
import unnamed.AppPreferences2;
import unnamed.BaseFragment;
import unnamed.CitySearchFragment;
import unnamed.CounterpartyInputFragment;
import unnamed.CourierTimeIntervalFragment;
import unnamed.CreateCardWebFragment;
import unnamed.DimensionsInputFragment;
import unnamed.InputNameFragment;
import unnamed.NearbyAddressFragment;
import unnamed.OwnershipFormFragment;
import unnamed.RedeliveryInputFragment;
import unnamed.ResourceStrings;
import unnamed.SelectionListFragment;
import unnamed.SupportCenterFragment;
import unnamed.WarehouseListFragment2;

/**
 * Dialog-style activity holding one of BaseFragments
 */
public class PopUpActivity extends BaseActivity {

    /**
     * Stays false unless the extras contain from_register_activity; when true, the inner container
     * is widened to match its parent.
     */
    private boolean fromRegisterActivity;

    /**
     * Each configuration change requests sensor landscape orientation again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);

        findViewById(R.id.popup_menu_close).setOnClickListener(v -> {
            onCloseClicked(v);
        });
        // The status bar and system bar tints all take the background colour, at zero alpha.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarAlpha(0);
        tintManager.setStatusBarTintResource(R.color.np_light_background);
        tintManager.setStatusBarTintColor(ResourceStrings.getColor(R.color.np_light_background));
        tintManager.setTintColor(ResourceStrings.getColor(R.color.np_light_background));
        tintManager.setTintAlpha(0f);
        tintManager.setTintResource(R.color.np_light_background);

        // Padding is cleared on both the content view and the decor view, and the window is
        // stretched to match its parent in both directions, so the layout fills the screen. The
        // dim amount of 0.7 darkens what lies behind.
        getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0,0,0,0);
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.7f);



        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Precondition: the extras must exist and hold a FragmentType under pop_up_fragment;
        // otherwise the getPopUpFragment call throws NullPointerException.
        Bundle intentBundle = getIntent().getExtras();
        FragmentType fType = (FragmentType) intentBundle.getSerializable("pop_up_fragment");
        BaseFragment popUpFragment = fType.getPopUpFragment();
        if (intentBundle.containsKey("from_register_activity")) {
            fromRegisterActivity = intentBundle.getBoolean("from_register_activity");
        }
        // This return comes after fromRegisterActivity is read but before arguments, sizing or the
        // transaction, so the frame stays empty.
        if (popUpFragment == null) {
            return;
        }
        // The flag is written into the same extras bundle that becomes the fragment's arguments.
        // The fragment therefore sees every caller extra plus POP_UP_ACTIVITY set to true.
        intentBundle.putBoolean("POP_UP_ACTIVITY", true);
        popUpFragment.setArguments(intentBundle);

        View rootFrame = findViewById(R.id.pop_up_root_frame);
        View rootContainer = findViewById(R.id.pop_up_container);
        // The width comes from AppPreferences2.getTabletMenuWidth. Because the layout params are
        // changed directly, requestLayout below is needed for the new widths to take effect.
        int width = AppPreferences2.getTabletMenuWidth();


        rootFrame.getLayoutParams().width = width;

        if (fromRegisterActivity) {
            rootContainer.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        rootFrame.requestLayout();

        // The fragment is added only when savedInstanceState is null. On recreation the fragment
        // manager restores the earlier fragment, and adding another would stack a second one in
        // the frame. commitAllowingStateLoss lets the commit go ahead even after state has been
        // saved.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.pop_up_root_frame, popUpFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Back finishes directly instead of popping any fragment back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Names every fragment the pop-up can host; the chosen constant travels to the activity as a
     * Serializable extra.
     */
    public enum FragmentType {
        INPUT_ADDRESS_FRAGMENT,
        INPUT_ADDRESS_FRAGMENT_NEW,
        PICK_ADDRESS_FRAGMENT,
        INPUT_ADD_USING_LIST_FRAGMENT,
        INPUT_DATE_TIME_FRAGMENT,
        INPUT_DIMENSIONS_FRAGMENT,
        INPUT_FIO_FRAGMENT,
        INPUT_FIO_FROM_NP_SERVER_FRAGMENT,
        SUPPORT_CENTER_FRAGMENT,
        SEARCH_OFFICE_FRAGMENT,
        SEARCH_POSTOMAT_FRAGMENT,
        SEARCH_CITY_FRAGMENT_FROM_NP,
        INPUT_USING_LIST_FRAGMENT,
        INPUT_REDELIVERY_TYPE_FRAGMENT,
        INPUT_SAFE_SERVICE_TYPE_FRAGMENT,
        OWNERSHIP_FORM_FRAGMENT,
        INPUT_REDELIVERY_TYPE_NEW_FRAGMENT,
        CREATE_CARD_FRAGMENT;

        /**
         * Returns a new instance on each call. SEARCH_OFFICE and SEARCH_POSTOMAT both map to
         * WarehouseListFragment2.
         */
        public BaseFragment getPopUpFragment() {
            switch (this) {
                case INPUT_ADDRESS_FRAGMENT:
                    return new AddressInputFragment();
                case INPUT_ADDRESS_FRAGMENT_NEW:
                    return new AddressInputFragment2();
                case PICK_ADDRESS_FRAGMENT:
                    return new NearbyAddressFragment();
                case INPUT_ADD_USING_LIST_FRAGMENT:
                    return new AdditionalPackagingFragment();
                case INPUT_DATE_TIME_FRAGMENT:
                    return new CourierTimeIntervalFragment();
                case INPUT_DIMENSIONS_FRAGMENT:
                    return new DimensionsInputFragment();
                case INPUT_FIO_FRAGMENT:
                    return new InputNameFragment();
                case SEARCH_CITY_FRAGMENT_FROM_NP:
                    return new CitySearchFragment();
                case INPUT_FIO_FROM_NP_SERVER_FRAGMENT:
                    return new CounterpartyInputFragment();
                case OWNERSHIP_FORM_FRAGMENT:
                    return new OwnershipFormFragment();
                case SUPPORT_CENTER_FRAGMENT:
                    return new SupportCenterFragment();
                case SEARCH_OFFICE_FRAGMENT:
                case SEARCH_POSTOMAT_FRAGMENT:
                    return new WarehouseListFragment2();
                case INPUT_USING_LIST_FRAGMENT:
                    return new SelectionListFragment();
                case INPUT_REDELIVERY_TYPE_FRAGMENT:
                    return new RedeliveryInputFragment();
                case INPUT_REDELIVERY_TYPE_NEW_FRAGMENT:
                    return new InputRedeliveryTypeIE3Fragment();
                case INPUT_SAFE_SERVICE_TYPE_FRAGMENT:
                    return new InputSafeServiceTypeFragment();
                case CREATE_CARD_FRAGMENT:
                    return new CreateCardWebFragment();
            }
            // Every current constant has a case, so this null is reached only for a constant added
            // without one.
            return null;
        }
    }
}
