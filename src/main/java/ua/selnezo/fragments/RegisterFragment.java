/*
 * Hosts a three-step registration wizard in a pager whose swiping is turned off. Steps change only
 * through the toolbar's left button, which goes back one page, or through MoveToNextPageEvent,
 * which jumps to a given page. Each page change updates the toolbar's "step N" subtitle and runs
 * analytics tracking for the step fragment. The three step fragments are created once in
 * initNavigators, and the adapter hands out those same instances. System back is absorbed through
 * OnBackPressedListener.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.views.custom.CustomViewPager;
import ua.selnezo.views.np.NPToolBar;

public class RegisterFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    private CustomViewPager mViewPager;
    private RegisterFragmentFirstStep mRegisterFragmentFirstStep;
    private RegisterFragmentSecondStep mRegisterFragmentSecondStep;
    private RegisterFragmentLastStep mRegisterFragmentLastStep;
    private RegisterPagerAdapter mRegisterPagerAdapter;
    private NPToolBar toolBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register,
                container, false);
        // The toolbar and mViewPager must both be set before initNavigators, which wires the pager
        // and later updates the toolbar from page changes.
        initToolBar(rootView);
        initUI(rootView);
        initNavigators();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event-bus delivery to this fragment once its view, and mViewPager with it, is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    private void initToolBar(View rootView) {
        toolBar = (NPToolBar) rootView.findViewById(R.id.toolbar);
        toolBar.initDoubleTitleBar(getParentActivity(), R.string.register_text, ResHelper.getString(R.string.step_text, 1));
        toolBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("mViewPager.getCurrentItem(): " + mViewPager.getCurrentItem());
                // On the first step the host handles back; on later steps the pager moves back one
                // page with animation.
                if (mViewPager.getCurrentItem() == 0) {
                    getParentActivity().onBackPressed();
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                }
            }
        });
    }

    private void initUI(View rootView) {
        mViewPager = (CustomViewPager) rootView.findViewById(R.id.pager_layout);
    }

    private void initNavigators() {
        // If the fragment is not added or has no parent activity, no adapter is set and the pager
        // stays empty.
        if (isAdded()) {
            mRegisterFragmentFirstStep = new RegisterFragmentFirstStep();
            mRegisterFragmentSecondStep = new RegisterFragmentSecondStep();
            mRegisterFragmentLastStep = new RegisterFragmentLastStep();
            if (getParentActivity() != null) {
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Index 2 is the last of three pages. For example, position 1 shows "step
                        // 2", and position 2 shows the last-step text with the left button
                        // disabled.
                        setSubtitle(position, 2);
                        trackByGoogleAnalytics(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Intentionally blank because method inherited.
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Intentionally blank because method inherited.
                    }
                });

                mRegisterPagerAdapter = new RegisterPagerAdapter(getParentActivity().getSupportFragmentManager());
                mViewPager.setOffscreenPageLimit(2);
                mViewPager.setAdapter(mRegisterPagerAdapter);
                // Because getItemPosition returns POSITION_NONE, this notify makes the pager
                // rebuild every page from getItem.
                mRegisterPagerAdapter.notifyDataSetChanged();
                // Disables finger swiping, so steps cannot be skipped by dragging.
                mViewPager.setPagingEnabled(false);
            }
        }
    }

    private void trackByGoogleAnalytics(int position) {
        NovaPoshtaFragment currentFragment = getActiveFragment(mViewPager, position);
        if (currentFragment != null) {
            currentFragment.trackToAnalytics();
        }
    }

    /**
     * getItem returns one of the stored step instances rather than a new one, so analytics runs on
     * the live step. The pager's adapter must be a FragmentStatePagerAdapter or the cast fails.
     */
    public NovaPoshtaFragment getActiveFragment(ViewPager container, int position) {
        return (NovaPoshtaFragment) ((FragmentStatePagerAdapter) container.getAdapter()).getItem(position);
    }

    private static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MoveToNextPageEvent event) {
        // The page number from the event is used as given, and the pager only moves when it
        // differs from the current page.
        if (mViewPager.getCurrentItem() != event.getPage()) {
            mViewPager.setCurrentItem(event.getPage(), true);
        }
    }

    private class RegisterPagerAdapter extends FragmentStatePagerAdapter {
        private NovaPoshtaFragment mFragment;

        public RegisterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as changed forces a full rebuild on each notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    mFragment = mRegisterFragmentFirstStep;
                    break;
                case 1:
                    mFragment = mRegisterFragmentSecondStep;
                    break;
                case 2:
                    mFragment = mRegisterFragmentLastStep;
                    break;
            }
            return mFragment;
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * count is the zero-based page, so the subtitle shows count + 1. Reaching lastElement disables
     * the left button so the finished registration cannot be stepped back into.
     */
    private void setSubtitle(int count, int lastElement) {
        if (count == lastElement) {
            toolBar.disableLeftButton();
            toolBar.setDoubleTitle(R.string.register_text, R.string.step_last_text);
        } else {
            toolBar.enableLeftButton();
            toolBar.setDoubleTitle(R.string.register_text, ResHelper.getString(R.string.step_text, count + 1));
        }
    }

}
