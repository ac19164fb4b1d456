/*
 * Narrows ActivityComponentBuilder's return types so chained calls yield an
 * ActivityScopeComponent.
 */
package unnamed;

import android.app.Activity;

public interface ActivityScopeBuilder extends ActivityComponentBuilder {
    @Override
    ActivityScopeBuilder activity(Activity activity);

    @Override
    ActivityScopeComponent build();
}
