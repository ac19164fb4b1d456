package unnamed;

import android.content.Context;

/**
 * Factory for creating {@link ViewComponent}s for a given {@link Context}
 * and {@link ViewComponent.Builder}.
 */
public interface ComponentFactory {

  /** Creates components for {@code context}, using {@code builder}. */
  ViewComponent create(Context context, ViewComponent.Builder builder);
}
