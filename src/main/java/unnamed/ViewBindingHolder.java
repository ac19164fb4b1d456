/*
 * Binds a spinner layout whose root view is itself an NPSpinner containing an expandable layout, a
 * ripple view and a Museo text view. bind looks up each child by ID and fails fast with a
 * NullPointerException naming the first missing ID. The root is exposed both through getRoot and
 * as the spinner field, which refer to the same object.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;

import net.cachapa.expandablelayout.ExpandableLayout;

import ua.selnezo.R;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.np.NPSpinner;

public final class ViewBindingHolder implements ViewBinding {
  @NonNull
  private final NPSpinner rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final NPSpinner spinner;

  @NonNull
  public final TextViewMuseo300 museoTextView;

  private ViewBindingHolder(@NonNull NPSpinner rootView,
      @NonNull ExpandableLayout expandableLayout, @NonNull RippleView rippleView,
      @NonNull NPSpinner spinner, @NonNull TextViewMuseo300 museoTextView) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.rippleView = rippleView;
    this.spinner = spinner;
    this.museoTextView = museoTextView;
  }

  @Override
  @NonNull
  public NPSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindingHolder bind(@NonNull View rootView) {
    // id always holds the most recently looked-up ID, so after a break it names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.expandable_layout;
      @Nullable ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      @Nullable RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      // The root itself is used as the spinner. A root that is not an NPSpinner throws
      // ClassCastException instead of the missing-ID error.
      NPSpinner spinner = (NPSpinner) rootView;

      id = R.id.text;
      @Nullable TextViewMuseo300 museoTextView = ViewBindings.findChildViewById(rootView, id);
      if (museoTextView == null) {
        break missingId;
      }

      // The same NPSpinner is passed twice, once as the root and once as the spinner field.
      return new ViewBindingHolder(spinner, expandableLayout, rippleView, spinner,
          museoTextView);
    }
    // This line is reached only by breaking out of the labelled block. The ID is turned into its
    // resource name, which makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
