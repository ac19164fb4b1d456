package ua.selnezo.interfaces;

import ua.selnezo.api.APIError;

/**
 * Result of adding tracking numbers: the numbers added, or the numbers that failed and the
 * APIError, which may be null.
 */
public interface OnAddTtn {
	void onSuccess(String ttnNumber);
	void onFailure(String ttnNumber, APIError error);
}
