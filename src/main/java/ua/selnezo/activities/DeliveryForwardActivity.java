/*
 * Shows a FragmentForwardDeliveryToDoors page and a FragmentForwardDeliveryToStorage page under a
 * tab strip, in a ViewPager fed by the inner adapter. onCreate inflates the track-delivery layout
 * and sets the toolbar before initNavigators runs. That order matters because initNavigators looks
 * up the pager and tab strip by id. The two page fragments live in fields, so the adapter returns
 * the same instances every time.
 */
package ua.selnezo.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.FragmentForwardDeliveryToDoors;
import ua.selnezo.fragments.FragmentForwardDeliveryToStorage;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.views.custom.CustomViewPager;
import ua.selnezo.views.np.NPTabStripView;
import ua.selnezo.views.np.NPToolBar;

public class DeliveryForwardActivity extends NovaPoshtaActivity {

    /**
     * These are page 0 and page 1. getItem returns these exact objects, so both fields must be set
     * before the adapter is attached.
     */
    private FragmentForwardDeliveryToDoors mFragmentForwardDeliveryToDoors;
    private FragmentForwardDeliveryToStorage mFragmentForwardDeliveryToStorage;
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

    /**
     * The third argument is true on phones and false on tablets.
     */
    private void initToolBar() {
        NPToolBar toolbarNP = (NPToolBar) findViewById(R.id.toolbar_tab_strip);
        toolbarNP.initDefault(this, ResHelper.getString(R.string.name_forward_activity), !NovaPoshtaApp.isTablet());
    }

    private void initNavigators(Bundle savedInstanceState) {
        NPTabStripView tabStripTrackDelivery;
        CustomViewPager pagerTrackDelivery;

        pagerTrackDelivery = (CustomViewPager) findViewById(R.id.pager);
        TrackDeliveryPagerAdapter trackDeliveryPagerAdapter;
        if (savedInstanceState == null) {
            mFragmentForwardDeliveryToDoors = new FragmentForwardDeliveryToDoors();
            mFragmentForwardDeliveryToStorage = new FragmentForwardDeliveryToStorage();
        }
        else {
            // On recreation the FragmentManager has already restored the pages under the tag
            // FragmentPagerAdapter builds, "android:switcher:" + pager id + ":" + position.
            // Reusing those fragments avoids adding a second copy of each page.
            mFragmentForwardDeliveryToDoors =
                (FragmentForwardDeliveryToDoors) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
            // A page that was never instantiated before the restart has no entry under its tag, so
            // a fresh instance is created.
            if (mFragmentForwardDeliveryToDoors == null) {
                mFragmentForwardDeliveryToDoors = new FragmentForwardDeliveryToDoors();
            }
            mFragmentForwardDeliveryToStorage =
                (FragmentForwardDeliveryToStorage) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
            if (mFragmentForwardDeliveryToStorage == null) {
                mFragmentForwardDeliveryToStorage = new FragmentForwardDeliveryToStorage();
            }
        }
        // Synchronously pops the top back-stack entry, if there is one, before the new adapter is
        // attached.
        getSupportFragmentManager().popBackStackImmediate();
        trackDeliveryPagerAdapter = new TrackDeliveryPagerAdapter(getSupportFragmentManager());
        pagerTrackDelivery.removeAllViews();
        pagerTrackDelivery.setAdapter(trackDeliveryPagerAdapter);
        pagerTrackDelivery.setPagingEnabled(false);
        pagerTrackDelivery.getAdapter().notifyDataSetChanged();

        tabStripTrackDelivery = (NPTabStripView) findViewById(R.id.tabstrip);
        // Tab titles follow adapter order: the first title labels position 0 (doors) and the
        // second labels position 1 (storage).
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
         * Returning POSITION_NONE makes ViewPager treat every current page as removed on
         * notifyDataSetChanged, so it asks the adapter again for each position.
         */
        @Override public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override public int getCount() {
            return 2;
        }

        /**
         * Positions other than 0 and 1 would yield null, but getCount keeps the pager to those
         * two.
         */
        @Override public Fragment getItem(int position) {
            NovaPoshtaFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = mFragmentForwardDeliveryToDoors;
                    break;
                case 1:
                    fragment = mFragmentForwardDeliveryToStorage;
                    break;
            }
            return fragment;
        }
    }
}
