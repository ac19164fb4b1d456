/*
 * Shows one banner image and opens the banner's link on tap. bind() stores the banner and the
 * activity, loads the image through Glide and only then registers the click listener, so onClick
 * always has both fields set.
 */
package ua.selnezo.view.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.activity.WebViewTabletActivity;
import ua.selnezo.data.Banner;
import ua.selnezo.data.UserProfile;

import unnamed.AnalyticsHelper3;
import unnamed.DeviceUtils;
import unnamed.WebLauncher;
import unnamed.WebViewFragment;

public class ImageBannerItem extends AppCompatImageView implements View.OnClickListener {

    private Banner banner;

    private BaseActivity router;

    public ImageBannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Banner banner, BaseActivity router) {
        this.banner = banner;
        this.router = router;
        this.setContentDescription(banner.getTitle());
        Glide.with(router).load(this.banner.getImage()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String address = this.banner.getUrl();
        // A null context or an empty URL makes the tap do nothing, and no analytics event is
        // logged.
        if (this.getContext() != null && !TextUtils.isEmpty(address)) {
            // A short description equal to "external" hands the URL to WebLauncher. Any other
            // value opens it in the app's web view activity, using the tablet variant when
            // DeviceUtils reports a tablet.
            if ("external".equals(banner.getShortDescription())) {
                WebLauncher.openUrl(this.getContext(), address);
            } else {
                Bundle args = new Bundle();
                args.putString("url", address);
                args.putString("title", banner.getTitle());
                args.putBoolean("LogNoContent", false);
                router.openActivityWithBundle(DeviceUtils.isTablet() ? WebViewTabletActivity.class : WebViewActivity.class, new WebViewFragment(), args);
            }

            // The click is logged in both branches, with the loyalty card number and the URL.
            Bundle args = new Bundle();
            args.putString("uid", UserProfile.getInstance().loyaltyCardNumber);
            args.putString("url", address);
            AnalyticsHelper3.logEvent(args, "banner_click");
        }

    }

}
