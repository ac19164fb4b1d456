/*
 * Callback for a loyalty-info request with four outcomes: success, APIError, an error-code array,
 * or a forced logout.
 */
package ua.selnezo.api.EN;

import ua.selnezo.api.APIError;
import ua.selnezo.data.LoyaltyInfoByApiKey;

public interface OnGetLoyaltyInfo {
    void onErrorGetInfo(APIError error);

    void onGotErrorCodes(String[] errorCodes);

    void onNeedToLogoutByPhoneChange();

    void onSuccessGetInfo(LoyaltyInfoByApiKey lia);
}
