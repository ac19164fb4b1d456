/*
 * Declares one factory method that builds a MotionPreference for a Context.
 */
package unnamed;

import android.content.Context;

public interface ProviderFactory {

  MotionPreference create(Context context);
}
