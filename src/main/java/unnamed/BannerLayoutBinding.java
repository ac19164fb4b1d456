/*
 * Gives typed access to the children of an inflated banner layout. bind takes the layout's root,
 * which must be a ConstraintLayout, and looks up the view pager, close button and placeholder
 * image beneath it. It then keeps them with the root in an immutable holder whose getRoot returns
 * that same root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ua.selnezo.ads.R;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView placeholderImage;

  private BannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull ViewPager2 bannerViewPager,
      @NonNull ImageView closeButton, @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.bannerViewPager = bannerViewPager;
    this.closeButton = closeButton;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the child that was
    // not found, so one error path serves all three lookups.
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout; layoutRoot and
      // the stored root are the same object.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.banner_view_pager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      return new BannerLayoutBinding((ConstraintLayout) rootView, layoutRoot, bannerViewPager,
          closeButton, placeholderImage);
    }
    // Only reached through a break, where id names the first missing child, so the message shows
    // its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
