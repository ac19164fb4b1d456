/*
 * View binding for a merge layout. inflate adds the layout's children directly to the given
 * parent. bind then finds the four views by id under that parent and keeps the parent as the root.
 * bind stops at the first id it cannot find and throws a NullPointerException naming that
 * resource, so a parent missing any of the views fails at bind time rather than on later use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.selnezo.R;
import ua.selnezo.view.banner.donate.StrokedProgressBar;

/**
 * Binding of view_clickable_banner, a merge layout: it is inflated into its parent, which is
 * then the root.
 */
public final class ViewClickableBannerBinding implements ViewBinding {
  /**
   * This is the parent given to inflate or bind, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final StrokedProgressBar progressBar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewClickableBannerBinding(@NonNull View rootView, @NonNull ImageView ivBanner,
      @NonNull StrokedProgressBar progressBar, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.progressBar = progressBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickableBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it cannot be inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, which a merge layout requires. Its return
    // value is not needed because bind searches the parent.
    inflater.inflate(R.layout.view_clickable_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewClickableBannerBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a failed lookup breaks out with id still set to that view. The code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.ivBanner;
      @Nullable ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The found view must be a StrokedProgressBar; otherwise the assignment fails with a cast
      // error rather than a missing-id error.
      @Nullable StrokedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      @Nullable TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      @Nullable TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The block is left this way only when all four lookups succeed.
      return new ViewClickableBannerBinding(rootView, ivBanner, progressBar, tvSubtitle, tvTitle);
    }
    // For example, if tvTitle is missing, the message reads "Missing required view with ID: "
    // followed by the package, ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
