/*
 * Builds a two-tab support screen, with a message tab and a call tab, inside a FragmentTabHost
 * that runs on this fragment's child fragment manager. onCreateView inflates the layout once,
 * caches the root view, adds both tabs, then sets up the toolbar and the tab strip. The fragment
 * registers itself as the parent activity's back-press listener, and back presses from the event
 * bus take the same path. On tablets, onDestroy also removes any message or call fragments still
 * held by the activity's fragment manager.
 */
package ua.selnezo.fragments.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stanko.tools.ResHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.OnBackPressedEvent;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.view.np.NPTabStripForMapsView;
import ua.selnezo.view.np.NPToolBar;

public class SupportCenterTabHostFragment extends NovaPoshtaFragment implements OnBackPressedListener,
        OnFinishListener {
    /**
     * Tab tags are read from localized string resources when the class loads, and the same two
     * strings are handed to the tab strip, so they must stay identical to the tags passed to
     * addTab.
     */
    static final String tab1Id = ResHelper.getString(R.string.support_center_title_message);
    static final String tab2Id = ResHelper.getString(R.string.support_center_title_call);

    private View fragmentRootView;
    private FragmentManager mFragmentManager;
    private FragmentTabHost mTabHost;
    private NPToolBar mToolBar;
    private NPTabStripForMapsView mTabStripView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view on a repeat call skips setup, so the tabs are never added
        // twice to the same host.
        if (fragmentRootView != null) {
            return fragmentRootView;
        }
        fragmentRootView = inflater.inflate(R.layout.fragment_findoffice_maps_tabs_layout, container, false);

        setTabletPaddings(fragmentRootView.findViewById(R.id.rootHolder));

        getParentActivity().setOnBackPressedListener(this);
        mFragmentManager = getChildFragmentManager();
        mTabHost = (FragmentTabHost)fragmentRootView.findViewById(android.R.id.tabhost);
        // setup must run before addTab; tab fragments are placed into the realtabcontent container
        // through the child fragment manager.
        mTabHost.setup(getContext(), mFragmentManager, R.id.realtabcontent);

        // Indicators are left empty; initNavigators later hands the host and both tags to the
        // NPTabStripForMapsView.
        mTabHost.addTab(mTabHost.newTabSpec(tab1Id).setIndicator(""),
                SupportCenterMessageFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(tab2Id).setIndicator(""),
                SupportCenterCallFragment.class, null);

        initUI(fragmentRootView);

        return fragmentRootView;
    }

    @Override
    public void onBackPressed() {
        NovaPoshtaActivity parentActivity = getParentActivity();
        if (parentActivity != null) {
            // The listener is cleared before delegating so the activity's back handling cannot
            // call back into this method and recurse, then it is restored afterwards.
            parentActivity.setOnBackPressedListener(null);
            if (!NovaPoshtaApp.isTablet()) {
                ((FindOfficeActivity)parentActivity).onSuperBackPressed();
            } else {
                parentActivity.onBackPressed();
            }
            parentActivity.setOnBackPressedListener(this);
        }
    }

    private void initUI(View v) {
        initToolBar(v);
        initNavigators(v);
    }

    private void initToolBar(View v) {
        mToolBar = (NPToolBar)v.findViewById(R.id.npToolBar);
        // The back arrow is requested only on phones, where the last argument is true.
        mToolBar.setTitleResAndBack(getParentActivity(), R.string.support_center, !NovaPoshtaApp.isTablet());
    }

    private void initNavigators(View v) {
        // The strip is wired only while the fragment is alive; otherwise mTabStripView stays null.
        if (isAlive()) {
            mTabStripView = (NPTabStripForMapsView)v.findViewById(R.id.tabsStrip);
            mTabStripView.setTabStrip(mTabHost, getParentActivity(), tab1Id, tab2Id);
        }
    }

    @Override
    public void onDestroy() {
        // Only tablets run this cleanup, which removes every message or call fragment found in the
        // activity's support fragment manager in one transaction.
        if (NovaPoshtaApp.isTablet()) {
            FragmentManager fragmentManager = getParentActivity().getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof SupportCenterMessageFragment
                                || fragment instanceof SupportCenterCallFragment) {
                            fragmentTransaction.remove(fragment);
                        }
                    }
                    // commitAllowingStateLoss is used because onDestroy can run after the activity
                    // state was saved, when a plain commit would throw.
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    // Any failure is printed and swallowed, so super.onDestroy below still runs.
                    e.printStackTrace();
                }
            }
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(OnBackPressedEvent event) {
        onBackPressed();
    }
}
