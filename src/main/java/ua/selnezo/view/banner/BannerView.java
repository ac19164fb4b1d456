/*
 * Shows a swipeable banner carousel. It binds only once a controller is set and the position is
 * non-negative. A position of zero with active banners shows it, and any other position or an
 * empty list hides it. Binding inflates a pager and page indicator, installs an adapter over the
 * banner list, and creates a handler that advances one slide per interval. Each page selection and
 * window visibility change reschedules the next advance. The pager, the handler and itemCount are
 * shared state, and release() tears them all down before a fresh bind.
 */
package ua.selnezo.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.ref.WeakReference;
import java.util.List;

import ua.selnezo.R;

import unnamed.BannerManager;
import unnamed.BannerPagerAdapter;
import unnamed.VoidAction;

public class BannerView extends WidthBasedFrameLayout
        implements ViewPager.OnPageChangeListener, VoidAction {

    ViewPager viewPager;
    PageIndicator pageIndicator;

    private Handler handler;
    /**
     * Starts at -1 until the first bind. scheduleAutoScroll posts only when this is above 1, so a
     * single banner never auto-advances.
     */
    private int itemCount = -1;
    /**
     * -1 means no position yet, and bindBanners ignores negative values.
     */
    private int position = -1;
    private BannerManager bannerController;

    /**
     * Holds the view weakly so that a delayed message still queued does not keep a detached view
     * alive. Code 0 is the only message scheduleAutoScroll posts.
     */
    private static class AutoScrollHandler extends Handler {

        private final WeakReference viewRef;

        public AutoScrollHandler(BannerView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                BannerView view = (BannerView) this.viewRef.get();
                if (view != null) {
                    view.showNextSlide();
                }
            }
        }
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (viewPager != null) {
            // Both calls are needed because ViewPager keeps the list filled by
            // addOnPageChangeListener apart from the single listener set by
            // setOnPageChangeListener, which the page indicator uses.
            viewPager.clearOnPageChangeListeners();
            viewPager.setOnPageChangeListener(null);
            viewPager.setAdapter(null);
            pageIndicator.setViewPager(null);
            pageIndicator = null;
            viewPager = null;
        }
        // Zero keeps scheduleAutoScroll from posting until the next bind sets a real count.
        itemCount = 0;
    }

    private void scheduleAutoScroll() {
        if (handler != null && itemCount > 1) {
            // Removing the pending message first keeps only one advance queued even when several
            // triggers arrive close together.
            handler.removeMessages(0);
            long interval;
            try {
                // The interval is in seconds. If reading the current banner's duration throws, for
                // example because there is no adapter or it is not a BannerPagerAdapter, the
                // remote config value is used instead.
                interval = ((BannerPagerAdapter) viewPager.getAdapter()).getBanner(viewPager.getCurrentItem()).duration();
            } catch (Exception e) {
                interval = FirebaseRemoteConfig
                        .getInstance()
                        .getLong("promotions_banners_interval");
            }
            // Zero from either source falls back to 3 seconds, so a duration of 0 gives a delay of
            // 3 * 1000 = 3000 ms.
            if (interval == 0L) {
                interval = 3L;
            }
            AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // With accessibility services on, every slide stays 12 seconds, whatever the banner or
            // default value.
            if (am.isEnabled()) {
                interval = 12L;
            }
            if (this.getVisibility() == View.VISIBLE) {
                handler.sendEmptyMessageDelayed(0, interval * 1000L);
            }
        }
        // Runs on every call, even when nothing was posted, so each page change and window
        // visibility change repeats the announcement.
        announceForAccessibility(
                getContext()
                        .getText(R.string.banner_accessibility_description));
    }

    private void bindBanners() {
        if (bannerController != null && position >= 0) {
            if (position != 0) {
                if (getVisibility() != View.GONE) {
                    setVisibility(View.GONE);
                }
                release();
            } else {
                List banners = bannerController.getActiveBanners();
                if (!banners.isEmpty()) {
                    if (getVisibility() != View.VISIBLE) {
                        setVisibility(View.VISIBLE);
                    }
                    if (viewPager != null) {
                        PagerAdapter adapter = viewPager.getAdapter();
                        // An identical list that is already bound is kept, so the current slide
                        // and pending timer are not reset. execute() calls release first, which
                        // clears viewPager and forces a rebuild.
                        if (adapter instanceof BannerPagerAdapter && ((BannerPagerAdapter) adapter).getBanners().equals(banners)) {
                            return;
                        }
                    }
                    removeAllViews();
                    LayoutInflater.from(this.getContext()).inflate(R.layout.banner_pager, this, true);
                    viewPager = findViewById(R.id.pager);
                    pageIndicator = findViewById(R.id.page_indicator);
                    itemCount = banners.size();
                    // Must come before setViewPager, which caps the dot count at this value.
                    pageIndicator.setMaxCount(banners.size());
                    viewPager.setAdapter(new BannerPagerAdapter(bannerController.getActivity(), banners));
                    pageIndicator.setViewPager(viewPager);
                    if (handler != null) {
                        // Stops the old handler's pending advance so that two handlers never drive
                        // the same view.
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler = new BannerView.AutoScrollHandler(this);
                    viewPager.addOnPageChangeListener(this);
                    scheduleAutoScroll();

                } else if (getVisibility() != View.GONE) {
                    release();
                    setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void execute() {
        release();
        bindBanners();
    }

    public void showNextSlide() {
        if (viewPager != null && getVisibility() == View.VISIBLE) {
            // isShown also checks ancestors. When the view is not shown, only the timer restarts
            // and the slide does not move.
            if (!isShown()) {
                scheduleAutoScroll();
                return;
            }

            BannerPagerAdapter adapter = (BannerPagerAdapter) viewPager.getAdapter();
            int count = adapter != null ? adapter.getCount() : 0;
            // Wraps past the last slide: with 3 pages and item 2 current, next is 3, which is not
            // below 3, so item 0 is chosen. The resulting page change reaches onPageSelected,
            // which schedules the following advance.
            int next = viewPager.getCurrentItem() + 1;
            if (next >= count) {
                viewPager.setCurrentItem(0, true);
            } else {
                viewPager.setCurrentItem(next, true);
            }
        }

    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a view inflated as visible binds at once. Otherwise position stays -1 until
        // setPosition is called.
        if (getVisibility() == View.VISIBLE) {
            position = 0;
            bindBanners();
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        scheduleAutoScroll();
    }

    public void onPageScrollStateChanged(int state) {
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        scheduleAutoScroll();
    }

    public void setBannerController(BannerManager bannerController) {
        // The view becomes the controller's listener, and its execute() callback releases and
        // rebinds.
        bannerController.setListener(this);
        this.bannerController = bannerController;
    }

    public void setPosition(int position) {
        this.position = position;
        bindBanners();
    }
}
