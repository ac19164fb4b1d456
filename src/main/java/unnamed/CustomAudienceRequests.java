/*
 * Hands out a new Android JoinCustomAudienceRequest builder for callers to fill in.
 */
package unnamed;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class CustomAudienceRequests {
    public static JoinCustomAudienceRequest.Builder createBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
