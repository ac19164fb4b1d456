/*
 * Hosts a three-page registration flow in a pager with swiping turned off. Pages move only through
 * the toolbar back button, which steps back one page or leaves through the activity from page 0,
 * and through MoveToNextPageEvent. Every page change updates the toolbar step title, hides the
 * back button on the last page, and asks the shown page to record a screen view. setupViewPager
 * creates the three page fragments once, and the adapter hands out those same instances by
 * position.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.data.RegisterUserProfile;
import ua.selnezo.view.custom.CustomViewPager;
import ua.selnezo.view.np.NPToolBar;

public class MainPagerFragment extends BaseFragment implements BackPressHandler {
    private CustomViewPager viewPager;
    private TabPagerAdapter tabAdapter;
    private RegisterFragment firstFragment;
    private SecondPageFragment secondFragment;
    private ThirdPageFragment thirdFragment;

    private NPToolBar toolBar;

    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private BaseFragment currentFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged,
            // so it drops and re-requests its pages instead of keeping them where they are.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 2 matches no case and returns whichever fragment was handed
            // out last; getCount keeps the pager inside that range.
            switch (position) {
                case 0:
                    currentFragment = firstFragment;
                    break;
                case 1:
                    currentFragment = secondFragment;
                    break;
                case 2:
                    currentFragment = thirdFragment;
                    break;
            }
            return currentFragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    private void setupViewPager() {
        // Returns before creating pages if the fragment is not attached. The later null-activity
        // check returns after the pages exist but before any listener or adapter is set.
        if (!isAdded()) {
            return;
        }
        firstFragment = new RegisterFragment();
        secondFragment = new SecondPageFragment();
        thirdFragment = new ThirdPageFragment();

        if (getParentActivity() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2, the last page, is passed as the result page, so it gets the
                // completed title and no back button.
                updateToolbarTitle(position, 2);
                selectFragment(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();
        // Swiping is off. Pages change only through setCurrentItem, from the back button or
        // MoveToNextPageEvent.
        viewPager.setPagingEnabled(false);
    }

    private void setupToolbar(View view) {
        toolBar = view.findViewById(R.id.toolbar);
        toolBar.setDoubleTitleAndBack(getParentActivity(), R.string.registration, ResourceUtils.getFormattedString(R.string.step_param, 1));
        toolBar.setLeftButton(this::onBackClicked);
    }

    private void findViewPager(View view) {
        viewPager = view.findViewById(R.id.register_pager);
    }

    private void onBackClicked(View v) {
        Logger2.d("mViewPager.getCurrentItem(): " + viewPager.getCurrentItem());
        // On the first page, back leaves through the activity; on any other page it animates to
        // the previous one, for example from page 2 to page 1.
        if (viewPager.getCurrentItem() == 0) {
            getParentActivity().onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    private static String makeFragmentTag(int viewId, int position) {
        // Builds the tag string "android:switcher:<viewId>:<position>". The state pager adapter
        // does not set this tag on its fragments.
        return "android:switcher:" + viewId + ":" + position;
    }

    private void updateToolbarTitle(int position, int resultPosition) {
        if (position == resultPosition) {
            toolBar.hideLeftButton();
            toolBar.setDoubleTitleResources(R.string.registration, R.string.completed_registration);
        } else {
            toolBar.showLeftButton();
            toolBar.setDoubleTitle(R.string.registration, ResourceUtils.getFormattedString(R.string.step_param, position + 1));
        }
    }

    private void selectFragment(int position) {
        BaseFragment baseFragment = findFragmentAt(viewPager, position);
        if (baseFragment != null) {
            baseFragment.trackScreenView();
        }
    }

    public BaseFragment findFragmentAt(ViewPager viewPager, int position) {
        final String tag = makeFragmentTag(viewPager.getId(), position);
        final FragmentManager fm = getChildFragmentManager();
        // instantiateItem returns the fragment the adapter already keeps for that position, or
        // otherwise calls getItem, which returns the stored fields, so either way this is the
        // page's own instance.
        return (BaseFragment) tabAdapter.instantiateItem(viewPager, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_pager_fragment, container, false);
        // The toolbar must exist before the pager listener can update it, and the pager view must
        // be found before setupViewPager uses it.
        setupToolbar(view);
        findViewPager(view);
        setupViewPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus2.getDefault().unregister(this);
        // Clears the registration data held in the shared profile singleton when the view goes
        // away.
        RegisterUserProfile.getInstance().clearUserData();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MoveToNextPageEvent event) {
        // The event's page is used as a pager position, so page 1 moves to the second step and
        // runs the same title update and tracking as any other selection. It runs on the main
        // thread because the pager is a view.
        if (viewPager.getCurrentItem() != event.getPage()) {
            viewPager.setCurrentItem(event.getPage(), true);
        }
    }

    @Override
    public void onBackPressed() {
    }
}
