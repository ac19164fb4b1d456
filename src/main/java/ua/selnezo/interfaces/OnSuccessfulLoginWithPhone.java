/*
 * Result callback for a phone login: bare success, or an APIError.
 */
package ua.selnezo.interfaces;

import ua.selnezo.api.APIError;

public interface OnSuccessfulLoginWithPhone {
	void onSuccess();
	void onFailure(APIError error);
}
