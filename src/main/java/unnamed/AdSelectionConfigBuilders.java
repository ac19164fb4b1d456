/*
 * Static helper that returns a new, empty Android AdSelectionConfig builder for the caller to
 * fill.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;

public abstract class AdSelectionConfigBuilders {

    public static AdSelectionConfig.Builder newBuilder() {
        return new AdSelectionConfig.Builder();
    }
}
