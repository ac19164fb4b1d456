/*
 * Result of a loyalty phone request: either an API error or the response.
 */
package unnamed;

import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;

public interface LoyaltyPhoneCallback {

    void onError(APIError error);

    void onSuccess(APIResponse response);
}
