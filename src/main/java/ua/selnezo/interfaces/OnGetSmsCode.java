/*
 * Result callback for an SMS code request: bare success, or an APIError.
 */
package ua.selnezo.interfaces;

import ua.selnezo.api.APIError;

public interface OnGetSmsCode {
	void onSuccess();
	void onFailure(APIError error);
}
