/*
 * Supplies a new Android ad-services AdData.Builder on each call.
 */
package unnamed;

import android.adservices.common.AdData;

public abstract class AdDataBuilders {

    public static AdData.Builder createBuilder() {
        return new AdData.Builder();
    }
}
