/*
 * Feeds a ViewPager one page per banner in the list, each page a freshly built ImageBannerItem
 * bound to its banner and the activity. The page view itself is the key the pager keeps, so
 * instantiateItem, isViewFromObject and destroyItem agree by identity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.data.Banner;
import ua.selnezo.view.banner.ImageBannerItem;

/**
 * The pages of BannerView's carousel: one ImageBannerItem per banner, which loads the banner's
 * image and opens its link on a click.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final BaseActivity activity;
    /**
     * Held by reference, not copied; getCount reads its size on each call.
     */
    private final List<Banner> banners;

    public BannerPagerAdapter(BaseActivity activity, List<Banner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public Banner getBanner(int position) {
        return banners.get(position);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageBannerItem item = new ImageBannerItem(container.getContext(), null);
        item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.bind(banners.get(position), activity);
        // The page is added to the container before it is returned, as PagerAdapter expects, and
        // it fills the pager both ways.
        container.addView(item, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
