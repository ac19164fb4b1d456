/*
 * Builds a two-tab screen whose FragmentTabHost runs on the child fragment manager, then wires a
 * toolbar and a tab strip to that host. onCreateView inflates the layout once and caches it, and
 * registers this fragment as the activity's back-press handler. Activity back presses and
 * OnBackPressedEvent both end in onBackPressed, which unregisters itself while it hands the press
 * back to the activity. On tablets, onDestroy also removes the tab fragments from the activity's
 * fragment manager.
 */
package unnamed;

import ua.selnezo.event.OnBackPressedEvent;


import ua.selnezo.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.view.np.NPTabStripForMapsView;
import ua.selnezo.view.np.NPToolBar;

/**
 * Shows FeedbackFragment and SupportCenterFragment as two tabs in a FragmentTabHost, and handles the
 * activity's back press while its view exists.
 */
public class OfficeTabsFragment extends BaseFragment implements OnFinishListener, BackPressHandler {

    /**
     * Read from string resources during static initialisation; the same tags name the tab specs
     * and are passed to the tab strip, so both sides see matching tags.
     */
    static final String firstTabTag = ResourceUtils.getString(R.string.info);
    static final String secondTabTag = ResourceUtils.getString(R.string.office_list);

    private NPToolBar toolBar;
    private FragmentTabHost tabHost;
    private NPTabStripForMapsView tabStrip;
    private FragmentManager childFragmentManager;
    private View rootView;

    @Override
    public void onBackPressed() {
        // May be null once the fragment is detached, in which case the press is ignored.
        BaseActivity activity = getParentActivity2();
        if (activity != null) {
            // Detach while delegating so the activity does not route the back press here again
            activity.setBackPressHandler(null);
            // On phones the host activity must be a FindOfficeActivity, or this cast throws
            // ClassCastException.
            if (!PopUpHelper.isTablet()) {
                ((FindOfficeActivity) activity).defaultBackPressed();
            } else {
                activity.onBackPressed();
            }
            // Re-registering after delegation makes the next back press reach this fragment again.
            activity.setBackPressHandler(this);
        }
    }

    private void setupTabStrip(View view) {
        // When not attached the strip is not initialised and tabStrip stays null.
        if (isAttached()) {
            tabStrip = view.findViewById(R.id.tab_strip);
            tabStrip.init(tabHost, getParentActivity2(), firstTabTag, secondTabTag);
        }
    }

    private void setupToolBar(View view) {
        toolBar = view.findViewById(R.id.np_toolbar);
        // The back arrow is shown only on phones.
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.app_name, !PopUpHelper.isTablet());
    }

    private void setupViews(View view) {
        // Runs after the tabs are added in onCreateView, because the tab strip is initialised with
        // the already set-up tabHost.
        setupToolBar(view);
        setupTabStrip(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned as is, so the tab host is not set up twice and the back
        // handler is not registered again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_office_tabs, container, false);
        applyTabletPadding(rootView.findViewById(R.id.office_tabs_root));
        getParentActivity2().setBackPressHandler(this);
        childFragmentManager = getChildFragmentManager();
        tabHost = rootView.findViewById(android.R.id.tabhost);
        // setup must come before addTab, because the tabs are added to the child fragment manager
        // and shown in real_tab_content.
        tabHost.setup(requireContext(), childFragmentManager, R.id.real_tab_content);
        tabHost.addTab(tabHost.newTabSpec(firstTabTag).setIndicator(""), FeedbackFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(secondTabTag).setIndicator(""), SupportCenterFragment.class, null);
        setupViews(rootView);
        return rootView;
    }

    /**
     * Every OnBackPressedEvent is handled as a back press.
     */
    @EventSubscriber
    public void onEvent(OnBackPressedEvent event) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (PopUpHelper.isTablet()) {
            // On tablets the tab fragments are removed from the activity's fragment manager
            FragmentManager childFragmentManager = getParentActivity2().getSupportFragmentManager();
            List<Fragment> fragments = childFragmentManager.getFragments();
            // Null is checked before the fragment list is iterated.
            if (fragments != null) {
                // Any exception from the transaction is printed and swallowed, so
                // super.onDestroy() still runs.
                try {
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof FeedbackFragment || fragment instanceof SupportCenterFragment) {
                            transaction.remove(fragment);
                        }
                    }
                    // Allowing state loss lets the commit go through even if the activity has
                    // already saved its state.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onDestroy();
    }
}
