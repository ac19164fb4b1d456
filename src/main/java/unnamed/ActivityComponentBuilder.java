/*
 * Builder contract: takes an activity, then builds an untyped component.
 */
package unnamed;

import android.app.Activity;

public interface ActivityComponentBuilder {
    ActivityComponentBuilder activity(Activity activity);

    Object build();
}
