/*
 * Shows a FragmentRedirectDeliveryToDoors page and a FragmentRedirectToStorage page under a tab
 * strip, inside the same track-delivery layout. onCreate sets the content view and toolbar first,
 * then initNavigators wires the pager and tabs, which it finds by id. The inner adapter returns
 * the two fragments held in fields, so each page keeps one instance for the activity's life.
 */
package ua.selnezo.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.FragmentRedirectDeliveryToDoors;
import ua.selnezo.fragments.FragmentRedirectToStorage;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.views.custom.CustomViewPager;
import ua.selnezo.views.np.NPTabStripView;
import ua.selnezo.views.np.NPToolBar;

public class DeliveryRedirectActivity extends NovaPoshtaActivity {

    /**
     * These are the fragments for positions 0 and 1. They must be assigned before setAdapter,
     * because getItem reads them directly.
     */
    private FragmentRedirectDeliveryToDoors mFragmentRedirectDeliveryToDoors;
    private FragmentRedirectToStorage mFragmentRedirectToStorage;
    private Bundle mBundle;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = savedInstanceState;
        setContentView(R.layout.activity_track_delivery);
        initUI();
        initNavigators(savedInstanceState);
    }

    private void initUI() {
        initToolBar();
    }

    private void initToolBar() {
        NPToolBar toolbarNP = (NPToolBar) findViewById(R.id.toolbar_tab_strip);
        // The toolbar title comes from the redirect string. The last flag is true only on
        // non-tablet devices.
        toolbarNP.initDefault(this, ResHelper.getString(R.string.name_redirect_activity), !NovaPoshtaApp.isTablet());
    }

    private void initNavigators(Bundle savedInstanceState) {
        NPTabStripView tabStripTrackDelivery;
        CustomViewPager pagerTrackDelivery;

        pagerTrackDelivery = (CustomViewPager) findViewById(R.id.pager);
        TrackDeliveryPagerAdapter trackDeliveryPagerAdapter;
        if (savedInstanceState == null) {
            mFragmentRedirectDeliveryToDoors = new FragmentRedirectDeliveryToDoors();
            mFragmentRedirectToStorage = new FragmentRedirectToStorage();
        }
        else {
            // After a restart, the pages restored by the FragmentManager are found by the tag
            // FragmentPagerAdapter gives them, "android:switcher:" + pager id + ":0" or ":1", so
            // no duplicate page is added.
            mFragmentRedirectDeliveryToDoors =
                (FragmentRedirectDeliveryToDoors) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
            // A position whose page was never created before the restart finds nothing under its
            // tag and gets a new instance.
            if (mFragmentRedirectDeliveryToDoors == null) {
                mFragmentRedirectDeliveryToDoors = new FragmentRedirectDeliveryToDoors();
            }
            mFragmentRedirectToStorage =
                (FragmentRedirectToStorage) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
            if (mFragmentRedirectToStorage == null) {
                mFragmentRedirectToStorage = new FragmentRedirectToStorage();
            }
        }
        // Synchronously pops the top back-stack entry, if any, before the adapter is set.
        getSupportFragmentManager().popBackStackImmediate();
        trackDeliveryPagerAdapter = new TrackDeliveryPagerAdapter(getSupportFragmentManager());
        pagerTrackDelivery.removeAllViews();
        pagerTrackDelivery.setAdapter(trackDeliveryPagerAdapter);
        pagerTrackDelivery.setPagingEnabled(false);
        pagerTrackDelivery.getAdapter().notifyDataSetChanged();

        tabStripTrackDelivery = (NPTabStripView) findViewById(R.id.tabstrip);
        // Both tab titles reuse the forward screen's string resources. They label positions 0 and
        // 1 in that order.
        tabStripTrackDelivery.setTabStrip(pagerTrackDelivery, this,
                ResHelper.getString(R.string.name_forward_to_dors_fragment),
                ResHelper.getString(R.string.name_forward_to_storage_fragment)
        );
    }

    private class TrackDeliveryPagerAdapter extends FragmentPagerAdapter {
        public TrackDeliveryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * POSITION_NONE tells ViewPager that every page has changed, so notifyDataSetChanged
         * rebuilds them from getItem.
         */
        @Override public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override public int getCount() {
            return 2;
        }

        /**
         * Only positions 0 and 1 map to a fragment, and the fixed count of 2 keeps requests within
         * that range.
         */
        @Override public Fragment getItem(int position) {
            NovaPoshtaFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = mFragmentRedirectDeliveryToDoors;
                    break;
                case 1:
                    fragment = mFragmentRedirectToStorage;
                    break;
            }
            return fragment;
        }
    }

}
