/*
 * View binding for a FrameLayout root holding a progress bar, a blocking FrameLayout, an
 * empty-state text, a SwipeRefreshLayout and a SwipeMenuRecyclerView. inflate builds the layout
 * and hands it to bind. bind looks up each child by id in a fixed order and throws on the first
 * one that is missing. getRoot returns the root given to bind.
 */
package unnamed;

import ua.selnezo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tubb.smrv.SwipeMenuRecyclerView;

import ua.selnezo.view.museo.TextViewMuseo500;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextViewMuseo500 emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;

  private SwipeListBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout container, @NonNull TextViewMuseo500 emptyText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SwipeMenuRecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.container = container;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and bind still receives the root itself rather than the parent.
    View root = inflater.inflate(2131558601, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here, so callers that attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path.
    missingId: {
      // id is updated before each lookup, so the error message names the view that was being
      // searched for.
      id = R.id.archive_page_loading_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fl_refresh_blocking_view;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363434;
      TextViewMuseo500 emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131363538;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363784;
      SwipeMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new SwipeListBinding((FrameLayout) rootView, progressBar, container, emptyText,
          refreshLayout, recyclerView);
    }
    // Reached only when a lookup returned null; the resource name makes the exception identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
