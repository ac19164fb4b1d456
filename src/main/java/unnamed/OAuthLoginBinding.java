/*
 * Inflates or binds the sign-in layout and keeps typed references to its four required child
 * views, each looked up once. bind checks the views in a fixed order and stops at the first
 * missing one, turning its id into a resource name for the exception message. inflate never
 * attaches during inflation; it adds the root to the parent afterwards, and only when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.selnezo.R;

/**
 * View binding of the sign-in screen (layout activity_oauth_login, OAuthLoginActivity): the progress
 * shown while signing in, and the error panel with its message and retry button.
 */
public final class OAuthLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final View retryButton;

  @NonNull
  public final View progressContainer;

  private OAuthLoginBinding(@NonNull FrameLayout rootView, @NonNull View errorContainer,
      @NonNull TextView errorMessage, @NonNull View retryButton, @NonNull View progressContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_oauth_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OAuthLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared failure path: id holds the id last tried,
    // so after a break it is the missing one.
    missingId: {
      id = R.id.oauth_error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.oauth_error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.oauth_retry_button;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.oauth_progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be a FrameLayout or this throws
      // ClassCastException.
      return new OAuthLoginBinding((FrameLayout) rootView, errorContainer, errorMessage, retryButton,
          progressContainer);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
