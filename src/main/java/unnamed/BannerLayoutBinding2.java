/*
 * View binding for a LinearLayout root that holds one nested banner layout. The nested layout is
 * found by the banner_layout id and wrapped in its own BannerLayoutBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.selnezo.ads.R;

public final class BannerLayoutBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerLayoutBinding banner;

  private BannerLayoutBinding2(@NonNull LinearLayout rootView,
      @NonNull BannerLayoutBinding banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing child jump straight to the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.banner_layout;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerLayoutBinding bannerBinding = BannerLayoutBinding.bind(banner);

      // The cast requires the root passed in to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new BannerLayoutBinding2((LinearLayout) rootView, bannerBinding);
    }
    // Reached only when the child lookup returned null; the resource name puts the missing view's
    // id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
